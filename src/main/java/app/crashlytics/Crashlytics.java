/*
 * Holds the core and records exceptions on a background worker. getInstance resolves the object
 * from the component host. recordException captures the time and thread on the caller's thread,
 * then queues the work and returns without waiting.
 */
package app.crashlytics;

import components.ComponentHost;

import crashcore.BackgroundWorker;
import crashcore.CrashlyticsController;
import crashcore.CrashlyticsCore;
import crashcore.RecordExceptionTask;
import crashcore.TaskWrapper;

import android.util.Log;

public class Crashlytics {
    public final CrashlyticsCore core;

    public Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }
    /**
     * Throws instead of returning null when the component is absent.
     */
    public static Crashlytics getInstance() {
        Crashlytics firebaseCrashlytics = ComponentHost.getInstance().get(Crashlytics.class);
        if (firebaseCrashlytics != null) {
            return firebaseCrashlytics;
        }
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
    public final void recordException(Throwable throwable) {
        // A null throwable is logged and ignored; nothing is queued.
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
            return;
        }
        final CrashlyticsController controller = this.core.controller;
        Thread currentThread = Thread.currentThread();
        // getClass() makes a null controller fail here, before the task is built.
        controller.getClass();
        // Timestamp and thread are captured now, so the record reflects the call site rather than
        // the moment the worker runs.
        RecordExceptionTask task = new RecordExceptionTask(controller, System.currentTimeMillis(), throwable, currentThread);
        BackgroundWorker worker = controller.worker;
        worker.getClass();
        worker.submit(new TaskWrapper(task));
    }
}
