/*
 * Checks two background tasks. Through TaskRunner kind 15, a ConstraintTrackingWorker ends with
 * one failure value when the delegate class name is missing or unknown, or when no spec is stored.
 * It gives another value when its tracker is down, and otherwise it runs the delegate and takes
 * that delegate's outcome. Through LifecycleRunnable kind 16, a DelayedWorkHandler starts its
 * token on the dispatcher's processor once and arms one timeout for its id. Its state moves from 1
 * to 2 when the timeout expires.
 */
package app.tasks

import android.content.Context
import android.os.Looper
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.l_2
import commands.DelayedWorkHandler
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import trackers.StateTracker
import workfutures.SettableFuture
import workmodel.WorkId
import workmodel.WorkSpec
import workruntime.WorkRuntime

@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {
    /**
     * A delegate whose startWork returns an already completed future holding a_2.c_2(), so its
     * outcome is known as soon as the worker runs it.
     */
    class Delegate(c: Context, p: WorkerParameters) : l_2(c, p) {
        override fun startWork() = SettableFuture<a_2>().apply { set(a_2.c_2()) }
    }

    private val ctx: Context = RuntimeEnvironment.getApplication()

    /** Runs the constraint-tracking branch; the spec needs tracker "net", in [netUp] state. */
    private fun outcome(delegate: String?, netUp: Boolean, stored: Boolean = true): Any? {
        // Clearing the shared instance makes each call work on a new runtime, so trackers and
        // stored specs do not carry over from the previous call.
        WorkRuntime.instance = null
        val rt = WorkRuntime.getInstance(ctx)
        rt.trackers.byName["net"] = StateTracker().apply { state = netUp }
        val key = "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"
        val params = WorkerParameters(inputData = Data(if (delegate == null) emptyMap() else mapOf(key to delegate)))
        val id = params.id.toString()
        // The spec is stored under the worker's own id and lists tracker "net". With stored=false,
        // the worker finds no spec for its id.
        if (stored) rt.workDatabase.workSpecDao().specs[id] = WorkSpec(id, setOf("net"))
        val worker = ConstraintTrackingWorker(ctx, params)
        TaskRunner(worker, 15).run()
        return worker.f.value
    }

    @Test fun constraintTrackingEndsRetriesOrDelegates() {
        val fail = l_2.a_2.a_3()
        val name = Delegate::class.java.name
        // A missing class name, an unknown class and a missing spec all end with the same failure
        // value.
        assertEquals(fail, outcome(null, true))
        assertEquals(fail, outcome("no.such.Worker", true))
        assertEquals(fail, outcome(name, true, stored = false))
        assertEquals(l_2.a_2.b_2(), outcome(name, false))
        // Met: the delegate runs and its own outcome becomes the work's.
        assertEquals(l_2.a_2.c_2(), outcome(name, true))
    }

    @Test fun delayMetStartsOnceAndArmsOneTimeout() {
        val dispatcher = DelayedWorkHandler.Dispatcher()
        val id = WorkId("w1")
        val handler = DelayedWorkHandler(id, "token", dispatcher)
        LifecycleRunnable(handler, 16).run()
        // A second run on the same handler must not start the token again or add another timeout.
        LifecycleRunnable(handler, 16).run()
        assertEquals(listOf<Any?>("token"), dispatcher.processor.started.toList())
        assertEquals(setOf(id), dispatcher.timeoutTimer.pendingTasks.keys)
        assertSame(handler, dispatcher.timeoutTimer.listeners[id])
        // A start the processor refuses stops the work and arms no timer.
        val refused = DelayedWorkHandler(WorkId("w2"), "token", dispatcher)
        // This second handler uses the same dispatcher and token. Its run leaves state 2 and arms
        // no timeout for w2.
        LifecycleRunnable(refused, 16).run()
        assertEquals(2, refused.state)
        assertEquals(setOf(id), dispatcher.timeoutTimer.pendingTasks.keys)
        // The timeout fires after ten minutes and stops the work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).minusMillis(1))
        assertEquals(1, handler.state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(2, handler.state)
    }
}
