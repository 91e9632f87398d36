// Stand-ins for a Firebase deferred provider, a camera config callback and a string helper: only the members this app's code calls.
package shared

import deferral.ComponentProvider
import deferral.DeferredValue
import deferred.Deferred

/** Runs each handler once a provider is there: at once if given, else when [provide] is called. */
class DeferredProvider<T>(private var provider: ComponentProvider<T>? = null) : Deferred<T> {
    private val waiting = ArrayList<DeferredValue.Handler>()
    override fun whenAvailable(handler: DeferredValue.Handler) {
        val p = synchronized(waiting) { provider ?: null.also { waiting.add(handler) } } ?: return
        handler.onComponentAvailable(p)
    }
    /**
     * A second call replaces p, where Firebase throws.
     */
    fun provide(p: ComponentProvider<T>) {
        val hs = synchronized(waiting) { provider = p; ArrayList(waiting).also { waiting.clear() } }
        hs.forEach { it.onComponentAvailable(p) }
    }
}

interface ConfigCallback

object StringConcat { @JvmStatic fun concat(a: String, b: String) = a + b }
