// Stand-in for CameraX's AsyncFunction, Futures.propagate and the makeTimeoutFuture resolver: only the members this app's code calls.
package futureutils

import app.tasks.SwitchingRunnable
import app.tasks.TaskRunner
import listenable.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** One apply(input) giving a future; the other transform names narrow its result. */
interface AsyncFunction { fun apply(input: Any?): ListenableFuture }

object FutureChain {
    @JvmStatic fun propagate(cancel: Boolean, input: ListenableFuture, completer: adapter.FutureAdapter.Completer, executor: Executor) =
        futures.propagate(cancel, input, completer, executor)
}

/** Follows [future]; on a scheduled [executor] the timeout (SwitchingRunnable 1) fires after [millis] unless the future is done first. */
class TimeoutResolver(private val future: ListenableFuture, private val executor: Executor, private val millis: Long) :
    adapter.FutureAdapter.Resolver, futures.CompleterFutures.Attacher {
    override fun attachCompleter(completer: adapter.FutureAdapter.Completer) = start(completer)
    override fun attach(completer: futures.CompleterFutures.ResultCompleter<*>) = start(completer)
    private fun start(completer: Any): Any? {
        futures.propagate(true, future, completer, futures.direct)
        if (!future.isDone && executor is ScheduledExecutorService) {
            val timer = executor.schedule(SwitchingRunnable(1, completer, future), millis, TimeUnit.MILLISECONDS)
            future.addListener(TaskRunner(timer, 1), futures.direct)
        }
        return "TimeoutFuture[$future]"
    }
}
