// Stand-in for CameraX camera2 CameraManagerCompat's callback wrapper (compat.CameraManagerCompat.AvailabilityWrapper).
package camera2compat

import android.hardware.camera2.CameraManager

class CameraManagerHelper {
    class CallbackExecutor(callback: CameraManager.AvailabilityCallback) : compat.CameraManagerCompat.AvailabilityWrapper(callback)
}
