package app.capture;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared CaptureTemplateSerializer instance as the serializer for CaptureTemplate
 * values.
 */
public final class CaptureTemplateCompanion {
  public final KSerializer serializer() {
    return CaptureTemplateSerializer.INSTANCE;
  }
}
