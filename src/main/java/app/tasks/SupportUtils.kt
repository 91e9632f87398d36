/*
 * Collects stateless helpers, mostly static: string padding, identity-style object labels,
 * coroutine cancellation checks and waiting on deferred values, cursor column lookup with
 * fallbacks, OpenGL matrix transforms about the centre of the unit square, missing-field errors
 * built from bit masks, and overflow-checked unsigned decimal parsing. The static helpers share no
 * state; each takes its inputs as arguments and either returns a value or throws. Instances also
 * trim repeated cycles out of stack traces and hand out fresh concurrent maps as an object
 * constructor. getColumnIndexOrThrow is the one helper that relies on another, findColumnIndex.
 */
package app.tasks

import android.app.Activity
import android.database.Cursor
import android.opengl.Matrix
import android.os.Build
import android.util.Log
import com.google.gson.internal.ObjectConstructor
import coroutines.AwaitAllImpl
import coroutines.DefaultHolder
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import descriptors.TypeDescriptor
import expressions.EvalContext
import expressions.EvalSource
import numbers.UnsignedUtils
import reporting.ErrorReporterHolder
import serialization.MissingFieldException
import stacktrace.StackTraceTrimmer
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

/**
 * Declares no fields, so one instance can serve both interfaces at once; the companion holds the
 * static helpers.
 */
class SupportUtils : StackTraceTrimmer, ObjectConstructor<Any> {

    companion object {
        @JvmStatic
        fun createDefault(): DefaultHolder {
            return DefaultHolder(null)
        }

        @JvmStatic
        fun logError(message: String?, e: Exception?) {
            Log.e("OMIDLIB", message, e)
        }

        /**
         * Repeats padding cyclically to exactly width characters, so width 5 with "ab" gives
         * "ababa" and width 1 gives "a". An empty padding string publishes a warning through the
         * context's collector and returns an empty string. A zero or negative width with non-empty
         * padding also returns an empty string, but without a warning.
         */
        @JvmStatic
        fun padToWidth(context: EvalContext, source: EvalSource, width: Int, padding: String): String {
            if (padding.length == 0 || width <= 0) {
                if (padding.length == 0) {
                    val errorReporterHolder: ErrorReporterHolder = context.errorReporter
                    val warning = Throwable("Warning occurred while evaluating '${source.expression}': String for padding is empty.")
                    val warningCollector = errorReporterHolder.collector
                    warningCollector.warnings.add(warning)
                    warningCollector.publish()
                }
                return ""
            }
            val builder = StringBuilder(width)
            for (i in 0 until width) {
                // The index modulo the padding length wraps around: for "abc" and width 7 the
                // indices read are 0, 1, 2, 0, 1, 2, 0.
                val c = padding[i % padding.length]
                builder.append(c)
            }
            return builder.toString()
        }

        /**
         * An empty array returns an empty list at once, without constructing the waiter; otherwise
         * the result comes from awaiting all the deferreds together.
         */
        @JvmStatic
        suspend fun awaitAll(deferreds: Array<Deferred<*>>): Any {
            if (deferreds.size == 0) {
                return emptyList<Any?>()
            }
            return AwaitAllImpl(deferreds).await()
        }

        /**
         * Writes the class's simple name, an opening brace and the identity hash in hex, with no
         * closing brace; null writes the literal text null. Anonymous classes have an empty simple
         * name, so the full name is cut after its last dot, turning a.b.Outer$1 into Outer$1.
         */
        @JvmStatic
        fun appendIdentity(builder: StringBuilder, o: Any?) {
            if (o == null) {
                builder.append("null")
            } else {
                var simpleName = o.javaClass.getSimpleName()
                if (simpleName.length <= 0) {
                    simpleName = o.javaClass.getName()
                    val lastIndexOf = simpleName.lastIndexOf('.')
                    if (lastIndexOf > 0) {
                        simpleName = simpleName.substring(lastIndexOf + 1)
                    }
                }
                builder.append(simpleName)
                builder.append('{')
                builder.append(Integer.toHexString(System.identityHashCode(o)))
            }
        }

        /**
         * Does nothing when the context carries no Job. When the job is no longer active, it
         * throws the job's cancellation exception so the caller stops here; a completed job also
         * counts as inactive, so it throws too.
         */
        @JvmStatic
        @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
        fun ensureActive(context: CoroutineContext) {
            val job = context.get(Job.Key)
            if (job != null) {
                if (!job.isActive) {
                    throw job.getCancellationException()
                }
            }
        }

        /**
         * Tries the exact name, then the name wrapped in backticks, then, on older platforms and
         * for a non-empty name, a suffix scan; returns -1 when nothing matches. For s = id the
         * scan accepts user.id, or user.id wrapped in backticks, taking the first match in column
         * order.
         */
        @JvmStatic
        fun findColumnIndex(c: Cursor, s: String): Int {
            var columnIndex = c.getColumnIndex(s)
            if (columnIndex < 0) {
                columnIndex = c.getColumnIndex("`$s`")
                if (columnIndex < 0) {
                    // Older platforms may report columns prefixed with a table name
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && s.length != 0) {
                        val columnNames = c.getColumnNames()
                        val quotedSuffix = ".$s`"
                        var columnIndex = -1
                        var i = 0
                        val length = columnNames.size
                        while (i < length) {
                            val columnName = columnNames[i]
                            // Requires at least two characters besides the name, such as a dot and
                            // one more; for id, x.id passes but .id alone, at three characters, is
                            // skipped.
                            if (columnName.length >= s.length + 2) {
                                if (columnName.endsWith(".$s")) {
                                    columnIndex = i
                                    break
                                } else if (columnName[0] == '`' && columnName.endsWith(quotedSuffix)) {
                                    columnIndex = i
                                    break
                                }
                            }
                            i++
                        }
                        return columnIndex
                    }
                    return -1
                }
            }
            return columnIndex
        }

        /**
         * Returns the index from findColumnIndex when one is found. Otherwise it throws
         * IllegalArgumentException naming the column and listing the cursor's columns, or the word
         * unknown when the names cannot be read.
         */
        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, s: String): Int {
            val columnIndex = findColumnIndex(c, s)
            if (columnIndex >= 0) {
                return columnIndex
            }
            val columnNames = try {
                val names = c.getColumnNames()
                val sb = StringBuilder()
                var i = 0
                val length = names.size
                while (i < length) {
                    val name = names[i]
                    // The counter is advanced before the check, so a separator goes before every
                    // name except the first: a, b, c.
                    i++
                    if (i > 1) {
                        sb.append(", ")
                    }
                    sb.append(name)
                }
                sb.toString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$s' does not exist. Available columns: $columnNames")
        }

        /**
         * Returns the result of a() only when the activity is of that type; any other activity
         * gives -1.
         */
        @JvmStatic
        fun getActivityId(activity: Activity): Int {
            return if (activity is com.telriro.premiumhelper.util.f_2) activity.a() else -1
        }

        /**
         * Rotates around the z axis about the point (0.5, 0.5). The Matrix calls post-multiply, so
         * a point is first shifted by -0.5, then rotated, then shifted back; without the shifts
         * the rotation would pivot on the origin.
         */
        @JvmStatic
        fun applyRotationMatrix(matrix: FloatArray, degrees: Float) {
            Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f)
            Matrix.rotateM(matrix, 0, degrees, 0.0f, 0.0f, 1.0f)
            Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f)
        }

        /**
         * Mirrors y about 0.5 with the same shift, scale and shift-back pattern, so y = 0.2 maps
         * to 0.8 and x is unchanged.
         */
        @JvmStatic
        fun applyFlipMatrix(matrix: FloatArray) {
            Matrix.translateM(matrix, 0, 0.0f, 0.5f, 0.0f)
            Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f)
            Matrix.translateM(matrix, 0, -0.0f, -0.5f, 0.0f)
        }

        /**
         * Bits set in requiredMask but clear in seenMask mark missing elements, and bit n maps to
         * element n of the descriptor. With required 0b0111 and seen 0b0101 the missing mask is
         * 0b0010, so only element 1 is named and the singular message is used. The method always
         * ends by throwing.
         */
        @JvmStatic
        fun throwMissingFields(seenMask: Int, requiredMask: Int, descriptor: TypeDescriptor) {
            val missingFields = ArrayList<Any?>()
            var missingBits = requiredMask and seenMask.inv()

            // Checks all 32 bits using an unsigned shift, so the top bit is read as well and no
            // sign bits are shifted in.
            for (index in 0 until 32) {
                if ((missingBits and 1) != 0) {
                    missingFields.add(descriptor.elementName(index))
                }
                missingBits = missingBits ushr 1
            }

            val message: String
            val serialName: String = descriptor.serialName()
            // Exactly one missing name gets the singular wording; any other count, zero included,
            // gets the plural wording with the list printed.
            if (missingFields.size == 1) {
                val fieldName = missingFields.get(0)
                message = "Field '" + fieldName + "' is required for type with serial name '" + serialName + "', but it was missing"
            } else {
                message = "Fields " + missingFields + " are required for type with serial name '" + serialName + "', but they were missing"
            }

            throw MissingFieldException(missingFields, message, null)
        }

        /**
         * Accepts only 0 and 1; any other value, such as 2 or -1, throws.
         */
        @JvmStatic
        fun intToBoolean(value: Int): Boolean {
            return when (value) {
                0 -> false
                1 -> true
                else -> throw IllegalArgumentException("Unable to convert $value to boolean")
            }
        }

        /**
         * Parses a base-10 unsigned 32-bit value. It returns null for empty input, a lone plus
         * sign, any other leading character below '0', any non-digit, or overflow; one leading '+'
         * is allowed. Character.digit also accepts non-ASCII decimal digits.
         */
        @JvmStatic
        fun parseUInt(s: String): UInt? {
            UnsignedUtils.checkRadix(10)
            val length = s.length
            if (length == 0) {
                return null
            }
            var result = 0u
            val firstChar = s[0]
            val start: Int
            if (firstChar < '0') {
                if (length == 1 || firstChar != '+') {
                    return null
                }
                start = 1
            } else {
                start = 0
            }

            var limitBeforeMul = 119304647u
            var index = start
            while (index < length) {
                val digit = Character.digit(s[index].code, 10)
                if (digit < 0) {
                    return null
                }

                // Before each multiply the value is checked against a threshold. The first time it
                // is exceeded, the threshold is raised to UInt.MAX_VALUE / 10 and checked again;
                // exceeding the raised threshold returns null.
                if (result > limitBeforeMul) {
                    if (limitBeforeMul != 119304647u) {
                        return null
                    }

                    limitBeforeMul = UInt.MAX_VALUE / 10u
                    if (result > limitBeforeMul) {
                        return null
                    }
                }

                val scaled = result * 10u
                result = scaled + digit.toUInt()
                // Catches wraparound from adding the digit. For 4294967296 the value before the
                // last digit is 429496729, which passes the raised threshold; 4294967290 + 6 wraps
                // to 0, which is below the product, so null is returned. For 4294967295 the sum
                // stays in range.
                if (result < scaled) {
                    return null
                }

                index++
            }

            return result
        }

        /**
         * Uses the same steps as parseUInt for 64-bit values, with ULong.MAX_VALUE / 10 as the
         * raised threshold; the digit is widened before the addition, and the wraparound test
         * after it works the same way.
         */
        @JvmStatic
        fun parseULong(s: String): ULong? {
            UnsignedUtils.checkRadix(10)
            val length = s.length
            if (length == 0) {
                return null
            }
            val firstChar = s[0]
            val start: Int
            if (firstChar < '0') {
                if (length == 1 || firstChar != '+') {
                    return null
                }
                start = 1
            } else {
                start = 0
            }

            var result = 0uL
            var limitBeforeMul = 512409557603043100uL
            var index = start

            while (index < length) {
                val digit = Character.digit(s[index].code, 10)
                if (digit < 0) {
                    return null
                }

                if (result > limitBeforeMul) {
                    if (limitBeforeMul != 512409557603043100uL) {
                        return null
                    }

                    limitBeforeMul = ULong.MAX_VALUE / 10uL
                    if (result > limitBeforeMul) {
                        return null
                    }
                }

                val scaled = result * 10uL
                result = scaled + digit.toUInt()
                if (result < scaled) {
                    return null
                }

                index++
            }

            return result
        }
    }

    /**
     * Collapses runs of a repeated frame cycle. visitedFrames maps each frame to its latest index.
     * When a frame recurs at distance L and the next L frames equal the previous L, the cycle
     * counts as a repeat; repeats are copied only while fewer than ten copies in a row have been
     * kept, so a cycle repeated 50 times keeps 10. Any frame that does not start a repeat resets
     * the count.
     */
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        val visitedFrames = HashMap<StackTraceElement, Int>()

        var nextOutFrame = 0
        var maxRepeatTimes = 1
        val outputFrames = Arrays.copyOf(elements, elements.size)

        var i = 0
        while (i < elements.size) {
            val currentFrame = elements[i]
            val lastIndex = visitedFrames.get(currentFrame)
            if (lastIndex != null) {
                val cycleLength = i - lastIndex
                // Tests for a repeat only when a full cycle fits before the end of the array.
                if (i + cycleLength <= elements.size) {
                    var isRecurrent = true
                    for (j in 0 until cycleLength) {
                        if (elements[lastIndex + j] != elements[i + j]) {
                            isRecurrent = false
                            break
                        }
                    }
                    if (isRecurrent) {
                        if (maxRepeatTimes < 10) {
                            val remainingLength = i - lastIndex
                            System.arraycopy(elements, i, outputFrames, nextOutFrame, remainingLength)
                            nextOutFrame += remainingLength
                            maxRepeatTimes++
                        }
                        // Updates the index even for repeats that are not copied, so the next
                        // repeat is measured from this occurrence.
                        visitedFrames.put(currentFrame, i)
                        i += cycleLength
                        continue
                    }
                }
            }
            maxRepeatTimes = 1
            outputFrames[nextOutFrame] = elements[i]
            visitedFrames.put(currentFrame, i)
            nextOutFrame++
            i++
        }

        val trimmed = Arrays.copyOf(outputFrames, nextOutFrame)
        // Returns the original array when nothing was dropped, and the shortened copy otherwise.
        return if (nextOutFrame < elements.size) trimmed else elements
    }

    /**
     * Returns a new, empty ConcurrentHashMap on every call.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }
}
