// Stand-in for datatransport's database opener and its connection.
package storage

import android.database.sqlite.SQLiteDatabase

class DatabaseOpener { class Connection(val database: SQLiteDatabase) }
