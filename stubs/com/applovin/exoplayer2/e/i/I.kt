// Stand-in for one of AppLovin's repackaged extractor factories: no extractors behind it.
package com.applovin.exoplayer2.e.i

import com.applovin.exoplayer2.e.h_2

object a_2 { @JvmStatic fun b(): Array<h_2> = arrayOf() }
