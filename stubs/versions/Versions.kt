// Stand-in for Firebase's library-version component: only the members this app's code calls.
package versions

import android.content.Context

class SessionRequest(val name: String?, val version: String)

class VersionComponent { fun interface Extractor { fun extract(context: Context): String } }
