/*
 * Checks TaggedCallback kind 0. Given a completed task whose result is 402, it starts the original
 * intent as a service and returns a different task. Any other result, such as 200, comes back
 * unchanged and starts nothing.
 */
package app.tasks

import android.content.Intent
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    @Test
    fun broadcastAnswer402FallsBackToTheServiceOthersPassThrough() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.packageName)
        val callback = TaggedCallback(0, context, intent)

        // With 200, the same task object comes back and no service is started.
        val delivered = Tasks.forResult<Any?>(200)
        assertSame(delivered, callback.then(delivered))
        assertNull(shadowOf(context).nextStartedService)

        val fallback = Tasks.forResult<Any?>(402)
        assertNotSame(fallback, callback.then(fallback))
        // The started service intent equals the one given to the callback.
        assertEquals(intent, shadowOf(context).nextStartedService)
    }
}
