/*
 * Looks up a transport backend by name and creates each one at most once. It asks
 * BackendFactoryLookup for the factory, builds the backend from a CreationContext, and caches the
 * result. The method is synchronized, so the check, create and put run as one step per registry.
 */
package datatransport.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendFactory;
import com.google.android.datatransport.runtime.backends.BackendFactoryLookup;
import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import java.util.HashMap;

public final class BackendRegistry {
    public final HashMap backendCache;
    public final BackendFactoryLookup backendFactories;
    public final CreationContextFactory config;

    public BackendRegistry(Context context, CreationContextFactory creationContextFactory) {
        BackendFactoryLookup factoryProvider = new BackendFactoryLookup(context);
        this.backendCache = new HashMap();
        this.backendFactories = factoryProvider;
        this.config = creationContextFactory;
    }

    public final synchronized TransportBackend getBackend(String str) {
        // On a cache hit the stored backend is returned, and no factory is consulted.
        if (backendCache.containsKey((Object)str)) {
            return (TransportBackend)backendCache.get((Object)str);
        }
        else {
            BackendFactory backendFactory = backendFactories.get(str);
            if (backendFactory == null) {
                // An unknown name is not cached, so every later call for it repeats the lookup.
                return null;
            }
            else {
                CreationContextFactory config = this.config;

                // The creation context combines the shared context and clocks with the requested
                // name.
                final TransportBackend create = backendFactory.create(CreationContext.create(config.applicationContext, config.uptimeClock, config.realClock, str));
                backendCache.put((Object)str, (Object)create);
                return create;
            }
        }
    }
}
