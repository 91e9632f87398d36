// Stand-in for Vungle ads SDK internals (ad objects and their lambda holders): only the members this app's code calls.
package com.vungle.ads

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.vungle.ads.internal.executor.h_2 as Executor

class h0_2
class g0_2 { companion object { fun a(a: g0_2?, v: View?) {} } }
class q_2 { companion object { fun a(a: q_2?, p: h0_2?) {}; fun b(a: q_2?) {} } }
object m_2 { fun b(e: Executor?) {} }

class J_2 { companion object { fun d(a: J_2?, v: View?) {}; fun e(a: J_2?, v: View?) {} } }
object `J_2$b` { fun b(a: J_2?) {}; fun e(a: J_2?) {}; fun f(a: J_2?) {} }
/** Shows a loaded image in its view. */
object `J_2$c` { @JvmStatic fun a(view: ImageView, bitmap: Bitmap?) = view.setImageBitmap(bitmap) }

/** `s_2.a` (a member) and `s_2$a` (a top-level name) share one binary name: the member points at the holder. */
class s_2 { companion object { val a = `s_2$a` } }
object `s_2$a` { fun a(s: s_2?) {}; fun b(s: s_2?, p: h0_2?) {}; fun e(s: s_2?) {}; fun f(s: s_2?) {}; fun g(s: s_2?) {} }
