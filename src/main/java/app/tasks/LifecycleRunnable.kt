/*
 * Runs one deferred lifecycle step chosen by an integer kind, such as notifying a bound model,
 * advancing a pending task, handing app locales to the platform, recreating an activity, arming a
 * work timeout, finishing a camera open-configure-close cycle, or closing a camera device or
 * session. Each run() call casts the stored target to the type its kind expects and acts on it
 * once. Several kinds change state held by the target, such as the work handler's state value, the
 * timeout timer's maps under its lock, and the camera controller's config-and-close flags.
 */
package app.tasks

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.util.Log
import androidx.activity.OnBackPressedDispatcher
import camera.CaptureController
import camera2.CameraController
import camera2.CaptureSessionController
import checks.Checks
import com.google.firebase.messaging.FirebaseMessaging
import com.vungle.ads.`J_2$b`
import com.vungle.ads.`s_2$a`
import com.vungle.ads.internal.`b_2$a`
import com.telriro.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity
import commands.DelayedWorkHandler
import java.lang.reflect.Method
import jobs.Scheduler
import locale.AppLocales
import locale.PlatformLocales
import locale.VersionCheck
import messaging.AppServiceConnection
import recreation.ActivityRestarter
import recreation.CallbacksRemoval
import recreation.RestartCallbacks
import recreation.StartedCheck
import timers.WorkTimeoutTimer

class LifecycleRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // A binding without a model is skipped, so no listener fires.
                val model = (target as TaskHost).binding.model
                if (model != null) {
                    model.listener.onChanged()
                }
            }
            1 -> {
                val task = target as PendingTask
                // current is cleared before scheduleNext() runs, so the next scheduling step sees
                // no task in progress.
                task.current = null
                task.scheduleNext()
            }
            2 -> {
                (target as Scheduler.Task).start()
            }
            3 -> {
                (target as CaptureController.PendingRequest).complete()
            }
            4 -> {
                (target as OnBackPressedDispatcher).onBackPressed()
            }
            5 -> {
                // On API 33+, hand the stored app locales over to the system once
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val context = target as Context
                    // The enabled state of this component works as a done flag: once it is
                    // enabled, later runs skip the whole hand-over.
                    val name =
                        ComponentName(
                            context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService",
                        )
                    if (context.packageManager.getComponentEnabledSetting(name) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        // When VersionCheck.isSupported() holds, the locales come from the
                        // platform locale service, reached through the first still-live context
                        // found; otherwise a cached value is used, and AppLocales.EMPTY stands in
                        // when either is absent.
                        val locales =
                            if (VersionCheck.isSupported()) {
                                val localeManager =
                                    androidx.appcompat.app.l_2.i.firstNotNullOfOrNull {
                                        it.get()?.g()
                                    }?.getSystemService(
                                        "locale",
                                    )
                                if (localeManager != null) {
                                    AppLocales(PlatformLocales(androidx.appcompat.app.l_2.b_2.a(localeManager)))
                                } else {
                                    AppLocales.EMPTY
                                }
                            } else {
                                androidx.appcompat.app.l_2.e_4 ?: AppLocales.EMPTY
                            }
                        // Stored tags are written to the locale service only when the locales read
                        // above are empty, so locales that are already present are not
                        // overwritten.
                        if (locales.list.isEmpty()) {
                            val tags = androidx.appcompat.app.F_2.b(context)
                            val systemService = context.getSystemService("locale")
                            if (systemService != null) {
                                androidx.appcompat.app.l_2.b_2.b(
                                    systemService,
                                    androidx.appcompat.app.l_2.a_2.a(tags),
                                )
                            }
                        }
                        // DONT_KILL_APP enables the component without stopping the running
                        // process.
                        context.packageManager.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                    }
                }
                // This assignment sits outside the version check and runs on every API level.
                androidx.appcompat.app.l_2.h = true
            }
            6 -> com.applovin.exoplayer2.m.a.i_2.a(target as com.applovin.exoplayer2.m.a.i_2)
            7 -> `s_2$a`.g(target as com.vungle.ads.s_2)
            8 -> `J_2$b`.f(target as com.vungle.ads.J_2)
            9 -> `b_2$a`.b(target as com.vungle.ads.internal.b_2)
            10 -> com.vungle.ads.internal.j_2.d(target as com.vungle.ads.internal.j_2)
            11 -> com.vungle.ads.internal.load.c_2.a(target as com.vungle.ads.internal.load.c_2)
            12 ->
                (target as PhDeleteAccountActivity).finish()
            13 -> {
                val activity = target as Activity
                // A finishing activity is left alone.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate()
                    } else {
                        // legacyRelaunch is 1 only on API 26 and 27. For example, on API 24 it is
                        // 0, and the reflective path below ends in recreate().
                        val legacyRelaunch = if (sdk != Build.VERSION_CODES.O && sdk != Build.VERSION_CODES.O_MR1) 0 else 1
                        val relaunchMethod: Method? = ActivityRestarter.relaunchMethod
                        // The reflective path is tried only when a relaunch method is available or
                        // not needed, and at least one stop method was resolved. A missing token
                        // or thread returns from this block to the plain recreate() below.
                        run restart@{
                            val token: Any?
                            if ((legacyRelaunch == 0 || relaunchMethod != null) &&
                                (ActivityRestarter.stopMethod != null || ActivityRestarter.stopMethodLegacy != null)
                            ) {
                                try {
                                    token = ActivityRestarter.tokenField.get(activity) ?: return@restart
                                    val thread = ActivityRestarter.threadField.get(activity) ?: return@restart
                                    val application = activity.application
                                    val callbacks = RestartCallbacks(activity)
                                    // The callbacks are registered before StartedCheck is posted,
                                    // and CallbacksRemoval is posted in finally after the
                                    // relaunch. On the main handler, the check therefore runs
                                    // before the callbacks are unregistered, even when the
                                    // relaunch throws.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val mainHandler = ActivityRestarter.mainHandler
                                    try {
                                        mainHandler.post(StartedCheck(callbacks, token))
                                                        try {
                                            if (legacyRelaunch != 0) {
                                                // On API 26 and 27 the relaunch is invoked
                                                // reflectively on the object read from threadField,
                                                // with the activity token and fixed arguments.
                                                relaunchMethod!!.invoke(
                                                    thread,
                                                    token,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false,
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            mainHandler.post(CallbacksRemoval(application, callbacks))
                                        }
                                        // Returning here skips the fallback; any Throwable from
                                        // reflection or the relaunch instead falls through to
                                        // recreate().
                                        return
                                    } catch (e: Throwable) {
                                        // fall through to a plain recreate
                                    }
                                } catch (e: Throwable) {
                                    // fall through to a plain recreate
                                }
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            14 -> {
                val messaging = target as FirebaseMessaging
                if (messaging.g.b()) {
                    messaging.f()
                }
            }
            15 -> {
                val request = target as AppServiceConnection.IntentRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.intent.action + " Releasing WakeLock.",
                )
                // The request is completed with null after the warning, through trySetResult.
                request.result.trySetResult(null)
            }
            16 -> {
                val workHandler = target as DelayedWorkHandler
                // state moves from 0 to 1 only once; a later call in any other state just logs
                // that the work already started.
                if (workHandler.state == 0) {
                    workHandler.state = 1
                    androidx.work.m_2.e().a(DelayedWorkHandler.TAG, "onAllConstraintsMet for " + workHandler.workId)
                    // If startWork refuses the token, the handler stops its work instead of arming
                    // a timeout.
                    if (workHandler.dispatcher.processor.startWork(workHandler.startToken, null)) {
                        val timer = workHandler.dispatcher.timeoutTimer
                        val workId = workHandler.workId
                        synchronized(timer.lock) {
                            androidx.work.m_2.e().a(
                                WorkTimeoutTimer.TAG,
                                "Starting timer for $workId",
                            )
                            // Under the timer lock, stopTimer runs for this work id before the new
                            // timeout task and listener are put into the maps for the same id.
                            timer.stopTimer(workId)
                            val timeoutTask = WorkTimeoutTimer.TimeoutTask(timer, workId)
                            timer.pendingTasks.put(workId, timeoutTask)
                            timer.listeners.put(workId, workHandler)
                            // 600000 ms is ten minutes; after that delay the timeout task runs on
                            // the executor's handler.
                            timer.executor.handler.postDelayed(timeoutTask, 600000L)
                        }
                    } else {
                        workHandler.stopWork()
                    }
                } else {
                    androidx.work.m_2.e().a(
                        DelayedWorkHandler.TAG,
                        "Already started work for " + workHandler.workId,
                    )
                }
            }
            17 -> {
                val camera = target as CameraController
                // Both flags are cleared before the state is examined.
                camera.configAndCloseRequested = false
                camera.configAndCloseRunning = false
                camera.debugLog("OpenCameraConfigAndClose is done, state: " + camera.state, null)
                // branches on the ordinal of the current CameraState
                when (camera.state.ordinal) {
                    // Ordinals 1 and 4 finish closing, which requires that no sessions are still
                    // being released.
                    1, 4 -> {
                        Checks.checkState(
                            null,
                            camera.releasingSessions.isEmpty(),
                        )
                        camera.finishClose()
                    }
                    6 -> {
                        val errorCode = camera.errorCode
                        // With a nonzero errorCode the error is logged and reported through the
                        // state callback; with zero the camera is opened again with false.
                        if (errorCode != 0) {
                            camera.debugLog(
                                "OpenCameraConfigAndClose in error: " +
                                    CameraController.errorMessage(
                                        errorCode,
                                    ),
                                null,
                            )
                            camera.stateCallback.reportError()
                        } else {
                            camera.openCamera(false)
                        }
                    }
                    else -> {
                        // Any other state is only logged.
                        camera.debugLog(
                            "OpenCameraConfigAndClose finished while in state: " + camera.state,
                            null,
                        )
                    }
                }
            }
            // Kind 18 closes a CameraDevice; every other unlisted kind is treated as a
            // CaptureSessionController.CloseTask and finishes its session.
            18 -> (target as CameraDevice).close()
            else -> (target as CaptureSessionController.CloseTask).session.finish()
        }
    }
}
