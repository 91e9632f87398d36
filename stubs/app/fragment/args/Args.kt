// Stand-in for the fragment-args base: holds the fragment and a log tag.
package app.fragment.args

import androidx.fragment.app.Fragment

abstract class FragmentArgs(val fragment: Fragment, val logTag: String)
