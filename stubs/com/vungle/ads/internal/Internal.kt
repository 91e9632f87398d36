// Stand-in for Vungle ads SDK internals (ad loaders, impression tracker listener): only the members this app's code calls.
package com.vungle.ads.internal

import android.view.View
import com.vungle.ads.h0_2

class b_2
object `b_2$a` { fun a(l: b_2?) {}; fun b(l: b_2?) {}; fun e(l: b_2?, p: h0_2?) {} }
class h_2 { interface b_2 { fun onImpression(view: View) } }
class j_2 { companion object { fun a(l: j_2?, p: h0_2?) {}; fun d(l: j_2?) {} } }
