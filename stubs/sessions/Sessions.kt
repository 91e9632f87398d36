// Stand-in for an unidentified camera session manager: only the members this app's code calls.
package sessions

import java.util.concurrent.Executor

class SessionManager(val executor: Executor)
