// Stand-in for ConstraintTrackingWorker's log tag.
package trackingworker

object ConstraintTrackingLog { const val TAG = "ConstraintTrackingWorker" }
