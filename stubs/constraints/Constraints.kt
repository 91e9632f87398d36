// Stand-in for WorkManager's WorkConstraintsTracker: checks the tracked work specs' constraints against the trackers and reports to a callback.
package constraints

import trackers.Trackers
import workmodel.WorkSpec

interface ConstraintsCallback {
    fun onAllConstraintsMet(ids: List<String>)
    fun onAllConstraintsNotMet(ids: List<String>)
}

class ConstraintsTracker(private val trackers: Trackers, private val callback: ConstraintsCallback?) {
    private var specs = emptyList<WorkSpec>()
    private fun met(s: WorkSpec) = s.constraints.all { trackers.byName[it]?.state == true }
    fun replace(workSpecs: Iterable<*>) {
        specs = workSpecs.filterIsInstance<WorkSpec>()
        val (ok, unmet) = specs.partition(::met)
        if (ok.isNotEmpty()) callback?.onAllConstraintsMet(ok.map { it.id })
        if (unmet.isNotEmpty()) callback?.onAllConstraintsNotMet(unmet.map { it.id })
    }
    fun areAllConstraintsMet(id: String) = specs.filter { it.id == id }.all(::met)
}
