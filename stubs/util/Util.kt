// Stand-in for CameraX utilities (Preconditions, Exif, Threads, TransformUtils) under these names: only the members this app's code calls.
package util

import android.graphics.Matrix
import android.graphics.RectF
import android.media.ExifInterface
import android.os.Handler
import android.os.Looper
import exif.ExifStreamReader

object CursorDebugHelper {
    @JvmStatic fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
    @JvmStatic fun checkArgument(message: String, expression: Boolean) { if (!expression) throw IllegalArgumentException(message) }
    @JvmStatic fun checkState(message: String, expression: Boolean) = checks.Checks.checkState(message, expression)
}

/** A JPEG's Exif: getRotation() is the clockwise rotation its orientation tag asks for. */
class ExifData(private val reader: ExifStreamReader) {
    fun getRotation() = when (reader.exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
        ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSVERSE -> 90
        ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSPOSE -> 270
        else -> 0
    }
    companion object { @JvmField val threadLocal = ThreadLocal<Any?>() }
}

object MainThread {
    private fun onMain() = Looper.myLooper() == Looper.getMainLooper()
    @JvmStatic fun checkMainThread() = checks.Checks.checkState("Must be called on the main thread.", onMain())
    @JvmStatic fun runOnMain(task: Runnable) { if (onMain()) task.run() else Handler(Looper.getMainLooper()).post(task) }
}

object RotationMath {
    private val NORMALIZED = RectF(-1f, -1f, 1f, 1f)
    @JvmStatic fun within360(degrees: Int) = (degrees % 360 + 360) % 360
    @JvmStatic fun is90or270(degrees: Int) = when (degrees) {
        90, 270 -> true
        0, 180 -> false
        else -> throw IllegalArgumentException("Invalid rotation degrees: $degrees")
    }
    /** Maps [source] onto [target], turned clockwise by [degrees] about the centre (mirrored horizontally with [mirroring]). */
    @JvmStatic fun getRectToRect(source: RectF, target: RectF, degrees: Int, mirroring: Boolean) = Matrix().apply {
        setRectToRect(source, NORMALIZED, Matrix.ScaleToFit.FILL)
        postRotate(degrees.toFloat())
        if (mirroring) postScale(-1f, 1f)
        postConcat(Matrix().apply { setRectToRect(NORMALIZED, target, Matrix.ScaleToFit.FILL) })
    }
}
