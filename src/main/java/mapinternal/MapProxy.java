/*
 * BaseProxy subclass fixed to the IGoogleMapDelegate interface descriptor, so every transaction it
 * sends is tagged for that remote interface.
 */
package mapinternal;

import android.os.IBinder;

import ipc.BaseProxy;

/**
 * Binder proxy of the remote IGoogleMapDelegate (play-services-maps keeps its own proxy's
 * constructor package-private).
 */
public final class MapProxy extends BaseProxy {
    public MapProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }
}
