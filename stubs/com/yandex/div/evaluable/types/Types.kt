// Stand-in for DivKit's date-time value: an instant (c, epoch milliseconds) and the time zone it is read in (d).
package com.yandex.div.evaluable.types

import java.util.TimeZone

data class DateTime(val c: Long, val d: TimeZone)
