/*
 * Versioned map from string keys to activity overrides, serialized as a version number and a
 * LinkedHashMap whose values use ActivityOverrideSerializer. Both the no-argument constructor and
 * decoding with no fields give version 1 and an empty map, so the two paths agree on defaults.
 * equals and hashCode cover both the version and the map.
 */
package app.capture;

import app.hashing.HashUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class UserActivityOverrides {
    public static final UserActivityOverridesCompanion Companion = new UserActivityOverridesCompanion();
    public static final KSerializer[] serializers;

    public final int version;
    public final Map overrides;

    static {
        ActivityOverrideSerializer activityOverrideSerializer = ActivityOverrideSerializer.INSTANCE;
        // Slot 1 is the overrides map; slot 0, the version, has no entry here.
        serializers = new KSerializer[]{null, new LinkedHashMapSerializer(StringSerializer.INSTANCE, activityOverrideSerializer)};
    }

    public UserActivityOverrides() {
        // A LinkedHashMap keeps insertion order for iteration and output, though map equality
        // ignores order.
        LinkedHashMap map = new LinkedHashMap();
        this.version = 1;
        this.overrides = map;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserActivityOverrides)) {
            return false;
        }
        UserActivityOverrides userActivityOverrides = (UserActivityOverrides) obj;
        if (this.version != userActivityOverrides.version) {
            return false;
        }
        return Intrinsics.areEqual(this.overrides, userActivityOverrides.overrides);
    }

    public final int hashCode() {
        // An empty map at version 1 hashes to 0 + 1 * 31 = 31.
        return this.overrides.hashCode() + (Integer.hashCode(this.version) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UserActivityOverrides(version=");
        sb.append(this.version);
        sb.append(", overrides=");
        return HashUtils.appendObject(sb, this.overrides, ')');
    }

    // Deserialization constructor: missing fields fall back to version 1 and an empty map.
    public UserActivityOverrides(int mask, int version, Map overrides) {
        if ((mask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(mask, 0, UserActivityOverridesSerializer.descriptor);
            throw null;
        }
        this.version = (mask & 1) == 0 ? 1 : version;
        if ((mask & 2) == 0) {
            // Each call makes a fresh map, so decoded values never share one map.
            this.overrides = new LinkedHashMap();
        } else {
            this.overrides = overrides;
        }
    }
}
