/*
 * A public subclass of the library's backend factory provider: its constructor passes the
 * application context up, and get forwards a backend name to the provider's own lookup, so code in
 * other packages can use both.
 */
package com.google.android.datatransport.runtime.backends;

import android.content.Context;

/**
 * transport-runtime's package-private MetadataBackendRegistry.BackendFactoryProvider (backend
 * factories named in the manifest's TransportBackendDiscovery metadata), opened to
 * datatransport.backend.BackendRegistry, which the app's build keeps as its own copy.
 */
public final class BackendFactoryLookup extends MetadataBackendRegistry.BackendFactoryProvider {
    public BackendFactoryLookup(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public BackendFactory get(String name) {
        return super.get(name);
    }
}
