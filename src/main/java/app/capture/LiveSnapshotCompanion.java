/*
 * Returns the single shared LiveSnapshotSerializer as the serializer for LiveSnapshot.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class LiveSnapshotCompanion {
    public final KSerializer serializer() {
        return LiveSnapshotSerializer.INSTANCE;
    }
}
