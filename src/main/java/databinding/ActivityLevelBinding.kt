/*
 * Inflates activity_level once and looks up its toolbar and camera preview, so the camera screen
 * holds typed references instead of repeated lookups.
 */
package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.camera.view.PreviewView
import com.telriro.level.R

/** View binding of layout/activity_level. */
class ActivityLevelBinding private constructor(
    val root: LinearLayout,
    val toolbar: Toolbar,
    val previewView: PreviewView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLevelBinding {
            // The layout is inflated without a parent, and the cast throws if the layout's root is
            // not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_level, null, false) as LinearLayout
            return ActivityLevelBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.previewView))
        }
    }
}
