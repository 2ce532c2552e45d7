/*
 * Holds a version number and a list of activities, with value equality over both fields and a
 * serializer reached through its companion. The no-argument constructor gives version 1 and an
 * empty list. The mask constructor stores the two values only if the mask shows both were read,
 * and otherwise throws a missing-field exception built from ActivityMapSerializer's descriptor.
 */
package app.capture;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class ActivityMap {
  public static final ActivityMapCompanion Companion = new ActivityMapCompanion();
  /**
   * Serializers by field position: slot 0 is null because the int version needs no element
   * serializer, and slot 1 reads and writes activities as a list of ActivitySerializer elements.
   */
  public static final KSerializer[] serializers = {null, new ArrayListSerializer(ActivitySerializer.INSTANCE)};
  public final List activities;
  public final int version;

  public ActivityMap() {
    List emptyList = EmptyList.INSTANCE;
    version = 1;
    activities = emptyList;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ActivityMap)) {
      return false;
    }
    int version = this.version;
    ActivityMap activityMap = (ActivityMap) obj;
    if (version != activityMap.version) {
      return false;
    }
    if (!Intrinsics.areEqual(activities, activityMap.activities)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Computes 31 * hash(version) + hash(activities), using the same two fields that equals
    // compares, so equal maps hash alike.
    int hash = Integer.hashCode(version);
    return (hash * 31) + activities.hashCode();
  }

  @Override
  public final String toString() {
    return "ActivityMap(version=" + version + ", activities=" + activities + ")";
  }

  public ActivityMap(int seenFields, int version, List activities) {
    // Bit 1 marks version and bit 2 marks activities, and both are required; a mask of 1 gives 1 &
    // 3 = 1, not 3, so the call throws.
    if (3 != (seenFields & 3)) {
      PluginExceptionsKt.throwMissingFieldException(seenFields, 3, ActivityMapSerializer.descriptor);
      // Never reached, because the helper always throws; it only ends the constructor for Java's
      // definite-assignment rules.
      throw null;
    }
    this.version = version;
    this.activities = activities;
  }
}
