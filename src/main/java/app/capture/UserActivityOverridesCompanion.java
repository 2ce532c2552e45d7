package app.capture;

public final class UserActivityOverridesCompanion {
    /**
     * Returns the single UserActivityOverridesSerializer instance rather than building one.
     */
    public final cd.b_2 serializer() {
        return UserActivityOverridesSerializer.INSTANCE;
    }
}
