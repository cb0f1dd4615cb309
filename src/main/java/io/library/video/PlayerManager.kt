package io.library.video

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import lib.video.preload.PreloadManager
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * One video player view that a screen moves from item to item: it plays a URL (from the preload
 * cache once the file is there), pauses, resumes and releases with the lifecycle it is bound to,
 * and tells whether a video is playing.
 */
class PlayerManager(context: Context) : DefaultLifecycleObserver {
    private val appContext: Context = context.applicationContext ?: context
    private val playing = MutableLiveData(false)

    val playerView: VideoView = VideoView(context)

    /** True while a video plays. */
    val playerState: LiveData<Boolean>
        get() = playing

    init {
        playerView.addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                playing.postValue(playState == BaseVideoView.STATE_PLAYING)
            }
        })
    }

    /** Pauses with [owner], plays on when it resumes and releases the player when it is destroyed. */
    fun bindLifecycle(owner: LifecycleOwner) = owner.lifecycle.addObserver(this)

    /** Plays [url] from its start, over again when [looping]. */
    fun play(url: String, looping: Boolean = true) {
        playerView.release()
        playerView.setUrl(PreloadManager.getInstance(appContext).getPlayUrl(url))
        playerView.setLooping(looping)
        playerView.start()
    }

    /** Whether the player is shown outside its item, full screen or as a small window. */
    fun isInUse(): Boolean = playerView.isFullScreen || playerView.isTinyScreen

    fun release() = playerView.release()

    override fun onPause(owner: LifecycleOwner) = playerView.pause()

    override fun onResume(owner: LifecycleOwner) = playerView.resume()

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        release()
    }
}
