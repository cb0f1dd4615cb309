/*
 * Binds each VideoItem row: it starts a preload of the row's URL keyed by its position, sets the
 * item on the binding, sizes levelIcon from an aspect ratio parsed from the URL, and wires click
 * handlers that report to onPlayCallback, onActionCallback or the profile screen. On attach and
 * detach levelIcon is hidden, and detach also clears the preload for that row's URL, so each
 * preload started in convert is paired with a clear when its view leaves the window.
 */
package app.club

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.base.TumiAppHolder
import app.bootstrap.AppNavigator
import app.databinding.AdapterVideoPlayBindingImpl
import app.media.util.VideoUtils
import app.model.VideoItem
import com.blankj.utilcode.util.ClickUtils
import lib.recycler.adapter.base.view.holder.BaseViewHolder
import lib.common.adapter.BaseBindAdapter
import lib.common.ext.ViewVisibility
import lib.video.preload.PreloadManager

/**
 * 视频播放适配器
 */
class VideoPlayAdapter : BaseBindAdapter<VideoItem, AdapterVideoPlayBindingImpl>(R.layout.adapter_video_play) {

    var onPlayCallback: ((Boolean, String) -> Unit)? = null
    var onActionCallback: ((Int, String) -> Unit)? = null

    override fun convert(holder: BaseViewHolder<AdapterVideoPlayBindingImpl>, item: VideoItem) {
        // The preload is keyed by layoutPosition, and onViewDetachedFromWindow reads the same
        // position to find which URL to clear.
        PreloadManager.getInstance(TumiAppHolder.getApp()).preload(item.url, holder.layoutPosition)

        holder.binding?.setProfile(item)
        val view = holder.binding?.levelIcon
        (holder.binding?.levelIcon?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // The ratio comes from the URL itself, so the view is sized before any media has
            // loaded.
            dimensionRatio = VideoUtils.parseAspect(item.url)
        }.let {
            view?.layoutParams = it
        }
        // 点击事件处理（1000ms 防重复点击）
        holder.binding?.apply {
            try {
                ClickUtils.applySingleDebouncing(avatarImage, 1000L, View.OnClickListener {
                    // The Boolean passed is the opposite of the current follow state, and a null
                    // userId is sent as an empty string.
                    onPlayCallback?.invoke(!item.isFollow, item.userId ?: "")
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            try {
                ClickUtils.applySingleDebouncing(backgroundImage, 1000L, View.OnClickListener {
                    // The Int codes tell the listener which view was tapped: 1 for
                    // backgroundImage, 2 for badgeIcon, 3 for genderIcon.
                    onActionCallback?.invoke(1, item.userId ?: "")
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // This is a plain listener with no debounce, so rapid taps each send code 3.
            genderIcon.setOnClickListener { v ->
                handleShareClick(item, v)
            }

            try {
                ClickUtils.applySingleDebouncing(badgeIcon, 1000L, View.OnClickListener {
                    onActionCallback?.invoke(2, item.userId ?: "")
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            try {
                ClickUtils.applySingleDebouncing(infoContainer, 1000L, View.OnClickListener {
                    AppNavigator.openProfile(item.userId)
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun handleShareClick(item: VideoItem, view: View) {
        onActionCallback?.invoke(3, item.userId ?: "")
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<AdapterVideoPlayBindingImpl>) {
        super.onViewAttachedToWindow(holder)
        ViewVisibility.hide(holder.binding?.levelIcon)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<AdapterVideoPlayBindingImpl>) {
        super.onViewDetachedFromWindow(holder)
        ViewVisibility.hide(holder.binding?.levelIcon)
        // layoutPosition can be -1 or stale once the row is removed, so the bounds check keeps
        // data[...] from throwing.
        if (holder.layoutPosition >= 0 && holder.layoutPosition < data.size) {
            PreloadManager.getInstance(holder.itemView.context).clear(data[holder.layoutPosition].url)
        }
    }
}
