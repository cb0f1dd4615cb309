/*
 * Loops the video whose path arrives in the "path" extra and closes at once with a toast if that
 * extra is missing or empty. Tapping thumbView compresses the video through PhotoRepository behind
 * a progress dialog and finishes with the compressed path as the result. Tapping coverView just
 * closes the screen.
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.databinding.VideoPlayerBinding
import app.media.util.VideoUtils
import app.tasks.PhotoRepository
import app.ui.dialog.AppDialogs
import com.blankj.utilcode.util.ToastUtils
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.FileUtils
import lib.common.ext.launchSafely
import io.common.base.BaseBindingAdaptActivity

class PreviewVideoActivity : BaseBindingAdaptActivity<VideoPlayerBinding>(
    R.layout.activity_video_preview,
) {
    /**
     * Set from the intent in init; the file it names is deleted in onDestroy however the screen is
     * left.
     */
    var videoPath: String? = null
    override fun onDestroy() {
        super.onDestroy()
        FileUtils.delete(videoPath)
        binding.videoView.release()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }

    public override fun init(savedInstanceState: Bundle?) {
        videoPath = intent.getStringExtra("path")
        if (videoPath.isNullOrEmpty()) {
            ToastUtils.showShort(StringUtils.getString(R.string.video_not_exist))
            finish()
            return
        }
        binding.videoView.apply {
            setLooping(true)
            setUrl(videoPath)
            setVideoController(null)
            // 适配视频
            setScreenScaleType(if (VideoUtils.INSTANCE.getVideoRatio(videoPath) >= 1f) 0 else 5)
            start()
        }

        try {
            ClickUtils.applySingleDebouncing(binding.thumbView, 1000L) {
                lifecycleScope.launchSafely {

                    val dialog = AppDialogs.showProgress()
                    // Dismissing the dialog sets the repository's cancelled flag, which is checked
                    // once compression returns.
                    dialog?.setOnDismissListener {
                        PhotoRepository.setCancelled(true)
                    }
                    // videoPath is a mutable nullable field, so it is copied to a local before the
                    // call.
                    val source = videoPath ?: return@launchSafely
                    val path = PhotoRepository.compressVideo(source) { percent -> dialog?.setProgress(percent) }
                    dialog?.dismiss()
                    if (PhotoRepository.isCancelled()) return@launchSafely
                    // The result reuses the "path" key that the incoming extra used.
                    finishWithResult(bundleOf("path" to path))
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.coverView, 1000L) { finish() }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
