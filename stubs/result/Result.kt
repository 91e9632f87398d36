// Stand-in for CameraX's VirtualCameraCaptureResult: only the members this app's code calls.
package result

import androidx.camera.core.impl.J0_2
import androidx.camera.core.impl.v_2
import androidx.camera.core.impl.w_2

/** A capture result with its own tag bundle and timestamp; the flash state comes from [base]. */
class TaggedCaptureResult(@JvmField val base: w_2?, @JvmField val tagBundle: J0_2, @JvmField val timestamp: Long) : w_2 {
    override fun d() = base?.d() ?: v_2.UNKNOWN
}
