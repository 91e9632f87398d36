// Stand-in for one of AppLovin's repackaged extractor factories: no extractors behind it.
package com.applovin.exoplayer2.e.f

import com.applovin.exoplayer2.e.h_2

object d_2 { @JvmStatic fun e(): Array<h_2> = arrayOf() }
