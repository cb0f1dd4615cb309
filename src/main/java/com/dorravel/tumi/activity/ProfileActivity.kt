/*
 * Shows one user's profile: an album grid and a video grid under two tabs, plus follow, block or
 * report, chat and friend-request actions. init depends on loadIntentExtras having already stored
 * the user id in profileViewModel, and it finishes the screen when that id is blank. Each non-null
 * user emitted from DBManager refreshes the view model, the binding variables and the album list.
 * The first such emission also starts a single video fetch through mediaViewModel, guarded by the
 * requested flag. Clicks, scrolling and tab changes read the shared state in profileViewModel,
 * such as userId, userInfo and blocked.
 */
package com.dorravel.tumi.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import app.api.ApiClient
import app.chat.database.DBManager
import app.databinding.EditProfileBinding
import app.model.VideoItem
import app.bootstrap.AppNavigator
import app.club.VideoRequest
import app.session.UserSession
import app.tasks.FriendTask
import app.viewmodel.ProfileViewModel
import app.viewmodel.VideoViewModel
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorravel.tumi.R
import io.common.base.BaseBindingAdaptActivity
import io.common.widget.roundview.RTextView
import io.rong.imlib.RongIMClient
import lib.common.dialog.DialogHelper
import lib.common.ext.ImagePreview
import lib.common.ext.dp
import lib.common.ext.hide
import lib.common.ext.isNotNullOrEmpty
import lib.common.ext.launchIO
import lib.common.ext.load
import lib.common.ext.pResponse
import lib.common.ext.grid
import lib.common.ext.show
import lib.common.ext.showIf
import lib.common.ext.statusBarHeight
import lib.common.ext.tint
import lib.common.util.StatusBarHelper

class ProfileActivity : BaseBindingAdaptActivity<EditProfileBinding>(R.layout.activity_profile) {
    /**
     * Scoped to this activity's viewModelStore, so every handler below reads and writes the same
     * userId, userInfo and blocked state.
     */
    private val profileViewModel by ViewModelLazy(ProfileViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    val albumAdapter by lazy {
        AlbumAdapter().apply {
            // Opens a preview of the adapter's whole current list, starting at the tapped
            // position.
            setOnItemClickListener { _, _, position -> ImagePreview.show(this@ProfileActivity, data, position, mBinding.tagList) }
        }
    }
    val videoAdapter by lazy {
        VideoAdapter().apply {
            setOnItemClickListener { _, _, position ->
                data.forEach {
                    it.status = profileViewModel.userInfo?.status ?: 8
                }
                // The player gets a request that pages this user's videos, plus the current list
                // and the tapped position. The returned LiveData delivers a Bundle whose "videos"
                // entry replaces this list by diff, so changes made in the player show up here. A
                // value that is not a list casts to null through as?, and any thrown error is only
                // printed.
                VideoPlayActivity.createLiveDataBundle(this@ProfileActivity, ProfileVideoRequest(profileViewModel.userId), data, false, position).observe(this@ProfileActivity, {
                    try {
                        setDiffNewData(it.getSerializable("videos") as? MutableList<VideoItem>)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                })
            }
        }
    }
    private val mediaViewModel by ViewModelLazy(VideoViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    /**
     * Set to true by loadUserPhotos, so later emissions of the user LiveData do not fetch the
     * videos again.
     */
    private var requested = false
    override fun init(savedInstanceState: Bundle?) {
        bindClickListeners()
        checkBlacklist()
        // The report/block menu icon is shown only when the profile belongs to someone other than
        // the signed-in user.
        mBinding.badgeIcon.showIf(profileViewModel.userId != UserSession.getUserId())
        // A blank id means the "id" extra was missing, since loadIntentExtras turns null into "".
        // finish() does not return, so init returns right after it.
        if (profileViewModel.userId.isBlank()) {
            finish()
            return
        }
        // Album grid has 3 columns with 9dp spacing; the video grid below has 2 columns with 10dp
        // spacing.
        mBinding.tagList.grid(3, 9.dp, false)
        mBinding.tagList.adapter = albumAdapter
        mBinding.photoList.grid(2, 10.dp, false)
        mBinding.photoList.adapter = videoAdapter
        DBManager.getUserLiveData(profileViewModel.userId).observe(this) { user ->
            if (user == null) return@observe
            // Only the first non-null user starts the video request, because loadUserPhotos sets
            // requested before it observes.
            if (!requested) loadUserPhotos()
            profileViewModel.updateFromUserInfo(user)
            mBinding.setProfile(user)
            mBinding.setViewModel(profileViewModel)
            mBinding.setGender(profileViewModel.photos.size)
            // userImgs is a comma-separated string, so "a,b" becomes the list ["a","b"]; a null
            // userImgs passes null to the adapter.
            albumAdapter.setDiffNewData(user.userImgs?.split(",")?.toMutableList())
            // Copies the latest follow and status onto the videos already loaded, so the player
            // opened later sees current values.
            videoAdapter.data.forEach {
                it.follow = user.follow
                it.status = user.status
            }
        }
        // Called only after the observer above is registered.
        profileViewModel.getProfile()
        try {
            ClickUtils.applySingleDebouncing(mBinding.editButton, 1000L, View.OnClickListener { view ->
                view as RTextView
                // Sends the negation of the button's selected state, so tapping a selected button
                // requests false. The result LiveData is observed with an empty body.
                profileViewModel.follow(!view.isSelected).observe(this) {

                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Compares the chat button's on-screen y with backIcon.bottom, which is measured within
        // its parent. For example, once the chat button's top reaches y 120 or less while
        // backIcon.bottom is 120, the header switches to the white style with dark icons.
        mBinding.scrollLayout.setOnVerticalScrollChangeListener { _, _, _, _ ->
            val location = IntArray(2)
            mBinding.chatButton.getLocationOnScreen(location)
            // Solid header with dark icons once the view has scrolled up to the back icon
            if (location[1] <= mBinding.backIcon.bottom) {
                mBinding.divider.setBackgroundColor(Color.WHITE)
                mBinding.followerText.text = profileViewModel.nickName
                StatusBarHelper.setDarkIcons(this)
                val color = ContextCompat.getColor(this, R.color.main_text_color)
                mBinding.backIcon.tint(color)
                mBinding.badgeIcon.tint(color)
                mBinding.infoPanel.helper.setBorderColor(color)
                mBinding.levelText.setTextColor(color)
            } else {
                mBinding.divider.setBackgroundColor(Color.TRANSPARENT)
                mBinding.followerText.text = ""
                mBinding.backIcon.tint(Color.WHITE)
                mBinding.badgeIcon.tint(Color.WHITE)
                mBinding.infoPanel.helper.setBorderColor(Color.WHITE)
                mBinding.levelText.setTextColor(Color.WHITE)
                StatusBarHelper.setLightIcons(this)
            }
        }
        // The sticky header offset is the status bar height plus 60dp.
        mBinding.scrollLayout.setStickyOffset(statusBarHeight() + 60.dp)
        mBinding.genderGroup.setOnCheckedChangeListener { _, checkedId ->
            val radioButton = if (checkedId == R.id.photo_title) mBinding.maleRadio else mBinding.femaleRadio
            switchTab(radioButton)
        }
        try {
            ClickUtils.applySingleDebouncing(mBinding.avatarImage, 1000L, View.OnClickListener { view ->
                view as ImageView
                lifecycleScope.launchIO {
                    // Returns from the coroutine without sending a request when userInfo, its
                    // friend value or its nickName is null.
                    FriendTask.requireFriend(profileViewModel.userId, profileViewModel.userInfo?.friend?.toInt() ?: return@launchIO, profileViewModel.userInfo?.nickName ?: return@launchIO)
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun loadIntentExtras(intent: Intent) {
        // A missing "id" extra becomes "", which init treats as a reason to finish.
        profileViewModel.userId = intent.getStringExtra("id") ?: ""
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    override fun isSwipeBackEnabled() = false

    private fun loadUserPhotos() {
        requested = true
        mediaViewModel.userProFileVideo(profileViewModel.userId).observe(this) {
            // When the user has videos but no album images, checking femaleRadio fires the
            // genderGroup listener, which switches to the video tab.
            if (it.isNotNullOrEmpty() && profileViewModel.userInfo?.userImgs.isNullOrBlank())
                mBinding.femaleRadio.isChecked = true
            videoAdapter.setList(it)
            // The count of videos returned is passed to setAge.
            mBinding.setAge(it.size)
        }
    }

    private fun bindClickListeners() {
        try {
            ClickUtils.applySingleDebouncing(mBinding.badgeIcon, 1000L, View.OnClickListener { view ->
                view as ImageView
                // The label is chosen at tap time, so it reflects whatever blocked value
                // checkBlacklist last stored. Index 0 is report and index 1 is block or unblock.
                val items = arrayOf(getString(R.string.report), getString(if (profileViewModel.blocked) R.string.unblock else R.string.block))
                DialogHelper.showItemsDialog(this, items) { _, which ->
                    when (which) {
                        0 -> AppNavigator.openReport(profileViewModel.userId)
                        1 -> profileViewModel.changeBlock()
                    }
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickUtils.applySingleDebouncing(mBinding.moreIcon, 1000L, View.OnClickListener { view ->
                view as ImageView
                // Opens the chat with this user from a coroutine started by launchIO, tied to the
                // activity's lifecycleScope.
                lifecycleScope.launchIO {
                    AppNavigator.openChat(profileViewModel.userId)
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun checkBlacklist() {
        // Runs asynchronously. Until the callback arrives, and for good if it fails, blocked keeps
        // its earlier value.
        RongIMClient.getInstance().getBlacklistStatus(profileViewModel.userId, object : RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            override fun onSuccess(blacklistStatus: RongIMClient.BlacklistStatus?) {
                // Only IN_BLACK_LIST counts as blocked; any other status, including null, sets
                // false.
                profileViewModel.blocked = (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST)
            }

            override fun onError(e: RongIMClient.ErrorCode?) {}
        })
    }

    /**
     * The selected tab is 15sp and the other is 12sp. Only the matching list is shown.
     */
    private fun switchTab(tabView: TextView) {
        if (tabView == mBinding.femaleRadio) {
            mBinding.femaleRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            mBinding.maleRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            mBinding.tagList.hide()
            mBinding.photoList.show()
        } else {
            mBinding.maleRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            mBinding.femaleRadio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            mBinding.tagList.show()
            mBinding.photoList.hide()
        }
    }

    /**
     * Items are image URL strings, and each one is loaded into the cell's image view.
     */
    class AlbumAdapter(list: MutableList<String>? = null) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_profile_album, list) {
        init {
            setDiffCallback(AlbumDiffCallback())
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<ImageView>(R.id.img).load(item)
        }

        class AlbumDiffCallback : DiffUtil.ItemCallback<String>() {
            /**
             * Strings serve as their own identity, so both checks compare the strings by equality.
             */
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }

    class VideoAdapter : BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.adapter_profile_video) {
        init {
            setDiffCallback(VideoDiffCallback())
        }

        override fun convert(holder: BaseViewHolder, item: VideoItem) {
            // Loads the image from the item's decodedUrl.
            holder.getView<ImageView>(R.id.img).load(item.decodedUrl)
        }

        class VideoDiffCallback : DiffUtil.ItemCallback<VideoItem>() {
            /**
             * Both checks use VideoItem's equals, so any item that is not equal counts as a
             * different item.
             */
            override fun areItemsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Pages this user's videos with a page size of 50. refresh always requests page 1 with that
     * limit, and loadMore passes the page and size it is given. Each response goes through
     * pResponse.
     */
    class ProfileVideoRequest(private val userId: String) : VideoRequest(50) {
        override suspend fun refresh(): MutableList<VideoItem>? = pResponse {
            ApiClient.instance.apiService.getVideoProfile(userId, 1, limit)
        }

        override suspend fun loadMore(page: Int, pageSize: Int): MutableList<VideoItem>? = pResponse {
            ApiClient.instance.apiService.getVideoProfile(userId, page, pageSize)
        }
    }

}
