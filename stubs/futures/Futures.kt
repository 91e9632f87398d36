// Stand-in for CameraX/concurrent-futures future helpers (CallbackToFutureAdapter, AbstractFuture, ImmediateFuture, Futures): only the members this app's code calls.
package futures

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/** The one settable, listenable future behind every future name of this code (on the WorkManager-like future). */
open class BaseFuture<T> : workfutures.BaseFuture<Any?>(), listenable.ObservableFuture<T>, concurrent.ObservableFuture<T>, async.PendingResult {
    @Suppress("UNCHECKED_CAST") override fun get(): T = super.get() as T
    /** What a cancelled future holds in value (workfutures' Cancellation is one). */
    interface Cancellation : ResultFuture.Cancellation
}

typealias SettableFuture<T> = workfutures.SettableFuture<T>

object ResultFuture { interface Cancellation }

/** CallbackToFutureAdapter: the resolver gets a completer for a new future. */
object FutureAdapter {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> getFuture(resolver: Resolver<T>): SafeFuture<T> = resolve(SafeFuture()) { resolver.attachCompleter(it as Completer<T>) }
    fun interface Resolver<T> { fun attachCompleter(completer: Completer<T>): Any? }
    interface Completer<T> { fun set(value: T): Boolean; fun setException(t: Throwable): Boolean; fun setCancelled(): Boolean }
    class SafeFuture<T> : BaseFuture<T>() { val delegate: SafeFuture<T> get() = this }
}

object CompleterFutures {
    @JvmStatic fun create(attacher: Attacher): concurrent.ObservableFuture<*> = resolve(FutureAdapter.SafeFuture<Any?>()) { attacher.attach(it) }
    fun interface Attacher { fun attach(completer: ResultCompleter<*>): Any? }
    interface ResultCompleter<T> { fun set(value: T): Boolean; fun setException(t: Throwable): Boolean; fun setCancelled(): Boolean }
}

interface FutureTransform : futureutils.AsyncFunction { override fun apply(input: Any?): async.PendingResult }

object FutureUtils { @JvmStatic fun propagate(future: listenable.ListenableFuture): async.PendingResult = callbacks.FutureWrappers.wrap(future) }

object ImmediateResult { class Failed<T>(e: Throwable) : BaseFuture<T>() { init { setException(e) } } }

/** The completer of every adapter name: it completes its future. */
internal class Completion(@JvmField val future: BaseFuture<*>) : FutureAdapter.Completer<Any?>, CompleterFutures.ResultCompleter<Any?>,
    adapter.FutureAdapter.Completer, callbacks.CompleterAdapter.Completer, V.b_2.a_2 {
    override fun set(value: Any?) = future.set(value)
    override fun a(value: Any?) = set(value)
    override fun setException(t: Throwable) = future.setException(t)
    override fun setCancelled() = future.cancel(true)
}

internal val direct = Executor { it.run() }

/** Hands a completer of [future] to [attach]; a throwing resolver fails the future. */
internal fun <F : BaseFuture<*>> resolve(future: F, attach: (Completion) -> Any?): F {
    try { attach(Completion(future)) } catch (e: Exception) { future.setException(e) }
    return future
}

/** Completes [completer] with [input]'s outcome on [executor]; with [cancel], cancelling the completer's future cancels [input]. */
internal fun propagate(cancel: Boolean, input: listenable.ListenableFuture, completer: Any, executor: Executor) {
    val c = completer as Completion
    input.addListener({
        try { c.set(input.get()) } catch (e: ExecutionException) { c.setException(e.cause ?: e) } catch (e: CancellationException) { c.setCancelled() }
    }, executor)
    if (cancel) c.future.addListener({ if (c.future.isCancelled) input.cancel(true) }, direct)
}
