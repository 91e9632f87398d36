// Stand-in for CameraX camera2 internals (Camera2CameraImpl's reopen, capture pipeline tasks, capture session): only the members this app's code calls.
package capture

import cameraimpl.CameraControlImpl
import checks.ConditionChecker
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

typealias CaptureSessionQueue = camera2.CaptureSessionImpl

class CameraController(val executor: Executor) {
    class StateHandler(val owner: CameraController) {
        class ReopenTask(val owner: StateHandler) { val cancelled = AtomicBoolean() }
    }
}

class CapturePipeline {
    class WaitTask(val control: CameraControlImpl, val executor: ScheduledExecutorService, val timeoutNanos: Long)
    class ResultListener(val checker: ConditionChecker) : camera2.CapturePipeline.ResultListener()
    class TorchTask(val control: CameraControlImpl, val enabled: Boolean)
}
