// Stand-in for CameraX's ProcessCameraProvider: binds use cases to a lifecycle owner and a camera selector, with no camera device behind them.
package androidx.camera.lifecycle

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import y.r_2

class d_2 private constructor() {
    /** What is bound; j() (unbindAll) clears it. */
    @JvmField val c = Bindings()
    /** The camera operating mode set by b(provider, mode). */
    @JvmField var mode = 0

    /** bindToLifecycle: must run on the main thread; the use cases stay bound until unbound or the owner is destroyed. */
    fun c(owner: LifecycleOwner, selector: r_2, vararg useCases: Any?) { B.o_2.a(); c.bind(owner, selector, useCases.filterNotNull()) }

    class Bindings {
        var owner: LifecycleOwner? = null; private set
        var selector: r_2? = null; private set
        val useCases = ArrayList<Any>()
        internal fun bind(owner: LifecycleOwner, selector: r_2, useCases: List<Any>) {
            this.owner = owner; this.selector = selector
            useCases.forEach { if (it !in this.useCases) this.useCases += it }
            owner.lifecycle.addObserver(LifecycleEventObserver { source, event -> if (event == Lifecycle.Event.ON_DESTROY && source === this.owner) j() })
        }
        fun j() { owner = null; selector = null; useCases.clear() }
    }

    companion object {
        private val instance by lazy { d_2() }
        /** The process's provider, in a future that is already complete (no camera to wait for). */
        @JvmStatic fun getInstance(context: Context): D.b_2 = D.b_2().apply { set(instance) }
        @JvmStatic fun b(provider: d_2, mode: Int) { provider.mode = mode }
    }
}
