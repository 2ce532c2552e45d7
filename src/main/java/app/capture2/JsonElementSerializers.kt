/*
 * Holds reusable lambda constants. These are null-returning and pass-through functions, a
 * byte-to-hex formatter, coroutine context filters, descriptor builders for the JsonElement
 * subtypes and a map entry formatter. The object keeps no state, and each value stands alone.
 */
package app.capture2

import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.printQuoted
import app.bridge.JsonLiteralSerializer
import app.bridge.defer
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer

object JsonElementSerializers {
    val NULL_SERIALIZER: (Any?) -> Any? = { null }
    /**
     * Formats to two lowercase hex digits; a negative byte is printed as its unsigned value, so -1
     * becomes "ff" and 10 becomes "0a".
     */
    val BYTE_HEX_SERIALIZER: (Byte) -> String = { b -> String.format("%02x", b) }
    val NULL_CHECK: (Any?) -> Boolean = { it == null }
    val STRING_LINE: (String) -> String = { line -> line }
    /**
     * The safe cast yields null for any context element that is not a dispatcher, so callers can
     * use it as a filter.
     */
    val DISPATCHER_FILTER: (CoroutineContext.Element) -> kotlinx.coroutines.CoroutineDispatcher? = { it as? kotlinx.coroutines.CoroutineDispatcher }
    val EXECUTOR_DISPATCHER_FILTER: (CoroutineContext.Element) -> kotlinx.coroutines.ExecutorCoroutineDispatcher? = { it as? kotlinx.coroutines.ExecutorCoroutineDispatcher }
    val PASSTHROUGH: (Any?) -> Any? = { it }
    val ERROR_TO_NULL: (Throwable) -> Any? = { null }
    val EMPTY_DESCRIPTOR: ClassSerialDescriptorBuilder.() -> Unit = { }
    /**
     * Adds one element per JsonElement subtype, five in all, and supplies each descriptor as a
     * lambda through defer rather than reading it here.
     */
    val DESCRIPTOR_BUILDER: ClassSerialDescriptorBuilder.() -> Unit = {
        element("JsonPrimitive", defer { JsonPrimitiveSerializer.descriptor })
        element("JsonNull", defer { JsonNullSerializer.descriptor })
        element("JsonLiteral", defer { JsonLiteralSerializer.descriptor })
        element("JsonObject", defer { JsonObjectSerializer.descriptor })
        element("JsonArray", defer { JsonArraySerializer.descriptor })
    }

    // Formats one entry as a quoted key, a colon and the element.
    val MAP_ENTRY_FORMATTER: (Map.Entry<String, JsonElement>) -> String = { (key, value) ->
        val builder = StringBuilder()
        builder.printQuoted(key)
        builder.append(':').append(value).toString()
    }
}
