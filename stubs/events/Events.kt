// Stand-in for library event types named under `events` (Firebase/Crashlytics event types from the firebase helper).
package events

class Event(val payload: Any?)

fun interface EventHandler { fun handle(event: Event?) }

/** Keeps what is published to it, in order. */
class Broadcaster {
    val published = java.util.concurrent.CopyOnWriteArrayList<String>()
    companion object { @JvmStatic fun publish(broadcaster: Broadcaster, value: String) { broadcaster.published.add(value) } }
}

/** Logs through [connector]; this stand-in's connector takes no events, so they are dropped. */
class ConnectorEventLogger(val connector: connector.EventConnector) : loggers.EventLogger { override fun saveInstanceState(bundle: android.os.Bundle) {} }
