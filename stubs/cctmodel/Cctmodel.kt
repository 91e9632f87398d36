// Stand-in for datatransport's CCT LogResponse: parses the server's JSON wait time.
package cctmodel

import android.util.JsonReader
import android.util.JsonToken
import java.io.IOException
import java.io.Reader

class LogResponse(val nextRequestWaitMillis: Long) {
    companion object {
        /** Reads `nextRequestWaitMillis` (a number or a numeric string) from a JSON object. */
        @JvmStatic @Throws(IOException::class)
        fun fromJson(reader: Reader): LogResponse {
            val r = JsonReader(reader)
            r.beginObject()
            while (r.hasNext()) {
                if (r.nextName() != "nextRequestWaitMillis") { r.skipValue(); continue }
                return LogResponse(if (r.peek() == JsonToken.STRING) r.nextString().toLong() else r.nextLong())
            }
            throw IOException("Response is missing nextRequestWaitMillis field.")
        }
    }
}
