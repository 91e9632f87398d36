// Stand-in for an unidentified completer holder: holds a settable future to complete.
package completion

import workfutures.SettableFuture

class CompletionHolder(var completer: SettableFuture<Any?>?)
