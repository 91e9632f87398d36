// Stand-in for androidx core's locale list wrappers (LocaleListCompat as AppLocales, LocaleListPlatformWrapper as PlatformLocales) and the T check.
package locale

import android.os.Build
import android.os.LocaleList

class PlatformLocales(@JvmField val locales: LocaleList) { fun isEmpty() = locales.isEmpty }

class AppLocales(@JvmField val list: PlatformLocales) {
    companion object { @JvmField val EMPTY = AppLocales(PlatformLocales(LocaleList.getEmptyLocaleList())) }
}

object VersionCheck { @JvmStatic fun isSupported() = Build.VERSION.SDK_INT >= 33 }
