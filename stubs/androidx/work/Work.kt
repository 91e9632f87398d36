// Stand-in for WorkManager's public core (ListenableWorker = l_2, Result, Logger = m_2, Data, WorkerParameters, WorkerFactory, CoroutineWorker): only the members this app's code calls.
package androidx.work

import android.content.Context
import android.util.Log
import java.util.UUID
import java.util.concurrent.Executor
import workfutures.SettableFuture

data class Data(val values: Map<String, Any?> = emptyMap()) {
    fun b(key: String): String? = values[key] as? String
}

class WorkerParameters(
    @JvmField val id: UUID = UUID.randomUUID(),
    @JvmField val inputData: Data = Data(),
    @JvmField val backgroundExecutor: Executor = Executor { it.run() },
    @JvmField val workerFactory: WorkerFactory = WorkerFactory(),
)

/** Creates a worker by class name through its (Context, WorkerParameters) constructor; null when that fails. */
open class WorkerFactory {
    open fun a(context: Context, className: String, params: WorkerParameters): l_2? = try {
        Class.forName(className).getConstructor(Context::class.java, WorkerParameters::class.java).newInstance(context, params) as l_2
    } catch (e: Exception) { null }
}

abstract class l_2(private val context: Context, private val params: WorkerParameters) {
    fun getApplicationContext(): Context = context.applicationContext ?: context
    fun getInputData() = params.inputData
    fun getId() = params.id
    fun getBackgroundExecutor() = params.backgroundExecutor
    fun getWorkerFactory() = params.workerFactory
    abstract fun startWork(): SettableFuture<a_2>
    open val foregroundInfoAsync: SettableFuture<Any?>
        get() = SettableFuture<Any?>().apply { setException(IllegalStateException("No foreground info for ${javaClass.name}")) }

    /** Result: a_3 failure, b_2 retry, c_2 success. */
    abstract class a_2 {
        override fun equals(other: Any?) = other?.javaClass == javaClass
        override fun hashCode() = javaClass.hashCode()
        class a_3 : a_2()
        class b_2 : a_2()
        data class c_2(val output: Data = Data()) : a_2()
    }
}

object m_2 {
    @JvmStatic fun e() = this
    fun a(tag: String, msg: String) { Log.d(tag, msg) }
    fun b(tag: String, msg: String, t: Throwable) { Log.d(tag, msg, t) }
    fun c(tag: String, msg: String) { Log.e(tag, msg) }
}

abstract class CoroutineWorker(context: Context, params: WorkerParameters) : l_2(context, params) {
    @JvmField val future = SettableFuture<a_2>()
    @JvmField val job = kotlinx.coroutines.Job()
    companion object {
        /** Cancels the job once the future was cancelled. */
        @JvmStatic fun a(worker: CoroutineWorker) { if (worker.future.isCancelled) worker.job.cancel(null) }
    }
}
