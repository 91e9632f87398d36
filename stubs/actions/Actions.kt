// Stand-in for a Kotlin result callback wrapped by a success listener.
package actions

typealias ResultAction = (Any?) -> Unit
