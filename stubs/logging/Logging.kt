// Stand-in for datatransport's Logging and a tagged logger: only the members this app's code calls.
package logging

import android.util.Log

object Logging {
    @JvmStatic fun tag(tag: String): String = tag.take(23)
    @JvmStatic fun error(tag: String, msg: String, e: Throwable?) { Log.e(tag(tag), msg, e) }
    @JvmStatic fun debug(tag: String, format: String, arg: Any?) { Log.d(tag(tag), String.format(format, arg)) }
}

object Logger { @JvmStatic fun warn(tag: String, msg: String) { Log.w(tag, msg) } }
