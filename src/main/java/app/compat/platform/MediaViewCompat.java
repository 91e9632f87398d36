/*
 * Static wrappers that each make one platform call on a notification builder, popup menu or view,
 * or build a codec performance point.
 */
package app.compat.platform;

import android.app.Notification;
import android.media.MediaCodecInfo;
import android.view.View;
import android.widget.PopupMenu;

public final class MediaViewCompat {
    public static void clearBubbleMetadata(Notification.Builder builder) {
        // Passing null removes any bubble metadata set earlier.
        builder.setBubbleMetadata(null);
    }
    public static void forceShowIcon(PopupMenu popupMenu) {
        popupMenu.setForceShowIcon(true);
    }
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }
    /**
     * Takes the visibility first and the view second, the reverse of the order in the call it
     * makes.
     */
    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }
}
