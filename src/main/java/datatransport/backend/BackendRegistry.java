package datatransport.backend;

import android.content.Context;

import androidx.appcompat.widget.p0_2;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

/**
 * Creates each named backend at most once and reuses it afterwards.
 */
public final class BackendRegistry {
    public final HashMap backendCache;
    public final p0_2 backendFactories;
    public final CreationContextFactory config;

    public BackendRegistry(Context context, CreationContextFactory creationContextFactory) {
        p0_2 factoryProvider = new p0_2(context);
        this.backendCache = new HashMap();
        this.backendFactories = factoryProvider;
        this.config = creationContextFactory;
    }

    /**
     * synchronized so the check and the put stay atomic and concurrent callers share one backend
     * per name.
     */
    public final synchronized TransportBackend getBackend(String str) {
        if (backendCache.containsKey((Object)str)) {
            return (TransportBackend)backendCache.get((Object)str);
        }
        else {
            CctBackendFactory backendFactory = backendFactories.h(str);
            // Unknown names are not cached, so each later call repeats the lookup.
            if (backendFactory == null) {
                return null;
            }
            else {
                CreationContextFactory config = this.config;

                final TransportBackend create = backendFactory.create(new CreationContext(config.applicationContext, config.uptimeClock, config.realClock, str));
                backendCache.put((Object)str, (Object)create);
                return create;
            }
        }
    }
}
