// Stand-in for Vungle's utilities (object stream provider, context helper): only the members this app's code calls.
package com.vungle.ads.internal.util

import android.content.Context
import java.io.InputStream
import java.io.ObjectInputStream

class a_2 { companion object { fun a(u: a_2?) {}; fun b(c: Context?, u: a_2?) {} } }
object e_2 {
    interface a_2 { fun provideObjectInputStream(inputStream: InputStream): ObjectInputStream }
    @JvmStatic fun a(inputStream: InputStream): ObjectInputStream = ObjectInputStream(inputStream)
}
