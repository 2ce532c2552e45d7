package app.capture;

import app.login.r2_2;
import w7.u_2;

/**
 * Serializer for GeoJsonFeature with three required fields at indices 0 = type, 1 = properties, 2
 * = geometry.
 */
public final class GeoJsonFeatureSerializer implements fd.z_2 {
    public static final fd.q0_2 descriptor;
    public static final GeoJsonFeatureSerializer INSTANCE;

    @Override
    public final cd.b_2[] typeParametersSerializers() {
        return r2_2.b;
    }

    @Override
    public final cd.b_2[] childSerializers() {
        return new cd.b_2[] {fd.b1_2.a, GeoJsonPropertiesSerializer.INSTANCE, GeoJsonGeometrySerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(final ed.c_2 decoder) {
        u_2.e0((Object) decoder, "decoder");
        final fd.q0_2 descriptor = GeoJsonFeatureSerializer.descriptor;
        ed.a_2 composite = decoder.a(descriptor);
        composite.k();
        String string = null;
        GeoJsonProperties geoJsonProperties = null;
        GeoJsonGeometry geoJsonGeometry = null;
        boolean more = true;
        int seen = 0;
        // Fields may arrive in any order. The loop runs until the decoder returns -1, and each
        // field sets its own bit in seen.
        while (more) {
            final int y = composite.y(descriptor);
            if (y == -1) {
                more = false;
            } else if (y == 0) {
                string = composite.v(descriptor, 0);
                seen |= 0x1;
            } else if (y == 1) {
                geoJsonProperties = (GeoJsonProperties) composite.n(descriptor, 1, GeoJsonPropertiesSerializer.INSTANCE, (Object) geoJsonProperties);
                seen |= 0x2;
            } else {
                if (y != 2) {
                    // Any index outside 0..2 is rejected rather than skipped.
                    throw new cd.g_2(y);
                }
                geoJsonGeometry = (GeoJsonGeometry) composite.n(descriptor, 2, GeoJsonGeometrySerializer.INSTANCE, (Object) geoJsonGeometry);
                seen |= 0x4;
            }
        }
        composite.b(descriptor);
        // The constructor rejects the result unless seen is 7, i.e. all three fields appeared.
        return new GeoJsonFeature(seen, string, geoJsonProperties, geoJsonGeometry);
    }

    @Override
    public final dd.f_2 getDescriptor() {
        return GeoJsonFeatureSerializer.descriptor;
    }

    @Override
    public final void serialize(final ed.d_2 encoder, final Object value) {
        final GeoJsonFeature feature = (GeoJsonFeature) value;
        u_2.e0((Object) encoder, "encoder");
        u_2.e0((Object) feature, "value");
        final fd.q0_2 descriptor = GeoJsonFeatureSerializer.descriptor;
        // Writes all three fields in index order, matching the descriptor.
        final ed.b_2 output = encoder.a(descriptor);
        ((x6.f0) output).I(descriptor, 0, feature.type);
        ((x6.f0) output).H(descriptor, 1, GeoJsonPropertiesSerializer.INSTANCE, (Object) feature.properties);
        ((x6.f0) output).H(descriptor, 2, GeoJsonGeometrySerializer.INSTANCE, (Object) feature.geometry);
        output.b(descriptor);
    }

    static {
        INSTANCE = new GeoJsonFeatureSerializer();
        // The serial name and the order of the k calls fix the indices used by both serialize and
        // deserialize. The false flag marks each field as not optional.
        final fd.q0_2 desc = new fd.q0_2("com.ramraid.model.GeoJsonFeature", (fd.z_2) GeoJsonFeatureSerializer.INSTANCE, 3);
        desc.k("type", false);
        desc.k("properties", false);
        desc.k("geometry", false);
        descriptor = desc;
    }
}
