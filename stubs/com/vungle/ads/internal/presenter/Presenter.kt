// Stand-in for Vungle's ad presenter internals: only the members this app's code calls.
package com.vungle.ads.internal.presenter

import android.content.DialogInterface

class g_2 { companion object { fun f(p: g_2?) {}; fun g(p: g_2?) {} } }
class i_2 { companion object { fun a(p: i_2?, d: DialogInterface?, which: Int) {} } }
