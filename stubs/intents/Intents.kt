// Stand-in for Firebase Messaging's wakeful-intent helper; this stand-in holds no wake locks.
package intents

import android.content.Intent

object WakefulIntents { @JvmStatic fun complete(intent: Intent) {} }
