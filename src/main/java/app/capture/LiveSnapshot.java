/*
 * Immutable record of an in-progress capture: session id, state text, track points, metrics and
 * the last save time. The public constructor always sets currentState to "capturing". The mask
 * constructor, used when decoding, accepts any state but demands all five fields. serializers
 * supplies the list serializer built on TrackPointSerializer for index 2, trackPoints, and the
 * other slots are null. equals and hashCode both cover all five fields.
 */
package app.capture;

import app.hashing.HashUtils;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;

public final class LiveSnapshot {
    public static final LiveSnapshotCompanion Companion = new LiveSnapshotCompanion();
    public static final KSerializer[] serializers = {null, null, new ArrayListSerializer(TrackPointSerializer.INSTANCE), null, null};
    public final String currentState;
    public final CaptureMetrics metrics;
    public final long lastSaveTime;
    public final String sessionId;
    public final List trackPoints;

    // Deserialization constructor: all five fields are required.
    public LiveSnapshot(int mask, String sessionId, String currentState, List trackPoints, CaptureMetrics metrics, long lastSaveTime) {
        // 31 is the bits 1, 2, 4, 8 and 16 together; a mask of 23 lacks bit 8 (metrics) and throws
        // MissingFieldException.
        if (31 != (mask & 31)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 31, LiveSnapshotSerializer.descriptor);
            throw null;
        }
        this.sessionId = sessionId;
        this.currentState = currentState;
        this.trackPoints = trackPoints;
        this.metrics = metrics;
        this.lastSaveTime = lastSaveTime;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveSnapshot)) {
            return false;
        }
        LiveSnapshot liveSnapshot = (LiveSnapshot) obj;
        if (!Intrinsics.areEqual(this.sessionId, liveSnapshot.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentState, liveSnapshot.currentState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trackPoints, liveSnapshot.trackPoints)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metrics, liveSnapshot.metrics)) {
            return false;
        }
        return this.lastSaveTime == liveSnapshot.lastSaveTime;
    }

    public final int hashCode() {
        // trackPoints and metrics are dereferenced here, so hashing needs both to be non-null; the
        // public constructor does not check them.
        int hashCode = this.sessionId.hashCode() * 31;
        int hash = HashUtils.hashString(this.currentState, hashCode, 31);
        int hash2 = (this.trackPoints.hashCode() + hash) * 31;
        int hash3 = (this.metrics.hashCode() + hash2) * 31;
        // Long.hashCode folds the high and low 32 bits of lastSaveTime together.
        return Long.hashCode(this.lastSaveTime) + hash3;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LiveSnapshot(sessionId=");
        sb.append(this.sessionId);
        sb.append(", currentState=");
        sb.append(this.currentState);
        sb.append(", trackPoints=");
        sb.append(this.trackPoints);
        sb.append(", metrics=");
        sb.append(this.metrics);
        sb.append(", lastSaveTime=");
        sb.append(this.lastSaveTime);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Only sessionId is null-checked. trackPoints is stored as passed, so later changes to that
     * list show in this snapshot.
     */
    public LiveSnapshot(String sessionId, ArrayList trackPoints, CaptureMetrics captureMetrics, long lastSaveTime) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
        this.currentState = "capturing";
        this.trackPoints = trackPoints;
        this.metrics = captureMetrics;
        this.lastSaveTime = lastSaveTime;
    }
}
