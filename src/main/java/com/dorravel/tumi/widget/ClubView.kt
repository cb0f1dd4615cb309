/*
 * A ViewFlipper that shows club avatar images as pages of overlapping circles and moves to the
 * next page every ten seconds. init registers the view as a lifecycle observer, then, in a task on
 * the owner's lifecycle scope, reads the image URLs from the app configuration and splits them
 * into pages. It builds one FrameLayout per page and starts flipping when there is more than one
 * page. The items list is the shared state: the resume handler reads its size to decide whether to
 * restart flipping, and the pause handler stops it.
 */
package com.dorravel.tumi.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.OnLifecycleEvent
import app.bootstrap.GlobalVar
import com.dorravel.tumi.R
import io.common.widget.CircleImageView
import lib.common.util.GsonUtils
import lib.base.ext.ImageLoader2
import lib.common.ext.dp
import common.coroutine.ktx.launchTask

class ClubView(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs), LifecycleObserver {

    /**
     * One entry per page, each holding image URLs; the lifecycle handlers use its size to tell one
     * page from several.
     */
    private var items: MutableList<List<String>> = ArrayList()

    init {
        setInAnimation(context, R.anim.flipper_in_animation)
        setOutAnimation(context, R.anim.flipper_out_animation)
        setFlipInterval(10 * 1000)
    }

    /**
     * set club items
     * @param lifecycle use for observe lifecycle
     * */
    fun init(lifecycle: LifecycleOwner) {
        // Registering before loading lets pause and resume stop and restart flipping once the
        // pages exist.
        lifecycle.lifecycle.addObserver(this)
        lifecycle.lifecycleScope.launchTask {
            GlobalVar.getAppConfiguration().clubImgUrls?.run {
                items.clear()
                // three avatars per page
                items.addAll(GsonUtils.chunk(this, 3))
                for (list in items) {
                    val itemView = FrameLayout(context)
                    addView(itemView)
                    for (i in list.indices) {
                        val circleImageView = CircleImageView(context)
                        // Starts as match_parent on both axes; width and height are then fixed at
                        // 47dp.
                        val layoutParams = FrameLayout.LayoutParams(-1, -1)
                        layoutParams.width = 47.dp()
                        layoutParams.height = 47.dp()
                        // Avatars are 47dp wide but step by 40dp, so neighbours overlap by 7dp;
                        // the third avatar (i = 2) starts at 80dp.
                        val marginX = 40.dp() * i
                        layoutParams.setMarginStart(marginX)
                        circleImageView.layoutParams = layoutParams
                        circleImageView.setBorderColor(-0x1)
                        circleImageView.setBorderWidth(2.dp())
                        ImageLoader2.load(circleImageView, list[i])
                        // Lower z for later avatars keeps the first one drawn on top; i = 2 gets
                        // -2.
                        circleImageView.translationZ = -i.toFloat()
                        itemView.addView(circleImageView)
                    }
                }
                // A single page has nothing to flip to, so flipping is not started.
                if (items.size == 1) {
                    return@launchTask
                }

                startFlipping()
            }
        }
    }

    /** [init] under the name the matching screen calls. */
    fun loadClubs(lifecycle: LifecycleOwner) = init(lifecycle)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onStart() {
        if (!isFlipping && items.size > 1) {
            startFlipping()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onStop() {
        if (isFlipping) {
            stopFlipping()
        }
    }
}
