// Stand-in for AppLovin's repackaged spherical video view runnable: only the members this app's code calls.
package com.applovin.exoplayer2.m.a

class i_2 { companion object { fun a(v: i_2?) {} } }
