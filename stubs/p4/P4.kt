// Stand-in for an obfuscated drop-down helper: re-applying the selected item.
package p4

object b_2 { fun v(view: V4.p_2, item: Any?) { view.x = item } }
