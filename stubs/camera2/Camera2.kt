// Stand-in for CameraX camera2 internals (Camera2CameraImpl, capture pipeline, capture session): only the members this app's code calls. No device: opens and requests are recorded, not performed.
package camera2

import android.hardware.camera2.CameraDevice.StateCallback.ERROR_CAMERA_DEVICE
import android.hardware.camera2.CameraDevice.StateCallback.ERROR_CAMERA_DISABLED
import android.hardware.camera2.CameraDevice.StateCallback.ERROR_CAMERA_IN_USE
import android.hardware.camera2.CameraDevice.StateCallback.ERROR_CAMERA_SERVICE
import android.hardware.camera2.CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE
import android.util.Log
import androidx.camera.core.impl.A0_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.N_2
import futures.FutureAdapter
import java.util.concurrent.Executor

typealias CameraControlImpl = cameraimpl.CameraControlImpl

/** The camera; cameraimpl.CameraController names it too. */
open class CameraController(val operationTracker: CameraControlImpl) {
    var configAndCloseRequested = false
    var configAndCloseRunning = false
    var state = CameraState.INITIALIZED
    var errorCode = 0
    val releasingSessions: MutableSet<Any> = LinkedHashSet()
    val useCases: MutableList<Any?> = ArrayList()
    val stateCallback = DeviceCallback(this)

    open fun debugLog(message: String, t: Throwable?) { Log.d("CameraController", message, t) }
    open fun finishClose() { state = CameraState.INITIALIZED }
    open fun openCamera(force: Boolean) { state = CameraState.OPENING }
    open fun openWithRetry(force: Boolean) = openCamera(force)
    fun updateUseCases(list: Collection<*>?) { list?.let { useCases.addAll(it) } }

    open class DeviceCallback(val owner: CameraController) {
        open fun canRetry() = false
        open fun reportError() {}
        class ReopenTask(val parent: DeviceCallback) { var cancelled = false }
    }

    // Callers switch on the ordinal: 1 and 4 are the closing states, 6 is REOPENING.
    enum class CameraState { INITIALIZED, CLOSING, PENDING_OPEN, OPENING, RELEASING, OPENED, REOPENING, REOPENING_QUIRK, CONFIGURED, RELEASED }

    companion object {
        @JvmStatic fun errorMessage(code: Int) = when (code) {
            0 -> "ERROR_NONE"
            ERROR_CAMERA_IN_USE -> "ERROR_CAMERA_IN_USE"
            ERROR_MAX_CAMERAS_IN_USE -> "ERROR_MAX_CAMERAS_IN_USE"
            ERROR_CAMERA_DISABLED -> "ERROR_CAMERA_DISABLED"
            ERROR_CAMERA_DEVICE -> "ERROR_CAMERA_DEVICE"
            ERROR_CAMERA_SERVICE -> "ERROR_CAMERA_SERVICE"
            else -> "UNKNOWN ERROR"
        }
    }
}

/** The camera as the capture side sees it; r.q_2 names it too (z: metering session, c: attach state). */
open class CameraImpl(val executor: Executor) {
    var state = InternalState.INITIALIZED
    var z: Any? = null
    val c = AttachState()

    open fun tryOpenCameraDevice(force: Boolean) { state = InternalState.OPENING }

    class ReopenCallback(val owner: CameraImpl)
    class AttachState { val attached: MutableSet<String> = LinkedHashSet(); fun d(id: String) = id in attached }
    enum class InternalState { INITIALIZED, CLOSING, PENDING_OPEN, OPENING, RELEASING, OPENED, REOPENING, REOPENING_QUIRK, CONFIGURED, RELEASED }

    companion object { @JvmStatic fun x(session: Any) = "MeteringRepeating" + session.hashCode() }
}

class CapturePipeline {
    class TorchTask(val cameraControl: CameraControlImpl)
    class CaptureTask
    /** Waits for a capture result: future completes through completer (set by CallbackAdapter kind 18). */
    open class ResultListener : cameraimpl.CaptureTracker.Listener {
        var completer: FutureAdapter.Completer<Any?>? = null
        val future = FutureAdapter.getFuture(app.tasks.CallbackAdapter(this, 18))
    }
}

class CaptureSessionController { class CloseTask(val session: CaptureSessionImpl) }

/** The capture session; capture.CaptureSessionQueue names it too. No device: issued requests go nowhere. */
open class CaptureSessionImpl {
    val lock = Any()
    var state = State.UNINITIALIZED
    var config: A0_2? = null
    val pending: MutableList<N_2> = ArrayList()

    open fun applyConfig(config: A0_2?) {}
    open fun process(configs: List<N_2>) {}
    fun finish() { state = State.RELEASED }

    enum class State { UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED }
}

class FlashUiCallback(val completer: FutureAdapter.Completer<Any?>)

class StillCaptureCallback(val completer: FutureAdapter.Completer<Any?>) : androidx.camera.core.impl.l_2()

/** cameraimpl.SessionHolder names it too. */
class ProcessingCaptureSession(val processor: SessionProcessor, val sessionId: Int) {
    val surfaces: MutableList<DeferrableSurface> = ArrayList()
    fun interface SessionProcessor { fun deInitSession() }
}

interface SynchronizedSession {
    fun stateCallback(): StateCallback
    fun interface StateCallback { fun onClosed(session: SynchronizedSession) }
}
