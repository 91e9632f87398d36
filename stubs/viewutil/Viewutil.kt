// Stand-in for androidx core-ktx's ViewGroup.children.
package viewutil

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

object ViewGroups { @JvmStatic fun children(group: ViewGroup): Sequence<View> = group.children }
