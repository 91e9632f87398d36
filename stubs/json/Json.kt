// Stand-in for Crashlytics' report JSON transform: reads JSON through android.util.JsonReader.
package json

import android.util.JsonReader
import android.util.JsonToken
import report.ReportList
import java.io.IOException

object JsonTransform {
    fun interface ObjectParser { @Throws(IOException::class) fun parse(reader: JsonReader): Any? }

    /** Reads an array, each element with [parser]. */
    @JvmStatic @Throws(IOException::class)
    fun parseArray(reader: JsonReader, parser: ObjectParser): ReportList {
        val out = ArrayList<Any?>()
        reader.beginArray()
        while (reader.hasNext()) out.add(parser.parse(reader))
        reader.endArray()
        return ReportList(out)
    }

    /** Reads any JSON value: objects as LinkedHashMap, arrays as ArrayList, whole numbers as Long. */
    @JvmStatic @Throws(IOException::class)
    fun readValue(r: JsonReader): Any? = when (r.peek()) {
        JsonToken.BEGIN_OBJECT -> LinkedHashMap<String, Any?>().also { r.beginObject(); while (r.hasNext()) it[r.nextName()] = readValue(r); r.endObject() }
        JsonToken.BEGIN_ARRAY -> ArrayList<Any?>().also { r.beginArray(); while (r.hasNext()) it.add(readValue(r)); r.endArray() }
        JsonToken.NUMBER -> r.nextString().let { it.toLongOrNull() ?: it.toDouble() }
        JsonToken.BOOLEAN -> r.nextBoolean()
        JsonToken.NULL -> { r.nextNull(); null }
        else -> r.nextString()
    }
}
