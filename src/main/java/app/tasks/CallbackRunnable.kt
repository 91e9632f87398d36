/*
 * Defers small pieces of camera, session, scheduler, visibility and worker work into a Runnable.
 * The constructor fixes a target and an integer kind, and run() casts the target to the type that
 * kind expects and makes one call on it. Kind 3 does no work itself: it re-posts a
 * DeferredRunnable onto the session manager's executor, so whoever posts this runnable picks the
 * thread only for that first hop.
 */
package app.tasks

import android.graphics.Bitmap
import androidx.appcompat.widget.e0_2
import androidx.work.multiprocess.RemoteCoroutineWorker
import camera.CameraLog
import camera2.CameraController
import camera2.ProcessingCaptureSession
import camera2compat.CameraManagerHelper
import checks.Checks
import com.vungle.ads.`s_2$a`
import com.vungle.ads.internal.`b_2$a`
import futures.ResultFuture
import jobs.Scheduler
import sessions.SessionManager
import visibility.VisibilityTracker

// Runs one of several deferred callbacks on its target, chosen by kind.
class CallbackRunnable(val target: Any, val kind: Int) : Runnable {
    /**
     * Binds kind 1 to the processor, so run() refreshes it and then dispatches it.
     */
    constructor(processor: FrameProcessor, bitmap: Bitmap) : this(processor, 1)

    override fun run() {
        // Any kind outside 0 to 13 falls to the last branch, and a target of the wrong type throws
        // ClassCastException at the cast.
        when (kind) {
            0 -> {
                (target as androidx.camera.core.e_2).c()
            }
            1 -> {
                val processor = target as FrameProcessor
                processor.refresh()
                processor.dispatch()
            }
            2 -> {
                (target as Scheduler.Task).finish()
            }
            3 -> {
                val manager = target as SessionManager
                // The actual work runs later on the manager's own executor, wrapped as a kind-4
                // DeferredRunnable.
                val task = DeferredRunnable(manager, 4)
                manager.executor.execute(task)
            }
            4 -> {
                (target as e0_2).a()
            }
            5 -> {
                (target as com.applovin.exoplayer2.ui.f_2).b()
            }
            6 -> {
                com.vungle.ads.q_2.b(target as com.vungle.ads.q_2)
            }
            7 -> {
                `s_2$a`.f(target as com.vungle.ads.s_2)
            }
            8 -> {
                `b_2$a`.a(target as com.vungle.ads.internal.b_2)
            }
            9 -> {
                com.vungle.ads.internal.presenter.g_2.g(target as com.vungle.ads.internal.presenter.g_2)
            }
            10 -> {
                val tracker = target as VisibilityTracker
                tracker.checkScheduled = false
            }
            11 -> {
                val task = target as CameraController.DeviceCallback.ReopenTask
                // A cancelled reopen task does nothing; otherwise the owner must still be in
                // REOPENING or REOPENING_QUIRK, or checkState fails.
                if (!task.cancelled) {
                    Checks.checkState(
                        null,
                        task.parent.owner.state == CameraController.CameraState.REOPENING ||
                            task.parent.owner.state == CameraController.CameraState.REOPENING_QUIRK,
                    )
                    // canRetry() picks between openWithRetry and openCamera, and both are called
                    // with true.
                    if (task.parent.canRetry()) {
                        task.parent.owner.openWithRetry(
                            true,
                        )
                    } else {
                        task.parent.owner.openCamera(
                            true,
                        )
                    }
                }
            }
            12 -> {
                val session = target as ProcessingCaptureSession
                CameraLog.debug("ProcessingCaptureSession", "== deInitSession (id=" + session.sessionId + ")")
                session.processor.deInitSession()
            }
            13 -> (target as CameraManagerHelper.CallbackExecutor).callback.onCameraAccessPrioritiesChanged()
            else -> {
                val worker = target as RemoteCoroutineWorker
                RemoteCoroutineWorker.i
                // Only a future holding ResultFuture.Cancellation triggers the follow-up call; any
                // other value leaves the worker untouched.
                if (worker.h.c is ResultFuture.Cancellation) {
                    worker.g.a(null)
                }
            }
        }
    }
}
