package gd

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer

/** R8's singletons of JsonElementSerializer's deferred element-descriptor lambdas. */
object n_2 {
    /** `{ JsonNullSerializer.descriptor }` */
    @JvmField val x: () -> SerialDescriptor = { JsonNullSerializer.descriptor }

    /** `{ JsonLiteralSerializer.descriptor }` (the serializer object is file-private in the library). */
    @JvmField val y: () -> SerialDescriptor = {
        (Class.forName("kotlinx.serialization.json.JsonLiteralSerializer").getField("INSTANCE").apply { isAccessible = true }.get(null) as KSerializer<*>).descriptor
    }

    /** `{ JsonObjectSerializer.descriptor }` */
    @JvmField val z: () -> SerialDescriptor = { JsonObjectSerializer.descriptor }

    /** `{ JsonArraySerializer.descriptor }` */
    @JvmField val A: () -> SerialDescriptor = { JsonArraySerializer.descriptor }
}
