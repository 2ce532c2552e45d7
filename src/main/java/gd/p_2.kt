package gd

import app.bridge.Lowered
import kotlinx.serialization.descriptors.SerialDescriptor

private val defer = Lowered.findPrivate(
    Class.forName("kotlinx.serialization.json.JsonElementSerializersKt"), "defer", SerialDescriptor::class.java, Function0::class.java,
)

/** kotlinx-serialization-json's private `defer(deferred)`: a descriptor that builds deferred() on first use. */
fun p_2(deferred: () -> SerialDescriptor): SerialDescriptor = defer.invokeWithArguments(deferred) as SerialDescriptor
