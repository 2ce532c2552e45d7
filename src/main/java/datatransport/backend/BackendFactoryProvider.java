/*
 * A factory whose get() builds one of two objects, chosen by index, from three providers that are
 * read again on every call, so each call yields a new instance. Index 0 builds a
 * CreationContextFactory from a Context and two Clocks. Any other index builds a schema manager
 * through SchemaManager_Factory from a Context, a String and an Integer.
 */
package datatransport.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class BackendFactoryProvider implements Factory {
    public final Provider dependencyProvider;
    public final Provider secondDependencyProvider;
    /**
     * Selects what get() builds: 0 gives a CreationContextFactory, and every other value gives a
     * schema manager.
     */
    public final int index;

    public BackendFactoryProvider(Provider contextProvider, InstanceFactory dependencyProvider, InstanceFactory secondDependencyProvider, int i) {
        this.index = i;
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
    }

    public final Provider contextProvider;

    @Override
    public final Object get() {
        int which = this.index;
        final Provider secondDependency = this.secondDependencyProvider;
        final Provider dependency = this.dependencyProvider;
        final Provider context = this.contextProvider;
        switch (which) {
            case 0:
                // The casts assume the providers were wired for this index; a provider of another
                // type throws ClassCastException here.
                final Context contextObj = (Context)context.get();
                Clock uptimeClock = (Clock)dependency.get();
                Clock realClock = (Clock)secondDependency.get();
                CreationContextFactory creationContextFactory = new CreationContextFactory(contextObj, uptimeClock, realClock);
                return creationContextFactory;
            default:
                final Context contextObj2 = (Context)context.get();
                final String backendKey = (String)dependency.get();
                // Unboxing throws NullPointerException if the provider returns null.
                final int index = (Integer)secondDependency.get();
                Object schemaManager = SchemaManager_Factory.newInstance(contextObj2, backendKey, index);
                return schemaManager;
        }
    }
}
