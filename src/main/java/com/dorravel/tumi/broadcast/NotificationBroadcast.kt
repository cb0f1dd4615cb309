/*
 * Handles taps on call and message notifications. Each action first dismisses the notification and
 * stops the ringtone, then branches on the intent action. A refused call is reported through
 * CallTask and RtcTask and marked in the database. An accepted call opens the activity class
 * carried in the extras. Any other notification opens a screen chosen by a route string or class
 * name, with HomeActivity as the fallback.
 */
package com.dorravel.tumi.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.base.AppContext
import app.tasks.CallTask
import app.chat.database.DBManager
import app.bootstrap.GlobalVar
import app.ring.NotificationHelper
import app.ring.RingManager
import app.rtc.task.RtcTask
import com.dorravel.tumi.activity.HomeActivity
import com.dorravel.tumi.activity.ProfileActivity
import lib.common.cache.MessageCacheManager
import lib.common.ext.ActivityLauncher
import core.common.coroutine.CoroutineUtils

class NotificationBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // This runs before the action is checked, so every action, including one that matches no
        // branch, cancels the notification and stops ringing.
        NotificationHelper.cancelNotification(
            context,
            NotificationHelper.notificationId
        )
        RingManager.getInstance().stopRinging()
        if (intent?.action == AppContext.packageName + ".call_action_refuse") {
            // If a call is already in progress, the refuse only clears the pending global intent
            // and sends nothing for the incoming call.
            if (MessageCacheManager.isCalling()) {
                GlobalVar.intent = null
                return
            }

            val channelName = intent?.getStringExtra("channelName")
            val targetId = intent?.getStringExtra("targetId")
            CallTask.refuseCall(targetId ?: "", channelName)
            GlobalVar.intent = null
            // The cancel runs in a coroutine, so the database mark below can happen before it
            // completes.
            CoroutineUtils.launch(CoroutineUtils.scope()) {
                RtcTask.cancelCall(channelName ?: "", 2)
            }
            // With no channel name, the refuse and cancel are still sent, but no database row is
            // marked.
            if (channelName == null) return
            DBManager.markCallStarted(channelName)
        } else if (intent?.action == AppContext.packageName + ".call_action_accept") {
            try {
                val targetActivity: Class<*> =
                    intent?.getSerializableExtra("targetActivity") as? Class<*> ?: return
                GlobalVar.intent = null
                val activityIntent = Intent(context, targetActivity)
                val extras = intent?.extras ?: return
                // The incoming extras, with fromNotify set to true, are forwarded to the target
                // activity.
                extras.putBoolean("fromNotify", true)
                activityIntent.putExtras(extras)
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(activityIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (intent?.action == AppContext.packageName + ".notify_action") {
            // Two route strings map to activities, and any other value is taken as a fully
            // qualified class name.
            var targetActivity = intent?.getStringExtra("targetActivity") ?: HomeActivity::class.java.name
            if (targetActivity == "/user/info") {
                targetActivity = ProfileActivity::class.java.name
            } else if (targetActivity == "/main/main") {
                targetActivity = HomeActivity::class.java.name
            }
            try {
                // If the class cannot be found or is not an Activity, the catch opens HomeActivity
                // with the same extras.
                ActivityLauncher.start(context, Class.forName(targetActivity).asSubclass(android.app.Activity::class.java).kotlin, intent?.extras)
            }catch (e:Throwable){
                e.printStackTrace()
                ActivityLauncher.start(context, HomeActivity::class, intent?.extras)
            }
        }
    }
}
