// Stand-in for WorkManager's AbstractFuture/SettableFuture: a listenable future that records its result (value); camera-core's future names build on it.
package workfutures

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

open class BaseFuture<V> : listenable.ListenableFuture {
    @JvmField @Volatile var value: Any? = null
    private val listeners = ArrayList<Pair<Runnable, Executor>>()
    private val latch = CountDownLatch(1)
    class Cancellation(@JvmField val interrupt: Boolean) : futures.BaseFuture.Cancellation
    class Failure(@JvmField val exception: Throwable)
    private object Null

    override fun addListener(r: Runnable, e: Executor) {
        synchronized(this) { if (value == null) { listeners += r to e; return } }
        e.execute(r)
    }
    protected fun finish(v: Any): Boolean {
        val run = synchronized(this) { if (value != null) return false; value = v; listeners.toList().also { listeners.clear() } }
        latch.countDown(); run.forEach { it.second.execute(it.first) }; return true
    }
    private fun result(): Any? = when (val v = value) {
        is Cancellation -> throw CancellationException()
        is Failure -> throw ExecutionException(v.exception)
        Null -> null
        else -> v
    }
    override fun cancel(mayInterrupt: Boolean) = finish(Cancellation(mayInterrupt))
    override fun isCancelled() = value is Cancellation
    override fun isDone() = value != null
    override fun get(): Any? { latch.await(); return result() }
    override fun get(t: Long, u: TimeUnit): Any? { if (!latch.await(t, u)) throw java.util.concurrent.TimeoutException(); return result() }
    open fun set(v: V?) = finish(v ?: Null)
    fun setException(t: Throwable) = finish(Failure(t))
    /** Completes with [other]'s outcome once it is done. */
    fun setFuture(other: listenable.ListenableFuture): Boolean {
        // Unlike the library's AbstractFuture, this stub leaves the future unset while it waits on
        // other. A later set, setException or another setFuture here can still win and returns
        // true. Cancelling this future is not passed on to other.
        if (isDone) return false
        @Suppress("UNCHECKED_CAST") val copy = Runnable {
            try { set(other.get() as V) } catch (e: CancellationException) { cancel(false) } catch (e: ExecutionException) { setException(e.cause ?: e) }
        }
        other.addListener(copy, Runnable::run)
        return true
    }
}

open class SettableFuture<V> : BaseFuture<V>() {
    fun complete(v: V?) = set(v)
}
