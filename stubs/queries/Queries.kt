// Stand-in for datatransport's database function: only the members this app's code calls.
package queries

import storage.DatabaseOpener

fun interface QueryFunction { fun invoke(connection: DatabaseOpener.Connection?): Any? }
