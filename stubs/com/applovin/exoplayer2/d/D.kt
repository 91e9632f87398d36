// Stand-in for AppLovin's repackaged DRM session event dispatcher: only the members this app's code calls.
package com.applovin.exoplayer2.d

interface g_2 {
    class a_2 {
        fun a() {}
        companion object { @JvmStatic fun a(d: a_2?, l: g_2?) {}; fun f(d: a_2?, l: g_2?) {} }
    }
}
