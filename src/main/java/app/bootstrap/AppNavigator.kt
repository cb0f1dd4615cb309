package app.bootstrap

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.base.AppHolder
import app.session.UserSession
import lib.common.cache.MessageCacheManager
import base.common.ext.start
import base.common.ext.startForResult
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

fun openWeb(title: String, url: String) {
    // Starts from the application context, not from the current activity.
    AppHolder.getApp().start(WebActivity::class,
            bundleOf("url" to url, "title" to title))
}

fun openReport(targetId: String, from: String = "0") {
    AppHolder.getApp().start(ReportActivity::class,
            bundleOf("targetId" to targetId, "reportFrom" to from))
}

fun openProfile(userId: String?) {
    AppHolder.getApp().start(ProfileActivity::class,
            bundleOf("id" to userId))
}

fun openChat(targetId: String, flag: Boolean = true) {
    AppHolder.getApp().start(ChatActivity::class,
            bundleOf("targetId" to targetId))
}

fun openHome() {
    AppHolder.getApp().start(HomeActivity::class)
}

fun openRecharge() {
    // During a match or call, a "ChargeDialog" event is posted instead of leaving that screen.
    when (MessageCacheManager.getCurrentActivity()) {
        is BaseMatchActivity, is BaseCallActivity -> LiveEventBus.get<Boolean>("ChargeDialog").post(true)
        else -> AppHolder.getApp().start(RechargeActivity::class)
    }
}

fun openRechargeThen(callback: (() -> Unit)?) {
    runCatching {
        // Fails if the top activity is missing or not a FragmentActivity. That falls back to
        // openRecharge, where the callback never runs.
        val activity = MessageCacheManager.getCurrentActivity() as FragmentActivity
        activity.let {
            // The callback runs each time the result emits while the activity's lifecycle is
            // active.
            it.startForResult(RechargeActivity::class.java)
                    .observe(it) {
                        callback?.invoke()
                    }
        }
    }.onFailure {
        it.printStackTrace()
        openRecharge()
    }
}

fun openCustomerService() {
    // Missing user fields are stored as null values.
    val map = hashMapOf<String, String?>()
    map.apply {
        put("name", UserSession.getOrLoadUser()?.nickName)
        put("avatar", UserSession.getOrLoadUser()?.userHeader)
        put("tel", UserSession.getOrLoadUser()?.userTel)
    }
    val intent = MQIntentBuilder(AppHolder.getApp())
            .setClientInfo(map)
            .setCustomizedId(UserSession.getUserId())
            .build()
    // NEW_TASK is required because the launch uses a non-Activity context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    AppHolder.getApp().startActivity(intent)
}
