// Stand-in for JPush's NotificationMessage (not served here): a pushed notification; a test fills
// the fields.
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationContent;
}
