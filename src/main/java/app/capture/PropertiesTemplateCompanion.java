package app.capture;

public final class PropertiesTemplateCompanion {
    /**
     * Returns the shared PropertiesTemplate serializer instance.
     */
    public final cd.b_2 serializer() {
        return PropertiesTemplateSerializer.instance;
    }
}
