// Stand-in for CameraX use cases and helpers (Preview, ImageCapture, CameraSelector, Logger, SurfaceRequest listener): only the members this app's code calls.
package y

import android.os.Handler
import android.os.Looper
import androidx.camera.core.impl.p0_2
import androidx.camera.core.impl.s0_2
import camera.SurfaceRequestHandler
import java.util.concurrent.Executor

/** Preview: its config, the executor q and the surface provider set by D. */
class O_2(@JvmField val config: s0_2) {
    @JvmField var q: Executor = x
    var surfaceProvider: SurfaceRequestHandler.Callback? = null; private set
    fun D(provider: SurfaceRequestHandler.Callback?) { surfaceProvider = provider }
    /** Builder: a = its options. */
    class a_2 { @JvmField val a = p0_2() }
    companion object { @JvmField val x = Executor { Handler(Looper.getMainLooper()).post(it) } }
}

/** ImageCapture: b_2 builds one (c()). */
class E_2(@JvmField val config: p0_2) { class b_2 { @JvmField val a = p0_2(); fun c() = E_2(p0_2.I(a)) } }

/** CameraSelector by lens facing; c = the back camera. */
class r_2(@JvmField val lensFacing: Int) { companion object { @JvmField val c = r_2(1) } }

object M_2 { @JvmStatic fun g(tag: String, message: String) = camera.Logger.warn(tag, message) }

class Z_2 { fun interface e_2 { fun c(info: j_2) } }

class j_2
