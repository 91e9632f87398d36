// Stand-in for WorkManager's model classes (WorkGenerationalId, WorkSpec).
package workmodel

data class WorkId(val workSpecId: String, val generation: Int = 0)

/** A stored work spec; [constraints] names the trackers whose state must be true. */
class WorkSpec(@JvmField val id: String, @JvmField val constraints: Set<String> = emptySet())
