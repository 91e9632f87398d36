/*
 * Static wrappers for a color filter, notification action and delegate settings, and stable window
 * insets; noOp does nothing.
 */
package app.compat.platform;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Insets;
import android.view.WindowInsets;

public final class NotificationWindowCompat {
    public static BlendModeColorFilter createColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }
    public static void disableContextual(Notification.Action.Builder builder) {
        // Marks the action as not contextual.
        builder.setContextual(false);
    }
    public static void noOp() {
    }
    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        // The delegate package name is fixed, so callers cannot choose another.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }
    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
