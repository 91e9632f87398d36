// Stand-in for the GL thread's executor: only the members this app's code calls.
package executor

import android.os.Handler
import java.util.concurrent.Executor

/** Runs each task on the GL thread's handler. */
class GlExecutor(private val handler: Handler) : Executor { override fun execute(task: Runnable) { handler.post(task) } }
