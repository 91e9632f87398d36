/*
 * Holds a single static method that does nothing when called.
 */
package app.compat.platform;

public final class NotificationNoOpCompat {
    public static void noOp() {
    }
}
