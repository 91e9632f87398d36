// Stand-in for AppLovin's repackaged player utilities (listener-set event, consumer, log): only the members this app's code calls.
package com.applovin.exoplayer2.l

import android.util.Log

class p_2 { interface a_2<T> { fun invoke(listener: T) } }
interface h_2 { fun accept(obj: Any?) }
object q_2 { @JvmStatic fun c(tag: String?, message: String?) { Log.w(tag, message ?: "") } }
