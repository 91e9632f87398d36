// Stand-in for an unidentified deferred task: runDeferred runs what it was handed.
package scheduling

class DeferredTask(private val body: Runnable) {
    companion object { @JvmStatic fun runDeferred(task: DeferredTask) = task.body.run() }
}
