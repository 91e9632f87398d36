package callbacks

import android.net.Uri
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.emoji2.text.k_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmojiFontLoadTest {
    private fun load(resultCode: Int): Pair<k_2.LoadState, k_2.b_2> {
        val state = k_2.LoadState()
        val font = FontInfo(Uri.parse("content://fonts.test/none"), 0, 400, false, resultCode)
        val loader = k_2.b_2(RuntimeEnvironment.getApplication(), font, state)
        DispatchRunnable(loader, 8).run()
        return state to loader
    }

    @Test fun failedFontFetchOrUnopenableFileReachesTheLoadState() {
        val (refused, loader) = load(1)
        assertEquals("fetchFonts result is not OK. (1)", refused.failure?.message)
        assertNull(refused.repo)
        assertNull(loader.h)
        // A fetch that succeeded but whose file cannot be opened fails as well.
        val (unopened, _) = load(0)
        assertEquals("Unable to open file.", unopened.failure?.message)
        assertNull(unopened.repo)
    }
}
