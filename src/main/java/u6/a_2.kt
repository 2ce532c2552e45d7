package u6

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonPrimitiveSerializer

/** R8's singleton of JsonElementSerializer's deferred `{ JsonPrimitiveSerializer.descriptor }` lambda. */
object a_2 {
    @JvmField val L: () -> SerialDescriptor = { JsonPrimitiveSerializer.descriptor }
}
