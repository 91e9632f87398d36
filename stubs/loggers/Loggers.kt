// Stand-in for Crashlytics' analytics event logger interface: only the members this app's code calls.
package loggers

import android.os.Bundle

fun interface EventLogger { fun saveInstanceState(bundle: Bundle) }
