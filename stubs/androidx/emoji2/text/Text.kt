// Stand-in for emoji2 internals under obfuscated names: FontRequestEmojiCompatConfig's metadata loader (k_2.b_2), MetadataListReader (l_2), MetadataRepo (m_2).
package androidx.emoji2.text

import android.content.Context
import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat.FontInfo
import java.nio.ByteBuffer
import java.nio.MappedByteBuffer

class k_2 {
    /** Where a load ends: the repo on success (b) or the failure (a). */
    open class LoadState {
        @Volatile var repo: m_2? = null
        @Volatile var failure: Throwable? = null
        open fun b(repo: m_2) { this.repo = repo }
        open fun a(t: Throwable) { failure = t }
    }

    /** Loads the metadata from the font it was given; [h] is the waiting load state, cleared by b(). */
    class b_2(@JvmField val a: Context, private val font: FontInfo, @Volatile var h: LoadState?) {
        @JvmField val d = Any()
        fun d(): FontInfo = font
        fun b() { synchronized(d) { h = null } }
    }
}

/** The metadata read from a font file. */
class l_2(@JvmField val buffer: ByteBuffer) {
    companion object { @JvmStatic fun a(buffer: MappedByteBuffer) = l_2(buffer) }
}

class m_2(@JvmField val typeface: Typeface, @JvmField val metadata: l_2)
