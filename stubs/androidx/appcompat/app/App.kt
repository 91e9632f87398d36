// Stand-in for AppCompat internals under obfuscated names: AppCompatDelegate's locale state (l_2) and AppLocalesStorageHelper (F_2).
package androidx.appcompat.app

import android.app.LocaleManager
import android.content.Context
import android.os.LocaleList
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import locale.AppLocales

/** A delegate, known by the context it serves. */
open class l_2(private val context: Context?) {
    fun g(): Context? = context
    companion object {
        /** Delegates of the live activities. */
        @JvmField val i = ArrayList<WeakReference<l_2>>()
        /** App locales requested before the framework could take them. */
        @JvmField var e_4: AppLocales? = null
        /** Whether the locale sync with the framework was handled. */
        @JvmField var h = false
    }
    object a_2 { @JvmStatic fun a(tags: String): LocaleList = LocaleList.forLanguageTags(tags) }
    object b_2 {
        @JvmStatic fun a(localeManager: Any): LocaleList = (localeManager as LocaleManager).applicationLocales
        @JvmStatic fun b(localeManager: Any, locales: LocaleList) { (localeManager as LocaleManager).applicationLocales = locales }
    }
}

object F_2 {
    /** The stored app locale tags (a file in app storage), "" when none are stored. */
    @JvmStatic fun b(context: Context): String = File(context.filesDir, "app_locales").let { if (it.exists()) it.readText() else "" }

    /** Runs its tasks one after another on [executor]; a() starts the next one. */
    class a_2(private val executor: Executor) : Executor {
        private val tasks = ArrayDeque<Runnable>()
        private var active: Runnable? = null
        @Synchronized override fun execute(r: Runnable) { tasks.addLast(app.tasks.DispatchRunnable2(5, this, r)); if (active == null) a() }
        @Synchronized fun a() { active = tasks.removeFirstOrNull()?.also(executor::execute) }
    }
}
