package app.capture;

public final class LiveSnapshotCompanion {
    /**
     * Returns the single LiveSnapshotSerializer instance rather than building one.
     */
    public final cd.b_2 serializer() {
        return LiveSnapshotSerializer.INSTANCE;
    }
}
