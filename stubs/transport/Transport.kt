// Stand-in for datatransport's TransportContext and builder, and a JSON object parser: only the members this app's code calls.
package transport

import android.util.JsonReader
import json.JsonTransform
import priority.Priority

open class TransportContext(val backendName: String?, val priority: Priority?, val extras: ByteArray?) {
    companion object { @JvmStatic fun builder() = DefaultTransportContext.Builder() }
}

class DefaultTransportContext(backendName: String?, priority: Priority?, extras: ByteArray?) : TransportContext(backendName, priority, extras) {
    class Builder {
        var backendName: String? = null
        /**
         * Starts null, where datatransport's builder defaults to DEFAULT.
         */
        @JvmField var priority: Priority? = null
        @JvmField var extras: ByteArray? = null
        fun build() = DefaultTransportContext(backendName, priority, extras)
    }
}

/** Reads one JSON value (an object as a LinkedHashMap). */
class ParserAdapter(val kind: Int) : JsonTransform.ObjectParser {
    override fun parse(reader: JsonReader): Any? = JsonTransform.readValue(reader)
}
