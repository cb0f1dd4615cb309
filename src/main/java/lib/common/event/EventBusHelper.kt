package lib.common.event

import com.blankj.utilcode.util.AppUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import lib.common.util.Logger

/** The app's event channels over LiveEventBus, and the log lines that go with them. */
object EventBusHelper {

    /** Turns the log lines on for debug builds only. */
    @JvmStatic
    fun init() {
        Logger.enabled = AppUtils.isAppDebug()
    }

    /** The channel for [key]; whatever is posted on it reaches every observer of the same key. */
    @JvmStatic fun with(key: String): Observable<Any> = LiveEventBus.get(key)
    @JvmStatic fun channel(key: String): Observable<Any> = with(key)

    @JvmStatic fun post(message: String?) = Logger.log(message)
    @JvmStatic fun log(message: String?) = Logger.log(message)
    @JvmStatic fun d(message: String?) = Logger.log(message)
    @JvmStatic fun tag(tag: String): Logger.Printer = Logger.tag(tag)
    @JvmStatic fun withTag(tag: String): Logger.Printer = Logger.tag(tag)
}
