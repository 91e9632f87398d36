// Stand-in for CameraX camera2 compat callback wrappers (the same wrappers as in session) and BuildCompat's version check: only the members this app's code calls.
package compat

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Build

class CameraDeviceCompat {
    class CallbackWrapper(callback: CameraDevice.StateCallback) : session.CameraDeviceCompat.StateCallbackWrapper(callback)
}

class CameraManagerCompat { open class AvailabilityWrapper(@JvmField val callback: CameraManager.AvailabilityCallback) }

class CaptureSessionCompat {
    class CallbackWrapper(callback: CameraCaptureSession.StateCallback) : session.CaptureSessionCompat.StateCallbackWrapper(callback)
}

class SessionCallbacks {
    class Wrapper(callback: CameraCaptureSession.StateCallback) : session.CaptureSessionCompat.StateCallbackWrapper(callback)
}

object VersionCheck { @JvmStatic fun isSupported() = Build.VERSION.SDK_INT >= 33 }
