/*
 * Runs a one-to-one chat screen: it stores the peer's id, builds the popup input panels, sends
 * text, image and call requests, and plays voice messages and gift dialogs from bus events. Text
 * sends and resends first ask DBManager.hasRelation. When there is no relation, a say-hello dialog
 * showing a price must be confirmed. Confirming calls ChatTask.startConversation before sending;
 * declining marks the message FAILED both locally and in RongIMClient. initView must store the
 * target id before anything calls getTargetId. voiceAnimation is shared by the recording listener
 * and the playback observers, so only one voice bubble animates at a time.
 */
package app.chat

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiException
import app.bootstrap.GlobalVar
import com.dorravel.tumi.im.RCloudManager
import app.call.notify.sendImageMessage2
import app.call.notify.sendMessage2
import app.chat.callstatus.CallStatusProvider
import app.chat.callstatus.ImageMessageProvider
import app.chat.callstatus.VoiceMessageProvider
import app.chat.database.DBManager
import app.chat.database.toConversation
import app.chat.database.toRongMessage
import app.chat.database.insertMessage
import app.databinding.ChatInputBinding2
import app.model.Gift
import app.tasks.CallTask
import app.tasks.ChatTask
import app.tasks.FriendTask
import app.ui.dialog.DialogFactory
import app.viewmodel.TranslateViewModel
import app.viewmodel.VoiceMessageViewModel
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorravel.tumi.R
import com.dorravel.tumi.chat.content.GiftMessage
import com.dorravel.tumi.database.model.UserInfo
import io.library.picture.models.album.entity.Photo
import io.message.chat.db.model.Message as LocalMessage
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import lib.common.dialog.DialogHelper
import lib.common.util.GsonUtils
import lib.common.ext.dp
import lib.common.ext.gone
import lib.common.ext.launchSafely
import lib.common.ext.safeLaunch
import lib.common.ext.visible
import lib.common.picker.PhotoPicker
import lib.panel.OnInputPanelEventListener
import lib.panel.PanelState
import lib.panel.PopupPanel

/**
 * Acts as the input panel's event listener, so onImage, onSendText, sendVideo, sendVoice and
 * setTranslateEnabled are reached from panel actions.
 */
class ChatFragment : BaseChatFragment<ChatInputBinding2>(R.layout.fragment_conversation), OnInputPanelEventListener,
    View.OnClickListener {
    /**
     * Holds the peer id (setSearchText and getSearchText), plays voice messages and requests call
     * permissions.
     */
    private val chatViewModel: VoiceMessageViewModel by viewModels()

    /**
     * Inserts outgoing text, keeps translation settings and sends translated messages.
     */
    private val conversationViewModel: TranslateViewModel by viewModels()
    override fun createRecyclerView(): RecyclerView { val recyclerView = binding.messageList; return recyclerView }
    /**
     * Reads back whatever initView stored from the "targetId" argument.
     */
    override fun getTargetId(): String { return chatViewModel.getSearchText() }

    /**
     * The clone is written as SENDING and re-sent, while the original is kept so that the decline
     * and error paths can mark it FAILED.
     */
    override fun resend(message: LocalMessage) {
        val copy = message.clone()
        copy.setSentStatus(Message.SentStatus.SENDING)
        copy.insertMessage()
        lifecycleScope.safeLaunch {
            // filled with the price of starting the conversation when it is not free
            var price: String = ""
            // The callback fills price, which is only read when canChat is false.
            val canChat = DBManager.hasRelation(chatViewModel.getSearchText()) { price = it }
            if (canChat) {
                conversationViewModel.translateMessage(chatViewModel.getSearchText(), copy)
            } else {
                showSayHelloDialog(price, { dialog: DialogInterface ->
                    retryResend(dialog, copy, message)
                }, { dialog: DialogInterface ->
                    cancelResend(dialog, message)
                })
            }
        }
    }

    /**
     * Stays null for the panel-less conversation, so the safe calls in scrollToPosition2 and
     * onDestroy then do nothing.
     */
    private var popupPanel: PopupPanel? = null

    override fun scrollToPosition2(position: Int) {
        // When the list sits lower than the input panel, any open panel is first switched to NONE,
        // with the input panel's translationY passed for both positions. An unknown current state
        // counts as NONE.
        if (binding.messageList.translationY > binding.inputPanel.translationY) {
            popupPanel?.switchState(
                popupPanel?.currentState() ?: PanelState.NONE,
                PanelState.NONE, binding.inputPanel.translationY,
                binding.inputPanel.translationY)
        }
        super.scrollToPosition2(position)
    }

    private fun initInputPanels() {
        popupPanel = PopupPanel()
        // The panel mode is read from GlobalVar.mode and written back on every change, so it
        // outlives this fragment.
        popupPanel?.attach(requireContext())?.rootView(binding.root as ViewGroup)?.contentView(binding.messageList)?.inputPanel(binding.inputPanel)?.emotionPanel(binding.emotionPanel)?.giftPanel(binding.giftPanel)?.voicePanel(binding.voicePanel)?.enable(true)?.mode(GlobalVar.mode)?.listener(object : PopupPanel.Listener {
            override fun onModeChanged(mode: Int) { GlobalVar.mode = mode }
            override fun onPanelHidden() { }
        })
        // The voice and input panels need the target id, so this must run after initView has
        // called setSearchText.
        binding.voicePanel.targetId = getTargetId()
        binding.inputPanel.setTargetId(getTargetId())
        binding.inputPanel.setOnInputPanelEventListener(this)
        binding.emotionPanel.setEditView(binding.inputPanel.getContentView())
        // If a voice message is animating when recording state changes, its animation is reset to
        // frame 0 and playback is stopped before the input panel is updated.
        binding.voicePanel.setOnRecordStatusChangeListener { isRecording: Boolean ->
            if (voiceAnimation?.isAnimating == true) {
                voiceAnimation?.cancelAnimation(); voiceAnimation?.frame = 0; voiceAnimation = null
                chatViewModel.stop()
            }
            binding.inputPanel.setVoiceRecordStatus(isRecording)
        }
    }

    override fun onImage() {
        lifecycleScope.safeLaunch {
            // A non-friend is offered to add the peer. The image source dialog then opens only if
            // addFriend's result passes isFriendStatus; otherwise nothing happens.
            if (!DBManager.isFriend(getTargetId())) {
                DialogHelper.showDialog(
                    message = getString(R.string.send_image_permission_error),
                    confirmText = getString(R.string.add),
                    onConfirm = { dialog: DialogInterface ->
                        dialog.dismiss()
                        lifecycleScope.safeLaunch {
                            val result = FriendTask.addFriend(getTargetId())
                            if (FriendTask.isFriendStatus(result)) { showImageSourceDialog() }
                        }
                    })
            } else { showImageSourceDialog() }
        }
    }

    override fun sendVideo() {
        val fragmentActivity = activity ?: return
        // Video and voice calls differ only in the CallType code, passed as a string.
        chatViewModel.requestCallPermissions(fragmentActivity, chatViewModel.getSearchText(), CallTask.CallType.Video.code.toString())
    }

    override fun onSendText(text: String) { sendText(text) }

    private fun sendText(text: String) { realSendMessage(text) }

    private fun realSendMessage(text: String?) {
        // Null or blank text such as "   " is dropped before any message is inserted.
        if (text == null || text.isBlank()) return
        lifecycleScope.safeLaunch {
            // The message is stored before the relation check, so it appears even if the user
            // declines. Every path then settles its status.
            val message = conversationViewModel.insertOutgoingText(text, getTargetId())
            // filled with the price of starting the conversation when it is not free
            var price = ""
            val canChat = DBManager.hasRelation(chatViewModel.getSearchText()) { price = it }
            if (!canChat) {
                showSayHelloDialog(
                    price, { dialog: DialogInterface ->
                        dialog.dismiss()
                        // The second block marks the message FAILED locally and in RongIMClient,
                        // like the decline path.
                        lifecycleScope.launchSafely({
                            ChatTask.startConversation(getTargetId())
                            // Translation is used only when translateEnabled and autoTranslate are
                            // both true; otherwise the stored message is sent as is.
                            if (conversationViewModel.translateEnabled && conversationViewModel.autoTranslate) {
                                conversationViewModel.sendTranslateMessage(text, chatViewModel.getSearchText(), message)
                            } else {
                                message?.sendMessage2()
                            }
                        }, {
                            message?.sentStatus = Message.SentStatus.FAILED
                            message?.insertMessage()
                            RongIMClient.getInstance().setMessageSentStatus(message, null)
                        }) }, { dialog: DialogInterface ->
                        dialog.dismiss()
                        message?.apply {
                            sentStatus = Message.SentStatus.FAILED
                            insertMessage()
                        }
                        RongIMClient.getInstance().setMessageSentStatus(message, null)
                    })
                // Without a relation, sending happens only from the dialog's confirm path.
                return@safeLaunch
            }
            // Same translation rule as the confirmed path, here for peers that already have a
            // relation.
            if (conversationViewModel.translateEnabled && conversationViewModel.autoTranslate) {
                conversationViewModel.sendTranslateMessage(text, chatViewModel.getSearchText(), message)
                return@safeLaunch
            }
            message?.apply { sendMessage2() }
        }
    }

    override fun setTranslateEnabled(enabled: Boolean) {
        conversationViewModel.setTranslateEnabled(enabled)
    }

    override fun sendVoice() {
        val fragmentActivity = activity ?: return
        chatViewModel.requestCallPermissions(fragmentActivity, chatViewModel.getSearchText(), CallTask.CallType.Voice.code.toString())
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so one of the two callbacks always
     * settles the message.
     */
    private fun showSayHelloDialog(coins: String, onConfirm: (DialogInterface) -> Unit, onCancel: (DialogInterface) -> Unit) { DialogHelper.showDialog(
        title = getString(R.string.say_hello),
        message = getString(R.string.start_conversation_by_diamonds, coins),
        confirmText = getString(R.string.send),
        onConfirm = onConfirm,
        onCancel = onCancel)?.apply {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
    }

    /**
     * The gift dialog is shown with an empty fragment tag.
     */
    private fun showGiftDialog(gift: Gift) { val dialog = DialogFactory.createGiftDialog(gift)
        dialog?.show(childFragmentManager, "") }
    private fun showImageSourceDialog() {
        val items = arrayOf(getString(R.string.camera), getString(R.string.choose_from_album))
        DialogHelper.showListDialog(items = items) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            // The index follows the items array: 0 is camera, 1 is album. A detached fragment
            // returns without opening either.
            when (which) {
                0 -> {
                    val fragmentActivity = activity ?: return@showListDialog
                    PhotoPicker.openCamera(fragmentActivity) { sendPhoto(it) }
                }

                1 -> {
                    val fragmentActivity = activity ?: return@showListDialog
                    PhotoPicker.openAlbum(fragmentActivity, false) { sendAlbumPhoto(it) }
                }
            }
        }
    }

    private fun sendPhoto(photo: Photo) {
        val uri = photo.uri
        val message = ImageMessage.obtain(uri, uri)
        // The photo's width and height travel in extra as JSON of ImageMessageProvider.ImageSize;
        // the picked uri serves as both local and thumbnail uri.
        message.extra = GsonUtils.toJson(ImageMessageProvider.ImageSize(photo.width, photo.height))
        message.sendImageMessage2(getTargetId(), photo)
    }

    /**
     * Identical to sendPhoto but used for album picks.
     */
    private fun sendAlbumPhoto(photo: Photo) {
        val uri = photo.uri
        val message = ImageMessage.obtain(uri, uri)
        message.extra = GsonUtils.toJson(ImageMessageProvider.ImageSize(photo.width, photo.height))
        message.sendImageMessage2(getTargetId(), photo)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The id is set before super.initView; a missing argument yields "".
        arguments?.apply { chatViewModel.setSearchText(getString("targetId", "")) }
        super.initView(savedInstanceState)
        // this conversation gets no input panel
        if (chatViewModel.getSearchText() == "100001") {
            // Instead of the panel, the list gets 10dp bottom padding. The return skips panel
            // setup, the user observer and the gift panel.
            binding.messageList.setPadding(
                binding.messageList.getPaddingLeft(),
                binding.messageList.getPaddingTop(),
                binding.messageList.getPaddingRight(),
                10.dp)
            binding.inputPanel.gone()
            return
        }
        initInputPanels()
        // Null users are ignored. The adapter is refreshed only when it already has a userInfo
        // whose userHeader differs. Each user shows the input panel and sets the translation
        // language, or "" when languageCode is null.
        DBManager.getUserLiveData(chatViewModel.getSearchText()).observe(viewLifecycleOwner) { user: UserInfo? ->
            if (user == null) { return@observe }
            if (adapter?.userInfo != null) {
                if (adapter?.userInfo?.userHeader != user.userHeader) {
                    adapter?.userInfo = user
                    adapter?.notifyDataSetChanged()
                }
            }
            binding.inputPanel.visible()
            conversationViewModel.setLanguage(user.languageCode ?: "")
        }
        binding.giftPanel.setTargetId(chatViewModel.getSearchText())
        binding.giftPanel.bind(this, childFragmentManager)
    }

    override fun initObserver() {
        super.initObserver()
        // Only gifts sent by this peer open a dialog. The content is cast to GiftMessage and its
        // JSON parsed to Gift, and a null parse is dropped.
        LiveEventBus.get(RCloudManager.MessageType.NormalGiftMessage.name, Message::class.java).observe(viewLifecycleOwner) { message: Message ->
            if (message.senderUserId == chatViewModel.getSearchText()) {
                val gift = GsonUtils.fromJson((message.content as GiftMessage).content, Gift::class.java) ?: return@observe
                showGiftDialog(gift)
            }
        }
        // Permission is requested for the event's user and call type, which need not be this peer.
        LiveEventBus.get("messageCallClick", CallStatusProvider.MessageCall::class.java).observe(viewLifecycleOwner) { event: CallStatusProvider.MessageCall ->
            val fragmentActivity = requireActivity()
            chatViewModel.requestCallPermissions(fragmentActivity, event.userId, event.callType)
        }

        // Any running animation is reset to frame 0 before the new bubble's view becomes
        // voiceAnimation and starts with playback of info.path.
        LiveEventBus.get("AudioPlay", VoiceMessageProvider.PlayInfo::class.java).observe(viewLifecycleOwner) { info: VoiceMessageProvider.PlayInfo ->
            if (voiceAnimation?.isAnimating == true) {
                voiceAnimation?.cancelAnimation()
                voiceAnimation?.frame = 0
            }
            voiceAnimation = info.view
            voiceAnimation?.playAnimation()
            chatViewModel.playUri(info.path)
        }

        // The event's value is ignored; the language is re-read from getTranslateLanguage, or ""
        // if null.
        LiveEventBus.get("languageChange", String::class.java).observe(viewLifecycleOwner) {
            conversationViewModel.setLanguage(conversationViewModel.getTranslateLanguage() ?: "")
        }
        // Every playingLiveData emission clears the animation, whatever its value.
        chatViewModel.playingLiveData.observe(viewLifecycleOwner) { _ ->
            voiceAnimation?.cancelAnimation()
            voiceAnimation?.frame = 0
            voiceAnimation = null
        }
        conversationViewModel.translateEnabledLive.observe(viewLifecycleOwner) { enabled ->
            binding.inputPanel.setTranslateEnable(enabled)
        }
    }

    /**
     * Holds the bubble currently animating, or null; it is cleared by the recording listener and
     * the playingLiveData observer.
     */
    var voiceAnimation: LottieAnimationView? = null
    override fun onDestroy() {
        super.onDestroy()
        // Release runs after super.onDestroy, and only if initInputPanels created the panel.
        popupPanel?.release()
    }

    override fun onClick(view: View?) { when (view?.id) { } }

    /**
     * The original message, not the clone, is marked FAILED and pushed to RongIMClient.
     */
    private fun cancelResend(dialog: DialogInterface, message: LocalMessage) {
        dialog.dismiss()
        message.apply { sentStatus = Message.SentStatus.FAILED
            insertMessage() }
        RongIMClient.getInstance().setMessageSentStatus(message.toRongMessage(), null)
    }

    /**
     * The conversation is started before the clone is sent through translateMessage. The error
     * block marks the original message FAILED.
     */
    private fun retryResend(dialog: DialogInterface, copy: LocalMessage, message: LocalMessage) {
        dialog.dismiss()
        lifecycleScope.launchSafely({
            ChatTask.startConversation(getTargetId())
            conversationViewModel.translateMessage(chatViewModel.getSearchText(), copy)
        }, {
            val isApiException = it is ApiException
            message.sentStatus = Message.SentStatus.FAILED
            message.insertMessage()
            RongIMClient.getInstance().setMessageSentStatus(message.toRongMessage(), null)
        })
    }
}
