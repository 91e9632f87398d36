/*
 * Static wrappers that clear a notification shortcut, look up notification channels by fixed IDs,
 * register a permission-guarded receiver and build a one-minute Duration.
 */
package app.compat.platform;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.time.Duration;

public final class NotificationChannelCompat {
    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        // Returns the same builder so that calls can be chained.
        return builder.setShortcutId(null);
    }
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // NotificationManager returns null when no channel has this ID, so callers must handle
        // null.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }
    public static Duration oneMinute() {
        return Duration.ofMinutes(1L);
    }
    public static void registerBillingReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        // Only senders holding the given permission reach the receiver. The null scheduler runs
        // onReceive on the main thread, and i is passed through as the registration flags.
        context.registerReceiver(broadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, i);
    }
    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }
}
