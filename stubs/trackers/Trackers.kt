// Stand-in for WorkManager's constraint trackers: each tracker holds its current state; a constraint is met when its tracker's state is true.
package trackers

class StateTracker { @Volatile var state: Any? = null }

class Trackers { @JvmField val byName = HashMap<String, StateTracker>() }
