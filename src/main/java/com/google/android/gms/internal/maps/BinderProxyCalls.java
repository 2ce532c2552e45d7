/*
 * Public static forwarders to two protected methods of the class zza, usable from other packages:
 * obtain calls zza() and transact calls zzJ.
 */
package com.google.android.gms.internal.maps;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Same-package access to the protected parcel helpers of play-services-maps' binder proxy base {@code zza},
 * which the app's copies of CameraUpdateFactory call directly (R8 inlined them).
 */
public final class BinderProxyCalls {
    private BinderProxyCalls() {}

    /** zza(): a Parcel holding the proxy's interface token. */
    public static Parcel obtain(zza proxy) {
        return proxy.zza();
    }

    /** zzJ(code, data): transact and return the reply (exception already read). */
    public static Parcel transact(zza proxy, Parcel data, int code) throws RemoteException {
        // The arguments are swapped here: transact takes data then code, while zzJ takes code then
        // data.
        return proxy.zzJ(code, data);
    }
}
