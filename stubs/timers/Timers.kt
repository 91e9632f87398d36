// Stand-in for WorkManager's WorkTimer: arms one timeout per work id on a Handler and stops the work when it fires.
package timers

import android.os.Handler
import android.os.Looper
import commands.DelayedWorkHandler
import workmodel.WorkId

/**
 * No method arms a timeout here; WorkManager's startTimer stores the task and listener and
 * schedules it.
 */
class WorkTimeoutTimer(@JvmField val executor: HandlerScheduler = HandlerScheduler(Handler(Looper.getMainLooper()))) {
    class HandlerScheduler(@JvmField val handler: Handler)
    @JvmField val lock = Any()
    @JvmField val pendingTasks = HashMap<WorkId, TimeoutTask>()
    @JvmField val listeners = HashMap<WorkId, DelayedWorkHandler>()
    fun stopTimer(id: WorkId) = synchronized(lock) {
        pendingTasks.remove(id)?.let { executor.handler.removeCallbacks(it) }
        listeners.remove(id)
    }

    class TimeoutTask(private val timer: WorkTimeoutTimer, private val id: WorkId) : Runnable {
        override fun run() {
            val listener = synchronized(timer.lock) { if (timer.pendingTasks.remove(id) == null) return; timer.listeners.remove(id) }
            listener?.stopWork()
        }
    }
    companion object { const val TAG = "WorkTimer" }
}
