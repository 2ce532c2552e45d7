/*
 * Hands out the shared serializer that reads and writes SessionMetricsTemplate values.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class SessionMetricsTemplateCompanion {
    public final KSerializer serializer() {
        return SessionMetricsTemplateSerializer.INSTANCE;
    }
}
