/*
 * Plays a one-shot SVGA gift animation full screen and closes the dialog when the animation
 * finishes or the view is tapped. init sizes the view to the screen, sets a single loop and
 * registers the dialog as the callback. It then decodes from the gift cache directory when a file
 * named after the URL's last path segment exists, and from the URL otherwise. Both decode paths
 * start playback in their completion callback, and dismiss and onDetach stop any animation still
 * running.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.base.TumiAppHolder
import app.databinding.AnimBinding
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ClickUtils
import lib.common.dialog.BindingDialog
import java.io.File
import java.io.FileInputStream
import java.net.URL

class SvgaGiftDialog(
    private val path: String
) : BindingDialog<AnimBinding>(R.layout.dialog_svga), SVGACallback {

    /**
     * Failures in super.dismiss are swallowed so that the running animation is still stopped
     * afterwards.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {

        }
        binding?.animation?.let {
            if (it.isAnimating) {
                it.stopAnimation()
            }
        }
    }

    /**
     * With loops set to 1, this runs once after the only pass and closes the dialog.
     */
    override fun onFinished() {
        dismiss()
    }

    override fun onRepeat() {

    }

    override fun onStep(frame: Int, percentage: Double) {

    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        binding?.animation?.let {
            try {
                ClickUtils.applySingleDebouncing(it, 1000L) {
                    dismiss()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            it.loops = 1
            it.callback = this@SvgaGiftDialog
            it.layoutParams = FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        }
        val parse = SVGAParser(view.context)
        // Play the cached gift file when present, otherwise load it from the URL
        try {
            // The cache name is the text after the last slash, so "a/b/rose.svga" gives
            // "rose.svga". With no slash, lastIndexOf returns -1, the index becomes 0 and the
            // whole path is used.
            val index = path.lastIndexOf("/") + 1
            val substring = path.substring(index)
            val file = File("${TumiAppHolder.getApp().cacheDir}/gift",substring)
            if (file.exists()) {
                playFromFile(file, parse, substring)
            } else {
                playFromUrl(parse)
            }

        } catch (e: Exception) {
            // Any exception while checking the cache falls back to decoding from the network.
            playFromUrl(parse)
        }

    }

    override fun onDetach() {
        super.onDetach()
        binding?.animation?.let {
            if (it.isAnimating) {
                it.stopAnimation()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    fun playFromFile(file: File, parse: SVGAParser, name: String) {
        parse.decodeFromInputStream(FileInputStream(file),"gift/$name",object :
            SVGAParser.ParseCompletion {
            override fun onError() {

            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Decoding completes asynchronously, so binding is null-checked in case the view
                // is already gone.
                binding?.animation?.setVideoItem(videoItem)
                binding?.animation?.startAnimation()
            }
        },true)
    }

    fun playFromUrl(parse: SVGAParser) {
        // 要播放的动画
        parse.decodeFromURL(URL(path),object : SVGAParser.ParseCompletion{
            override fun onError() {

            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding?.animation?.setVideoItem(videoItem)
                binding?.animation?.startAnimation()
            }

        })
    }

}
