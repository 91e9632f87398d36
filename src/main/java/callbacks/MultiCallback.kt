/*
 * Bundles many callback and listener interfaces into one class, where target and kind decide what
 * each method does and every method casts target to the type its branch expects. Several methods
 * forward results: a Task outcome into a TaskCompletionSource, a success value into a function,
 * and a future's completion into a completer. Others build asynchronous steps for the camera
 * capture pipeline or load two settings caches together. When a deferred component arrives, one
 * method wires Crashlytics breadcrumbs to the analytics connector and another stores a native
 * component.
 */
package callbacks

import app.tasks.CompleterRunnable
import app.tasks.ControlResolver

import android.util.Log

import androidx.camera.core.impl.e0_2
import androidx.preference.Preference

import app.crashlytics.DeferredComponentRegistry
import breadcrumbs.BlockingEventLogger
import breadcrumbs.BreadcrumbCollector
import checks.ConditionChecker
import concurrent.ObservableFuture
import config.RemoteSettings
import connector.EventConnector
import crashlog.Logger
import crashlog.NativeComponent
import crashlog.NativeComponentProxy
import deferral.ComponentProvider
import deferral.DeferredValue
import events.ConnectorEventLogger
import futures.CompleterFutures
import handlers.BreadcrumbHandler
import histogram.ParsingHistogramReporter
import indexing.IndexCursor
import indexing.IndexedList
import listeners.OriginListener
import merge.CombinedCallback
import provision.ValueProvider

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import capture.CapturePipeline

import reporting.ReporterRegistry

/**
 * Shared callback object; [kind] selects which behaviour runs against [target].
 */
class MultiCallback(val target: Any?, val kind: Int):
    CompleterFutures.Attacher,
    DeferredValue.Handler,
    Continuation<Any?, Any?>,
    AsyncTransform,
    ReporterRegistry.Source,
    IndexedList.PositionSource,
    com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    ValueProvider,
    Preference.OnPreferenceClickListener,
    OnSuccessListener<Any?>,
    SuccessContinuation<Any?, Any?>,
    e0_2.a_2
{
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Unit).invoke(result)
    }

    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful
        val source = target as TaskCompletionSource<Any?>
        // The try variants return false instead of throwing when the source is already complete,
        // so a second outcome is ignored.
        if (successful) {
            source.trySetResult(task.result)
        } else {
            source.trySetException(task.exception!!)
        }
        // The outcome travels through the completion source, so this continuation always returns
        // null.
        return null
    }

    override fun then(result: Any?): Task<Any?> {
        return when (kind) {
            else -> {
                val settings = target as RemoteSettings
                val primaryTask = settings.primaryCache.load()
                val secondaryTask = settings.secondaryCache.load()
                // whenAllComplete finishes once both loads finish, even if one of them fails, so
                // CombinedCallback runs on settings.executor with both tasks in whatever state
                // they ended.
                Tasks.whenAllComplete(primaryTask, secondaryTask).continueWithTask(settings.executor, CombinedCallback(settings, primaryTask, secondaryTask))
            }
        }
    }

    override fun apply(input: Any?): ObservableFuture<*> {
        return when (kind) {
            4 -> (target as androidx.camera.view.a_2).d.g()
            6 -> (target as (Any?) -> Any?).invoke(input) as ObservableFuture<*>
            // Runs only when input is TRUE; false or null completes at once with a null value.
            13 -> {
                val waitRequired = input as Boolean?
                val task = target as CapturePipeline.WaitTask
                if (java.lang.Boolean.TRUE == waitRequired) {
                    val timeout = task.timeoutNanos
                    val checker = ConditionChecker(8)
                    // toMillis truncates: 1_500_000_000 ns gives 1500 ms, while 999_999 ns gives
                    // 0.
                    val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeout)
                    val listener = CapturePipeline.ResultListener(checker)
                    val control = task.control
                    // The result listener is added to the control first, and DispatchRunnable 21
                    // is queued on control.executor to run once the listener's future completes.
                    control.addResultListener(listener)
                    val runnable = app.tasks.DispatchRunnable(21, control, listener)
                    val future = listener.future
                    future.delegate.addListener(runnable, control.executor)
                    // TimeoutResolver receives the listener's future, task.executor and the
                    // truncated timeout to build the returned future.
                    CompleterFutures.create(TimeoutResolver(future, task.executor, timeoutMillis))
                } else {
                    ImmediateFuture.Success.NULL_VALUE
                }
            }
            else -> {
                val torchTask = target as CapturePipeline.TorchTask
                // A disabled torch needs no flash control call, so an already completed null
                // future is returned.
                if (torchTask.enabled) {
                    CompleterFutures.create(ControlResolver(torchTask.control.flashControl, 12))
                } else {
                    ImmediateFuture.Success.NULL_VALUE
                }
            }
        }
    }

    override fun position(): Int {
        return IndexCursor.currentPosition(target as IndexCursor)
    }

    override fun invoke(listener: Any?) {
        com.applovin.exoplayer2.a.a_2.b0(target as com.applovin.exoplayer2.a.b_2.a_2, listener as com.applovin.exoplayer2.a.b_2?)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val settings = target as com.telriro.premiumhelper.ui.settings.b_2
        val config = settings.k
        if (config != null) {
            val argument = config.D
            if (argument != null) {
                settings.l.b(argument)
            }
        }
        // Returns true even when config or its argument is null, so the click counts as handled in
        // every case.
        return true
    }

    override fun b(reader: e0_2) {
        val analyzer = target as androidx.camera.core.d_2
        // The counter is incremented while holding the lock on analyzer.a, before k is called with
        // the reader.
        synchronized(analyzer.a) { analyzer.c++ }
        analyzer.k(reader)
    }

    override fun get(): Any {
        return when (kind) {
            else -> target as ParsingHistogramReporter
        }
    }

    override fun attach(completer: CompleterFutures.ResultCompleter<*>): Any? {
        return when (kind) {
            else -> {
                // The completer is driven by the target future through a CompleterRunnable
                // listener, and the returned string labels that future.
                val listener = CompleterRunnable(completer, 2)
                val executor = com.google.android.play.core.appupdate.d_2.i()
                val future = target as ObservableFuture<*>
                future.addListener(listener, executor)
                "transformVoidFuture [" + future + "]"
            }
        }
    }

    override fun onComponentAvailable(provider: ComponentProvider<*>) {
        when (kind) {
            1 -> {
                val proxy = target as DeferredComponentRegistry
                val logger = Logger.instance
                logger.debug("AnalyticsConnector now available.")
                val connector = provider.get() as EventConnector
                val eventLogger = ConnectorEventLogger(connector)
                val originListener = OriginListener(0)
                // Registration is tried first with origin "clx"; a null handle means it failed, so
                // "crash" is tried as a fallback, with a warning logged if only the fallback
                // succeeds.
                var handle = connector.registerListener("clx", originListener)
                if (handle == null) {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d(
                            "FirebaseCrashlytics",
                            "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                            null
                        )
                    }
                    handle = connector.registerListener("crash", originListener)
                    if (handle != null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                            null
                        )
                    }
                }
                // A null handle at this point means that both origins failed.
                if (handle != null) {
                    logger.debug("Registered Firebase Analytics listener.")
                    BreadcrumbCollector().also {
                        val blockingLogger = BlockingEventLogger(eventLogger, TimeUnit.MILLISECONDS)
                        // Copying the existing handlers and swapping writer and reader happen
                        // together under the proxy's lock, so code holding the same lock sees
                        // either the old pair or the fully wired one.
                        synchronized(proxy) {
                            for (handler in proxy.listeners as ArrayList<BreadcrumbHandler>) {
                                it.register(handler)
                            }
                            originListener.breadcrumbs = it
                            originListener.logger = blockingLogger
                            proxy.writer = it
                            proxy.reader = blockingLogger
                        }
                    }
                } else {
                    logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
                }
            }
            else -> {
                val proxy = target as NativeComponentProxy
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                // The provider may yield null, which is stored as it is.
                val component = provider.get() as NativeComponent?
                proxy.component.set(component)
            }
        }
    }
}
