/*
 * Checks that SetYearFunction replaces the year of a DateTime and keeps its month, day, time and
 * zone, reading these fields in the value's own zone.
 */
package app.evaluable.datetime

import com.yandex.div.evaluable.types.DateTime
import expressions.EvalContext
import expressions.EvalSource
import org.junit.Assert.assertEquals
import org.junit.Test
import reporting.ErrorReporterHolder
import warnings.WarningCollector
import java.util.Calendar
import java.util.TimeZone

class SetYearFunctionTest {
    @Test fun movesToAnotherYearInItsOwnZone() {
        // 1 Jan 05:00 in Tokyo is still 31 Dec in UTC: the year must be set in the value's zone.
        val zone = TimeZone.getTimeZone("Asia/Tokyo")
        // clear() drops the current time's fields and milliseconds first. So at(2021) and at(1999)
        // differ only in the year, and the millisecond comparison is exact.
        fun at(year: Int) = Calendar.getInstance(zone).apply { clear(); set(year, Calendar.JANUARY, 1, 5, 0, 7) }.timeInMillis
        val ctx = EvalContext(ErrorReporterHolder(WarningCollector()))
        // The arguments go as a list: the DateTime first, then the new year as a Long.
        val out = SetYearFunction.a(ctx, EvalSource("setYear(d, 1999)"), listOf(DateTime(at(2021), zone), 1999L)) as DateTime
        assertEquals(at(1999), out.c)
        assertEquals(zone, out.d)
    }
}
