// Stand-in for the analytics connector Crashlytics listens on, and its unavailable-logger default: only the members this app's code calls.
package connectors

import android.os.Bundle
import listeners.OriginListener
import loggers.EventLogger

/** Returns a handle for the registration, or null when it is refused. */
fun interface Connector { fun registerListener(origin: String, listener: OriginListener): Any? }

/** The logger used while no analytics is there: events are dropped. */
class LoggerAdapter(val kind: Int) : EventLogger { override fun saveInstanceState(bundle: Bundle) {} }
