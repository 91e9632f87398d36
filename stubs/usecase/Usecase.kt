// Stand-in for unidentified use-case helpers: a guard that records its release, a tracker that counts updates, a clearable entry list.
package usecase

class ResourceGuard { @Volatile var released = false; fun release() { released = true } }

class StateTracker { @Volatile var updates = 0; fun update() { updates++ } }

class UseCaseRegistry { class Entries : ArrayList<Any?>() }
