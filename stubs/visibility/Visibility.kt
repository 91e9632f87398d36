// Stand-in for an ad SDK's visibility tracker: only its check-scheduled flag.
package visibility

class VisibilityTracker { @Volatile var checkScheduled = false }
