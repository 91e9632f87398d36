/*
 * Property delegate that asks beforeChange whether to accept each assignment, stores the value
 * only when it returns true, then calls afterChange with the old and new values; by default every
 * change is accepted and nothing reacts.
 */
package observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V> (private var value: V) {

    open operator fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    open operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString() = "ObservableProperty(value=$value)"

    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    }
}
