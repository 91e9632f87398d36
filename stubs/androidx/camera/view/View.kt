// Stand-in for CameraX view (PreviewView, PreviewStreamStateObserver): only the members this app's code calls.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import camera.SurfaceConfigProvider
import camera.SurfaceRequestHandler

/** A plain view; with no camera frames its surface provider only keeps the last surface request. */
class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var request: SurfaceConfigProvider? = null; private set
    val surfaceProvider = SurfaceRequestHandler.Callback { request = it }
    enum class e_2 { STREAMING }
}

/** PreviewStreamStateObserver: b sets the stream state; d.g() waits for a frame, which never comes without a camera. */
class a_2 {
    var state: PreviewView.e_2? = null; private set
    @JvmField val d = Frames()
    fun b(state: PreviewView.e_2) { this.state = state }
    class Frames { fun g(): concurrent.ObservableFuture<Any?> = futures.BaseFuture() }
}
