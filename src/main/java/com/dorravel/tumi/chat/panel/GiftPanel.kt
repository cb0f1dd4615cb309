/*
 * Builds a chat panel that shows gifts as swipeable pages, shows the user's balance and opens
 * recharge on tap. After construction, bind must be called: it stores the fragment manager and
 * observes the gift pages and the money value, with both observers tied to the given lifecycle.
 * setTargetId chooses the recipient that a tapped gift is sent to through GiftRepository.sendGift.
 * The panel reports a fixed 300 dp height and applies it to its own layout params whenever its
 * visibility changes.
 */
package com.dorravel.tumi.chat.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.bootstrap.AppNavigator
import app.chat.gift.GiftAdapter
import app.model.Gift
import app.session.UserLiveEvents
import app.tasks.GiftRepository
import app.ui.dialog.DialogFactory
import app.ui.indicator.BannerHelper
import lib.common.ext.ViewVisibility
import lib.common.ext.dp
import lib.common.util.Logger
import lib.widget.chat.panel.ChatPanel
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 传送大礼面板
 */
class GiftPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs, 0), ChatPanel {
    /**
     * Created on first use in init; the click handler reads targetId and fragmentManager when a
     * gift is tapped, so values set later by setTargetId and bind still apply.
     */
    private val mAdapter: GiftAdapter by lazy {
        val giftDialog = GiftAdapter(null, false)
        giftDialog.setClickListener {
            GiftRepository.sendGift(targetId, it, type = "f") { result ->
                if (result != null) {
                    // With a non-null result, the dialog shows only if createGiftDialog returns a
                    // dialog and bind has stored a fragment manager; otherwise nothing is shown.
                    DialogFactory.createGiftDialog(it)?.show(fragmentManager ?: return@sendGift, "")
                }
            }
        }
        giftDialog
    }
    private val totalView: TextView by lazy { findViewById(R.id.total) }
    private val banner: ViewPager2 by lazy { findViewById(R.id.banner) }
    private val recharge: View by lazy { findViewById(R.id.recharge) }
    private val indicator: MagicIndicator by lazy { findViewById(R.id.indicator) }
    private var targetId = ""
    private var fragmentManager: FragmentManager? = null

    init {
        // The layout must be inflated first, because reading banner below runs the lazy
        // findViewById lookups.
        LayoutInflater.from(context).inflate(R.layout.panel_gift, this)
        setBackgroundColor(Logger.getColor(R.color.conversationTop))
        banner.adapter = mAdapter
        val rechargeView = recharge
        try {
            // Repeat taps within 1000 ms are ignored; if setting this up throws, the error is
            // printed and construction continues.
            ClickUtils.applySingleDebouncing(rechargeView, 1000L) { AppNavigator.openRecharge() }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Each inner list is one page of gifts.
     */
    private fun onGiftsLoaded(list: List<List<Gift>>) {
        mAdapter.setList(list)
        // The indicator gets one dot per page of gifts and is rebound on every emission.
        BannerHelper.setup(context, indicator, banner, list.size)
    }

    fun bind(lifecycleOwner: LifecycleOwner, fragmentMgr: FragmentManager) {
        this.fragmentManager = fragmentMgr
        // Both observers stop when lifecycleOwner is destroyed.
        GiftRepository.getGifts().observe(lifecycleOwner, ::onGiftsLoaded)
        UserLiveEvents.observeUserMoney(lifecycleOwner) { totalView.text = it }
    }

    override fun getPanelHeight(): Int = dp(300)
    /**
     * Skipped while the panel has no layout params yet; otherwise width becomes MATCH_PARENT and
     * height becomes the panel height, and reassigning the params requests a new layout.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val layoutParams = layoutParams
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = panelHeight
            this.layoutParams = layoutParams
        }
    }

    override fun reset() {
        ViewVisibility.resetView(this)
    }

    fun setTargetId(targetId: String) {
        this.targetId = targetId
    }
}
