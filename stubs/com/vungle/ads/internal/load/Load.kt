// Stand-in for Vungle's ad loader internals: only the members this app's code calls.
package com.vungle.ads.internal.load

class c_2 { companion object { fun a(l: c_2?) {} } }
object `c_2$c` { @JvmStatic fun b(l: c_2?, d: com.vungle.ads.internal.downloader.c_2?) {} }
