// Stand-in for Play services' protobuf size helper (ads copy): varint size of an int32 value.
package com.google.android.gms.internal.ads

object zzgxd { @JvmStatic fun zzD(value: Int): Int = com.google.android.gms.internal.measurement.zzjl.zzA(value) }
