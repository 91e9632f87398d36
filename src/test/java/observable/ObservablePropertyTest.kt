/*
 * Checks ObservableProperty's veto: beforeChange refuses negatives, so setting -5 keeps 1 and
 * skips afterChange, while 3 is stored and afterChange, reading the value back, records "1->3"
 * once.
 */
package observable

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.reflect.KProperty

class ObservablePropertyTest {
    @Test fun vetoKeepsOldValueAndSkipsAfterChange() {
        val seen = mutableListOf<String>()
        val prop = object : ObservableProperty<Int>(1) {
            override fun beforeChange(property: KProperty<*>, oldValue: Int, newValue: Int) = newValue >= 0
            override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
                seen += "$oldValue->${getValue(null, property)}"
            }
        }
        var x by prop
        x = -5
        assertEquals(1, x)
        x = 3
        assertEquals(3, x)
        assertEquals(listOf("1->3"), seen)
    }
}
