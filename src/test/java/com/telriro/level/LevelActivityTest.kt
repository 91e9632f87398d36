/*
 * Builds the camera-level screen twice and checks what the camera binding reached through d_2
 * holds. It must hold exactly two use cases: the first, cast to O_2, shares the preview view's
 * surface provider, and the second is the second screen's own image capture. They are bound with
 * r_2.c to that second screen. Then the toolbar's button must finish the screen.
 */
package com.telriro.level

import android.widget.ImageButton
import androidx.camera.lifecycle.d_2
import com.telriro.level.app.LevelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import y.O_2
import y.r_2

@RunWith(RobolectricTestRunner::class)
class LevelActivityTest {
    @Test
    fun bindsPreviewAndANewCaptureToTheBackCameraAndNavigatesBack() {
        val first = Robolectric.buildActivity(LevelActivity::class.java).setup().get()
        // Idles so the first screen's camera work queued on the main looper has finished binding
        // before the second screen binds.
        TestSupport.idle()
        val activity = Robolectric.buildActivity(LevelActivity::class.java).setup().get()
        TestSupport.idle()
        val bound = (d_2.getInstance(activity).get() as d_2).c
        // Binding again replaced what the first screen had bound.
        assertEquals(2, bound.useCases.size)
        val preview = bound.useCases[0] as O_2
        assertSame(activity.imageCapture, bound.useCases[1])
        assertNotSame(first.imageCapture, activity.imageCapture)
        assertSame(r_2.c, bound.selector)
        assertSame(activity, bound.owner)
        assertSame(activity.binding.previewView.surfaceProvider, preview.surfaceProvider)

        // first takes the first ImageButton child, the toolbar's navigation button, and throws
        // NoSuchElementException if there is none.
        val toolbar = activity.binding.toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }
}
