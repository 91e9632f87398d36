// Stand-in for Crashlytics' breadcrumb source and its disabled default: only the members this app's code calls.
package sources

import handlers.BreadcrumbHandler

fun interface EventSource { fun offerEvent(handler: BreadcrumbHandler) }

/** The disabled source: offered handlers are dropped (the proxy keeps them until a real source arrives). */
class DefaultEventSource : EventSource { override fun offerEvent(handler: BreadcrumbHandler) {} }
