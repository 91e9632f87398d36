/*
 * Checks two modes of MultiInterfaceAdapter, chosen by the integer given to its constructor. Mode
 * 0 parses a JSON object into a ThreadInfo, and mode 4 turns each row of a cursor into a
 * TransportContext. The parse checks cover a full object with an unknown key, and objects missing
 * required keys, whose error message must name each absent key.
 */
package app.bridge

import android.database.MatrixCursor
import android.util.Base64
import android.util.JsonReader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import priority.PriorityMapping
import report.ThreadInfo
import transport.TransportContext
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class MultiInterfaceAdapterTest {
    /**
     * Each call builds a fresh adapter, so no parsing state carries over from one input to the
     * next.
     */
    private fun parse(json: String) = MultiInterfaceAdapter(0).parse(JsonReader(StringReader(json)))

    @Test
    fun parseReadsThreadAndNamesEveryMissingField() {
        // The unknown "extra" key holds a nested object and array, so the parser has to skip whole
        // nested values before it reaches the known keys.
        val thread = parse("""{"extra":{"a":[1]},"name":"main","importance":4,"frames":[{"pc":7},{"pc":8}]}""") as ThreadInfo
        assertEquals("main", thread.name)
        assertEquals(4, thread.importance)
        assertEquals(2, thread.frames.size)
        // With none of the three keys present, all are named in the order name, importance,
        // frames; with two present, only the missing one is named.
        assertEquals("Missing required properties: name importance frames",
            assertThrows(IllegalStateException::class.java) { parse("""{"other":1}""") }.message)
        assertEquals("Missing required properties: frames",
            assertThrows(IllegalStateException::class.java) { parse("""{"name":"a","importance":1}""") }.message)
    }

    @Test
    fun applyType4TurnsCursorRowsIntoTransportContexts() {
        val cursor = MatrixCursor(arrayOf("_id", "backend_name", "priority", "extras"))
        // Extras are stored Base64-encoded with flags 0 (DEFAULT). The null cell in the second row
        // must give null extras, not an empty array.
        cursor.addRow(arrayOf<Any?>(1, "cct", 2, Base64.encodeToString(byteArrayOf(1, 2, 3), 0)))
        cursor.addRow(arrayOf<Any?>(2, "log", 0, null))
        @Suppress("UNCHECKED_CAST")
        val contexts = MultiInterfaceAdapter(4).apply(cursor) as List<TransportContext>
        assertEquals(listOf("cct", "log"), contexts.map { it.backendName })
        // Priorities are compared with PriorityMapping.fromValue of the same column values, so the
        // check holds whatever that mapping returns.
        assertEquals(listOf(PriorityMapping.fromValue(2), PriorityMapping.fromValue(0)), contexts.map { it.priority })
        assertArrayEquals(byteArrayOf(1, 2, 3), contexts[0].extras)
        assertNull(contexts[1].extras)
    }
}
