// Stand-in for a camera-characteristics lookup interface: only the members this app's code calls.
package characteristics

import android.hardware.camera2.CameraCharacteristics

fun interface CharacteristicsProvider { fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? }
