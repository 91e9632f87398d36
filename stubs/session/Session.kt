// Stand-in for CameraX camera2 compat callback wrappers and the synchronized capture session: only the members this app's code calls.
package session

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice

typealias CaptureSession = r.o0_2

class CameraDeviceCompat { open class StateCallbackWrapper(@JvmField val callback: CameraDevice.StateCallback) }

class CaptureSessionCompat { open class StateCallbackWrapper(@JvmField val callback: CameraCaptureSession.StateCallback) }
