// Stand-in for ExifInterface reading and CameraX's Exif attribute builder under these names: only the members this app's code calls.
package exif

import android.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream

/** Reads a JPEG's Exif with the platform ExifInterface; bytes that are no JPEG (no start-of-image marker) throw. */
class ExifStreamReader @Throws(IOException::class) constructor(stream: InputStream) {
    @JvmField val exif: ExifInterface
    init {
        val data = stream.readBytes()
        if (data.size < 2 || data[0] != 0xFF.toByte() || data[1] != 0xD8.toByte()) throw IOException("Not JPEG data: no start-of-image marker.")
        exif = ExifInterface(ByteArrayInputStream(data))
    }
}

class ExifAttributes {
    /** attributes: the (name, value) pairs set, in order. */
    class Builder {
        @JvmField val attributes = ArrayList<Any?>()
        fun setAttribute(name: String, value: String, attributes: java.util.ArrayList<Any?>) { attributes += name to value }
    }
}
