package io.common.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.common.R

/**
 * An activity whose content is the data-binding layout [layoutId]. onCreate reads the intent,
 * binds the layout and then runs the hooks below in order; subclasses override the ones they need.
 */
abstract class BaseBindingAdaptActivity<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : BaseActivity() {

    lateinit var mBinding: B

    val binding: B get() = mBinding

    fun binding(): B = mBinding

    /** Full screen hides the status bar. */
    open fun isFullScreen(): Boolean = false

    /** Whether the content is laid out below the system bars rather than behind them. */
    open fun isFitsSystemWindows(): Boolean = true

    /** Whether the title bar's back icon (iv_back) goes back; the screen's own listener replaces it. */
    open fun useDefaultTitle(): Boolean = true

    /** Reads the launch intent, once the views exist; again for each new intent. */
    open fun handleIntent(intent: Intent) {}

    open fun loadIntentExtras(intent: Intent) {}

    open fun initView(savedInstanceState: Bundle?) {}
    open fun init(savedInstanceState: Bundle?) {}
    open fun initViews(savedInstanceState: Bundle?) {}
    open fun onInit(savedInstanceState: Bundle?) {}
    open fun setupViews(savedInstanceState: Bundle?) {}
    open fun initData(savedInstanceState: Bundle?) {}
    open fun initData() {}
    open fun initListeners() {}
    open fun observeData() {}
    open fun observeViewModel() {}
    open fun initObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        mBinding = DataBindingUtil.setContentView(this, layoutId)
        mBinding.lifecycleOwner = this
        handleIntent(intent)
        loadIntentExtras(intent)
        findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.fitsSystemWindows = isFitsSystemWindows()
        if (useDefaultTitle()) {
            findViewById<View>(R.id.iv_back)?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        initView(savedInstanceState)
        init(savedInstanceState)
        initViews(savedInstanceState)
        onInit(savedInstanceState)
        setupViews(savedInstanceState)
        initData(savedInstanceState)
        initData()
        initListeners()
        observeData()
        observeViewModel()
        initObserver()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
        loadIntentExtras(intent)
    }
}
