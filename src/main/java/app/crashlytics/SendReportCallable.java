/*
 * A callable that, when enabled, hands a settings task to the core's background executor. It
 * returns null without waiting for that task to finish.
 */
package app.crashlytics;

import crashcore.CompletionRunnable;
import crashcore.CrashUtils;
import crashcore.CrashlyticsCore;
import crashcore.SettingsTask;

import settings.SettingsProvider;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class SendReportCallable implements Callable {
    public final boolean enabled;
    public final CrashlyticsCore crashlytics;
    public final SettingsProvider settings;

    public SendReportCallable(final boolean enabled, final CrashlyticsCore crashlytics, final SettingsProvider settings) {
        this.enabled = enabled;
        this.crashlytics = crashlytics;
        this.settings = settings;
    }

    @Override
    public final Object call() throws Exception {
        // When disabled, nothing is scheduled.
        if (this.enabled) {
            CrashlyticsCore core = this.crashlytics;
            SettingsTask task = new SettingsTask(core, this.settings);
            ExecutorService executorService = CrashUtils.executor;
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
            CompletionRunnable runnable = new CompletionRunnable(task, taskCompletionSource);
            // The runnable pairs the task with the completion source, and the work runs on the
            // core's executor, not the calling thread.
            core.backgroundExecutor.execute(runnable);
            taskCompletionSource.getTask();
        }
        // Returns null whether or not work was scheduled.
        return null;
    }
}
