// Stand-in for obfuscated CameraX camera2 internals (capture callbacks, camera, synchronized capture session): only the members this app's code calls.
package r

import android.hardware.camera2.CameraCaptureSession
import androidx.camera.core.impl.l_2
import java.util.concurrent.Executor

typealias q_2 = camera2.CameraImpl

/** The camera control's capture callbacks (z): a, the callbacks; b, their executors. */
class j_2 {
    val z = Callbacks()
    class Callbacks { val a: MutableSet<l_2> = LinkedHashSet(); val b: MutableMap<l_2, Executor> = LinkedHashMap() }
}

interface m0

/** A synchronized capture session (session.CaptureSession names it too); b is its repository, f its state callback. */
open class o0_2(val b: Repository) : m0 {
    var g: CameraCaptureSession? = null
    lateinit var f: StateCallback
    open fun l(session: m0) {}

    fun interface StateCallback { fun h(session: m0) }
    class Repository { val b = Any(); val c: MutableSet<m0> = LinkedHashSet(); val d: MutableSet<m0> = LinkedHashSet() }
}
