/*
 * Hands out the shared serializer that reads and writes CaptureIndex values.
 */
package app.capture;

import kotlinx.serialization.KSerializer;

public final class CaptureIndexCompanion {
    public final KSerializer serializer() {
        return CaptureIndexSerializer.INSTANCE;
    }
}
