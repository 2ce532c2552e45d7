/*
 * Returns the single shared UserActivityOverridesSerializer as the serializer for
 * UserActivityOverrides.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class UserActivityOverridesCompanion {
    public final KSerializer serializer() {
        return UserActivityOverridesSerializer.INSTANCE;
    }
}
