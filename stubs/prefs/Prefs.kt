// Stand-in for Firebase Messaging's SharedPreferences-backed queue: only the members this app's code calls.
package prefs

import android.content.SharedPreferences
import java.util.ArrayDeque

class StringListStore(val preferences: SharedPreferences, val key: String, val separator: String) {
    val items = ArrayDeque<String>()
}
