// Stand-in for CameraX core.impl (Config, CaptureConfig, TagBundle, ImageReaderProxy, DeferrableSurface, LiveDataObservable...) under these names: only the members this app's code calls.
package androidx.camera.core.impl

import android.view.Surface
import androidx.camera.core.c_2
import camera.Logger
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/** SessionConfig. */
open class A0_2 {
    fun interface d_2 { fun a(config: A0_2, error: g_2) }
    enum class g_2 { SESSION_ERROR_SURFACE_NEEDS_RESET }
}

/** A surface with a use count; its termination future e completes once closed (c) and no longer used (b == 0). */
open class DeferrableSurface {
    @JvmField val a = Any()
    @JvmField var b = 0
    @JvmField var c = false
    @JvmField val e = futures.BaseFuture<Any?>()
    fun b() = synchronized(a) {
        check(b > 0) { "Use count is already 0: $this" }
        if (--b == 0 && c) e.set(null)
    }
    fun e(total: Int, used: Int, message: String) = Logger.debug("DeferrableSurface", "$message [total_surfaces=$total, used_surfaces=$used] $this")
    class SurfaceClosedException(message: String, @JvmField val surface: DeferrableSurface) : Exception(message)
    companion object { @JvmField val n = AtomicInteger(); @JvmField val m = AtomicInteger() }
}

interface F_2 { class a_2 }

/** TagBundle: tags by key; b is the empty one. */
open class J0_2(@JvmField val tags: Map<String, Any?>) { companion object { @JvmField val b = J0_2(emptyMap()) } }

/** Config: options by key. */
interface P_2 {
    interface a_2
    enum class b_2 { OPTIONAL }
    fun b(option: a_2): Any?
    fun f(option: a_2): Boolean
    fun i(option: a_2, priority: b_2): Any?
    fun j(): Set<a_2>
    fun m(option: a_2, valueIfMissing: Any?): Any?
    fun u(option: a_2): b_2
    fun v(option: a_2): Set<b_2>
    fun D(callback: Any?)
}

/** Config.Option. */
data class d_2(val id: String) : P_2.a_2

/** OptionsBundle: I(config) copies a config. */
open class p0_2(@JvmField val options: MutableMap<P_2.a_2, Any?> = LinkedHashMap()) : P_2 {
    override fun b(option: P_2.a_2) = if (option in options) options[option] else throw IllegalArgumentException("Option does not exist: $option")
    override fun f(option: P_2.a_2) = option in options
    /**
     * The priority is ignored here, while CameraX's OptionsBundle returns only a value stored with
     * that priority and throws otherwise.
     */
    override fun i(option: P_2.a_2, priority: P_2.b_2) = b(option)
    override fun j(): Set<P_2.a_2> = options.keys
    override fun m(option: P_2.a_2, valueIfMissing: Any?) = if (option in options) options[option] else valueIfMissing
    /**
     * Always OPTIONAL here; CameraX's OptionsBundle reports the priority the value was stored
     * with.
     */
    override fun u(option: P_2.a_2): P_2.b_2 { b(option); return P_2.b_2.OPTIONAL }
    override fun v(option: P_2.a_2): Set<P_2.b_2> = if (option in options) setOf(P_2.b_2.OPTIONAL) else emptySet()
    /**
     * Calls nothing here; CameraX's OptionsBundle calls the callback for each option whose id
     * starts with the given prefix.
     */
    override fun D(callback: Any?) {}
    companion object { @JvmStatic fun I(config: P_2) = p0_2(config.j().associateWithTo(LinkedHashMap()) { config.b(it) }) }
}

interface x0_2 { fun getConfig(): P_2 }

/** PreviewConfig. */
class s0_2(@JvmField val bundle: p0_2) : x0_2 { override fun getConfig() = bundle }

/** ImageOutputConfig's validation: these configs hold nothing to contradict. */
object c0_2 { @JvmStatic fun e(config: x0_2) {} }

/** CaptureConfig: b = its options; i = rotation, j = JPEG quality. */
class N_2(@JvmField val b: P_2 = p0_2()) {
    class a_2 { val callbacks = ArrayList<Any>(); fun b(callback: Any) { callbacks += callback } }
    companion object { @JvmField val i = d_2("captureConfig.rotation"); @JvmField val j = d_2("captureConfig.jpegQuality") }
}

open class S_2 { open fun b() {} }

object U_2 { @JvmStatic fun a(surfaces: List<DeferrableSurface>) = surfaces.forEach { it.b() } }

/** ImageReaderProxy: a surface, b latest image, d format, e clear listener, f max images, g next image, h set listener. */
interface e0_2 {
    fun a(): Surface?
    fun b(): c_2?
    fun close()
    fun d(): Int
    fun e()
    fun f(): Int
    fun g(): c_2?
    fun getHeight(): Int
    fun getWidth(): Int
    fun h(listener: a_2, executor: Executor)
    /** One method under two names: lambdas implement b, a calls it. */
    fun interface a_2 { fun b(reader: e0_2); fun a(reader: e0_2) = b(reader) }
}

/** An image reader with no device: added images queue up and are announced to the listener. */
class QueueImageReader @JvmOverloads constructor(private val width: Int, private val height: Int, private val format: Int, private val maxImages: Int = 2) : e0_2 {
    private val images = ArrayDeque<c_2>()
    private var listener: Pair<e0_2.a_2, Executor>? = null
    fun add(image: c_2) { images.addLast(image); listener?.let { (l, ex) -> ex.execute { l.a(this) } } }
    override fun a(): Surface? = null
    override fun b(): c_2? = images.removeLastOrNull()?.also { while (images.isNotEmpty()) images.removeFirst().close() }
    override fun close() { images.forEach { it.close() }; images.clear() }
    override fun d() = format
    override fun e() { listener = null }
    override fun f() = maxImages
    override fun g() = images.removeFirstOrNull()
    override fun getHeight() = height
    override fun getWidth() = width
    override fun h(listener: e0_2.a_2, executor: Executor) { this.listener = listener to executor }
}

/** LiveDataObservable: a = the live data; a_2 forwards new values (app DispatchRunnable 3) while c is set. */
class h0_2 {
    @JvmField val a = Data()
    class Data : androidx.lifecycle.MutableLiveData<b_2>() { fun i(observer: a_2) = observeForever(observer) }
    class a_2(private val executor: Executor, @JvmField val d: Observer) : androidx.lifecycle.Observer<b_2> {
        @JvmField val c = AtomicBoolean(true)
        override fun onChanged(value: b_2) = executor.execute(app.tasks.DispatchRunnable(3, this, value))
    }
    class b_2(@JvmField val a: F_2.a_2?)
    fun interface Observer { fun a(value: F_2.a_2?) }
}

/** CameraCaptureCallback. */
open class l_2

enum class v_2 { UNKNOWN, NONE, READY, FIRED }

/** CameraCaptureResult: d() = flash state; a_2 the empty result. */
interface w_2 {
    fun d(): v_2
    class a_2 : w_2 { override fun d() = v_2.UNKNOWN }
}
