// Stand-in for Remote Config's activate step: copies a fetched config into the activated cache.
package merge

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import config.RemoteSettings

class CombinedCallback(val settings: RemoteSettings, val fetched: Task<*>, val activated: Task<*>) : Continuation<List<Task<*>>, Task<Any?>> {
    override fun then(task: Task<List<Task<*>>>): Task<Any?> = perform()

    /** True when a fetched config was there and is now the activated one. */
    fun perform(): Task<Any?> {
        val value = if (fetched.isSuccessful) fetched.result else null
        if (value == null) return Tasks.forResult(false)
        // Unlike Remote Config, no freshness check is made.
        settings.secondaryCache.value = value
        return Tasks.forResult(true)
    }
}
