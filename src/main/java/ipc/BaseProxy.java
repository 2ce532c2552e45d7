/*
 * Widens zza's protected parcel and transaction calls into public final methods, so code outside
 * this package can build a request parcel and send it over the binder given to the constructor.
 */
package ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;

/**
 * play-services-maps' binder proxy base (com.google.android.gms.internal.maps.zza) with its
 * protected parcel and transact members opened to maps.wrapper.MapDelegate, which the app's build
 * inlined them into.
 */
public class BaseProxy extends zza {
    public BaseProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public final Parcel obtainData() {
        return zza();
    }

    /**
     * Passes the code before the data, the reverse of this method's own parameter order, and
     * returns the reply parcel.
     */
    public final Parcel transactForReply(Parcel data, int code) throws RemoteException {
        return zzJ(code, data);
    }

    /**
     * Used for calls whose reply carries nothing to read.
     */
    public final void transactNoResult(Parcel data, int code) throws RemoteException {
        zzc(code, data);
    }
}
