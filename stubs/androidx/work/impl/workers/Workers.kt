// Stand-in for WorkManager's ConstraintTrackingWorker: the fields the app's TaskRunner/DispatchRunnable2 branches drive.
package androidx.work.impl.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.l_2
import constraints.ConstraintsCallback
import workfutures.SettableFuture

class ConstraintTrackingWorker(context: Context, @JvmField val c: WorkerParameters) : l_2(context, c), ConstraintsCallback {
    @JvmField val d = Any()
    /** Set when the constraints were reported unmet. */
    @JvmField @Volatile var e = false
    @JvmField val f = SettableFuture<a_2>()
    /** The delegate worker, once created. */
    @JvmField @Volatile var g: l_2? = null

    override fun startWork(): SettableFuture<a_2> { getBackgroundExecutor().execute(app.tasks.TaskRunner(this, 15)); return f }
    override fun onAllConstraintsMet(ids: List<String>) {}
    override fun onAllConstraintsNotMet(ids: List<String>) { synchronized(d) { e = true } }
}
