// Stand-in for Firebase's JSON data encoder: writes values as JSON through android.util.JsonWriter.
package jsonencoding

import android.util.Base64
import android.util.JsonWriter
import encoding.EncodingException
import java.io.Writer

/** Turns a value of a registered class into one the writer knows (a Map, a List, a String...). */
fun interface Encoder { fun encode(value: Any): Any? }

class JsonDataEncoder(
    val objectEncoders: Map<Class<*>, Encoder> = emptyMap(),
    val valueEncoders: Map<Class<*>, Encoder> = emptyMap(),
    val fallbackEncoder: Encoder = Encoder { throw EncodingException("Couldn't find encoder for type ${it.javaClass.name}") },
    val ignoreNullValues: Boolean = false,
)

class JsonValueWriter(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, Encoder>,
    private val valueEncoders: Map<Class<*>, Encoder>,
    private val fallbackEncoder: Encoder,
    private val ignoreNullValues: Boolean,
) {
    val jsonWriter = JsonWriter(writer)

    fun add(value: Any?): JsonValueWriter { write(value); return this }

    fun finish() = jsonWriter.flush()

    private fun write(v: Any?) {
        val w = jsonWriter
        val enc = v?.let { objectEncoders[it.javaClass] ?: valueEncoders[it.javaClass] }
        when {
            enc != null -> write(enc.encode(v))
            v == null -> w.nullValue()
            v is String -> w.value(v)
            v is Boolean -> w.value(v)
            v is Number -> w.value(v)
            v is Char || v is Enum<*> -> w.value(v.toString())
            v is ByteArray -> w.value(Base64.encodeToString(v, Base64.NO_WRAP))
            v is Map<*, *> -> {
                w.beginObject()
                // Any key is written through toString here, unlike Firebase's JSON encoder, which
                // throws EncodingException for map keys that are not Strings.
                for ((k, x) in v) if (x != null || !ignoreNullValues) { w.name(k.toString()); write(x) }
                w.endObject()
            }
            v is Iterable<*> -> { w.beginArray(); v.forEach { write(it) }; w.endArray() }
            v is Array<*> -> { w.beginArray(); v.forEach { write(it) }; w.endArray() }
            else -> write(fallbackEncoder.encode(v))
        }
    }
}
