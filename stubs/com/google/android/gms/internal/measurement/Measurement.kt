// Stand-in for Play services' protobuf size helper (measurement copy): varint size of an int32 value.
package com.google.android.gms.internal.measurement

object zzjl {
    /** Bytes the value takes as a varint; a negative int32 is sign-extended to ten bytes. */
    @JvmStatic fun zzA(value: Int): Int = if (value < 0) 10 else (32 - Integer.numberOfLeadingZeros(value) + 6).coerceAtLeast(7) / 7
}
