// Stand-in for CameraX camera2 internals (Camera2CameraControl options, capture pipeline tasks): only the members this app's code calls.
package control

import adapter.FutureAdapter
import cameraimpl.CameraControlImpl
import conditions.MessageFormat
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

typealias CameraControl = cameraimpl.CameraControlImpl

/** Capture request options (interop.RequestOptionsControl names it too). */
class CaptureOptionsControl(@JvmField val cameraControl: CameraControlImpl, @JvmField val executor: Executor) {
    @JvmField var pendingUpdate = false
    @JvmField var updateCompleter: futures.FutureAdapter.Completer<Void>? = null
    @JvmField var active = false
}

class CapturePipeline {
    class FlashTask(val cameraControl: CameraControlImpl)
    class Pipeline(val executor: ScheduledExecutorService, val cameraControl: CameraControlImpl) {
        companion object { const val TIMEOUT_NANOS = 1_000_000_000L }
    }
    class ResultListener(val checker: MessageFormat) : camera2.CapturePipeline.ResultListener()
    class AePreCaptureTask(val cameraControl: CameraControlImpl) {
        val pipelineState = PipelineState()
        class PipelineState { var triggered = false }
    }
}

/** Resolver for a flash task's future: holds the completer (no device to fire the flash). */
class FlashResolver(val task: CapturePipeline.FlashTask) : FutureAdapter.Resolver {
    var completer: FutureAdapter.Completer? = null
    override fun attachCompleter(completer: FutureAdapter.Completer): Any? { this.completer = completer; return "FlashTask" }
}
