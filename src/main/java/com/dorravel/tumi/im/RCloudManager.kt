/*
 * Keeps one Rong IM connection for the signed-in user and reports its state. initRongCloud sets
 * FCM push, initialises the SDK, installs the receive and status listeners, and registers the
 * custom message types and item providers. autoConnect then checks the local session and either
 * connects with the rongToken cached in AppConfigStore or asks the API for a new one.
 * TokenConnectCallback decides what happens next: it stores the token on a matching user id, or
 * clears it and calls autoConnect again. handleConnectionStatus turns SDK status changes into
 * connectionStatusLiveData values and handles being kicked offline.
 */
package com.dorravel.tumi.im

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.base.TumiAppHolder
import app.bootstrap.AppConfigStore
import app.bootstrap.AppKeys
import app.call.notify.ChatMessageReceiver
import app.chat.ProviderRegistry
import app.chat.callstatus.CallStatusProvider
import app.chat.callstatus.FriendMessageProvider
import app.chat.callstatus.GiftProvider
import app.chat.callstatus.ImageMessageProvider
import app.chat.callstatus.TempMessageProvider
import app.chat.callstatus.TextMessageProvider
import app.chat.callstatus.TipMessageProvider
import app.chat.callstatus.VoiceMessageProvider
import app.session.UserSession
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.PrepareLoginActivity
import com.dorravel.tumi.chat.content.CallStatusMessage
import com.dorravel.tumi.chat.content.FriendMessage
import com.dorravel.tumi.chat.content.GiftMessage
import com.dorravel.tumi.chat.content.TempMessage
import com.dorravel.tumi.chat.content.TipsMessage
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectCallback
import io.rong.imlib.RongIMClient.ConnectionErrorCode
import io.rong.imlib.RongIMClient.ConnectionStatusListener
import io.rong.imlib.RongIMClient.DatabaseOpenStatus
import io.rong.imlib.model.MessageContent
import io.rong.push.RongPushClient
import io.rong.push.pushconfig.PushConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lib.common.cache.MessageCacheManager
import lib.common.ext.ActivityLauncher
import core.common.coroutine.CoroutineUtils
import lib.common.util.Logger
import lib.chat.message.RongMessageTypes

object RCloudManager {


    // 连接状态监听
    @JvmField
    val connectionStatusLiveData = MutableLiveData<Boolean>()

    // 融云 ID 被拒时只重试一次
    private var connectRetried = false


    // 退出融云会话
    @JvmStatic
    fun logout() {
        // Any exception from the SDK logout is swallowed, so callers need no error handling.
        try {
            RongIMClient.getInstance().logout()
        } catch (_: Exception) {
        }
    }

    /**
     * 处理融云连接状态变化
     */
    private fun handleConnectionStatus(status: ConnectionStatusListener.ConnectionStatus?) {
        // A null status matches no enum branch and falls to else, which posts false.
        when (status) {
            ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT -> {
                connectionStatusLiveData.postValue(false)
                // 账号在其他设备登录
                ToastUtils.showShort(R.string.account_login_in_other)
                // 处理被挤下线的逻辑
                RongIMClient.getInstance().logout()
                // 被踢下线跳转到登录页面
                ActivityLauncher.start(TumiAppHolder.getApp(), PrepareLoginActivity::class)
                MessageCacheManager.clearCache()
                UserSession.logout()
            }
            ConnectionStatusListener.ConnectionStatus.CONNECTED -> {
                connectionStatusLiveData.postValue(true)
            }
            else -> {
                connectionStatusLiveData.postValue(false)
            }
        }
    }

    fun autoConnect() {
        //如果本地没有登录状态
        if (UserSession.getUserId().isBlank()) {
            return
        }
        val user = UserSession.getOrLoadUser()
        if (user == null) {
            return
        }
        if (TextUtils.isEmpty(UserSession.getUserId()) ||
            TextUtils.isEmpty(UserSession.getUserToken())
        ) {
            return
        }
        val rongToken = AppConfigStore.userConfig().rongToken
        // A cached token connects straight away, whatever the current status. Without a cached
        // token, a new one is fetched only when the client is neither CONNECTED nor CONNECTING, so
        // no second connect starts while one is in progress.
        if (!TextUtils.isEmpty(rongToken)) {
            connectServer(rongToken)
        } else {
            if (RongIMClient.getInstance()
                    .currentConnectionStatus != ConnectionStatusListener.ConnectionStatus.CONNECTED
                && RongIMClient.getInstance()
                    .currentConnectionStatus != ConnectionStatusListener.ConnectionStatus.CONNECTING
            ) {
                //获取新的token
                getToken()
            }
        }
    }

    /**
     * 连接融云服务器
     */
    private fun connectServer(token: String?) {
        // The token goes into the callback as well, so onSuccess can store the exact token that
        // worked.
        try {
            // 使用 ConnectCallback 处理连接结果
            val connectCallback = TokenConnectCallback(token)
            // 融云SDK连接
            RongIMClient.connect(token, connectCallback)
        } catch (e: Exception) {
            // 忽略连接异常
        }
    }

    /**
     * 获取 rongToken
     */
    private fun getToken() {
        // The API call runs off the main thread inside a coroutine from CoroutineUtils.scope().
        CoroutineUtils.launch(CoroutineUtils.scope()) {
            withContext(Dispatchers.IO) {
                val rcToken = ApiClient.instance.apiService.getIMCloudToken(UserSession.getUserId())
                // getIMCloudToken runs on the IO dispatcher, and connect failures are swallowed inside
                // connectServer.
                connectServer(rcToken.token)
                rcToken
            }
        }
    }


    /**
     * The push config is set before RongIMClient.init. The listeners and message types are
     * registered after init.
     */
    fun initRongCloud() {
        // 使用服务端推送声明
        RongPushClient.setPushConfig(
            PushConfig.Builder()
                .enableFCM(true)
                .build()
        )
        RongIMClient.init(TumiAppHolder.getApp(), AppKeys.appCode)
        RongIMClient.setOnReceiveMessageListener(ChatMessageReceiver())
        RongIMClient.setConnectionStatusListener { status ->
            handleConnectionStatus(status)
        }
        // These content classes are handed to RongMessageTypes.register so the SDK can recognise
        // them alongside its built-in types.
        val messageTypes = listOf<Class<out MessageContent>>(
            GiftMessage::class.java,
            CallStatusMessage::class.java,
            TempMessage::class.java,
            TipsMessage::class.java,
            FriendMessage::class.java,
        )
        RongMessageTypes.register(messageTypes)


        // 注册ItemProvider
        val providers = listOf(
            TextMessageProvider(),
            TipMessageProvider(),
            ImageMessageProvider(),
            VoiceMessageProvider(),
            TempMessageProvider(),
            FriendMessageProvider(),
            CallStatusProvider(),
            GiftProvider()
        )
        ProviderRegistry.register(providers)

    }

    // 定义消息类型枚举
    enum class MessageType {
        CallGiftMessage,//通话中的礼物消息
        NormalGiftMessage,//正常消息,非通话中的礼物消息
        SystemMessage,//系统消息
        CallMessage,//通话中的消息
        FriendRequest, // 添加好友请求消息
        ;
    }


    /**
     * 融云连接回调
     */
    class TokenConnectCallback(private val token: String?) : ConnectCallback() {
        override fun onSuccess(userid: String) {
            Logger.info("连接融云成功---onSuccess---用户ID:" + userid + "\n")
            // TextUtils.equals returns true when both values are null, so a null session id
            // matches a null SDK id.
            val userId = UserSession.getUserId()
            // 连接成功时检查远程用户信息是否正确
            if (TextUtils.equals(userId, userid)) {
                // 更新用户配置中的 Rong token
                AppConfigStore.INSTANCE.updateUserConfig {
                    it.rongToken = token
                }
            } else {
                // 直接退出登录.logout()
                RongIMClient.getInstance().logout()
                AppConfigStore.INSTANCE.updateUserConfig {
                    it.rongToken = null
                }
                // The stored rongToken is cleared in this branch, so the retry in 1000 ms on
                // the main looper goes through autoConnect and fetches a fresh token.
                Handler(Looper.getMainLooper()).postDelayed({
                    autoConnect()  // 1秒后尝试重新连接
                }, 1000)
            }
        }

        /**
         * Each known error code has its own recovery path, and unlisted codes are ignored. A
         * timeout retries at once with no delay. RC_CLIENT_NOT_INIT re-initialises the SDK and
         * reconnects.
         */
        override fun onError(errorCode: ConnectionErrorCode?) {
            when (errorCode) {
                ConnectionErrorCode.RC_CONNECT_TIMEOUT -> {
                    autoConnect() // 连接超时重试
                }

                ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT -> {
                    Logger.debug("Token 错误---onTokenIncorrect---")
                    // The bad token is cleared first, so the autoConnect run after the 2000 ms
                    // delay finds no cached token and calls getToken unless a connection is
                    // already in progress.
                    AppConfigStore.INSTANCE.updateUserConfig {
                        it.rongToken = null
                    }
                    CoroutineUtils.launch(CoroutineUtils.scope()) {
                        delay(2000) // 延迟 2 秒
                        autoConnect()
                    }
                }

                ConnectionErrorCode.RC_CLIENT_NOT_INIT -> {
                    // 手动重新初始化并连接
                    RongIMClient.init(TumiAppHolder.getApp(), AppKeys.appCode)
                    autoConnect()
                }

                ConnectionErrorCode.RC_CONN_ID_REJECT -> {
                    // Inside this branch errorCode is smart-cast to non-null, so .value is read
                    // without a null check.
                    Logger.debug("连接融云失败, 错误码: $errorCode = ${errorCode.value}")
                    if (!connectRetried) {
                        try {
                            RongIMClient.init(TumiAppHolder.getApp(), AppKeys.appCode)
                            autoConnect()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        // The flag is set even when init or autoConnect throws, so a failed retry
                        // is not attempted again.
                        connectRetried = true
                    }
                }

                else -> {
                }
            }
        }

        override fun onDatabaseOpened(status: DatabaseOpenStatus?) {
            Logger.debug("onDatabaseOpened  $status")
            // Only DATABASE_OPEN_SUCCESS posts true on the "onRCDatabaseOpened" bus key. Other
            // statuses are only logged.
            if (status == DatabaseOpenStatus.DATABASE_OPEN_SUCCESS) {
                // 发送消息到 LiveEventBus
                LiveEventBus.get<Boolean>("onRCDatabaseOpened")
                    .post(true)
            }
        }
    }
}
