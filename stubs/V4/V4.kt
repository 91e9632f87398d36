// Stand-in for an obfuscated drop-down view: its selected item (x) and popup (y) with its list.
package V4

import android.widget.ListView

class p_2 {
    var x: Any? = null
    val y = Popup()
    class Popup { var e_4: ListView? = null; fun show() {} }
}
