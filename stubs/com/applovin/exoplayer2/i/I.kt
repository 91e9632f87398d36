// Stand-in for AppLovin's repackaged subtitle decoder types: only the members this app's code calls.
package com.applovin.exoplayer2.i

class k_2 : com.applovin.exoplayer2.c.i_2()
class c_2 { companion object { fun a(d: c_2?, b: k_2?) {} } }
class d_2 { fun a(b: k_2?) {} }
