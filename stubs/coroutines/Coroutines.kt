// Stand-in for kotlinx.coroutines pieces the app names under `coroutines`: Deferred and CoroutineTask are the real types, AwaitAllImpl awaits them, Job is a context element with a cancellation check.
package coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.awaitAll

typealias Deferred<T> = kotlinx.coroutines.Deferred<T>
typealias CoroutineTask = kotlinx.coroutines.Job

class AwaitAllImpl(private val deferreds: Array<Deferred<*>>) { suspend fun await(): Any = deferreds.toList().awaitAll() }

class DefaultHolder(@JvmField val parent: Job?)

interface Job : CoroutineContext.Element {
    val isActive: Boolean
    fun getCancellationException(): CancellationException
    override val key: CoroutineContext.Key<*> get() = Key
    companion object Key : CoroutineContext.Key<Job>
}
