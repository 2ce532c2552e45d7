/*
 * Client for a remote map that speaks to it through the MapProxy. Each call takes a fresh request
 * parcel from obtainData, writes its arguments, and sends it with a fixed transaction code. Calls
 * that expect an answer use transactForReply, read the answer, then recycle the reply. Other calls
 * use transactNoResult. The three shape methods follow the same pattern: they send options, read
 * back a strong binder, and resolve it to a delegate. The marker methods send the IObjectWrapper
 * held in a ValueHolder.
 */
package maps.wrapper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.internal.maps.zzal;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.internal.maps.zzap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import holders.ValueHolder;

import ipc.BaseProxy;

import java.util.HashMap;

import mapinternal.MapProxy;
import mapinternal.ProjectionProxy;

/**
 * Binder client for the remote map; every RemoteException is rethrown as the unchecked
 * RuntimeRemoteException, so callers handle no checked exceptions.
 */
public final class MapDelegate {
    public final MapProxy remote;
    public ValueHolder mapHolder;

    public MapDelegate(MapProxy mapProxy) {
        new HashMap<>();
        new HashMap<>();
        // A null proxy fails here at construction, not at the first remote call.
        Preconditions.checkNotNull(mapProxy);
        this.remote = mapProxy;
    }


    public final void addCircle(CircleOptions options)  {
        try {
            // The request is sent with code 35, and the reply must carry the circle delegate's
            // binder.
            BaseProxy proxy = this.remote;
            Parcel data = proxy.obtainData();
            zzc.zze(data, options);
            Parcel reply = proxy.transactForReply(data, 35);
            IBinder readStrongBinder = reply.readStrongBinder();
            zzl circle = null;
            if (readStrongBinder != null) {
                // queryLocalInterface returns the delegate object itself when the binder lives in
                // this process. Otherwise it returns null, and zzk.zzb wraps the remote binder
                // instead.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
                if (queryLocalInterface instanceof zzl) {
                    circle = (zzl) queryLocalInterface;
                } else {
                    circle = zzk.zzb(readStrongBinder);
                }
            }
            // The reply is recycled before the null check, so it goes back to the pool even when
            // that check throws.
            reply.recycle();
            // A null binder in the reply leaves circle null, and this throws NullPointerException.
            // The method only checks the delegate and returns nothing.
            Preconditions.checkNotNull(circle);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void addPolygon(PolygonOptions options)  {
        try {
            BaseProxy proxy = this.remote;
            Parcel data = proxy.obtainData();
            zzc.zze(data, options);
            // Same exchange as addCircle, with code 10 and the polygon delegate descriptor.
            Parcel reply = proxy.transactForReply(data, 10);
            IBinder readStrongBinder = reply.readStrongBinder();
            zzam polygon = null;
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
                // The local object is used directly; a remote binder is wrapped by zzal.zzb.
                if (queryLocalInterface instanceof zzam) {
                    polygon = (zzam) queryLocalInterface;
                } else {
                    polygon = zzal.zzb(readStrongBinder);
                }
            }
            reply.recycle();
            Preconditions.checkNotNull(polygon);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void addPolyline(PolylineOptions options)  {
        try {
            BaseProxy proxy = this.remote;
            Parcel data = proxy.obtainData();
            zzc.zze(data, options);
            // Same exchange as addCircle, with code 9 and the polyline delegate descriptor.
            Parcel reply = proxy.transactForReply(data, 9);
            IBinder readStrongBinder = reply.readStrongBinder();
            zzap polyline = null;
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                if (queryLocalInterface instanceof zzap) {
                    polyline = (zzap) queryLocalInterface;
                } else {
                    // A remote binder is wrapped by zzao.zzb, the same way as for polygons.
                    polyline = zzao.zzb(readStrongBinder);
                }
            }
            reply.recycle();
            Preconditions.checkNotNull(polyline);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void addMarker(ValueHolder holder) {
        try {
            BaseProxy proxy = this.remote;
            // holder.value must be an IObjectWrapper, or the cast throws ClassCastException.
            IObjectWrapper wrapper = (IObjectWrapper)holder.value;
            Parcel data = proxy.obtainData();
            zzc.zzg(data, wrapper);
            // Code 5 is sent without reading a reply.
            proxy.transactNoResult(data, 5);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final CameraPosition getCameraPosition() {
        try {
            BaseProxy proxy = this.remote;
            // The request carries no arguments, only code 1.
            Parcel reply = proxy.transactForReply(proxy.obtainData(), 1);
            Parcelable.Creator<CameraPosition> creator = CameraPosition.CREATOR;
            // The reply starts with an int presence flag: 0 means no position and gives null, and
            // any other value means a CameraPosition parcel follows.
            CameraPosition createFromParcel = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
            reply.recycle();
            return createFromParcel;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final ValueHolder getProjection()  {
        try {
            BaseProxy proxy = this.remote;
            Parcel reply = proxy.transactForReply(proxy.obtainData(), 26);
            IBinder readStrongBinder = reply.readStrongBinder();
            ProjectionProxy projection = null;
            // A null binder gives a holder that wraps null, and no exception is thrown.
            if (readStrongBinder == null) {
                projection = null;
            } else {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                if (queryLocalInterface instanceof ProjectionProxy) {
                    projection = (ProjectionProxy) queryLocalInterface;
                } else {
                    // For a binder from another process, a new ProjectionProxy is built over it.
                    projection = new ProjectionProxy(readStrongBinder);
                }
            }
            reply.recycle();

            return new ValueHolder(6, projection);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void removeMarker(ValueHolder holder) {
        try {
            BaseProxy proxy = this.remote;
            // holder.value must be an IObjectWrapper, as in addMarker.
            IObjectWrapper wrapper = (IObjectWrapper)holder.value;
            Parcel data = proxy.obtainData();
            zzc.zzg(data, wrapper);
            // Code 4 carries the same wrapper layout as addMarker's code 5.
            proxy.transactNoResult(data, 4);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setTrafficEnabled(boolean enabled) {
        try {
            BaseProxy proxy = this.remote;
            Parcel data = proxy.obtainData();
            // The flag is sent as an int, 1 for true and 0 for false.
            data.writeInt(enabled ? 1 : 0);
            proxy.transactNoResult(data, 22);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        try {
            BaseProxy proxy = this.remote;
            Parcel data = proxy.obtainData();
            // The four ints are written in the order left, top, right, bottom. The remote side
            // reads them in parcel order, so this order must not change.
            data.writeInt(left);
            data.writeInt(top);
            data.writeInt(right);
            data.writeInt(bottom);
            proxy.transactNoResult(data, 39);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
