// Stand-in for Firebase components (container, factory, registrar list, lazy set): only the members this app's code calls.
package components

import inject.Provider
import java.util.concurrent.ConcurrentHashMap

interface ServiceLocator { fun <T> get(type: Class<T>): T }

fun interface ComponentFactory { fun createRequest(locator: ServiceLocator): Any }

interface ComponentRegistry { fun interface ListProvider { fun provideList(): List<Any?> } }

/** Providers wait in [providers] while [actualSet] is null. */
class PendingSet(val actualSet: MutableSet<Any?>? = null) { val providers = ArrayList<Provider>() }

/** Holds one instance per class. */
class ComponentHost {
    private val map = ConcurrentHashMap<Class<*>, Any>()
    fun <T> get(type: Class<T>): T? = type.cast(map[type])
    fun <T : Any> put(type: Class<T>, value: T) { map[type] = value }
    companion object { @JvmStatic val instance = ComponentHost() }
}
