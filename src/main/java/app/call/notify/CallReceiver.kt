package app.call.notify

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorravel.tumi.R
import com.dorravel.tumi.broadcast.NotificationBroadcast
import com.dorravel.tumi.call.activity.AudioActivity
import com.dorravel.tumi.call.activity.FaceActivity
import com.dorravel.tumi.call.activity.MatchAudioActivity
import com.dorravel.tumi.call.activity.MatchFaceActivity
import com.dorravel.tumi.model.InviteInfo
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.NotificationTarget
import com.google.gson.reflect.TypeToken
import app.base.TumiAppHolder
import app.bootstrap.GlobalVar
import com.dorravel.tumi.im.RCloudManager.MessageType
import app.chat.database.DBManager
import app.api.ApiClient
import app.tasks.CallTask.CallSignal
import app.tasks.FilterType
import app.model.CallMode
import app.model.CallRequest
import app.ring.NotificationHelper
import app.ring.RingManager
import lib.common.cache.MessageCacheManager
import core.common.coroutine.CoroutineUtils
import app.ui.DensityUtils
import lib.common.util.GsonUtils
import lib.common.event.EventBusHelper
import app.data.converter.json.JsonHelper
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.CommandNotificationMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each instance handles one incoming message. start() builds it and calls handleCommand at once,
 * so nothing lives past that call except what goes into GlobalVar, DBManager, the event buses and
 * the scheduled main-thread runnables.
 */
class CallReceiver private constructor(private val message: Message) {

    companion object Starter{
        fun start(message: Message) {
            CallReceiver(message).handleCommand()
        }
    }

    /**
     * GlobalVar.count, the calls not yet seen, goes up here on Q and above, where openCallActivity
     * is not reached. Below Q openCallActivity counts it, so the call is recorded once.
     */
    private fun startCall(call: CallRequest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) GlobalVar.count++
        startCallActivity(call)
    }

    /**
     * Unlike startCall, GlobalVar.count is not changed here on any version, and openMatchActivity
     * never changes it either.
     */
    private fun startMatch(call: CallRequest) {
        startMatchActivity(call)
    }

    /**
     * Below Q the screen is opened at once, and the observer listens for a "CallActivityStart"
     * post for 1000 ms. If one arrives in that time, flag is true and nothing more happens;
     * otherwise the notification is shown. On Q and above no observer is registered and the delay
     * is 0, so flag stays false and the notification is always shown.
     */
    private fun startMatchActivity(call: CallRequest) {
        // Written by the observer and read by the delayed runnable, both on the main looper, so no
        // synchronisation is needed.
        var flag = false
        val handler = Handler(Looper.getMainLooper())
        //监听界面是否已启动
        val observer = Observer<Any> {
            flag = true
        }

        val isSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q //是否是高版本，高版本直接弹通知，低版本先直接启动界面

        if (!isSupported) {
            // Registered before the screen is opened so that a start event posted during the open
            // is not missed.
            LiveEventBus.get<Any>("CallActivityStart").observeForever(observer)
            openMatchActivity(call)
        }


        // The same bundle becomes the extras of the notification's accept intent and of
        // GlobalVar.intent.
        val bundle = bundleOf(
            "filter" to FilterType.Verified,
            "role" to CallMode.VideoMode.INSTANCE,
            "channelName" to call.channelName,
            "caller" to call.caller
        )

        handler.postDelayed({
            // Removed whether or not it fired, so each call leaves no lingering forever-observer
            // on the bus.
            LiveEventBus.get<Any>("CallActivityStart").removeObserver(observer)
            if (flag) {
                return@postDelayed
            }
            //界面未启动，弹出来电通知
            val cls = if (call.callType == "1") {
                MatchAudioActivity::class.java
            } else {
                MatchFaceActivity::class.java
            }
            showCallNotification(call, bundle, cls)

            val intent =
                if (call.callType == "1")
                    Intent(TumiAppHolder.getApp(), MatchAudioActivity::class.java)
                else
                    Intent(TumiAppHolder.getApp(), MatchFaceActivity::class.java)

            intent.putExtras(bundle)
            // Stamped when the runnable runs, which on older versions is about 1000 ms after the
            // message arrived.
            intent.putExtra("createTime", System.currentTimeMillis())
            intent.putExtra("waitTime", call.waitTime)
            // Holds the pending call-screen intent until an EndSignal clears it in handleCommand.
            GlobalVar.intent = intent

        }, if (isSupported) 0 else 1000)
    }

    /**
     * Follows the same timing as startMatchActivity, but the bundle carries the whole CallRequest
     * under "callInfo". The class depends on two fields: callFrom "2" with callType "1" gives
     * AudioActivity, while callFrom "3" with callType "0" gives MatchFaceActivity.
     */
    private fun startCallActivity(call: CallRequest) {
        var flag = false
        val handler = Handler(Looper.getMainLooper())
        //监听界面是否已启动
        val observer = Observer<Any> {
            flag = true
        }
        val isSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q //是否是高版本，高版本直接弹通知，低版本先直接启动界面

        if (!isSupported) {
            LiveEventBus.get<Any>("CallActivityStart").observeForever(observer)
            openCallActivity(call)
        }


        val bundle = bundleOf(
            "role" to CallMode.VideoMode.INSTANCE,
            "callInfo" to call
        )
        handler.postDelayed({
            LiveEventBus.get<Any>("CallActivityStart").removeObserver(observer)
            if (flag) {
                return@postDelayed
            }
            //界面未启动，弹出来电通知
            val cls = if (call.callFrom == "2") {
                if(call.callType == "1")
                    AudioActivity::class.java
                else
                    FaceActivity::class.java
            } else {
                if(call.callType == "1")
                    MatchAudioActivity::class.java
                else
                    MatchFaceActivity::class.java
            }
            showCallNotification(call, bundle, cls)

            // Chooses the same class as cls, using the same two fields.
            val intent =
                if (call.callType == "1")
                    Intent(TumiAppHolder.getApp(), if(call.callFrom == "2") AudioActivity::class.java else MatchAudioActivity::class.java)
                else
                    Intent(TumiAppHolder.getApp(), if(call.callFrom == "2") FaceActivity::class.java else MatchFaceActivity::class.java)

            intent.putExtras(bundle)
            intent.putExtra("createTime", System.currentTimeMillis())
            intent.putExtra("waitTime", call.waitTime)
            GlobalVar.intent = intent

        }, if (isSupported) 0 else 1000)
    }

    /**
     * Returns MessageCacheManager.isCalling(). openCallActivity uses this to choose between
     * posting the invitation to the bus and starting a screen.
     */
    private fun isAppForeground(): Boolean {
        return MessageCacheManager.isCalling()
    }

    //收到消息
    private fun handleCommand() {
        // Content that is not a CommandNotificationMessage throws here, outside any try block, and
        // the message is then not deleted.
        val msg = message.content as CommandNotificationMessage
        val cmdName = msg.data
        if (msg.name == CallSignal.InviteSignal.value) {//获取邀请通话指令
            try {
                // Data that is not JSON gives a null info, so ringCall receives a null channel
                // name.
                val info: InviteInfo? = if (GsonUtils.isJson(cmdName)) {
                    GsonUtils.fromJson(cmdName, InviteInfo::class.java)
                } else null
                // The catch only covers parsing and the launch call itself. ringCall and
                // everything after it run later, so their exceptions never reach this catch.
                CoroutineUtils.launch(CoroutineUtils.scope(),{
                    val response = withContext(Dispatchers.IO){
                        ApiClient.instance.apiService.ringCall(info?.channelName)
                    }
                    ////通话邀请信息入库
                    DBManager.saveCall(response.channelName ?: "")
                    // When AppUtils.isAppForeground() is true the screen is opened directly, with no delayed
                    // notification fallback.
                    if (AppUtils.isAppForeground()) {
                        ////进行提示
                        if (response.callFrom == "2"){
                            openCallActivity(response)
                        }
                        else openMatchActivity(response)
                    } else {
                        if (response.callFrom == "2")
                            // Background path: the delayed check in startCall or startMatch
                            // decides whether a notification is shown.
                            startCall(response)
                        else startMatch(response)
                    }
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            //其它消息
            LiveEventBus.get<Any>(MessageType.CallMessage.name).post(msg)
            // Every non-invite message, EndSignal included, is posted to the CallMessage bus
            // before any handling here.
            if (msg.name == CallSignal.EndSignal.value) {
                try {
                    // Drops the intent stored by a pending invite's delayed runnable.
                    GlobalVar.intent = null
                    //更新通话信息
                    val json = msg.data
                    var result: Any? = null
                    try {
                        result = JsonHelper.fromJson(
                            json,
                            object : TypeToken<InviteInfo>() {}.type
                        )
                    } catch (e: Exception) {
                        //解析失败按空处理
                    }
                    // If parsing fails, result stays null, so markCallStarted receives an empty
                    // channel name.
                    val inviteInfo = result as InviteInfo?
                    val channelName = inviteInfo?.channelName ?: ""
                    DBManager.markCallStarted(channelName)
                    ///关闭铃声
                    CoroutineUtils.launch(CoroutineUtils.scope(),{
                        RingManager.getInstance().stopRinging()
                    })
                    EventBusHelper.log("挂断 channelName = ${msg.data}")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        // Runs right after handling is dispatched, so an invite's message is deleted before its
        // coroutine finishes.
        RongIMClient.getInstance().deleteMessages(intArrayOf(message.messageId), null)
    }

    private fun openCallActivity(info: CallRequest) {
        // Incremented on every call, whether the invitation is posted to the bus or a screen is
        // started. Below Q, startCall reaches this method, and so does the foreground path of
        // handleCommand.
        GlobalVar.count++
        // During a call the invitation goes to the "CallInvitation" bus (a match call shows it).
        // Otherwise the call screen is started directly.
        if (isAppForeground()) {
            if (info.callType == "1")
                LiveEventBus.get<Any>("CallInvitation").post(info)
            else LiveEventBus.get<Any>("CallInvitation").post(info)
        } else {
            if (info.callType == "1")
                AudioActivity.Companion.startCall(info, CallMode.VideoMode.INSTANCE)
            else  FaceActivity.start(info, CallMode.VideoMode.INSTANCE)
        }
    }

    /**
     * If channelName or caller is null, the method returns silently and no screen opens.
     */
    private fun openMatchActivity(info: CallRequest) {
        if (info.callType == "1"){
            MatchAudioActivity.start(FilterType.Verified.value, CallMode.VideoMode.INSTANCE, info.channelName ?: return,
            info.caller ?: return)
        }
        else
            MatchFaceActivity.start(FilterType.Verified.value, CallMode.VideoMode.INSTANCE, info.channelName ?: return, info.caller ?: return)

    }

    /**
     * Fills a custom layout with the caller's name, wires the refuse and accept buttons, and posts
     * the notification. It then starts ringing and loads the avatar asynchronously into the
     * already-posted notification.
     */
    private fun showCallNotification(
        call: CallRequest,
        bundle: Bundle?,
        cls: Class<*>
    ) {
        val notifycationView = RemoteViews(
            AppUtils.getAppPackageName(),
            R.layout.notifycation_call
        )

        notifycationView.setTextViewText(
            R.id.name,
            call.caller?.nickName
        )
        notifycationView.setTextViewText(
            R.id.tip,
            StringUtils.getString(R.string.call_notification_text, call.caller?.nickName)
        )
        //拒接intent
        val refuseRequestCode = call.hashCode()
        val refuseintent = Intent(TumiAppHolder.getApp(), NotificationBroadcast::class.java)
        refuseintent.action = AppUtils.getAppPackageName()+".call_action_refuse"
        // This is null when caller or userId is null, and then the broadcast receives a null
        // targetId.
        val notificationTargetId: String? = call.caller?.userId?.toString()
        refuseintent.putExtra("targetId", notificationTargetId)
        refuseintent.putExtra("channelName", call.channelName)
        notifycationView.setOnClickPendingIntent(R.id.refuse,
            PendingIntent.getBroadcast(
                TumiAppHolder.getApp(),
                refuseRequestCode,
                refuseintent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        //接听intent
        val acceptRequestCode = call.hashCode()
        val acceptIntent = Intent(TumiAppHolder.getApp(), cls)
        // A null bundle becomes an empty one, and "fromNotify" is still added.
        acceptIntent.putExtras(bundle ?: Bundle())
        acceptIntent.putExtra("fromNotify", true)
        acceptIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        //打开响应的activity
        notifycationView.setOnClickPendingIntent(R.id.accept,
            PendingIntent.getActivity(
                TumiAppHolder.getApp(),
                acceptRequestCode,
                acceptIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        // The notification is posted before the avatar loads. Its title and ticker are empty, and
        // the visible content comes from the custom view.
        val notification = NotificationHelper.showNotification(context = TumiAppHolder.getApp(),
            title = "",
            ticker = "",
            customContentView = notifycationView,
            notificationId = NotificationHelper.callNotifyId(),
            channelId = "Call",
            extra = bundle,
            isCall = true,
            isClearable = true,
            cls = cls
        )

        // Ringing starts after the notification is posted; an EndSignal message stops it in
        // handleCommand.
        RingManager.getInstance().ring(true)

        // Calls callNotifyId() again. When the bitmap arrives, the target updates the view and
        // re-posts under that id, so the id must match the one used above.
        val target = NotificationTarget(
            TumiAppHolder.getApp(),
            R.id.head,
            notifycationView,
            notification,
            NotificationHelper.callNotifyId()
        )

        // Loads the avatar as a 40 dp square bitmap, circle-cropped, into the head view.
        Glide.with(TumiAppHolder.getApp())
            .asBitmap()
            .override(DensityUtils.dp2px(40), DensityUtils.dp2px(40))
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .load(call.caller?.userHeader).into(target)
    }
}
