// Stand-in for Crashlytics' breadcrumb receiver and blocking event logger: only the members this app's code calls.
package breadcrumbs

import android.os.Bundle
import loggers.EventLogger
import sources.EventSource
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

typealias BreadcrumbHandler = handlers.BreadcrumbHandler
typealias BreadcrumbSource = sources.EventSource
typealias DisabledBreadcrumbSource = sources.DefaultEventSource

/** Collects the handlers registered with it. */
class BreadcrumbCollector : EventSource {
    val handlers = CopyOnWriteArrayList<BreadcrumbHandler>()
    fun register(handler: BreadcrumbHandler) { handlers.add(handler) }
    override fun offerEvent(handler: BreadcrumbHandler) = register(handler)
}

/** Hands each event to [delegate] on the calling thread. */
class BlockingEventLogger(val delegate: EventLogger, val unit: TimeUnit) : EventLogger {
    override fun saveInstanceState(bundle: Bundle) = delegate.saveInstanceState(bundle)
}
