package app.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.call.notify.obtainAndSend
import app.model.Gift
import app.model.SendGift
import com.dorravel.tumi.chat.content.GiftMessage
import core.common.coroutine.CoroutineUtils
import io.rong.message.InformationNotificationMessage
import lib.common.util.GsonUtils

/**
 * The gifts (loaded by refresh, shown in pages of eight) and sending one: the server takes the
 * coins, then the receiver hears of it over IM, in a call (type "e" direct, "n" matched) as a
 * notice the call screen shows, elsewhere (type "f") as a gift message kept in the chat.
 */
object GiftRepository {

    private const val PAGE_SIZE = 8

    private val pages = MutableLiveData<List<List<Gift>>>()

    fun getGifts(): LiveData<List<List<Gift>>> = pages

    suspend fun refresh() {
        val gifts = CoroutineUtils.withIo { ApiClient.instance.apiService.getGiftList("2") }
        pages.postValue(gifts.chunked(PAGE_SIZE))
    }

    /** result gets what the server answered, or null when the gift could not be sent. */
    fun sendGift(targetId: String, gift: Gift, channelName: String = "", type: String = "f", result: (SendGift?) -> Unit) {
        CoroutineUtils.launch(CoroutineUtils.mainScope(), {
            val sent = CoroutineUtils.withIo {
                ApiClient.instance.apiService.giveGift(targetId, gift.giftId.toString(), channelName, 1, type)
            }
            val json = GsonUtils.toJson(sent.gift ?: gift)
            val content = if (type == "f") GiftMessage(json, "x" + (sent.gift ?: gift).num) else InformationNotificationMessage.obtain(json)
            obtainAndSend(targetId, content, type == "f", null, null)
            result(sent)
        }, { result(null) })
    }
}
