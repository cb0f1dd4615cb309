package app.ring

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.Utils
import com.dorravel.tumi.R
import java.lang.ref.WeakReference

/**
 * Posts the app's notifications (a ringing call with its accept and refuse buttons, the call
 * service's notice), each on a channel of its own that is created when first used.
 */
object NotificationHelper {

    /** The id of the last call or message notification; refusing a call cancels it. */
    var notificationId = 1000

    /** The call service's foreground notification. */
    val foregroundNotificationId = 999

    /** The channel a notification goes on when its caller names none. */
    var channel = "other"

    /** The activity in front, which the app's notifications are raised over. */
    private var currentActivity: WeakReference<Activity>? = null

    /** Creates the default channel at the app's start. */
    @JvmStatic
    fun init(context: Context) {
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channel) == null) {
            manager.createNotificationChannel(NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT))
        }
    }

    /** Keeps [activity] as the one in front (weakly) and [channel] as the default channel. */
    fun setCurrentActivity(activity: Activity, channel: String) {
        currentActivity = WeakReference(activity)
        this.channel = channel
    }

    /** The id a ringing call's notification is posted under. */
    fun callNotifyId(): Int = notificationId

    /**
     * Posts a notification that opens [cls] with [extra] and returns it. A null or zero argument
     * takes its default: the application, the app's notification icon, the current id, the
     * "other" channel. A call notification rings at the highest priority and may open full
     * screen; one that is not clearable stays until it is cancelled.
     */
    @JvmStatic
    fun showNotification(
        context: Context? = null, largeIcon: Int? = null, smallIcon: Int = 0, title: String? = null,
        ticker: String? = null, content: String? = null, priority: Int = 0, group: String? = null,
        customContentView: RemoteViews? = null, notificationId: Int = 0, channelId: String? = null,
        extra: Bundle? = null, isCall: Boolean = false, isClearable: Boolean = true, cls: Class<*>
    ): Notification {
        val ctx = context ?: Utils.getApp()
        val id = if (notificationId != 0) notificationId else this.notificationId
        val channel = channelId ?: this.channel
        val manager = NotificationManagerCompat.from(ctx)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channel) == null) {
            val importance = if (isCall || priority > 0) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
            manager.createNotificationChannel(NotificationChannel(channel, channel, importance))
        }
        val intent = Intent(ctx, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extra?.let { intent.putExtras(it) }
        val pending = PendingIntent.getActivity(ctx, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(ctx, channel)
            .setSmallIcon(if (smallIcon != 0) smallIcon else R.drawable.notify_icon)
            .setContentTitle(title)
            .setContentText(content)
            .setTicker(ticker)
            .setPriority(if (isCall) NotificationCompat.PRIORITY_MAX else priority)
            .setAutoCancel(isClearable)
            .setOngoing(!isClearable)
            .setContentIntent(pending)
        largeIcon?.let { builder.setLargeIcon(BitmapFactory.decodeResource(ctx.resources, it)) }
        group?.let { builder.setGroup(it) }
        customContentView?.let { builder.setCustomContentView(it) }
        if (isCall) builder.setCategory(NotificationCompat.CATEGORY_CALL).setFullScreenIntent(pending, true)
        val notification = builder.build()
        manager.notify(id, notification)
        return notification
    }

    /**
     * Posts a notification that opens the activity [className] names (a class or a route
     * NotificationBroadcast knows) through NotificationBroadcast's notify action.
     */
    @JvmStatic
    fun showNotificationByName(
        context: Context? = null, largeIcon: Int? = null, smallIcon: Int = 0, title: String? = null,
        ticker: String? = null, content: String? = null, priority: Int = 0, group: String? = null,
        customContentView: RemoteViews? = null, notificationId: Int = 0, action: String? = null,
        channelId: String? = null, extra: Bundle? = null, isCall: Boolean = false,
        isClearable: Boolean = true, className: String
    ): Notification {
        val ctx = context ?: Utils.getApp()
        val id = if (notificationId != 0) notificationId else this.notificationId
        val intent = Intent(action ?: (ctx.packageName + ".notify_action")).setPackage(ctx.packageName)
        extra?.let { intent.putExtras(it) }
        intent.putExtra("targetActivity", className)
        val notification = showNotification(ctx, largeIcon, smallIcon, title, ticker, content, priority, group,
            customContentView, id, channelId, extra, isCall, isClearable, Notification::class.java)
        notification.contentIntent = PendingIntent.getBroadcast(ctx, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        if (isCall) notification.fullScreenIntent = notification.contentIntent
        NotificationManagerCompat.from(ctx).notify(id, notification)
        return notification
    }

    /**
     * Posts a text or tip of the system account (target "100001") under a new id; tapping it opens
     * that chat. Other kinds are not posted here (a friend request has a notification of its own).
     */
    @JvmStatic
    fun showNotice(notice: io.message.chat.db.model.Message) {
        val text = when (val content = notice.content) {
            is io.rong.message.TextMessage -> content.content
            is com.dorravel.tumi.chat.content.TipsMessage -> content.content
            else -> return
        }
        notificationId++
        showNotificationByName(title = com.blankj.utilcode.util.AppUtils.getAppName(), content = text,
            extra = Bundle().apply { putString("targetId", notice.targetId) },
            className = "com.dorravel.tumi.chat.ChatActivity")
    }

    fun cancelNotification(context: Context, id: Int) {
        NotificationManagerCompat.from(context).cancel(id)
    }
}
