// Stand-in for kotlinx.coroutines pieces the app names under `coroutines`: AwaitAllImpl awaits an array of Deferreds, DefaultHolder holds a parent Job.
package coroutines

import kotlinx.coroutines.awaitAll

class AwaitAllImpl(private val deferreds: Array<kotlinx.coroutines.Deferred<*>>) { suspend fun await(): Any = deferreds.toList().awaitAll() }

class DefaultHolder(@JvmField val parent: kotlinx.coroutines.Job?)
