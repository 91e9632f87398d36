/*
 * Checks two tasks run through LifecycleRunnable. With kind 13 on an Activity, the Activity is
 * recreated unless it is finishing. With kind 5 on the application, the locales stored in the
 * app_locales file are handed to LocaleManager, but only when the system reports none, and only
 * once. The Activity checks run after the main looper is idled, so that work posted there has run.
 */
package app.tasks

import android.app.Activity
import android.app.LocaleManager
import android.content.ComponentName
import android.os.LocaleList
import android.os.Looper
import androidx.appcompat.app.l_2
import java.io.File
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityRecreationTest {
    @Test fun recreatesRunningActivityButNotFinishingOne() {
        val running = Robolectric.buildActivity(Activity::class.java).setup()
        val first = running.get()
        // The recreation shows only after the main looper is idled: the controller then holds a
        // new instance, and the old one is destroyed.
        LifecycleRunnable(first, 13).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(first.isDestroyed)
        assertNotSame(first, running.get())

        val closing = Robolectric.buildActivity(Activity::class.java).setup()
        val second = closing.get()
        // A finishing Activity is left alone: it is neither destroyed nor replaced.
        second.finish()
        LifecycleRunnable(second, 13).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(second.isDestroyed)
        assertSame(second, closing.get())
    }

    @Test fun storedLocalesReachTheSystemOnceAndOnlyWhenItHasNone() {
        val ctx = RuntimeEnvironment.getApplication()
        val lm = ctx.getSystemService(LocaleManager::class.java)
        val holder = ComponentName(ctx, "androidx.appcompat.app.AppLocalesMetadataHolderService")
        val stored = File(ctx.filesDir, "app_locales")
        stored.writeText("fr")
        // l_2.h lives on the class, so it is reset before the run that is expected to set it.
        l_2.h = false
        // The system already has locales (read through a live delegate): they stay.
        lm.applicationLocales = LocaleList.forLanguageTags("de")
        // An l_2 instance built on the application is put in l_2.i for this run only. It is
        // removed right after, so it cannot affect the later runs.
        l_2.i.add(WeakReference(l_2(ctx)))
        LifecycleRunnable(ctx, 5).run()
        l_2.i.clear()
        assertEquals("de", lm.applicationLocales.toLanguageTags())
        // 1 is PackageManager's enabled state. The next step sets it back to the default (0) with
        // DONT_KILL_APP (1), so the next run starts from the default.
        assertEquals(1, ctx.packageManager.getComponentEnabledSetting(holder))
        assertTrue(l_2.h)
        // The system has none: the stored tags are handed over, and only once.
        ctx.packageManager.setComponentEnabledSetting(holder, 0, 1)
        lm.applicationLocales = LocaleList.getEmptyLocaleList()
        LifecycleRunnable(ctx, 5).run()
        assertEquals("fr", lm.applicationLocales.toLanguageTags())
        stored.writeText("it")
        lm.applicationLocales = LocaleList.getEmptyLocaleList()
        LifecycleRunnable(ctx, 5).run()
        // The file now holds "it" and the system again has no locales, yet nothing is applied: the
        // stored tags were handed over only once.
        assertEquals("", lm.applicationLocales.toLanguageTags())
    }
}
