/*
 * Tests MapDelegate over a MapProxy that wraps a local Binder playing the remote map: each call
 * becomes a transaction, FakeMap decodes it by its code and records what arrived, and its reply
 * parcel carries any result back. The test checks that a circle and the padding arrive intact and
 * that a camera position is read back from a reply. It also checks that a RemoteException from the
 * binder surfaces as RuntimeRemoteException with the original message kept in its cause, and that
 * the proxy exposes the same binder.
 */
package maps.wrapper

import android.os.Binder
import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import mapinternal.MapProxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapDelegateTest {
    /** A map on the far side of the binder: answers the IGoogleMapDelegate transactions it knows. */
    private class FakeMap : Binder() {
        val seen = mutableListOf<Any>()

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // enforceInterface throws SecurityException when the interface token differs, so every
            // transaction must begin with the IGoogleMapDelegate descriptor.
            data.enforceInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate")
            when (code) {
                // The leading 1 marks a non-null parcelable argument; the CircleOptions fields
                // follow it.
                35 -> seen += CircleOptions.CREATOR.createFromParcel(data.apply { assertEquals(1, readInt()) })
                39 -> seen.add(List(4) { data.readInt() })
                1 -> {}
                else -> throw RemoteException("map gone")
            }
            reply!!.writeNoException()
            when (code) {
                35 -> reply.writeStrongBinder(Binder())
                // The same non-null marker goes ahead of the CameraPosition, so the delegate reads
                // the reply as a position that is present.
                1 -> { reply.writeInt(1); CameraPosition(LatLng(1.0, 2.0), 3f, 0f, 0f).writeToParcel(reply, 0) }
            }
            return true
        }
    }

    @Test
    fun callsReachTheMapAndFailuresSurface() {
        val map = FakeMap()
        val delegate = MapDelegate(MapProxy(map))
        delegate.addCircle(CircleOptions().center(LatLng(51.5, -0.1)).radius(40.0))
        delegate.setPadding(1, 2, 3, 4)
        val circle = map.seen[0] as CircleOptions
        assertEquals(LatLng(51.5, -0.1), circle.center)
        assertEquals(40.0, circle.radius, 0.0)
        assertEquals(listOf(1, 2, 3, 4), map.seen[1])
        assertEquals(LatLng(1.0, 2.0), delegate.cameraPosition.target)
        try {
            delegate.setTrafficEnabled(true)
            throw AssertionError("no failure")
        } catch (e: RuntimeRemoteException) {
            assertEquals("map gone", e.cause!!.message)
        }
        assertSame(map, delegate.remote.asBinder())
    }
}
