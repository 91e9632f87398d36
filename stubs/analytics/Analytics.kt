// Stand-in for Crashlytics' deferred analytics proxy: the state app.crashlytics.DeferredComponentRegistry keeps, under the names its callers use.
package analytics

import loggers.EventLogger
import sources.EventSource

/** reader, writer and listeners are the fields DeferredComponentRegistry sets; the other names read and write them. */
open class AnalyticsProxy {
    @Volatile lateinit var reader: EventLogger
    @Volatile lateinit var writer: EventSource
    lateinit var listeners: ArrayList<Any?>
    val breadcrumbHandlers get() = listeners
    val pendingHandlers get() = listeners
    var breadcrumbSource: EventSource get() = writer; set(v) { writer = v }
    var source: EventSource get() = writer; set(v) { writer = v }
    var eventLogger: EventLogger get() = reader; set(v) { reader = v }
    val bundleReceiver get() = reader
}

typealias DeferredAnalytics = AnalyticsProxy
