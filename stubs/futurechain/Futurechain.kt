// Stand-in for CameraX's AsyncFunction and Futures' propagating transform under these names: only the members this app's code calls.
package futurechain

import java.util.concurrent.Executor

interface AsyncTransform<I, O> : futureutils.AsyncFunction { override fun apply(input: Any?): listenable.ObservableFuture<Any?> }

object FutureChains {
    /** Completes [completer] with [input]'s outcome; [cancel] also cancels [input] with the completer's future. */
    @JvmStatic fun propagate(cancel: Boolean, input: listenable.ObservableFuture<*>, completer: futures.FutureAdapter.Completer<Any?>, executor: Executor) =
        futures.propagate(cancel, input, completer, executor)
}
