// Stand-in for CameraX camera2 internals (Camera2CameraControlImpl, camera and session names): only the members this app's code calls. No device: requests are held.
package cameraimpl

import callbacks.CompleterAdapter
import java.util.concurrent.Executor

typealias CameraController = camera2.CameraController
typealias SessionHolder = camera2.ProcessingCaptureSession

/** The camera control; camera2.CameraControlImpl and control.CameraControl name it too. */
open class CameraControlImpl(val executor: Executor) {
    @JvmField val sessionCallback = SessionCallback()
    val torchControl = TorchControl()
    val flashControl get() = torchControl
    val focusControl = FocusControl()
    private var sessionUpdateId = 0L

    fun nextSessionUpdateId() = ++sessionUpdateId
    fun addResultListener(listener: CaptureTracker.Listener) { sessionCallback.listeners.add(listener) }
    open fun complete() {}

    class SessionCallback { @JvmField val listeners: MutableSet<CaptureTracker.Listener> = LinkedHashSet() }
    class TorchControl {
        var on = false
        var completer: futures.FutureAdapter.Completer<Any?>? = null
        fun enableTorch(completer: futures.FutureAdapter.Completer<Any?>, on: Boolean) { this.completer = completer; this.on = on }
    }
    class FocusControl {
        var completer: adapter.FutureAdapter.Completer? = null
        fun triggerAePrecapture(completer: adapter.FutureAdapter.Completer) { this.completer = completer }
    }
}

class CaptureTracker { interface Listener }

class SessionOpener {
    @JvmField var completer: CompleterAdapter.Completer? = null
    fun setCompleter(completer: CompleterAdapter.Completer?) { this.completer = completer }
}
