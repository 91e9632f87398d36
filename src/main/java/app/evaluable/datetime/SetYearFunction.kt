/*
 * Implements an expression function that takes a DateTime and an integer year and returns a new
 * DateTime in which only the calendar year has changed. The override of a does the conversion,
 * while b, c, d and f report the argument types, the name, the result type and purity.
 */
package app.evaluable.datetime

import com.yandex.div.evaluable.types.DateTime
import java.util.Calendar

object SetYearFunction : F4.i_2() {
    private const val FUNCTION_NAME = "setYear"

    private val argumentTypes = listOf(
        F4.l_2(F4.e_2.DATETIME, false),
        F4.l_2(F4.e_2.INTEGER, false)
    )

    private val returnType = F4.e_2.DATETIME

    private val isPure: Boolean = true

    override fun a(context: F4.f_2, source: F4.a_2, args: List<Any>): Any {
        val inputDateTime = args[0] as DateTime
        val year = args[1] as Long

        val calendar = com.google.android.play.core.appupdate.d_2.c(inputDateTime)
        // toInt keeps only the low 32 bits, so a Long year outside the Int range is truncated
        // before it is set.
        calendar.set(Calendar.YEAR, year.toInt())

        // The input's d value is passed on unchanged, so only the millisecond instant differs from
        // the input.
        return DateTime(calendar.timeInMillis, inputDateTime.d)
    }

    override fun b(): List<F4.l_2> = argumentTypes

    override fun c(): String = FUNCTION_NAME

    override fun d(): F4.e_2 = returnType

    override fun f(): Boolean = isPure

}
