/*
 * Checks that the splash shows its loading text in a bold typeface, then starts the main screen
 * and finishes itself once the main looper has run its posted work.
 */
package com.telriro.level

import android.graphics.Typeface
import android.widget.TextView
import com.telriro.level.app.MainActivity
import com.telriro.level.app.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun showsBoldLoadingTextThenOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Masking the style with BOLD lets a bold-italic face pass as well.
        assertEquals(Typeface.BOLD, splash.findViewById<TextView>(R.id.loadingText).typeface.style and Typeface.BOLD)
        TestSupport.idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
