// Stand-in for Firebase Messaging's in-app service connection: only the members this app's code calls.
package messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

class AppServiceConnection {
    class IntentRequest(val intent: Intent) { val result = TaskCompletionSource<Any?>() }
}
