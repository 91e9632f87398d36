// Stand-in for datatransport's EventStore interface: only the members this app's code calls.
package persistence

import transport.TransportContext

interface EventStore {
    fun cleanUp(): Int
    fun loadEvents(context: TransportContext?): Iterable<*>
    fun recordSuccess(events: Iterable<*>)
}
