package app.capture;

public final class ActivityCompanion {
    /**
     * Returns the single ActivitySerializer instance rather than building one.
     */
    public final cd.b_2 serializer() {
        return ActivitySerializer.INSTANCE;
    }
}
