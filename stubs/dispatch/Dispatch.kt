// Stand-in for the merged lambda class of isMeteringRepeatingAttached: it is app.ui.actions.DispatchRunnable (kind 16).
package dispatch

typealias BoundCall = app.ui.actions.DispatchRunnable
