/*
 * Shows a paged gift panel for one target user. Gift pages from GiftRepository.getGifts() fill the
 * banner adapter and its indicator, and the user's balance sets the action button text. Tapping a
 * gift sends it with GiftRepository.sendGift. The send callback closes the panel. On a non-null
 * result it may post the result to giftLiveData, then bumps the stored gift count and shows an
 * animation dialog.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.bootstrap.AppNavigator
import app.chat.database.DBManager
import app.chat.gift.GiftAdapter
import app.databinding.PanelGiftBinding
import app.model.Gift
import app.model.SendGift
import app.session.UserLiveEvents
import app.tasks.GiftRepository
import app.ui.indicator.BannerHelper
import com.dorravel.tumi.R
import lib.core.dialog.FragmentLauncher
import lib.common.ext.dp
import com.blankj.utilcode.util.ClickUtils

class GiftPanelDialog constructor(
    private val mTargetId: String,
    private val mFragmentMgr: FragmentManager,
    private val channelName: String = "",
    private val type: String = "f",
    private val giftLiveData: MutableLiveData<SendGift>? = null
) : FragmentLauncher<PanelGiftBinding>(R.layout.panel_gift) {
    /**
     * Built lazily on first access, which happens in init when it is attached to the banner. The
     * second argument is true only when type is "e".
     */
    val adapter: GiftAdapter by lazy {
        GiftAdapter(
            null,
            "e" == type
        ).apply {
            setClickListener { gift ->
                GiftRepository.sendGift(mTargetId, gift, channelName, type = type) {
                    // Runs before the result is checked, so the panel closes whether the send
                    // returned a result or null.
                    dismiss()

                    // Only common gifts are forwarded. A non-null result for a gift whose isCommon
                    // is false yields null, so nothing is posted.
                    val sendGift = if (it != null && gift.isCommon) it else null
                    sendGift?.let { giftLiveData?.postValue(sendGift) }

                    // Count the gift on the stored target user.
                    if (it != null) DBManager.updateUser(mTargetId) {
                        // Runs only when a result came back, so the stored count rises by one
                        // per sent gift.
                        giftAll = giftAll + 1
                    }

                    // Play the animation only when the gift was sent.
                    if (it != null) {
                        // Uses the FragmentManager given to the constructor, with tag
                        // "giftAnimation". If createGiftDialog returns null, no animation is
                        // shown.
                        DialogFactory.createGiftDialog(gift)?.show(mFragmentMgr, "giftAnimation")
                    }
                }
            }
        }
    }

    override fun init(view: View, bundle: Bundle?) {
        mBinding.bottomContainer.setTopLeftCornerSize(20.dp)
        mBinding.bottomContainer.setTopRightCornerSize(20.dp)
        mBinding.banner.adapter = adapter

        try {
            // Taps within 1000 ms of each other open recharge only once. A setup error is printed
            // and init carries on.
            ClickUtils.applySingleDebouncing(mBinding.tabContainer, 1000L) {
                AppNavigator.openRecharge()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        UserLiveEvents.observeUserMoney(this) {
            mBinding.actionButton.text = it
        }

        // Every emission replaces the adapter's pages and rebuilds the indicator.
        GiftRepository.getGifts().observe(this) {
            bindBanner(view, it)
        }
    }

    /**
     * Each inner list is one page, so list.size is the page count. For example, 3 inner lists give
     * 3 indicator pages.
     */
    private fun bindBanner(view: View, list: List<List<Gift>>) {
        adapter.setList(list)
        BannerHelper.setup(view.context, mBinding.indicator, mBinding.banner, list.size)
    }

}
