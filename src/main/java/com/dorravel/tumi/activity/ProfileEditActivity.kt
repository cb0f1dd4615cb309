/*
 * Lets the signed-in user edit their profile: nickname, avatar, age, a horizontal photo album and
 * a horizontal video list. User info comes from a database LiveData and is copied into
 * ProfileViewModel, which also collects every edit and performs the final save. After each add,
 * delete, replace or drag, profileViewModel.photos is reassigned to photoAdapter.data so the view
 * model and the adapter stay in step. Each list ends in an "add" footer that is removed once the
 * list holds 20 photos or 10 videos and is put back when the list shrinks below that.
 */
package com.dorravel.tumi.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.chat.database.DBManager
import app.databinding.AdapterVideoBinding
import app.databinding.FillInfoBinding
import app.databinding.PhotoPreviewBinding
import app.model.VideoItem
import app.session.UserSession
import app.ui.dialog.AppDialogs
import app.viewmodel.ProfileViewModel
import app.viewmodel.VideoViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dorravel.tumi.R
import com.dorravel.tumi.database.model.UserInfo
import io.common.adapter.BaseAdapter
import io.common.base.BaseBindingAdaptActivity
import lib.common.dialog.DialogHelper
import lib.common.ext.ImagePreview
import lib.common.ext.dp
import lib.common.util.GsonUtils
import lib.common.ext.loadImage
import lib.common.ext.grid
import lib.common.picker.PhotoPicker
import io.library.picture.models.album.entity.Photo
import java.util.Collections

/**
 * 编辑资料页
 */
class ProfileEditActivity : BaseBindingAdaptActivity<FillInfoBinding>(R.layout.activity_edit_profile) {

    /**
     * Both view models come from this activity's own ViewModelStore and are created on first
     * access.
     */
    private val profileViewModel: ProfileViewModel by ViewModelLazy(
        ProfileViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )
    private val videoViewModel: VideoViewModel by ViewModelLazy(
        VideoViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    /**
     * Starts empty and is filled by onUserInfoLoaded; photo clicks go to onPhotoClick with the
     * clicked position.
     */
    private val photoAdapter: PhotoAdapter by lazy {
        PhotoAdapter(ArrayList(), ::onPhotoClick).apply {
            setFooterView(createPhotoFooter(), orientation = LinearLayout.HORIZONTAL)
        }
    }

    /**
     * Filled by onVideosLoaded from queryMyVideo and by addVideoFromBundle when the user adds a
     * video.
     */
    private val videoAdapter: VideoAdapter by lazy {
        VideoAdapter().apply {
            setFooterView(createVideoFooter(), orientation = LinearLayout.HORIZONTAL)
        }
    }

    /**
     * A missing "id" extra becomes an empty string; the observed database row is always the
     * session user's, whatever that extra holds.
     */
    override fun initData(savedInstanceState: Bundle?) {
        profileViewModel.userId = intent.getStringExtra("id") ?: ""

        DBManager.getUserLiveData(UserSession.getUserId()).observe(this) { info ->
            onUserInfoLoaded(info)
        }

        bindClickListeners()

        mBinding.albumList.adapter = photoAdapter
        mBinding.albumList.grid(1, dp(11), false)
        mBinding.videoList.adapter = videoAdapter
        mBinding.videoList.grid(1, dp(11), false)

        profileViewModel.getProfile()

        videoViewModel.queryMyVideo().observe(this) { list -> onVideosLoaded(list.toMutableList()) }

        // Dragging is attached to the album only; the video list cannot be reordered.
        ItemTouchHelper(ItemDragCallback()).attachToRecyclerView(mBinding.albumList)
    }

    /**
     * Bundles without a "path" are ignored. The new video goes first, and the scroll is posted so
     * it runs after the insert has been laid out. Example: 9 videos plus this one makes 10, so the
     * add footer is removed.
     */
    private fun addVideoFromBundle(bundle: Bundle) {
        val path = bundle.getString("path") ?: return
        val videoItem = buildVideoItem(path)
        videoAdapter.addData(0, videoItem)
        mBinding.videoList.post { mBinding.videoList.scrollToPosition(0) }
        if (videoAdapter.data.size >= 10) {
            videoAdapter.removeAllFooterView()
        }
    }

    /**
     * Index 0 records with the camera and index 1 picks from the gallery; both paths open
     * PreviewVideoActivity and add the video only when that screen returns a bundle.
     */
    private fun showMediaPicker() {
        DialogHelper.showListDialog(this, arrayOf(getString(R.string.camera), getString(R.string.choose_from_album))
        ) { _, which ->
            if (which == 0) {
                PhotoPicker.recordVideo(this, 10, 60).observe(this) { videoPath ->
                    startForResult(
                        PreviewVideoActivity::class.java,
                        bundleOf("path" to videoPath)
                    ).observe(this) { bundle -> addVideoFromBundle(bundle) }
                }
            } else if (which == 1) {
                PhotoPicker.pickVideo(this, 10, 60) {
                    startForResult(
                        PreviewVideoActivity::class.java,
                        bundleOf("path" to it.path)
                    ).observe(this) { bundle -> addVideoFromBundle(bundle) }
                }
            }
        }
    }

    /**
     * Each binding has its own try/catch, so a failure while binding one view does not stop the
     * later views from being bound.
     */
    private fun bindClickListeners() {
        try {
            ClickUtils.applySingleDebouncing(mBinding.nameLayer, 1000L) {
                // The nickname is passed through GsonUtils.toDisplayText in both directions, but
                // the label shows the raw returned name.
                startForResult(NicknameActivity::class.java, bundleOf("name" to GsonUtils.toDisplayText(profileViewModel.nickName))).observe(this) {
                    val username = it.getString("name")
                    profileViewModel.nickName = GsonUtils.toDisplayText(username ?: "")
                    mBinding.nameText.text = username
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            ClickUtils.applySingleDebouncing(mBinding.headerImage, 1000L) {
                PhotoPicker.openAlbum(this, false) {
                    // The chosen image is uploaded first; the avatar view changes only when the
                    // upload LiveData emits a URL.
                    profileViewModel.uploadHead(it).observe(this) { url ->
                        mBinding.headerImage.loadImage(url)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Only videos without an id are new and get uploaded
        mBinding.titleBar.setOnOperateListener {
            // Example: two unsaved videos with URLs a and b give "a,b"; if none are unsaved the
            // string is empty. The screen closes once the save emits.
            val ids = videoAdapter.data
                .filter { it.id.isNullOrBlank() }
                .map { it.url }
                .joinToString(",")
            profileViewModel.save(ids).observe(this@ProfileEditActivity) { finish() }
        }

        try {
            ClickUtils.applySingleDebouncing(mBinding.ageLayer, 1000L) {
                // An age that is not a number, such as an empty string, opens the picker at 18.
                val age = profileViewModel.age.toIntOrNull() ?: 18
                AppDialogs.showAgePicker(this, age) { newAge ->
                    mBinding.ageText.text = newAge
                    profileViewModel.age = newAge
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Every field except the user id is read from UserSession.getOrLoadUser() and is null when
     * that call returns null.
     */
    private fun buildVideoItem(path: String): VideoItem {
        val id = UserSession.getUserId()
        val head = UserSession.getOrLoadUser()?.userHeader
        val country = UserSession.getOrLoadUser()?.country
        val showLocal = UserSession.getOrLoadUser()?.showLocal
        val player = UserSession.getOrLoadUser()?.playerType
        val name = UserSession.getOrLoadUser()?.nickName
        return VideoItem(null, path, id, head, country, showLocal, false, 8, player, name)
    }

    /**
     * Reuses the album item layout as a 77dp square "add" tile.
     */
    private fun createPhotoFooter(): View {
        val footer = layoutInflater.inflate(R.layout.adapter_album, null)
        footer.layoutParams = LinearLayout.LayoutParams(dp(77), dp(77))
        footer.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_add)
        try {
            ClickUtils.applySingleDebouncing(footer, 1000L) {
                PhotoPicker.openAlbum(this) {
                    // The footer count is read before the add, so itemCount minus it counts the
                    // rows other than the footer. Example: 19 photos plus one picked photo gives
                    // 21 - 1 = 20, and the footer is removed.
                    val count = photoAdapter.footerLayoutCount
                    photoAdapter.addData(it)
                    profileViewModel.photos = photoAdapter.data
                    if (photoAdapter.itemCount - count >= 20) {
                        photoAdapter.removeAllFooterView()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return footer
    }

    /**
     * Reuses the video item layout as a 67dp by 100dp "add" tile that opens the camera or gallery
     * choice.
     */
    private fun createVideoFooter(): View {
        val footer = layoutInflater.inflate(R.layout.adapter_video, null)
        footer.layoutParams = LinearLayout.LayoutParams(dp(67), dp(100))
        footer.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.icon_video_add)
        try {
            ClickUtils.applySingleDebouncing(footer, 1000L) { showMediaPicker() }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return footer
    }

    private fun onPhotoClick(position: Int) {
        DialogHelper.showListDialog(mContext, arrayOf(StringUtils.getString(R.string.view_full_image),
            StringUtils.getString(
                R.string.delete
            ), StringUtils.getString(R.string.replace))
        ) { dialog, p ->
            dialog.dismiss()
            // Options by index: 0 opens a full-screen preview starting at the clicked photo, 1
            // deletes it and 2 replaces it with a newly picked photo.
            when (p) {
                0 -> {
                    val images = photoAdapter.data.map { it.path }
                    ImagePreview.show(this, images, position, mBinding.albumList)
                }
                1 -> {
                    photoAdapter.removeAt(position)
                    // A deletion always leaves fewer than 20 photos, so a footer removed at the
                    // limit is put back here.
                    if (!photoAdapter.hasFooterLayout()) {
                        photoAdapter.addFooterView(createPhotoFooter())
                    }
                    profileViewModel.photos = photoAdapter.data
                }
                2 -> {
                    PhotoPicker.openAlbum(this) {
                        photoAdapter.setData(position, it)
                    }
                    profileViewModel.photos = photoAdapter.data
                }
            }
        }
    }

    /**
     * Null rows are ignored. The footer is dropped at 20 or more photos. The adapter gets a copy
     * made by toMutableList, so adapter edits do not change the view model's list until photos is
     * reassigned.
     */
    private fun onUserInfoLoaded(info: UserInfo?) {
        if (info == null) return
        mBinding.setUserInfo(info)
        profileViewModel.updateFromUserInfo(info)
        if (profileViewModel.photos.size >= 20) {
            photoAdapter.removeAllFooterView()
        }
        photoAdapter.setNewInstance(profileViewModel.photos.toMutableList())
    }

    /**
     * With 10 or more videos the add footer is removed.
     */
    private fun onVideosLoaded(list: MutableList<VideoItem>) {
        videoAdapter.setNewInstance(list)
        if (list.size >= 10) {
            videoAdapter.removeAllFooterView()
        }
    }

    /**
     * Two photos count as the same item when their uri matches and as unchanged when they are
     * equal.
     */
    class PhotoDiffCallback : DiffUtil.ItemCallback<Photo>() {
        override fun areItemsTheSame(oldItem: Photo, newItem: Photo): Boolean {
            return oldItem.uri == newItem.uri
        }

        override fun areContentsTheSame(oldItem: Photo, newItem: Photo): Boolean {
            return oldItem == newItem
        }
    }

    inner class PhotoAdapter(data: MutableList<Photo>, val clickListener: (Int) -> Unit) :
        BaseAdapter<Photo, PhotoPreviewBinding>(R.layout.adapter_album, data) {

        init {
            setDiffCallback(PhotoDiffCallback())
        }

        /**
         * The position is read from bindingAdapterPosition at click time, so it stays correct
         * after drags or removals without a rebind.
         */
        override fun convert(holder: BaseDataBindingHolder<PhotoPreviewBinding>, item: Photo) {
            holder.dataBinding?.setPhoto(item)
            holder.dataBinding?.root?.let { root ->
                try {
                    ClickUtils.applySingleDebouncing(root, 1000L) {
                        clickListener(holder.bindingAdapterPosition)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    inner class VideoAdapter : BaseAdapter<VideoItem, AdapterVideoBinding>(R.layout.adapter_video) {
        init {
            setDiffCallback(VideoDiffCallback())
            // The player gets the whole list and the tapped position. The "videos" list it returns
            // replaces the adapter data. If that cast fails the list is null and its size counts
            // as 0, so the footer is added back whenever it is missing.
            setItemClickListener { _, position, _ ->
                VideoPlayActivity.createLiveDataBundle(this@ProfileEditActivity, null, data, false, position, true).observe(this@ProfileEditActivity) {
                    val list = it.getSerializable("videos") as? MutableList<VideoItem>
                    videoAdapter.setNewInstance(list)
                    if ((list?.size ?: 0) < 10 && videoAdapter.footerLayoutCount == 0) {
                        videoAdapter.addFooterView(createVideoFooter())
                    }
                }
            }
        }

        override fun convert(holder: BaseDataBindingHolder<AdapterVideoBinding>, item: VideoItem) {
            holder.dataBinding?.setImageUrl(item.url)
            // Shows a light grey background behind the thumbnail.
            holder.dataBinding?.imageView?.setBackgroundColor(Color.parseColor("#EEEEEE"))
        }
    }

    /**
     * Two videos count as the same item when their url matches, so a new local video is matched by
     * its file path.
     */
    class VideoDiffCallback : DiffUtil.ItemCallback<VideoItem>() {
        override fun areItemsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean {
            return oldItem.url == newItem.url
        }

        override fun areContentsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Handles drag-to-reorder in the album; the footer can neither be dragged nor moved.
     */
    inner class ItemDragCallback : ItemTouchHelper.Callback() {

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Positions at or past the photo count belong to the footer and get no movement flags.
            if (viewHolder.layoutPosition >= photoAdapter.data.size) {
                return makeMovementFlags(0, 0)
            }
            // Drag works in all four directions; swipe flags are 0, so swiping is disabled.
            return makeMovementFlags(
                ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val fromPos = viewHolder.layoutPosition
            val toPos = target.layoutPosition

            // A drop on the footer position is accepted but moves nothing.
            if (toPos >= profileViewModel.photos.size) {
                return true
            }
            // Adjacent swaps shift the dragged photo one step at a time. Example: moving from 1 to
            // 3 swaps (1,2) and then (2,3); the dragged photo ends at 3 and the photos that were
            // at 2 and 3 move back by one.
            if (fromPos < toPos) {
                for (i in fromPos until toPos) {
                    Collections.swap(photoAdapter.data, i, i + 1)
                }
            } else {
                for (i in fromPos downTo toPos + 1) {
                    Collections.swap(photoAdapter.data, i, i - 1)
                }
            }
            profileViewModel.photos = photoAdapter.data

            recyclerView.adapter?.notifyItemMoved(fromPos, toPos)
            return true
        }

        /**
         * Left empty because no swipe direction is enabled.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)

            // The picked-up photo is enlarged to 1.2x for the whole drag.
            if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.scaleX = 1.2F
                viewHolder.itemView.scaleY = 1.2F
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Returns the dropped photo to normal size, ending the enlargement started in
            // onSelectedChanged.
            viewHolder.itemView.scaleX = 1.0F
            viewHolder.itemView.scaleY = 1.0F
        }
    }
}
