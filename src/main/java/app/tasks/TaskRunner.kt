/*
 * A Runnable whose kind picks one job, each casting target to the type that job needs, so target
 * and kind must match as the constructors set them. Most kinds forward in one line; three do more:
 * registering or refreshing an installation entry, writing a string list to preferences, and
 * running a constraint-tracking worker that starts its delegate only when the work spec's
 * constraints are met.
 */
package app.tasks

import androidx.appcompat.widget.Toolbar
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import camera.CaptureException
import camera2.CameraImpl
import camera2.SynchronizedSession
import com.vungle.ads.`J_2$b`
import com.vungle.ads.`s_2$a`
import com.telriro.premiumhelper.util.ListUtils
import constraints.ConstraintsTracker
import futures.FutureAdapter
import installations.Installations
import installations.InstallationsException
import installstore.PersistedInstallation.RegistrationStatus
import java.io.IOException
import java.util.concurrent.ScheduledFuture
import locks.CrossProcessLock
import prefs.StringListStore
import scheduling.DeferredTask
import trackingworker.ConstraintTrackingLog
import workfutures.BaseFuture
import workruntime.WorkRuntime

class TaskRunner(
    val target: Any,
    val kind: Int
) : Runnable {

    /**
     * Builds a kind 0 runner around the callback, whose run() verifies, completes and then throws.
     */
    constructor(callback: CaptureRequestCallback, error: CaptureException) : this(callback, 0)
    /**
     * Wraps a function as kind 4; run() just invokes it.
     */
    constructor(fn: () -> Unit) : this(fn, 4)

    /**
     * Reads the stored entry, then refreshes its token, registers it, or stops, depending on its
     * status. A result is saved and its cached id updated before listeners or the error callback
     * hear of it.
     */
    private fun registerInstallation() {
        val installations = target as Installations
        // The read holds both the class-wide Installations.lock and a cross-process lock; the
        // latter is released in finally even if the read throws, and a null lock lets the read run
        // without one.
        val entry = synchronized(Installations.lock) {
            val app = installations.app
            app.ensureNotDeleted()
            val lock = CrossProcessLock.acquire(app.context)
            try {
                installations.store.read()
            } finally {
                lock?.release()
            }
        }
        val registerError = RegistrationStatus.REGISTER_ERROR
        val updated = try {
            // Any status but REGISTER_ERROR or UNREGISTERED gets a token refresh only when the
            // refresh policy asks; e.g. a registered entry that needs none returns here with
            // nothing saved or notified. Those two statuses register anew.
            if (entry.status() != registerError && entry.status() != RegistrationStatus.UNREGISTERED) {
                if (!installations.refreshPolicy.needsRefresh(entry)) {
                    return
                }
                installations.refreshToken(entry)
            } else {
                installations.register(entry)
            }
        } catch (e: InstallationsException) {
            installations.notifyError(e)
            return
        }
        installations.save(updated)
        installations.updateCachedId(entry, updated)
        if (updated.status() == RegistrationStatus.REGISTERED) {
            // The cached id is replaced only when the result is REGISTERED.
            installations.setCachedId(updated.id)
        }
        if (updated.status() == registerError) {
            installations.notifyError(InstallationsException())
        } else {
            val status = updated.registrationStatus
            // A result left in NOT_GENERATED or ATTEMPT_MIGRATION is reported as an IOException
            // instead of reaching listeners.
            if (status != RegistrationStatus.NOT_GENERATED && status != RegistrationStatus.ATTEMPT_MIGRATION) {
                installations.notifyListeners(updated)
            } else {
                installations.notifyError(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
            }
        }
    }

    /**
     * Appends the separator after every item and commits synchronously; e.g. items a and b with
     * separator ; store "a;b;", and an empty list stores an empty string. Holding the items lock
     * keeps code locking the same list from changing it mid-loop.
     */
    private fun saveStringSet() {
        val store = target as StringListStore
        synchronized(store.items) {
            val editor = store.preferences.edit()
            val key = store.key
            val builder = StringBuilder()
            for (item in store.items) {
                builder.append(item)
                builder.append(store.separator)
            }
            editor.putString(key, builder.toString()).commit()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Kind 0 marks the callback complete and then always throws, so a caller of run() with
            // this kind gets IllegalStateException.
            0 -> {
                val request = target as CaptureRequestCallback
                request.verifyState()
                request.markComplete()
                throw IllegalStateException("One and only one callback is allowed.")
            }
            // cancel(true) may interrupt the task if it is already running.
            1 -> (target as ScheduledFuture<*>).cancel(true)
            2 -> (target as FutureAdapter.Completer<*>).setException(Exception("Failed to snapshot: OpenGLRenderer not ready."))
            3 -> DeferredTask.runDeferred(target as DeferredTask)
            4 -> (target as () -> Unit)()
            5 -> (target as Toolbar).showOverflowMenu()
            // The camera is reopened only while still in PENDING_OPEN; any other state does
            // nothing.
            6 -> (target as CameraImpl.ReopenCallback).let { if (it.owner.state == CameraImpl.InternalState.PENDING_OPEN) it.owner.tryOpenCameraDevice(false) }
            7 -> CoroutineWorker.a(target as CoroutineWorker)
            8 -> registerInstallation()
            9 -> com.vungle.ads.m_2.b(target as com.vungle.ads.internal.executor.h_2)
            10 -> `s_2$a`.a(target as com.vungle.ads.s_2)
            11 -> `J_2$b`.e(target as com.vungle.ads.J_2)
            12 -> com.vungle.ads.internal.util.a_2.a(target as com.vungle.ads.internal.util.a_2)
            13 -> saveStringSet()
            // Each session's own state callback gets onClosed, in the set's insertion order.
            14 -> for (session in (target as LinkedHashSet<SynchronizedSession>)) {
                session.stateCallback().onClosed(session)
            }
            else -> (target as ConstraintTrackingWorker).run()
        }
    }

    /**
     * Does nothing if f already holds a cancellation. Otherwise f completes with a_3() when the
     * class name is missing, the delegate cannot be made, or no work spec exists, and with b_2()
     * when constraints are unmet; only with constraints met does the delegate start.
     */
    private fun ConstraintTrackingWorker.run() {
        if (f.value !is BaseFuture.Cancellation) {
            val className = getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
            val logger = androidx.work.m_2.e()
            if (className.isNullOrEmpty()) {
                logger.c(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                f.complete(androidx.work.l_2.a_2.a_3())
                return
            }
            val workerFactory = getWorkerFactory()
            g = workerFactory.a(getApplicationContext(), className, c)
            val delegate = g
            if (delegate == null) {
                logger.a(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                f.complete(androidx.work.l_2.a_2.a_3())
            } else {
                val workManager = WorkRuntime.getInstance(getApplicationContext())
                val dao = workManager.workDatabase.workSpecDao()
                val workSpec = dao.getWorkSpec(getId().toString()) ?: run {
                    f.complete(androidx.work.l_2.a_2.a_3())
                    return
                }
                // The tracker holds just this worker's spec, and the check below looks at
                // constraints once, at this moment.
                val constraints = ConstraintsTracker(workManager.trackers, this)
                constraints.replace(ListUtils.listOf(workSpec))
                val workSpecId = getId().toString()
                if (!constraints.areAllConstraintsMet(workSpecId)) {
                    logger.a(ConstraintTrackingLog.TAG, "Constraints not met for delegate $className. Requesting retry.")
                    f.complete(androidx.work.l_2.a_2.b_2())
                    return
                }
                logger.a(ConstraintTrackingLog.TAG, "Constraints met for delegate $className")
                try {
                    val future = g!!.startWork()
                    // The delegate's outcome is handled by DispatchRunnable2(19) on the background
                    // executor once its future completes.
                    future.addListener(DispatchRunnable2(19, this, future), getBackgroundExecutor())
                } catch (throwable: Throwable) {
                    logger.b(ConstraintTrackingLog.TAG, "Delegated worker $className threw exception in startWork.", throwable)
                    // Under lock d, flag e picks the completion: b_2() when set, with a log of
                    // unmet constraints, otherwise a_3().
                    synchronized(d) {
                        if (e) {
                            logger.a(ConstraintTrackingLog.TAG, "Constraints were unmet, Retrying.")
                            f.complete(androidx.work.l_2.a_2.b_2())
                        } else {
                            f.complete(androidx.work.l_2.a_2.a_3())
                        }
                        return
                    }
                }
            }
        }
    }
}
