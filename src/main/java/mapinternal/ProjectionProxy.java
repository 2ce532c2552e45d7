/*
 * BaseProxy subclass fixed to the IProjectionDelegate interface descriptor, so each transaction it
 * sends is tagged for that remote interface.
 */
package mapinternal;

import android.os.IBinder;

import ipc.BaseProxy;

/**
 * Binder proxy of a remote IProjectionDelegate (play-services-maps keeps its own proxy's
 * constructor package-private).
 */
public final class ProjectionProxy extends BaseProxy {
    public ProjectionProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }
}
