/*
 * Checks that Crashlytics.recordException ignores a null throwable and hands a non-null one to the
 * core controller's worker. The worker records a task that carries the error, the calling thread
 * and the controller.
 */
package app.crashlytics

import crashcore.CrashlyticsCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashlyticsTest {
    @Test
    fun recordExceptionHandsTaskToWorkerAndIgnoresNull() {
        val core = CrashlyticsCore()
        val crashlytics = Crashlytics(core)
        val error = IllegalStateException("boom")
        crashlytics.recordException(null)
        crashlytics.recordException(error)
        // The worker runs in order, so once this no-op is done every earlier task has run.
        core.controller.worker.submit {}.get()
        // single() fails unless exactly one task was recorded, which shows that the null call
        // queued nothing.
        val task = core.controller.recorded.single()
        assertSame(error, task.error)
        assertSame(Thread.currentThread(), task.thread)
        assertSame(core.controller, task.controller)
        assertEquals(1, core.controller.recorded.size)
    }
}
