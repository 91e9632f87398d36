// Stand-in for relocated helpers under this name: a calendar for a date-time, and CameraX-like direct and main-thread executors.
package com.google.android.play.core.appupdate

import android.os.Handler
import android.os.Looper
import com.yandex.div.evaluable.types.DateTime
import java.util.Calendar
import java.util.concurrent.Executor

object d_2 {
    private val direct = Executor { it.run() }
    private val main = Executor { Handler(Looper.getMainLooper()).post(it) }

    /** A calendar at the date-time's instant, in its time zone. */
    @JvmStatic fun c(dateTime: DateTime): Calendar = Calendar.getInstance(dateTime.d).apply { timeInMillis = dateTime.c }
    /** Runs each task at once on the calling thread. */
    @JvmStatic fun i(): Executor = direct
    /** Posts each task to the main looper. */
    @JvmStatic fun o(): Executor = main
}
