/*
 * Checks SupportUtils.trimStackTrace. A two-frame cycle repeated 15 times between a top frame and
 * a bottom frame is cut to 10 repeats, and both outer frames are kept. An array with no repeated
 * run comes back as the same array object.
 */
package app.tasks

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Test

class TrimStackTraceTest {
    private fun frame(name: String) = StackTraceElement("C", name, "C.java", 1)

    @Test
    fun keepsAtMostTenRepeatsOfACycle() {
        val cycle = listOf(frame("a"), frame("b"))
        val top = frame("top")
        val bottom = frame("main")
        val input = (listOf(top) + List(15) { cycle }.flatten() + bottom).toTypedArray()
        val trimmed = SupportUtils().trimStackTrace(input)
        assertArrayEquals((listOf(top) + List(10) { cycle }.flatten() + bottom).toTypedArray(), trimmed)
        // A frame seen before that does not start a repeat is kept, and nothing is dropped.
        val noCycle = arrayOf(frame("a"), frame("b"), frame("a"), frame("c"))
        // assertSame requires the very same input array back when nothing is trimmed.
        assertSame(noCycle, SupportUtils().trimStackTrace(noCycle))
    }
}
