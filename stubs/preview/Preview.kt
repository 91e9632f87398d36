// Stand-in for camera-view's surface-release listener and TextureView implementation state: only the members this app's code calls.
package preview

import android.util.Size
import camera.SurfaceConfigProvider

fun interface ReleaseHandle { fun release() }

class SurfaceCallback {
    @JvmField var currentRequest: SurfaceConfigProvider? = null
    @JvmField var currentSize: Size? = null
    @JvmField var pendingRelease: ReleaseHandle? = null
}
