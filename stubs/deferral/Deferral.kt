// Stand-in for Firebase's Provider and Deferred handler interfaces: only the members this app's code calls.
package deferral

fun interface ComponentProvider<T> { fun get(): T }

interface DeferredValue<T> {
    fun whenAvailable(handler: Handler)
    fun interface Handler { fun onComponentAvailable(provider: ComponentProvider<*>) }
}
