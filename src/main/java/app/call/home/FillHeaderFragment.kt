/*
 * Lets the user pick a profile photo from the album and shows the current avatar. All state lives
 * in the activity-scoped FillInfoViewModel: the picked photo goes to updateFace, and the image on
 * screen follows whatever the avatar LiveData emits, through loadHeader. Tapping badgeText sets
 * gender 1 on the same model.
 */
package app.call.home

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.databinding.ProfileHeaderBinding as FragmentFillHeaderBinding
import app.viewmodel.FillInfoViewModel
import com.dorravel.tumi.R
import lib.common.base.BaseFragment
import lib.common.picker.PhotoPicker
import lib.base.ext.ImageLoader2
import com.blankj.utilcode.util.ClickUtils

/**
 * 填写头像片段
 * 
 * 功能特性：
 * 1. 选择和显示用户头像
 * 2. 通过相册选择头像
 * 3. 更新ViewModel中的头像数据
 */
class FillHeaderFragment : BaseFragment<FragmentFillHeaderBinding>(R.layout.fragment_fill_header) {

    // 填写信息ViewModel实例（与Activity共享）
    val viewModel: FillInfoViewModel by activityViewModels()


    /**
     * 加载头像到ImageView
     * 
     * @param it 头像URL地址
     */
    private fun loadHeader(it: String?) {
        // The same placeholder drawable is passed for both resource arguments.
        ImageLoader2.load(
            mBinding.avatarImage, it, R.drawable.fill_info_header_place, R.drawable.fill_info_header_place
        )

    }

    /**
     * 视图创建完成回调
     * 初始化头像点击事件和观察者设置
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {

        // 设置头像点击事件：选择照片
        mBinding.avatarImage.runCatching {
            ClickUtils.applySingleDebouncing(this, 1000L) {
                // 获取Activity实例
                val activity = activity
                // The activity is read when the tap happens, so a tap after the fragment is
                // detached opens no picker.
                if (activity != null) {
                    // 使用照片选择器选择头像
                    PhotoPicker.openAlbum(activity, false) { photo ->
                        // 更新ViewModel中的头像数据
                        viewModel.updateFace(photo)
                    }
                }
            }
        }.onFailure {
            // An exception here is printed, and setup still goes on to the observer and the badge
            // listener.
            it.printStackTrace()
        }

        // 观察头像数据变化，自动更新UI
        viewModel.avatar.observe(viewLifecycleOwner) {
            // Because the observer is tied to the view lifecycle, it stops when the view is
            // destroyed and starts again on recreation, and it receives the current avatar as soon
            // as it is attached.
            loadHeader(it)
        }

        mBinding.badgeText.runCatching {
            ClickUtils.applySingleDebouncing(this, 1000L) {
                // Each tap that passes the one-second debounce sets gender 1 again.
                viewModel.setGender(1)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
