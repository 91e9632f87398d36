/*
 * Checks helpers on SupportUtils: padding by repeating a pattern, parsing unsigned decimal strings
 * with overflow rejected, and finding cursor columns whose names may be wrapped in backticks. It
 * also covers building a MissingFieldException from two bit masks, and checking a coroutine Job
 * for cancellation.
 */
package app.tasks

import android.database.MatrixCursor
import descriptors.TypeDescriptor
import expressions.EvalContext
import expressions.EvalSource
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reporting.ErrorReporterHolder
import serialization.MissingFieldException
import warnings.WarningCollector

@RunWith(RobolectricTestRunner::class)
class SupportHelpersTest {
    @Test fun padToWidthRepeatsPaddingAndWarnsOnEmpty() {
        var published = 0
        val collector = WarningCollector { published++ }
        val ctx = EvalContext(ErrorReporterHolder(collector))
        // Width 5 with "abc" repeats the pattern and cuts it off: "abc" + "ab".
        assertEquals("abcab", SupportUtils.padToWidth(ctx, EvalSource("e"), 5, "abc"))
        // Width 0 gives an empty string and records no warning.
        assertEquals("", SupportUtils.padToWidth(ctx, EvalSource("e"), 0, "x"))
        // An empty pattern cannot fill width 3: the result is empty, and one warning naming the
        // expression text is recorded and published once.
        assertEquals("", SupportUtils.padToWidth(ctx, EvalSource("pad(s)"), 3, ""))
        assertEquals(listOf("Warning occurred while evaluating 'pad(s)': String for padding is empty."),
            collector.warnings.map { it.message })
        assertEquals(1, published)
    }

    @Test fun parsesUnsignedAtAndPastLimits() {
        assertEquals(UInt.MAX_VALUE, SupportUtils.parseUInt("4294967295"))
        assertEquals(1193046480u, SupportUtils.parseUInt("1193046480"))
        // A leading plus sign is accepted.
        assertEquals(7u, SupportUtils.parseUInt("+7"))
        // Rejects one past the maximum, a value ten times larger, a minus sign, a bare plus, an
        // empty string and a trailing letter.
        for (s in listOf("4294967296", "42949672950", "-1", "+", "", "1a")) assertNull(s, SupportUtils.parseUInt(s))
        assertEquals(ULong.MAX_VALUE, SupportUtils.parseULong("18446744073709551615"))
        assertEquals(5124095576030431010uL, SupportUtils.parseULong("5124095576030431010"))
        // The same limits hold for ULong: one past the maximum, ten times larger, a minus sign or
        // a trailing letter all give null.
        for (s in listOf("18446744073709551616", "184467440737095516150", "-1", "1a")) assertNull(s, SupportUtils.parseULong(s))
    }

    @Test fun findsPlainAndQuotedColumnsAndNamesThemWhenMissing() {
        val c = MatrixCursor(arrayOf("id", "`name`"))
        assertEquals(0, SupportUtils.getColumnIndexOrThrow(c, "id"))
        // findColumnIndex also matches a column whose name is wrapped in backticks.
        assertEquals(1, SupportUtils.findColumnIndex(c, "name"))
        assertEquals(-1, SupportUtils.findColumnIndex(c, "age"))
        val e = assertThrows(IllegalArgumentException::class.java) { SupportUtils.getColumnIndexOrThrow(c, "age") }
        // The message starts with the missing name and lists the existing column names as they
        // were given.
        assertTrue(e.message!!, e.message!!.startsWith("column 'age' does not exist.") && "id, `name`" in e.message!!)
    }

    @Test fun namesOneOrSeveralMissingFields() {
        val d = object : TypeDescriptor {
            override fun elementName(index: Int) = "f$index"
            override fun serialName() = "T"
        }
        // With 0b101 as the first mask and 0b111 as the second, only bit 1 is set in the second
        // mask but not in the first, so f1 is named in the singular message.
        val one = assertThrows(MissingFieldException::class.java) { SupportUtils.throwMissingFields(0b101, 0b111, d) }
        assertEquals(listOf("f1"), one.missingFields)
        assertEquals("Field 'f1' is required for type with serial name 'T', but it was missing", one.message)
        // Bits 0 and 31 of the second mask are absent from the empty first mask. Bit 31, the sign
        // bit, still maps to f31, and two names use the plural message.
        val many = assertThrows(MissingFieldException::class.java) { SupportUtils.throwMissingFields(0, 1 or (1 shl 31), d) }
        assertEquals(listOf("f0", "f31"), many.missingFields)
        assertEquals("Fields [f0, f31] are required for type with serial name 'T', but they were missing", many.message)
    }

    @Test fun ensureActiveThrowsOnlyForACancelledJob() {
        val job = Job()
        // An active Job passes without throwing.
        SupportUtils.ensureActive(job)
        job.cancel(CancellationException("stopped"))
        // After the cancel, ensureActive throws a CancellationException that carries the given
        // message.
        assertEquals("stopped", assertThrows(CancellationException::class.java) { SupportUtils.ensureActive(job) }.message)
    }
}
