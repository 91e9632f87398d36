/*
 * Static one-line wrappers around platform graphics, codec and window-inset APIs that keep no
 * state.
 */
package app.compat.platform;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.Insets;
import android.media.MediaCodecInfo;
import android.view.WindowInsets;

public final class BlendInsetsCompat {
    public static BlendModeColorFilter createGrayFilter(BlendMode blendMode) {
        // The color is always light gray; only the blend mode varies.
        return new BlendModeColorFilter(Color.LTGRAY, blendMode);
    }
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint defaultPerformancePoint() {
        // Builds a new 1280x720 at 60 frames per second point on each call.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }
    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
