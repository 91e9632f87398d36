// Stand-in for WorkManager's RemoteCoroutineWorker: its result future (h, value read as c) and its job (g, cancelled by a()).
package androidx.work.multiprocess

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.l_2
import workfutures.SettableFuture

abstract class RemoteCoroutineWorker(context: Context, params: WorkerParameters) : l_2(context, params) {
    class Job { @Volatile var isCancelled = false; fun a(cause: Throwable?) { isCancelled = true } }
    class Future<V> : SettableFuture<V>() { val c get() = value }
    @JvmField val g = Job()
    @JvmField val h = Future<a_2>()
    companion object { @JvmField val i = Unit }
}
