// Stand-in for AppLovin's repackaged player analytics (collector event lambdas, listener): only the members this app's code calls.
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.c.e_2

interface b_2 { class a_2 }

/** Analytics event dispatch; with no player behind it, each event is dropped. */
object a_2 {
    fun e(t: b_2.a_2?, e: Exception?, l: b_2?) {}
    fun f(t: b_2.a_2?, c: e_2?, l: b_2?) {}
    fun M(t: b_2.a_2?, l: b_2?) {}
    fun b0(t: b_2.a_2?, l: b_2?) {}
    fun f0(t: b_2.a_2?, l: b_2?) {}
    fun W(t: b_2.a_2?, a: am?, l: b_2?) {}
    fun c0(t: b_2.a_2?, c: e_2?, l: b_2?) {}
}
