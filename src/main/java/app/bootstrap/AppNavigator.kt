/*
 * Starts the app's screens from anywhere. Plain launches use the application object from
 * TumiAppHolder as their context. Calls that need a result, a ViewModel or an in-screen dialog use
 * the foreground activity from MessageCacheManager instead. Recharge requests are routed by what
 * is on top. Customer service opens through the Meiqia SDK with the signed-in user's profile.
 */
package app.bootstrap

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.CallViewModel
import app.base.TumiAppHolder
import app.session.UserSession
import lib.common.cache.MessageCacheManager
import lib.common.ext.launchActivity
import lib.common.ext.launchForResult
import com.jeremyliao.liveeventbus.LiveEventBus
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.dorravel.tumi.activity.HomeActivity
import com.dorravel.tumi.activity.ProfileActivity
import com.dorravel.tumi.activity.RechargeActivity
import com.dorravel.tumi.activity.ReportActivity
import com.dorravel.tumi.activity.WebActivity
import com.dorravel.tumi.call.activity.BaseCallActivity
import com.dorravel.tumi.call.activity.BaseMatchActivity
import com.dorravel.tumi.chat.ChatActivity

object AppNavigator {

fun openWeb(title: String, url: String) {
    TumiAppHolder.getApp().launchActivity(WebActivity::class,
            bundleOf("url" to url, "title" to title))
}

/**
 * The report origin travels as "reportFrom" and defaults to "0" when the caller gives none.
 */
fun openReport(targetId: String, from: String = "0") {
    TumiAppHolder.getApp().launchActivity(ReportActivity::class,
            bundleOf("targetId" to targetId, "reportFrom" to from))
}

/**
 * userId may be null; it is passed unchanged under the "id" key.
 */
@JvmStatic fun openProfile(userId: String?) {
    TumiAppHolder.getApp().launchActivity(ProfileActivity::class,
            bundleOf("id" to userId))
}

fun openChat(targetId: String, flag: Boolean = true) {
    TumiAppHolder.getApp().launchActivity(ChatActivity::class,
            bundleOf("targetId" to targetId))
}

@JvmStatic fun openHome() {
    TumiAppHolder.getApp().launchActivity(HomeActivity::class)
}

fun openRecharge() {
    // When a match or call screen is on top, a true is posted on the "ChargeDialog" channel
    // instead of starting RechargeActivity over it; any other screen, or none, gets
    // RechargeActivity.
    when (MessageCacheManager.getCurrentActivity()) {
        is BaseMatchActivity<*>, is BaseCallActivity<*> -> LiveEventBus.get<Boolean>("ChargeDialog").post(true)
        else -> TumiAppHolder.getApp().launchActivity(RechargeActivity::class)
    }
}

fun openRechargeThen(callback: (() -> Unit)?) {
    // Waits for RechargeActivity to return, then runs callback. If there is no current activity or
    // it is not a FragmentActivity, the cast throws, the error is printed and openRecharge runs
    // instead, so callback is never invoked.
    runCatching {
        val activity = MessageCacheManager.getCurrentActivity() as FragmentActivity
        activity.let {
            it.launchForResult(RechargeActivity::class.java)
                    .observe(it) {
                        callback?.invoke()
                    }
        }
    }.onFailure {
        it.printStackTrace()
        openRecharge()
    }
}

/** A video call to [userId] from the screen on top, after its permissions are granted. */
fun openMediaCall(userId: String) {
    // Returns quietly when the top screen is not a FragmentActivity, because the CallViewModel is
    // scoped to that activity.
    val activity = MessageCacheManager.getCurrentActivity() as? FragmentActivity ?: return
    ViewModelProvider(activity).get(CallViewModel::class.java).requestCallPermissions(activity, userId, "2")
}

fun openCustomerService() {
    val map = hashMapOf<String, String?>()
    map.apply {
        put("name", UserSession.getOrLoadUser()?.nickName)
        put("avatar", UserSession.getOrLoadUser()?.userHeader)
        put("tel", UserSession.getOrLoadUser()?.userTel)
    }
    val intent = MQIntentBuilder(TumiAppHolder.getApp())
            .setClientInfo(map)
            .setCustomizedId(UserSession.getUserId())
            .build()
    // NEW_TASK is required because the intent is started from the application context rather than
    // from an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    TumiAppHolder.getApp().startActivity(intent)
}
}
