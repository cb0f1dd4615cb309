/*
 * Shows a subscription dialog that can't be cancelled, with a looping image banner, three plan
 * choices and a purchase button. Tapping a plan sets selectedProductId and swaps the preview
 * image; the purchase button passes that id to a SubscriptionViewModel scoped to this dialog and
 * sets purchased. When the subscribed LiveData emits after a purchase attempt, the dialog closes
 * once it is resumed and onSuccess runs. If the view is destroyed with no purchase attempt,
 * onCancel runs instead. A second LiveData shows or hides a shared loading indicator.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.bootstrap.AdjustTracker
import app.databinding.BannerBaseBinding
import app.viewmodel.SubscriptionViewModel
import com.dorravel.tumi.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import lib.base.ui.BaseDialog
import lib.common.dialog.DialogHelper
import lib.base.view.bind

class VipDialogFragment(
    private val initialIndex: Int = 0,
    private val onSuccess: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null
) : BaseDialog<BannerBaseBinding>(R.layout.dialog_vip), View.OnClickListener {
    // Scoped to this dialog's own store and default factory
    private val viewModel: SubscriptionViewModel by ViewModelLazy(
        SubscriptionViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )
    /**
     * onClick and selectProduct use these by index: topView maps to index 2, lineView to 1 and
     * bottomView to 0.
     */
    private val productIds = arrayOf(
        "com.dorravel.tumi.v12",
        "com.dorravel.tumi.v6",
        "com.dorravel.tumi.v1"
    )
    /**
     * Defaults to the middle entry, so buying without tapping a plan purchases productIds[1].
     */
    private var selectedProductId: String = productIds[1]
    /**
     * Set as soon as a purchase is requested, not when it completes; it gates both the success
     * callback and the cancel callback.
     */
    private var purchased = false


    enum class VipPrivilege(val code: Int) {
        MonthCoinIncome(0),
        DayCoinIncome(1),
        MessageFree(2),
        RegionalFree(3),
        GenderFree(4),
        VipStamp(5);
    }

    override fun initView(view: View, bundle: Bundle?) {
        AdjustTracker.trackEvent("iy0rdf")
        // Back presses and outside taps don't close it; only headlineText or the subscribed
        // observer after a purchase attempt call dismiss.
        setCancelable(false)
        with(mBinding) {
            bannerPager.setAdapter(VipBannerAdapter()).setIndicatorMargin(0, 0, 0, 0)
            bannerPager.create(
                listOf(
                    R.drawable.vip_banner1,
                    R.drawable.vip_banner2,
                    R.drawable.vip_banner3,
                    R.drawable.vip_banner4,
                    R.drawable.vip_banner5,
                    R.drawable.vip_banner6
                )
            )
            // initialIndex picks the first banner shown, and false skips the scroll animation.
            bannerPager.setCurrentItem(initialIndex, false)
        }
        mBinding.topView.bind(this)
        mBinding.bottomView.bind(this)
        mBinding.lineView.bind(this)
        mBinding.headlineText.bind(this)
        mBinding.tagButton.bind(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.subscribedMutable.observe(this) { subscribed ->
            if (purchased) {
                // Waiting for the resumed state keeps dismiss from running while another screen
                // covers the dialog; runCatching keeps a failed dismiss from skipping onSuccess.
                lifecycleScope.launchWhenResumed {
                    kotlin.runCatching { dismiss() }.onFailure { it.printStackTrace() }
                    onSuccess?.invoke()
                }
            }
        }
        viewModel.subscribedLiveData.observe(this) { loading ->
            if (loading) DialogHelper.showLoading() else DialogHelper.hideLoading()
        }
    }

    override fun onClick(view: View) {
        when (view) {
            mBinding.topView -> selectProduct(productIds[2])
            mBinding.lineView -> selectProduct(productIds[1])
            mBinding.bottomView -> selectProduct(productIds[0])
            mBinding.headlineText -> dismiss()
            mBinding.tagButton -> {
                // With no host activity the click is ignored and purchased stays false.
                val host = activity ?: return
                viewModel.purchase(host, selectedProductId)
                purchased = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen_With_Navigation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs whenever the view is torn down, so closing through headlineText before purchasing
        // reports a cancel.
        if (!purchased) onCancel?.invoke()
    }

    override fun onPause() {
        super.onPause()
        // Stops the auto-scroll while the dialog is hidden; onResume restarts it.
        mBinding.bannerPager.stopLoop()
    }

    override fun onResume() {
        super.onResume()
        mBinding.bannerPager.startLoop()
    }

    private fun selectProduct(productId: String) {
        selectedProductId = productId
        when (productId) {
            productIds[0] -> mBinding.avatarImage.setImageResource(R.drawable.vip12)
            productIds[1] -> mBinding.avatarImage.setImageResource(R.drawable.vip6)
            productIds[2] -> mBinding.avatarImage.setImageResource(R.drawable.vip1)
        }
    }

    /**
     * Each banner item is a drawable resource id, loaded into the image view of the item layout.
     */
    inner class VipBannerAdapter : BaseBannerAdapter<Int>() {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.vip_banner_layout
        }

        override fun bindData(holder: BaseViewHolder<Int>?, data: Int, position: Int, size: Int) {
            // The cast holds because createViewHolder always creates a VipBannerViewHolder. A null holder makes
            // binding a no-op.
            bindBanner(holder as VipBannerViewHolder?, data, position, size)
        }

        override fun createViewHolder(itemView: View, viewType: Int): VipBannerViewHolder {
            return VipBannerViewHolder(itemView)
        }

        private fun bindBanner(holder: VipBannerViewHolder?, data: Int, position: Int, size: Int) {
            holder?.setBannerImage(data, position, size)
        }

        inner class VipBannerViewHolder(itemView: View) : BaseViewHolder<Int>(itemView) {
            fun setBannerImage(data: Int, position: Int, size: Int) {
                itemView.findViewById<ImageView>(R.id.image).setImageResource(data)
            }
        }
    }
}
