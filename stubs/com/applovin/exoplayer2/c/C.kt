// Stand-in for AppLovin's repackaged decoder types (counters, output buffer and its owner): only the members this app's code calls.
package com.applovin.exoplayer2.c

class e_2
open class i_2 { interface a_2<S> { fun releaseOutputBuffer(buffer: S) } }
