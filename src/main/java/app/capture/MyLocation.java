/*
 * Immutable location fix holding latitude, longitude, accuracy, timestamp and bearing, with value
 * equality. The mask constructor requires latitude and longitude. When their bits are clear, it
 * sets accuracy and bearing to 0 and timestamp to the current clock time. The direct constructor,
 * used by MyLocationCompanion.fromLocation, stores all five values as given.
 */
package app.capture;

import app.hashing.HashUtils;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class MyLocation {
  public static final MyLocationCompanion Companion = new MyLocationCompanion();
  public final float accuracy;
  public final float bearing;
  public final long timestamp;
  public final double latitude;
  public final double longitude;

  public MyLocation(int seenFields, double latitude, double longitude, float accuracy, long timestamp, float bearing) {
    // Mask 3 covers latitude (bit 1) and longitude (bit 2); a mask of 7 passes, while a mask of 5
    // lacks longitude and throws.
    if (3 != (seenFields & 3)) {
      PluginExceptionsKt.throwMissingFieldException(seenFields, 3, MyLocationSerializer.descriptor);
      throw null;
    }
    this.latitude = latitude;
    this.longitude = longitude;
    if ((seenFields & 4) == 0) {
      this.accuracy = 0.0f;
    } else {
      this.accuracy = accuracy;
    }
    if ((seenFields & 8) == 0) {
      // A missing timestamp becomes the construction time, so two decodes of the same input can
      // differ in timestamp and therefore in equals.
      this.timestamp = System.currentTimeMillis();
    } else {
      this.timestamp = timestamp;
    }
    if ((seenFields & 16) == 0) {
      this.bearing = 0.0f;
    } else {
      this.bearing = bearing;
    }
  }

  public MyLocation(double latitude, double longitude, float accuracy, long timestamp, float bearing) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.accuracy = accuracy;
    this.timestamp = timestamp;
    this.bearing = bearing;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MyLocation)) {
      return false;
    }
    // Double.compare and Float.compare treat NaN as equal to NaN and 0.0 as different from -0.0,
    // unlike ==, which keeps equals consistent with hashCode.
    if (Double.compare(this.latitude, ((MyLocation) obj).latitude) != 0) {
      return false;
    }
    if (Double.compare(this.longitude, ((MyLocation) obj).longitude) != 0) {
      return false;
    }
    if (Float.compare(this.accuracy, ((MyLocation) obj).accuracy) != 0) {
      return false;
    }
    if (this.timestamp != ((MyLocation) obj).timestamp) {
      return false;
    }
    return Float.compare(this.bearing, ((MyLocation) obj).bearing) == 0;
  }

  @Override
  public final int hashCode() {
    // Seeded with the latitude hash; longitude, accuracy and timestamp are each folded in with
    // multiplier 31 through HashUtils, and the bearing hash is added last.
    int hash = Double.hashCode(this.latitude);
    hash = HashUtils.hashDouble(this.longitude, hash * 31, 31);
    hash = HashUtils.hashFloat(this.accuracy, hash, 31);
    hash = HashUtils.hashLong(this.timestamp, hash, 31);
    return Float.hashCode(this.bearing) + hash;
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder("MyLocation(latitude=");
    stringBuilder.append(this.latitude);
    stringBuilder.append(", longitude=");
    stringBuilder.append(this.longitude);
    stringBuilder.append(", accuracy=");
    stringBuilder.append(this.accuracy);
    stringBuilder.append(", timestamp=");
    stringBuilder.append(this.timestamp);
    stringBuilder.append(", bearing=");
    return HashUtils.appendFloat(stringBuilder, this.bearing, ')');
  }
}
