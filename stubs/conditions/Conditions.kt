// Stand-in for a capture-result checker (a merged lambda) under this name: only the members this app's code calls.
package conditions

class MessageFormat(val kind: Int)
