// Stand-in for obfuscated CameraX camera2 compat callback wrappers (the session/compat wrappers): only the members this app's code calls.
package s

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager

class l_2 { class b_2(val a: CameraDevice.StateCallback) : session.CameraDeviceCompat.StateCallbackWrapper(a) }

class q_2 { class a_2(val b: CameraManager.AvailabilityCallback) : compat.CameraManagerCompat.AvailabilityWrapper(b) }
