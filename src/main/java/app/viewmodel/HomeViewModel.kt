package app.viewmodel

import android.view.TextureView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.bootstrap.GlobalVar
import app.chat.database.ChatDBManager
import app.tasks.CallTask
import core.common.viewmodel.BaseViewModel
import io.agora.capture.preview.CameraManager

/**
 * The home screen, shared by its tabs: which tab shows, the camera preview behind the match tab
 * (on while video is chosen and the camera may be used) and the count on the messages tab.
 */
class HomeViewModel : BaseViewModel() {

    /** The bottom tabs, in their order on the screen. */
    enum class HomeTab {
        Home, Record, Club, Message, Mine;

        companion object {
            /** A position outside the tabs gives Home. */
            @JvmStatic
            fun create(index: Int): HomeTab = values().getOrElse(index) { Home }
        }
    }

    private val tab = MutableLiveData(HomeTab.Home.ordinal)

    /** The position of the tab to show. */
    val tabIndex: LiveData<Int> get() = tab

    private val preview = MutableLiveData(false)

    /** Whether the camera preview is running. */
    val previewing: LiveData<Boolean> get() = preview

    private val permission = MutableLiveData<Boolean>()

    /** Whether the camera may be used, as the last permission request answered. */
    val loadingState: LiveData<Boolean> get() = permission

    /** Unread chat messages and the other counts (friend requests, missed calls) together. */
    val combinedCount: LiveData<Int> by lazy {
        val unread = ChatDBManager.getUnreadCountLive()
        MediatorLiveData<Int>().apply {
            val sum = { value = (unread?.value ?: 0) + GlobalVar.count }
            unread?.let { addSource(it) { sum() } }
            addSource(GlobalVar.countLiveData) { sum() }
        }
    }

    private var previewView: TextureView? = null
    private var videoMode = true

    fun setCurrentTab(tab: HomeTab) {
        this.tab.value = tab.ordinal
    }

    fun setPreviewView(view: TextureView?) {
        previewView = view
    }

    /** The call type chosen on the match tab (CallTask.CallType's value): video previews. */
    fun setPreviewMode(mode: Int) {
        videoMode = mode == CallTask.CallType.Video.value
        if (videoMode) startCameraPreview() else stopCameraPreview()
    }

    /** The answer to the camera permission request. */
    fun postLoading(granted: Boolean) {
        permission.value = granted
        if (granted) startCameraPreview()
    }

    fun startCameraPreview() {
        val view = previewView ?: return
        if (!videoMode || permission.value == false) return
        CameraManager.getInstance().startRtcPreview(view)
        preview.value = true
    }

    fun stopCameraPreview() {
        CameraManager.getInstance().stopPreview()
        preview.value = false
    }
}
