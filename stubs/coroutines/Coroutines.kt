// Stand-in for kotlinx.coroutines pieces the app names under `coroutines`: Deferred, CoroutineTask and Job are the real types, AwaitAllImpl awaits them.
package coroutines

import kotlinx.coroutines.awaitAll

typealias Deferred<T> = kotlinx.coroutines.Deferred<T>
typealias CoroutineTask = kotlinx.coroutines.Job
typealias Job = kotlinx.coroutines.Job

class AwaitAllImpl(private val deferreds: Array<Deferred<*>>) { suspend fun await(): Any = deferreds.toList().awaitAll() }

class DefaultHolder(@JvmField val parent: Job?)
