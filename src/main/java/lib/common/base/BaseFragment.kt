package lib.common.base

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import kotlin.random.Random

/**
 * A fragment whose view is the data-binding layout [layoutId]. Once the view exists the hooks
 * below run in order; subclasses override the ones they need.
 *
 * @param randomBg gives the page a background gradient of a random hue.
 * @param status pads the page's top by the status bar, for pages drawn behind it.
 */
abstract class BaseFragment<B : ViewDataBinding> @JvmOverloads constructor(
    @LayoutRes private val layoutId: Int,
    private val randomBg: Boolean = false,
    private val status: Boolean = false
) : Fragment() {

    lateinit var mBinding: B

    val binding: B get() = mBinding

    /** False hides the host's action bar when this page's view is created. */
    open fun shouldShowToolbar(): Boolean = isToolbarEnabled()

    open fun isToolbarEnabled(): Boolean = true

    /**
     * True leaves the back key to the activity; false sends it to [onBackClick] while this page's
     * view exists.
     */
    open fun isBackHandled(): Boolean = true

    open fun onBackClick() {
        activity?.finish()
    }

    /** Ends the auto-confirm step: this page leaves its container. */
    open fun finishAutoConfirm() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    open fun onViewCreated(savedInstanceState: Bundle?) {}
    open fun initView(savedInstanceState: Bundle?) {}
    open fun init(savedInstanceState: Bundle?) {}
    open fun initViews(savedInstanceState: Bundle?) {}
    open fun onInit(savedInstanceState: Bundle?) {}
    open fun setupViews(savedInstanceState: Bundle?) {}
    open fun setupView(savedInstanceState: Bundle?) {}
    open fun onViewReady(savedInstanceState: Bundle?) {}
    open fun initObserver() {}
    open fun observeViewModels() {}

    /** Opens [clazz], with [extras] as the intent's extras when given. */
    @JvmOverloads
    fun openPage(clazz: Class<*>, extras: Bundle? = null) {
        startActivity(Intent(requireContext(), clazz).apply { extras?.let { putExtras(it) } })
    }

    @JvmOverloads
    fun openActivity(clazz: Class<*>, extras: Bundle? = null) = openPage(clazz, extras)

    @JvmOverloads
    fun startPage(clazz: Class<*>, extras: Bundle? = null) = openPage(clazz, extras)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (status) {
            view.setPadding(view.paddingLeft, view.paddingTop + BarUtils.getStatusBarHeight(), view.paddingRight, view.paddingBottom)
        }
        if (randomBg) {
            val hue = Random.nextFloat() * 360f
            view.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.HSVToColor(floatArrayOf(hue, 0.6f, 0.45f)), Color.HSVToColor(floatArrayOf(hue, 0.8f, 0.15f)))
            )
        }
        if (!shouldShowToolbar()) (activity as? AppCompatActivity)?.supportActionBar?.hide()
        if (!isBackHandled()) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onBackClick()
            })
        }
        onViewCreated(savedInstanceState)
        initView(savedInstanceState)
        init(savedInstanceState)
        initViews(savedInstanceState)
        onInit(savedInstanceState)
        setupViews(savedInstanceState)
        setupView(savedInstanceState)
        onViewReady(savedInstanceState)
        initObserver()
        observeViewModels()
    }
}
