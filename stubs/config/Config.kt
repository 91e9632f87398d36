// Stand-in for Remote Config's FirebaseRemoteConfig (RemoteSettings): only the members this app's code calls. config.ConfigKeys/Configuration are the app's.
package config

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class RemoteSettings(val primaryCache: Cache, val secondaryCache: Cache, val executor: Executor) {
    /** Holds one config value; load() yields it. */
    class Cache(@Volatile var value: Any? = null) { fun load(): Task<Any?> = Tasks.forResult(value) }
}
