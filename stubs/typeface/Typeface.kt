// Stand-in for androidx core's typeface helpers (TypefaceCompatUtil.mmap as FontFileUtil.map, TypefaceCompat's impl as TypefaceFactory.impl).
package typeface

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat.FontInfo
import java.nio.MappedByteBuffer

object FontFileUtil {
    /**
     * A null cancellation signal is always passed, where the androidx call accepts one to cancel.
     */
    @JvmStatic fun map(context: Context, uri: Uri): MappedByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri) as? MappedByteBuffer
}

object TypefaceFactory {
    class Impl { fun createFromFonts(context: Context, fonts: Array<FontInfo>, style: Int): Typeface? = TypefaceCompat.createFromFontInfo(context, null, fonts, style) }
    @JvmField val impl = Impl()
}
