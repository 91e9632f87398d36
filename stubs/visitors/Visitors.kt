// Stand-in for DivKit-like view visiting: hands a view to the release visitor.
package visitors

import android.view.View

object ReleaseUtils { fun visit(visitor: (View) -> Unit, view: View) = visitor(view) }
