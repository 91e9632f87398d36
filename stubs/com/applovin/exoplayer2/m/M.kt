// Stand-in for AppLovin's repackaged video types (frame release helper, renderer event dispatcher, video size): only the members this app's code calls.
package com.applovin.exoplayer2.m

import android.os.Bundle
import android.view.Display
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.g_2

class m_2 {
    class b_2 { interface a_2 { fun onDefaultDisplayChanged(display: Display) } }
    companion object { fun a(h: m_2?, d: Display?) {} }
}
class n_2 {
    class a_2 { companion object { @JvmStatic fun h(d: a_2?, c: e_2?) {}; @JvmStatic fun f(d: a_2?, s: o_2?) {}; fun i(d: a_2?, c: e_2?) {} } }
}
class o_2 { companion object { @JvmStatic fun b(b: Bundle?): g_2? = null } }
