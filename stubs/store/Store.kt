// Stand-in for datatransport's SQLite event store and its cursor function: only the members this app's code calls.
package store

interface EventStore : persistence.EventStore {
    fun interface CursorFunction { fun apply(input: Any?): Any? }
}
