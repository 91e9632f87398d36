// Stand-in for Yandex Mobile Ads internals (lambda holders, bundle creators): only the members this app's code calls.
package com.yandex.mobile.ads.impl

import android.os.Bundle

class m3_2
class z5_2
class s5_2
class rf1
class uy0
class gi1
class mh0
class mu1
interface xn { fun a(obj: Any?) }
interface z70 { fun apply(obj: Any?): Any? }
class ri { interface a_2 { fun fromBundle(bundle: Bundle): ri } }

class et0 { companion object { @JvmStatic fun d(a: et0?, b: rf1?) {} } }
class fg0 { companion object { @JvmStatic fun b(a: fg0?, s: String?) {} } }
class il1 { class a_2; companion object { @JvmStatic fun g(a: il1?, b: a_2?) {}; fun i(a: il1?, b: a_2?) {} } }
class k32 { class a_2 { companion object { @JvmStatic fun g(a: a_2?, s: String?) {} } } }
class oe { class a_2 { companion object { @JvmStatic fun c(a: a_2?, e: Exception?) {}; fun e(a: a_2?, s: String?) {} } } }
class rf { companion object { @JvmStatic fun f(a: rf?, b: m3_2?) {} } }
class rg { companion object { @JvmStatic fun b(a: rg?, b: m3_2?) {} } }
class sj { companion object { @JvmStatic fun d(a: sj?, b: z5_2?) {} } }
class ty0 { companion object { @JvmStatic fun d(a: ty0?, b: uy0?) {} } }
class wc1 { companion object { @JvmStatic fun f(a: s5_2?, b: wc1?) {} } }
class xc1 { companion object { @JvmStatic fun c(a: xc1?, b: m3_2?) {} } }
class hr { companion object { fun b(a: hr?, s: String?) {} } }
class pj { companion object { fun d(a: pj?, b: z5_2?) {} } }
class tj { companion object { fun e(a: tj?, b: z5_2?) {} } }
class ug { companion object { fun b(a: ug?, b: z5_2?) {} } }
class vc1 { companion object { fun c(a: vc1?, b: m3_2?) {} } }
object vf0 { fun e(a: Set<*>?, b: mh0?) {} }
class wm0 { companion object { fun f(a: wm0?, s: String?) {} } }
class zc1 { companion object { fun c(a: zc1?, b: gi1?) {} } }
object lu0 { @JvmStatic fun b(a: mu1?): Any? = null }
class bu1 { object b_2 { @JvmStatic fun b(b: Bundle?): ri? = null } }
object d81 { @JvmStatic fun d(b: Bundle?): ri? = null }
class fp0 { object e_2 { @JvmStatic fun b(b: Bundle?): ri? = null } }

// Camera code despite its package (camera2 helper): the resolver that waits for the camera control's session update id; no device, so the completer is held.
class A5_2(val control: cameraimpl.CameraControlImpl, val id: Long) : adapter.FutureAdapter.Resolver {
    var completer: adapter.FutureAdapter.Completer? = null
    /**
     * Only stores the completer, and nothing in this stub completes it, unlike CameraX, whose
     * resolver adds a capture-result listener that completes it once a result carries a session
     * update id at least this one.
     */
    override fun attachCompleter(completer: adapter.FutureAdapter.Completer): Any? { this.completer = completer; return "waitForSessionUpdateId:$id" }
}
