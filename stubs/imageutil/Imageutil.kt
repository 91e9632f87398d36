// Stand-in for a Preconditions-like helper and an output-format choice: only the members this app's code calls.
package imageutil

object ImageUtils {
    @JvmStatic fun checkState(expression: Boolean, message: Any?) = checks.Checks.checkState(message, expression)
    @JvmStatic fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
    enum class Format { DEFAULT, YUV }
}
