/*
 * Immutable bundle of an application Context and two Clocks that is handed to backend creation as
 * one argument. The constructor stores each value exactly as given, and all three fields are
 * public and final.
 */
package datatransport.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * The context and clocks each backend is created with (transport-runtime keeps its
 * CreationContextFactory package-private); BackendFactoryProvider builds it, BackendRegistry reads it.
 */
public final class CreationContextFactory {
    public final Context applicationContext;
    public final Clock uptimeClock;
    public final Clock realClock;

    public CreationContextFactory(Context applicationContext, Clock uptimeClock, Clock realClock) {
        this.applicationContext = applicationContext;
        this.uptimeClock = uptimeClock;
        this.realClock = realClock;
    }
}
