package lib.base.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils

/**
 * A dialog fragment whose view is the data-binding layout [layoutId], on a transparent window so
 * the layout draws its own shape. Once the view exists, [init], [initView] and [observeViewModel]
 * run.
 *
 * @param cancelable whether back and outside taps close it.
 * @param fullScreen whether the window fills the screen.
 * @param dimBehind whether what lies behind is dimmed.
 */
abstract class BaseDialog<B : ViewDataBinding> @JvmOverloads constructor(
    @LayoutRes private val layoutId: Int,
    private val cancelable: Boolean = true,
    private val fullScreen: Boolean = false,
    private val dimBehind: Boolean = true
) : DialogFragment() {

    lateinit var mBinding: B

    val binding: B get() = mBinding

    open fun init(view: View, savedInstanceState: Bundle?) {}
    open fun initView(view: View, savedInstanceState: Bundle?) {}
    open fun observeViewModel() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = cancelable
        init(view, savedInstanceState)
        initView(view, savedInstanceState)
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (fullScreen) setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (!dimBehind) clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    open fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }

    /** Shows it over the top activity. */
    fun show() {
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { show(it.supportFragmentManager) }
    }

    fun showDialog() = show()

    fun showDialog(manager: FragmentManager) = show(manager)

    fun open() = show()
}
