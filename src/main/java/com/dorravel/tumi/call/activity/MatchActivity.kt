/*
 * Runs random matching for a voice or video call. It reads call type, gender filter and country
 * from the launch extras into MatchingViewModel, then asks for microphone and camera permission,
 * and matching starts only once both are held. State changes from the view model swap the fragment
 * on screen, show a dialog or close the activity. When the engine reports a joined user, the
 * matching call screen opens, and matching restarts when that screen returns. A network disconnect
 * or an "endMatch" event closes the activity.
 */
package com.dorravel.tumi.call.activity

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import lib.common.util.Logger
import app.call.income.CallState
import app.call.income.MatchingViewModel
import call.ui.AutoConfirmFragment
import call.ui.MatchSuccessFragment
import call.ui.MatchingFragment
import app.chat.database.DBManager
import app.databinding.FrameBaseBinding
import app.ui.dialog.RecommendDialog
import app.model.CallMode
import app.model.Country
import app.ring.ConnectionManager
import app.tasks.CallTask
import app.tasks.FilterType
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorravel.tumi.R
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.CameraManager
import io.agora.capture.preview.EngineCallback
import io.common.base.BaseBindingAdaptActivity
import lib.common.permission.PermissionHelper
import lib.common.cache.MessageCacheManager

class MatchActivity : BaseBindingAdaptActivity<FrameBaseBinding>(R.layout.activity_matching),
    EngineCallback {
    private val viewModel: MatchingViewModel by viewModels()

    override fun init(savedInstanceState: Bundle?) {
        // A disconnect at any point, even mid-match, shows a toast and closes the screen.
        ConnectionManager.getConnectionState().observe(this, Observer {
            if (it == ConnectionManager.ConnectionState.DisConnect) {
                ToastUtils.showShort(getString(R.string.network_disconnected))
                finish()
            }
        })
        intent.extras?.run {
            viewModel.also {
                // Each extra falls back to its default (Video, Both, Country.default) when it is
                // missing or of another type.
                it.setMediaType(getSerializable("callType") as? CallTask.CallType ?: CallTask.CallType.Video)
                it.setGenderFilter(
                    getSerializable("filter") as? FilterType ?: FilterType.Both)
                it.setCountry(getSerializable("country") as? Country ?: Country.default)
            }
        }

        requestPermissions(
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
            Logger.getString(R.string.permission_camera)
        )
    }

    override fun observeData() {
        viewModel.getStateLiveData().observe(this) { state ->
            lifecycleScope.launchWhenResumed {
                when (state) {
                    is CallState.IdleState -> {
                        switchFragment(MatchingFragment::class.java) //匹配中
                    }
                    is CallState.EndedState -> {
                        switchFragment(MatchSuccessFragment::class.java) //匹配成功
                    }
                    is CallState.ConnectedState -> {
                        switchFragment(AutoConfirmFragment::class.java) //进入确认流程
                    }
                    is CallState.RingingState -> {
                        // RingingState keeps the current fragment and only adds the exit dialog on
                        // top.
                        showExitDialog()
                    }
                    is CallState.DialingState -> {
                        ToastUtils.showShort(getString(R.string.matching_is_empty))
                        finish()
                    }
                    is CallState.MissedState -> {
                        finish()
                    }
                }
            }
        }
        // observeForever is not tied to the lifecycle, so the observer must be removed in
        // onRelease.
        LiveEventBus.get<Any>("endMatch").observeForever(endMatchObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
    }

    @SuppressLint("WrongConstant")
    private fun requestPermissions(permissions: Array<String>, rational: String) {
        // When both permissions are already granted, matching starts at once. Otherwise the result
        // LiveData starts matching on grant and finishes on denial.
        if (!PermissionHelper.hasPermissions(getActivity(), permissions)) {
            PermissionHelper
                .requestPermission(this, permissions, rational)
                .observe(this) {
                    if (it) {//同意权限
                        viewModel.executeMatch()
                    } else {//拒绝权限
                        finish()
                    }
                }
        } else {
            viewModel.executeMatch()
        }
    }

    private fun switchFragment(fragmentClass: Class<out Fragment>) {
        try {
            // Fragments are tagged by simple class name. For example, two IdleState updates in a
            // row leave the first MatchingFragment in place, because the second finds its tag and
            // returns.
            val find = supportFragmentManager.findFragmentByTag(fragmentClass.simpleName)
            if (find != null) return
            // newInstance needs a public no-argument constructor. Any failure is only printed, and
            // the current fragment stays.
            val fragment = fragmentClass.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, fragment, fragmentClass.simpleName)
                .commitNowAllowingStateLoss()
        }catch (t:Throwable){
            t.printStackTrace()
        }
    }

    /**
     * 显示退出对话框
     */
    private fun showExitDialog() {
        // Matching is disabled while the dialog is open. Its first callback re-enables matching
        // and restarts it, and its second closes the activity.
        viewModel.setCanMatch(false)
        val dialog = RecommendDialog({
            viewModel.setCanMatch(true)
            viewModel.executeMatch()
        }) {
            finish()
        }
        dialog.show(supportFragmentManager)
    }

    override fun isSwipeBackEnabled() = false

    override fun onRelease() {
        super.onRelease()
        CameraManager.getInstance().stopPreview()
        // The matched call screen goes on in the engine's channel: that screen ends the engine.
        if (!MessageCacheManager.isCalling()) AgoraManager.getInstance().destroyEngine()
        LiveEventBus.get<Any>("endMatch").removeObserver(endMatchObserver)
    }

    /**
     * Each value is read from getCurrentMatchValue separately, so with no current match all three
     * are null. Role is VoiceMode for both call types.
     */
    private fun buildArguments() = bundleOf(
        "filter" to viewModel.getCurrentMatchValue()?.filter,
        "role" to CallMode.VoiceMode.INSTANCE,
        "channelName" to viewModel.getCurrentMatchValue()?.channelName,
        "caller" to viewModel.getCurrentMatchValue()?.caller
    )

    /**
     * 按通话类型打开通话界面，返回后继续匹配
     */
    private fun launchCallScreen() {
        // Video opens MatchFaceActivity, and any other type opens MatchAudioActivity. When that
        // screen returns, matching restarts and this activity is registered again as the engine
        // callback, so later joins reach onUserJoined here.
        if (viewModel.getMediaType() == CallTask.CallType.Video) {
            launchForResult(MatchFaceActivity::class.java, buildArguments()).observe(this) {
                viewModel.executeMatch()
                AgoraManager.getInstance().setCallback(this)
            }
        } else {
            launchForResult(MatchAudioActivity::class.java, buildArguments()).observe(this) {
                viewModel.executeMatch()
                AgoraManager.getInstance().setCallback(this)
            }
        }
    }

    override fun onUserJoined(uid: Int) {
        // Tells the view model about the match before the call screen is launched.
        viewModel.onMatched()
        launchCallScreen()
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        // Only the departure of the current match's caller marks that channel in the database, and
        // other uids are ignored.
        if (viewModel.getCurrentMatchValue()?.caller?.userId == uid) {
            DBManager.markCallStarted(viewModel.getCurrentMatchValue()?.channelName)
        }
    }

    inner class EndMatchObserver : Observer<Any> {
        override fun onChanged(t: Any) {
            // Matching is reset before finishing, so the view model is cleared whichever screen
            // posted the event.
            viewModel.resetMatching()
            finish()
        }
    }

    /**
     * A single instance is kept so that the same object is given to observeForever and to
     * removeObserver. A new instance would leave the first observer registered.
     */
    private val endMatchObserver = EndMatchObserver()
}
