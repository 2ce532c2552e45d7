package maps.wrapper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.fragment.app.a0_2;

import com.google.android.gms.maps.model.CameraPosition;

import checks.Preconditions;

import delegates.CircleDelegate;
import delegates.CircleDelegateProxy;
import delegates.CircleDelegateStub;
import delegates.ParcelHelper;
import delegates.PolygonDelegate;
import delegates.PolygonDelegateProxy;
import delegates.PolygonDelegateStub;
import delegates.PolylineDelegate;
import delegates.PolylineDelegateProxy;
import delegates.PolylineDelegateStub;

import dynamic.ObjectWrapper;

import holders.ValueHolder;

import ipc.BaseProxy;

import java.util.HashMap;

import mapinternal.MapProxy;
import mapinternal.ProjectionProxy;

import options.CircleOptions;
import options.PolygonOptions;
import options.PolylineOptions;

/**
 * Binder client for the remote map; every RemoteException is rethrown as the unchecked a0_2, so
 * callers handle no checked exceptions.
 */
public final class MapDelegate {
    public final MapProxy remote;
    public ValueHolder mapHolder;

    public MapDelegate(MapProxy mapProxy) {
        new HashMap<>();
        new HashMap<>();
        // A null proxy fails here rather than on the first remote call.
        Preconditions.checkNotNull(mapProxy);
        this.remote = mapProxy;
    }


    public final void addCircle(CircleOptions options)  {
        try {
            BaseProxy proxy = this.remote;
            Parcel data = proxy.obtainData();
            ParcelHelper.writeParcelable(data, options);
            // The transaction code selects the remote method and must match the remote side
            // exactly.
            Parcel reply = proxy.transactForReply(data, 35);
            int ignored = CircleDelegateStub.stubTag;
            IBinder readStrongBinder = reply.readStrongBinder();
            CircleDelegate circle = null;
            if (readStrongBinder != null) {
                // Yields the local object when the binder lives in this process, otherwise a proxy
                // wraps it. The descriptor must match the remote interface, or only the proxy path
                // is ever taken.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
                if (queryLocalInterface instanceof CircleDelegate) {
                    circle = (CircleDelegate) queryLocalInterface;
                } else {
                    circle = new CircleDelegateProxy(readStrongBinder);
                }
            }
            // Recycled before the null check so the parcel is released even when no delegate came
            // back.
            reply.recycle();
            // A null binder from the remote side fails here.
            Preconditions.checkNotNull(circle);
        } catch (RemoteException e) {
            throw new a0_2(e);
        }
    }

    /**
     * Same request and reply handling as addCircle, with the polygon descriptor.
     */
    public final void addPolygon(PolygonOptions options)  {
        try {
            BaseProxy proxy = this.remote;
            Parcel data = proxy.obtainData();
            ParcelHelper.writeParcelable(data, options);
            Parcel reply = proxy.transactForReply(data, 10);
            int ignored = PolygonDelegateStub.stubTag;
            IBinder readStrongBinder = reply.readStrongBinder();
            PolygonDelegate polygon = null;
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
                if (queryLocalInterface instanceof PolygonDelegate) {
                    polygon = (PolygonDelegate) queryLocalInterface;
                } else {
                    polygon = new PolygonDelegateProxy(readStrongBinder);
                }
            }
            reply.recycle();
            Preconditions.checkNotNull(polygon);
        } catch (RemoteException e) {
            throw new a0_2(e);
        }
    }

    /**
     * Same request and reply handling as addCircle, with the polyline descriptor.
     */
    public final void addPolyline(PolylineOptions options)  {
        try {
            BaseProxy proxy = this.remote;
            Parcel data = proxy.obtainData();
            ParcelHelper.writeParcelable(data, options);
            Parcel reply = proxy.transactForReply(data, 9);
            int ignored = PolylineDelegateStub.stubTag;
            IBinder readStrongBinder = reply.readStrongBinder();
            PolylineDelegate polyline = null;
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                if (queryLocalInterface instanceof PolylineDelegate) {
                    polyline = (PolylineDelegate) queryLocalInterface;
                } else {
                    polyline = new PolylineDelegateProxy(readStrongBinder);
                }
            }
            reply.recycle();
            Preconditions.checkNotNull(polyline);
        } catch (RemoteException e) {
            throw new a0_2(e);
        }
    }

    public final void addMarker(ValueHolder holder) {
        try {
            BaseProxy proxy = this.remote;
            // holder.value must be an ObjectWrapper, or the cast throws ClassCastException.
            ObjectWrapper wrapper = (ObjectWrapper)holder.value;
            Parcel data = proxy.obtainData();
            ParcelHelper.writeStrongInterface(data, wrapper);
            // No reply is read for this call.
            proxy.transactNoResult(data, 5);
        } catch (RemoteException e) {
            throw new a0_2(e);
        }
    }

    public final CameraPosition getCameraPosition() {
        try {
            BaseProxy proxy = this.remote;
            Parcel reply = proxy.transactForReply(proxy.obtainData(), 1);
            Parcelable.Creator<CameraPosition> creator = CameraPosition.CREATOR;
            int ignored = ParcelHelper.classTag;
            // Nullable parcelable convention: a leading 0 means null, otherwise a CameraPosition
            // follows, so this may return null.
            CameraPosition createFromParcel = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
            reply.recycle();
            return createFromParcel;
        } catch (RemoteException e) {
            throw new a0_2(e);
        }
    }

    public final ValueHolder getProjection()  {
        try {
            BaseProxy proxy = this.remote;
            Parcel reply = proxy.transactForReply(proxy.obtainData(), 26);
            IBinder readStrongBinder = reply.readStrongBinder();
            ProjectionProxy projection = null;
            // Unlike the add methods, a null binder is not an error here; the holder then carries
            // null.
            if (readStrongBinder == null) {
                projection = null;
            } else {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                if (queryLocalInterface instanceof ProjectionProxy) {
                    projection = (ProjectionProxy) queryLocalInterface;
                } else {
                    projection = new ProjectionProxy(readStrongBinder);
                }
            }
            reply.recycle();

            return new ValueHolder(6, projection);
        } catch (RemoteException e) {
            throw new a0_2(e);
        }
    }

    public final void removeMarker(ValueHolder holder) {
        try {
            BaseProxy proxy = this.remote;
            // holder.value must be an ObjectWrapper, as in addMarker.
            ObjectWrapper wrapper = (ObjectWrapper)holder.value;
            Parcel data = proxy.obtainData();
            ParcelHelper.writeStrongInterface(data, wrapper);
            proxy.transactNoResult(data, 4);
        } catch (RemoteException e) {
            throw new a0_2(e);
        }
    }

    public final void setTrafficEnabled(boolean enabled) {
        try {
            BaseProxy proxy = this.remote;
            Parcel data = proxy.obtainData();
            int ignored = ParcelHelper.classTag;
            // Booleans travel as an int, 1 for true and 0 for false.
            data.writeInt(enabled ? 1 : 0);
            proxy.transactNoResult(data, 22);
        } catch (RemoteException e) {
            throw new a0_2(e);
        }
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        try {
            BaseProxy proxy = this.remote;
            Parcel data = proxy.obtainData();
            // The remote side reads the four ints in this order; reordering them swaps edges.
            data.writeInt(left);
            data.writeInt(top);
            data.writeInt(right);
            data.writeInt(bottom);
            proxy.transactNoResult(data, 39);
        } catch (RemoteException e) {
            throw new a0_2(e);
        }
    }
}
