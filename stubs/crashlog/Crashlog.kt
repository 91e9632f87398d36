// Stand-in for Crashlytics' logger and native-component proxy: only the members this app's code calls.
package crashlog

import android.util.Log
import java.util.concurrent.atomic.AtomicReference

class Logger(val tag: String) {
    /**
     * Logs with no Log.isLoggable check, unlike Crashlytics' Logger.
     */
    fun debug(msg: String) { Log.d(tag, msg) }
    fun warn(msg: String, t: Throwable?) { Log.w(tag, msg, t) }
    companion object { @JvmField val instance = Logger("FirebaseCrashlytics") }
}

interface NativeComponent

class NativeComponentProxy { val component = AtomicReference<NativeComponent?>() }
