// Stand-in for Crashlytics' core, controller and background worker: only the members this app's code calls.
package crashcore

import com.google.android.gms.tasks.TaskCompletionSource
import settings.SettingsProvider
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

internal fun daemonExecutor(): ExecutorService = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }

class CrashlyticsCore(
    @JvmField val controller: CrashlyticsController = CrashlyticsController(),
    @JvmField val backgroundExecutor: Executor = daemonExecutor(),
)

/** Records each exception task it is handed, in order; [recorded] can be read. */
class CrashlyticsController(@JvmField val worker: BackgroundWorker = BackgroundWorker()) {
    val recorded: MutableList<RecordExceptionTask> = CopyOnWriteArrayList()
}

/** Runs what it is given on one background thread, in order. */
class BackgroundWorker(private val executor: ExecutorService = daemonExecutor()) {
    fun submit(task: Runnable): Future<*> = executor.submit(task)
}

class TaskWrapper(private val task: Runnable) : Runnable { override fun run() = task.run() }

class RecordExceptionTask(val controller: CrashlyticsController, val timestamp: Long, val error: Throwable, val thread: Thread) : Runnable {
    /**
     * Only adds itself to recorded; no non-fatal event is written, unlike Crashlytics.
     */
    override fun run() { controller.recorded.add(this) }
}

/** Yields the settings it was given. */
class SettingsTask(val core: CrashlyticsCore, val settings: SettingsProvider) : Callable<Any?> { override fun call(): Any? = settings }

/** Runs [task] and completes [source] with its result or exception. */
class CompletionRunnable(private val task: Callable<*>, private val source: TaskCompletionSource<Any?>) : Runnable {
    override fun run() { try { source.setResult(task.call()) } catch (e: Exception) { source.setException(e) } }
}

object CrashUtils { @JvmField val executor: ExecutorService = daemonExecutor() }
