// Stand-in for CameraX future helpers (CallbackToFutureAdapter, ImmediateFuture, Futures) and small callback interfaces under this package's names: only the members this app's code calls.
package callbacks

import listenable.ListenableFuture
import java.io.IOException

interface AsyncTransform : futureutils.AsyncFunction { override fun apply(input: Any?): concurrent.ObservableFuture<*> }

typealias TimeoutResolver = futureutils.TimeoutResolver

object ImmediateFuture { object Success { @JvmField val NULL_VALUE: concurrent.ObservableFuture<Any?> = FutureUtils.immediate(null) } }

object FutureWrappers {
    /** A future that follows [future]; cancelling it leaves [future] alone. */
    @JvmStatic fun wrap(future: ListenableFuture): futures.BaseFuture<Any?> = futures.BaseFuture<Any?>().apply { setFuture(future) }
}

object CompleterAdapter {
    @JvmStatic fun createFuture(resolver: Resolver): ListenableFuture = futures.resolve(futures.FutureAdapter.SafeFuture<Any?>()) { resolver.attach(it) }
    fun interface Resolver { fun attach(completer: Completer): Any? }
    interface Completer { fun set(value: Any?): Boolean; fun setException(t: Throwable): Boolean; fun setCancelled(): Boolean }
}

object CompletedFuture { class Failure(e: Throwable) : futures.BaseFuture<Any?>() { init { setException(e) } } }

object FutureUtils { @JvmStatic fun immediate(value: Any?): futures.BaseFuture<Any?> = futures.BaseFuture<Any?>().apply { set(value) } }

object Lists { fun interface Source { fun items(): List<*> } }

object Requests { fun interface Sender { @Throws(IOException::class) fun send(request: Any?): cct.CctBackend.HttpResponse } }
