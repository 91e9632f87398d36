/*
 * Runs a k_2.b_2 loader through DispatchRunnable kind 8 with a FontInfo that points at a content
 * URI, and reads the outcome from a k_2.LoadState. A non-zero result code fails with a message
 * that holds the code. A zero code fails to open the file when no provider serves the URI. A URI
 * served by FontProvider yields a repo with non-empty metadata, and loader.h is null afterwards in
 * each case checked.
 */
package callbacks

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.emoji2.text.k_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EmojiFontLoadTest {
    /** Serves a font file that Robolectric ships, as a font provider would. */
    class FontProvider : ContentProvider() {
        /**
         * Copies the bundled font resource to a temp file on first use, because
         * ParcelFileDescriptor.open needs a real file.
         */
        private val file by lazy {
            File.createTempFile("font", ".ttf").apply { deleteOnExit() }.also { file ->
                javaClass.classLoader!!.getResourceAsStream("fonts/AndroidClock.ttf")!!.use { file.writeBytes(it.readBytes()) }
            }
        }
        /**
         * Every URI opens the same font file read-only; the remaining overrides return null or 0.
         */
        override fun openFile(uri: Uri, mode: String) = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun load(resultCode: Int, path: String = "none"): Pair<k_2.LoadState, k_2.b_2> {
        val state = k_2.LoadState()
        // FontInfo takes the URI, ttc index 0, weight 400, not italic, and the given result code.
        // The authority fonts.test matches the provider that the success test registers.
        val font = FontInfo(Uri.parse("content://fonts.test/$path"), 0, 400, false, resultCode)
        val loader = k_2.b_2(RuntimeEnvironment.getApplication(), font, state)
        DispatchRunnable(loader, 8).run()
        return state to loader
    }

    @Test fun failedFontFetchOrUnopenableFileReachesTheLoadState() {
        val (refused, loader) = load(1)
        // The message carries result code 1 in parentheses.
        assertEquals("fetchFonts result is not OK. (1)", refused.failure?.message)
        assertNull(refused.repo)
        assertNull(loader.h)
        // A fetch that succeeded but whose file cannot be opened fails as well.
        val (unopened, _) = load(0)
        // No provider is registered in this test, so result code 0 passes the first check, but
        // opening the URI fails.
        assertEquals("Unable to open file.", unopened.failure?.message)
        assertNull(unopened.repo)
    }

    @Test fun servedFontBuildsTheRepoAndReleasesTheLoader() {
        // Registers FontProvider under the fonts.test authority before the load.
        Robolectric.buildContentProvider(FontProvider::class.java).create("fonts.test")
        val (loaded, loader) = load(0, "clock")
        assertNull(loaded.failure)
        // A positive buffer capacity shows that the font bytes were read into the metadata.
        assertTrue(loaded.repo!!.metadata.buffer.capacity() > 0)
        assertNull(loader.h)
    }
}
