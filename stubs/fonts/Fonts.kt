// Stand-in for ResourcesCompat's font callback (FontLoader.FontCallback).
package fonts

import android.graphics.Typeface

class FontLoader {
    fun interface FontCallback { fun onFontRetrieved(typeface: Typeface?) }
}
