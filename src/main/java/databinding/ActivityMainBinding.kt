/*
 * Inflates activity_main and resolves the root and nine views under it in a single step; the
 * private constructor means every instance comes from inflate, with each reference found once
 * rather than on each use.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.telriro.level.R
import com.telriro.level.view.CustomSurfaceView

/** View binding of layout/activity_main. */
class ActivityMainBinding private constructor(
    val root: LinearLayout,
    val toolbar: Toolbar,
    val topBar: LinearLayout,
    val bottomBar: LinearLayout,
    val surfaceView: CustomSurfaceView,
    val soundButton: ImageButton,
    val calibrateButton: ImageButton,
    val lockButton: ImageButton,
    val helpButton: Button,
    val levelButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // The layout is inflated without a parent, so the caller attaches the root itself; the
            // cast fails if the layout's root view is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_main, null, false) as LinearLayout
            // Arguments are matched by position in constructor order; swapping two views of the
            // same type here, such as two of the ImageButtons, would still compile but bind the
            // wrong buttons.
            return ActivityMainBinding(
                root, root.findViewById(R.id.toolbar), root.findViewById(R.id.topBar),
                root.findViewById(R.id.bottomBar), root.findViewById(R.id.surfaceView),
                root.findViewById(R.id.soundButton), root.findViewById(R.id.calibrateButton),
                root.findViewById(R.id.lockButton), root.findViewById(R.id.helpButton),
                root.findViewById(R.id.levelButton),
            )
        }
    }
}
