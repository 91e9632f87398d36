// Stand-in for AppLovin's repackaged audio renderer event dispatcher: only the members this app's code calls.
package com.applovin.exoplayer2.b

interface g_2 {
    class a_2 { companion object { fun f(d: a_2?, e: Exception?) {}; fun g(d: a_2?, e: Exception?) {} } }
}
