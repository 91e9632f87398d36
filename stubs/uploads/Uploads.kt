// Stand-in for datatransport's Uploader: only the members this app's code calls.
package uploads

import persistence.EventStore

class Uploader(val eventStore: EventStore)
