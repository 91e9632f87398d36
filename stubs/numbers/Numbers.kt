// Stand-in for the Kotlin stdlib's internal radix check.
package numbers

object UnsignedUtils {
    @JvmStatic fun checkRadix(radix: Int): Int { require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $radix was not in valid range 2..36" }; return radix }
}
