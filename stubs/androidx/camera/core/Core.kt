// Stand-in for CameraX core (ImageProxy, ImageInfo, MetadataImageReader's listener) under these names: only the members this app's code calls.
package androidx.camera.core

import android.graphics.Rect
import androidx.camera.core.impl.e0_2
import java.nio.ByteBuffer

/** ImageProxy: x() = planes, X() = image info. */
interface c_2 {
    val format: Int
    val width: Int
    val height: Int
    val cropRect: Rect
    fun close()
    fun x(): Array<out PlaneProxy>
    fun X(): ImageInfo
    interface PlaneProxy { fun q(): ByteBuffer }
}

interface ImageInfo { val timestamp: Long }

/** An image held in memory (one plane of bytes): its format, size and crop; records close(). */
open class BufferImageProxy @JvmOverloads constructor(override val format: Int, override val width: Int, override val height: Int,
                                                      data: ByteArray, timestamp: Long = 0L) : c_2 {
    override var cropRect = Rect(0, 0, width, height)
    var closed = false; private set
    private val planes = arrayOf<c_2.PlaneProxy>(object : c_2.PlaneProxy { private val b = ByteBuffer.wrap(data); override fun q() = b })
    private val info = object : ImageInfo { override val timestamp = timestamp }
    override fun close() { closed = true }
    override fun x() = planes
    override fun X(): ImageInfo = info
}

/** MetadataImageReader's transformed listener: a = lock, c = images not yet acquired. */
class d_2 {
    @JvmField val a = Any()
    @JvmField var c = 0
    /** No capture metadata to match images against: nothing is acquired. */
    fun k(reader: e0_2) {}
}

open class e_2 { open fun c() {} }
