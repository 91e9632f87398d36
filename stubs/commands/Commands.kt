// Stand-in for WorkManager's DelayMetCommandHandler and its dispatcher (processor + timeout timer).
package commands

import timers.WorkTimeoutTimer
import work.WorkProcessor
import workmodel.WorkId

class DelayedWorkHandler(@JvmField val workId: WorkId, @JvmField val startToken: Any?, @JvmField val dispatcher: Dispatcher) {
    class Dispatcher(@JvmField val processor: WorkProcessor = WorkProcessor(), @JvmField val timeoutTimer: WorkTimeoutTimer = WorkTimeoutTimer())
    /** 0 initial, 1 started, 2 stopped. */
    @JvmField var state = 0
    fun stopWork() { state = 2; dispatcher.timeoutTimer.stopTimer(workId) }
    companion object { const val TAG = "DelayMetCommandHandler" }
}
