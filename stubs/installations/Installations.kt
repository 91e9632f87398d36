// Stand-in for Firebase Installations: the registration steps behind a pluggable server, with readable outcomes.
package installations

import android.content.Context
import installstore.PersistedInstallation
import installstore.PersistedInstallation.Entry
import java.util.concurrent.CopyOnWriteArrayList

class InstallationsException(message: String? = null) : Exception(message)

class Installations(
    val app: App,
    val server: Server,
    val refreshPolicy: RefreshPolicy = RefreshPolicy { false },
    val store: PersistedInstallation = PersistedInstallation(),
) {
    class App(val context: Context) {
        @Volatile var deleted = false
        fun ensureNotDeleted() = check(!deleted) { "The app was deleted." }
    }
    /** The installations server; throws InstallationsException when it refuses. */
    interface Server { fun register(entry: Entry): Entry; fun refreshToken(entry: Entry): Entry }
    fun interface RefreshPolicy { fun needsRefresh(entry: Entry): Boolean }

    val errors: MutableList<Exception> = CopyOnWriteArrayList()
    val states: MutableList<Entry> = CopyOnWriteArrayList()
    @Volatile var fid: String? = null

    fun register(entry: Entry) = server.register(entry)
    fun refreshToken(entry: Entry) = server.refreshToken(entry)
    // Keeps the entry only in memory, unlike Firebase Installations, which writes it to a file on
    // the device.
    fun save(entry: Entry) { store.entry = entry }
    fun notifyError(e: Exception) { errors.add(e) }
    fun notifyListeners(entry: Entry) { states.add(entry) }
    fun updateCachedId(old: Entry, new: Entry) { if (old.id != new.id) fid = new.id }
    fun setCachedId(id: String?) { fid = id }

    companion object { val lock = Any() }
}
