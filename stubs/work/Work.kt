// Stand-in for WorkManager's Processor and WorkerWrapper: the processor records the work it started and the work reported executed.
package work

import workfutures.SettableFuture
import workmodel.WorkId

class WorkProcessor {
    /** Start tokens of the work started; a token already started is refused. */
    @JvmField val started = LinkedHashSet<Any?>()
    @JvmField val executed = ArrayList<WorkId>()
    fun startWork(token: Any?, runtimeExtras: Any?): Boolean = synchronized(this) { started.add(token) }
    fun onExecuted(id: WorkId, needsReschedule: Boolean) { synchronized(this) { executed += id } }
}

class WorkRunner { @JvmField val future = SettableFuture<Any?>() }
