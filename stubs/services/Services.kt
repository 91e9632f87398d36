// Stand-in for Firebase Messaging's service binding.
package services

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object ServiceConnector {
    /** Starts the service for [intent]; the task holds the started component, or null. */
    @JvmStatic fun sendToService(context: Context?, intent: Intent?): Task<Any?> =
        Tasks.forResult(if (context != null && intent != null) context.startService(intent) else null)
}
