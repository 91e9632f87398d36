// Stand-in for androidx core's ActivityRecreator internals. The platform's hidden stop methods are not looked up (null), so callers use Activity.recreate().
package recreation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRestarter {
    @JvmField val hostClass: Class<*>? = try { Class.forName("android.app.ActivityThread") } catch (e: Throwable) { null }
    @JvmField val relaunchMethod: Method? = null
    @JvmField val stopMethod: Method? = null
    @JvmField val stopMethodLegacy: Method? = null
    /**
     * Both fields are looked up on each read and throw when absent; androidx caches them, null on
     * failure.
     */
    val tokenField: Field get() = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }
    val threadField: Field get() = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
}

/** Watches the activity being recreated; [token] is set once the restart was posted. */
class RestartCallbacks(@JvmField val activity: Activity) : Application.ActivityLifecycleCallbacks {
    @Volatile var token: Any? = null
    /**
     * Callbacks are empty; androidx notes the watched activity's start and destruction.
     */
    override fun onActivityCreated(a: Activity, b: Bundle?) {}
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityResumed(a: Activity) {}
    override fun onActivityPaused(a: Activity) {}
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
    override fun onActivityDestroyed(a: Activity) {}
}

class StartedCheck(private val callbacks: RestartCallbacks, private val token: Any) : Runnable { override fun run() { callbacks.token = token } }

class CallbacksRemoval(private val app: Application, private val callbacks: RestartCallbacks) : Runnable {
    override fun run() = app.unregisterActivityLifecycleCallbacks(callbacks)
}
