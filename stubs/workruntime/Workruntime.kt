// Stand-in for WorkManager's WorkManagerImpl: one instance per process with an in-memory work-spec table and the constraint trackers.
package workruntime

import android.content.Context
import trackers.Trackers
import workmodel.WorkSpec

class WorkRuntime {
    class WorkSpecDao { @JvmField val specs = LinkedHashMap<String, WorkSpec>(); fun getWorkSpec(id: String): WorkSpec? = specs[id] }
    class WorkDatabase { private val dao = WorkSpecDao(); fun workSpecDao() = dao }
    val workDatabase = WorkDatabase()
    val trackers = Trackers()
    companion object {
        @JvmField var instance: WorkRuntime? = null
        // Creates an instance on first call, where WorkManager throws if never initialized.
        @JvmStatic fun getInstance(context: Context): WorkRuntime = synchronized(this) { instance ?: WorkRuntime().also { instance = it } }
    }
}
