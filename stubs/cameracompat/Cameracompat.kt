// Stand-in for CameraX camera2 characteristics compat: only the members this app's code calls.
package cameracompat

import android.hardware.camera2.CameraCharacteristics

class CharacteristicsCompat(val characteristics: CameraCharacteristics) {
    fun get(key: CameraCharacteristics.Key<*>): Any? = characteristics.get(key)
}
