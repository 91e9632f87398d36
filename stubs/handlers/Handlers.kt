// Stand-in for Crashlytics' breadcrumb handler and a coroutine-completion forwarder: only the members this app's code calls.
package handlers

interface BreadcrumbHandler

/** Completes [completer] when [job] ends: its value (for a Deferred), its failure, or a cancellation. */
class CompletionForwarder(private val completer: callbacks.CompleterAdapter.Completer, private val job: kotlinx.coroutines.Job) : (Throwable?) -> Unit {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            null -> completer.set((job as? kotlinx.coroutines.Deferred<*>)?.getCompleted())
            is java.util.concurrent.CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
