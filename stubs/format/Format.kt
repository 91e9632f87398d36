// Stand-in for CameraX's image-format check: only the members this app's code calls.
package format

import android.graphics.ImageFormat

object ImageFormats {
    /** JPEG or JPEG_R (0x1005). */
    @JvmStatic fun isJpeg(format: Int) = format == ImageFormat.JPEG || format == 0x1005
}
