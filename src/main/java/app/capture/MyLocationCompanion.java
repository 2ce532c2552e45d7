/*
 * Supplies the MyLocation serializer and builds a MyLocation from an Android Location by copying
 * its latitude, longitude, accuracy, fix time and bearing.
 */
package app.capture;

import android.location.Location;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

public final class MyLocationCompanion {
    public final KSerializer serializer() {
        return MyLocationSerializer.INSTANCE;
    }

    public static MyLocation fromLocation(Location location) {
        // A null location throws here, before any getter is called.
        Intrinsics.checkNotNullParameter(location, "location");
        return new MyLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getTime(), location.getBearing());
    }
}
