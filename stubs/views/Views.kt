// Stand-in for a DivKit-like view whose children are released by a visitor before removal.
package views

import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class ReleasableLayout(context: Context, val releaseViewVisitor: (View) -> Unit = {}) : FrameLayout(context)
