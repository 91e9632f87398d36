// Stand-in for a direct executor under this name: only the members this app's code calls.
package executors

import java.util.concurrent.Executor

/** Runs each task at once on the calling thread. */
class TaggedExecutor(val tag: Int) : Executor { override fun execute(task: Runnable) = task.run() }
