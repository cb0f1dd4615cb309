/*
 * Hosts the main tabbed screen: a ViewPager2 with swiping disabled holds five fragments built from
 * their classes, and a bottom RadioGroup picks which page shows. Tab state flows both ways:
 * checking a radio button moves the pager and informs HomeViewModel, while tabIndex changes from
 * the view model check the matching button only when the pager sits elsewhere. At setup it asks
 * for camera permission, loads the chat database, wires the unread badge, connects the messaging
 * client, checks for updates and shows several dialogs. Pause and resume stop and start the camera
 * preview, the pulsing tip and the audio animation together, and LiveEventBus keys relay requests
 * from other screens.
 */
package com.dorravel.tumi.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.animation.LinearInterpolator
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.call.home.HomeFragment
import app.call.home.MessageFragment
import app.call.home.MineFragment
import com.dorravel.tumi.im.RCloudManager
import call.ui.MatchRecordFragment
import app.base.TumiAppHolder
import app.billing.LocationViewModel
import app.club.ClubFragment
import app.databinding.MainTabsBinding
import app.media.util.TimeUtils
import app.model.LocationModel
import app.model.UserStatus
import app.ring.RingManager
import app.session.UserSession
import app.tasks.FragmentGuard
import app.tasks.GiftRepository
import app.tasks.SettingTask
import app.ui.dialog.DailyVipDialogFragment
import app.ui.dialog.VipRemindDialogFragment
import app.update.UpdateTask
import app.viewmodel.HomeViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorravel.tumi.R
import lib.common.dialog.DialogHelper
import core.common.coroutine.CoroutineUtils
import lib.common.ext.ViewVisibility
import lib.common.permission.PermissionHelper
import lib.common.event.EventBusHelper
import lib.common.util.StatusBarHelper
import io.common.base.BaseBindingAdaptActivity
import io.message.chat.db.manager.ChatDatabaseManager

class HomeActivity : BaseBindingAdaptActivity<MainTabsBinding>(R.layout.activity_home) {
    /**
     * Both view models are scoped to this activity, so they outlive configuration changes along
     * with it.
     */
    val homeViewModel: HomeViewModel by viewModels()
    val locationViewModel: LocationViewModel by viewModels()

    /**
     * Set true when the do-not-disturb dialog opens and cleared only by its dismiss listener, so
     * the event and initViews cannot stack a second copy.
     */
    var disturbDialogShowing = false
    /**
     * Position in this list is the pager index and must follow the order of the child buttons in
     * bottomTabs, since getBottomTabIndex maps a button to an index by child position; the third
     * button gives index 2, ClubFragment.
     */
    private val fragmentClasses = listOf<Class<out Fragment>>(
        HomeFragment::class.java,
        MatchRecordFragment::class.java,
        ClubFragment::class.java,
        MessageFragment::class.java,
        MineFragment::class.java
    )

    /**
     * Lazy because binding is not ready at construction; fades tipView from 1.0 to 0.25 over 2500
     * ms and back, repeating until cancelled, so one full pulse takes 5 s.
     */
    private val alphaAnimator by lazy {
        ObjectAnimator.ofFloat(binding.tipView, "alpha", 1.0f, 0.25f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            duration = 2500
        }
    }


    /**
     * Sends the task to the background instead of finishing, so the screen and its fragments
     * remain when the user returns.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    /**
     * Mirrors onResume so the camera and animations only run while the screen is in front.
     */
    override fun onPause() {
        super.onPause()
        toggleAlphaAnimation(false)
        homeViewModel.stopCameraPreview()
        binding.animateView.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        toggleAlphaAnimation(true)
        RingManager.getInstance().stopRinging()
        homeViewModel.startCameraPreview()
        binding.animateView.playAnimation()
    }

    /**
     * Starting is skipped while the camera preview is live, so the tip only pulses without a
     * preview; cancelling leaves tipView at whatever alpha it had reached.
     */
    fun toggleAlphaAnimation(isShow: Boolean) {
        if (isShow) {
            if (homeViewModel.previewing.value == true) return
            val animation = binding.tipView.animation
            if (animation?.hasStarted() == true) return
            alphaAnimator.start()
        } else {
            alphaAnimator.cancel()
        }
    }

    private fun initConfigs() {
        // The database load sits in its own try, so a failure is printed and the badge, connection
        // and update check still run after it.
        CoroutineUtils.launchTask(lifecycleScope) {
            try {
                // 加载并初始化本地聊天记录数据库
                CoroutineUtils.runInScope {
                    InitConfigsTask.ChatDatabaseLoader.load()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Registered inside the coroutine, so badge updates begin only after the database load
            // has finished or failed.
            homeViewModel.combinedCount.observe(this@HomeActivity) { count ->
                InitConfigsTask.setBadgeVisible(this@HomeActivity, count)
            }
            RCloudManager.autoConnect()
            UpdateTask.check(this@HomeActivity)

        }
    }

    /**
     * The result LiveData is observed with the activity as owner, so the callback stops with the
     * activity's lifecycle.
     */
    private fun requestCameraPermission(isStorage: Boolean = true) {
        PermissionHelper.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA),
            getString(R.string.match_home_permission_tip),
            isStorage
        ).observe(this) { granted ->
            onLocationPermissionResult(this, granted)
        }
    }

    private fun showDisturbDialog() {
        // 检查用户是否已处于免打扰状态，若是则显示对话框提示关闭免打扰
        if (!disturbDialogShowing && UserSession.getOrLoadUser()?.status == UserStatus.DoNotDisturb.INSTANCE.value.toString()) {
            disturbDialogShowing = true
            val msg = getString(R.string.close_disturb_tip)
            val confirmText = getString(R.string.turn_off)
            DialogHelper.showDialog(
                message = msg, confirmText = confirmText, onConfirm = {
                    it.dismiss()
                    // 发送请求以关闭免打扰状态
                    CoroutineUtils.launchRequest(lifecycleScope) {
                        DisturbDialogTask.DisturbSettingFetcher.fetch()
                    }
                }
            )?.setOnDismissListener {
                // Runs for confirm and any other close, clearing the flag so a later event can
                // show the dialog again.
                onDisturbDialogDismissed(this, it)
            }
        }
    }


    override fun initViews(savedInstanceState: Bundle?) {
// 显示权限请求对话框，请求拍照权限
        requestCameraPermission()
        initConfigs()
        val adapter = HomeFragmentAdapter(this, fragmentClasses)
        binding.fragmentPager.adapter = adapter
        // Pages change only through the bottom tabs or the view model, never by swiping.
        binding.fragmentPager.isUserInputEnabled = false
        // Keeps one neighbouring page alive on each side of the current one.
        binding.fragmentPager.offscreenPageLimit = 1
        binding.bottomTabs.setOnCheckedChangeListener { group, checkedId ->
            onBottomNavChecked(
                this,
                group,
                checkedId
            )
        }
        showDisturbDialog()
        TumiAppHolder.getApp().setHomeReady(true)
        FragmentGuard.instance.tryShow(supportFragmentManager)
        DailyVipDialogFragment.check(supportFragmentManager)
// 如果用户的创建时间不是今天，则显示vip提醒对话框
        if (!TimeUtils.isToday(UserSession.getOrLoadUser()?.createTime ?: System.currentTimeMillis())) {
            VipRemindDialogFragment().show(supportFragmentManager)
        }
    }

    override fun initData() {
        super.initData()
// 设置HomeViewModel中的预览视图
        homeViewModel.setPreviewView(binding.textureView)
        homeViewModel.previewing.observe(this) { previewing ->
            updateAudioAnimation(this, previewing)
        }
        // syncBottomTab checks a button, which fires onBottomNavChecked and writes the tab back;
        // if that feeds tabIndex again, the pager already matches and the loop stops.
        homeViewModel.tabIndex.observe(this) { index ->
            syncBottomTab(this, index)
        }
        LiveEventBus.get<Any>("showVipRemind").observe(this) { event ->
// 当有事件通知时，显示vip提醒对话框
            showVipRemind(this, event)
        }

        // Other screens ask for a tab by posting a HomeTab under this key; the request goes
        // through the view model rather than the pager.
        LiveEventBus.get("display", HomeViewModel.HomeTab::class.java).observe(this) { tab ->
            onTabDisplayRequested(this, tab)
        }
        LiveEventBus.get<Any>("UserStatusDisturb").observe(this) {
// 显示用户状态免打扰对话框
            showDisturbDialog()
        }
// 将定位结果通过事件总线发送
        locationViewModel.stateLiveData.observe(this) { model ->
            postLocation(model)
        }
        // Location is fetched here only when fine and coarse location are both already granted; no
        // prompt is shown.
        if (PermissionHelper.checkPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        )
            locationViewModel.requestLocation(hostActivity(), false)
    }

    /**
     * elementAt throws when index is not below the number of child views.
     */
    fun getBottomTab(index: Int) = binding.bottomTabs.children.elementAt(index)

    /**
     * Gives -1 when no child has that id.
     */
    fun getBottomTabIndex(id: Int) =
        binding.bottomTabs.children.indexOfFirst { it.id == id }

    class HomeFragmentAdapter(
        fm: FragmentActivity,
        private val fragmentClasses: List<Class<out Fragment>>
    ) :
        FragmentStateAdapter(fm) {
        override fun getItemCount(): Int = fragmentClasses.size
        override fun createFragment(position: Int): Fragment {
            val clazz = fragmentClasses[position]
            // newInstance calls the public no-argument constructor, so every listed fragment needs
            // one and receives no arguments.
            return clazz.newInstance()
        }
    }

}

private object InitConfigsTask {
    object ChatDatabaseLoader {
        /**
         * Refreshes gifts first, then opens the database for the current user id; the caller
         * discards the returned manager.
         */
        suspend fun load(): ChatDatabaseManager {
            GiftRepository.refresh()
            return ChatDatabaseManager.getInstance(UserSession.getUserId())
        }
    }

    fun setBadgeVisible(activity: HomeActivity, count: Int?) {
        // A null count counts as 0, so the dot shows only for one or more.
        ViewVisibility.setVisible(activity.binding.messageDot, (count ?: 0) > 0)
    }
}

private object DisturbDialogTask {
    object DisturbSettingFetcher {
        suspend fun fetch(): String = SettingTask.changeStatus()
    }
}

private fun HomeActivity.updateAudioAnimation(activity: HomeActivity, previewing: Boolean) {
    ViewVisibility.setVisible(activity.binding.audioContainer, previewing)
    // The purple asset plays while previewing and the white one otherwise; setAnimation swaps the
    // file and playAnimation restarts it.
    activity.binding.animateView.setAnimation(if (previewing) "audio_anim_purple.json" else "audio_anim_white.json")
    activity.binding.animateView.playAnimation()
}

private fun HomeActivity.syncBottomTab(activity: HomeActivity, index: Int) {
    val fragmentPager = activity.binding.fragmentPager
    val currentIndex = fragmentPager.currentItem
    if (currentIndex != index) {
        // In every call here the receiver and activity are the same object, so both bindings are
        // one.
        binding.bottomTabs.check(activity.getBottomTab(index).id)
    }
}

private fun HomeActivity.showVipRemind(activity: HomeActivity, event: Any?) {
    VipRemindDialogFragment().show(activity.supportFragmentManager)
}

private fun HomeActivity.onTabDisplayRequested(
    activity: HomeActivity,
    tab: HomeViewModel.HomeTab
) {
    activity.homeViewModel.setCurrentTab(tab)
}

private fun HomeActivity.postLocation(it: LocationModel?) {
    EventBusHelper.channel("location").post(it)
}

private fun HomeActivity.onLocationPermissionResult(activity: HomeActivity, granted: Boolean) {
    // Forwards the camera result to the view model before any location work.
    activity.homeViewModel.postLoading(granted)
    // Location is requested only when the two location permissions are not both held, the opposite
    // of the check in initData.
    if (!PermissionHelper.checkPermissions(
            activity,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    )
        locationViewModel.requestLocation(
            activity.hostActivity(), false
        )
}

private fun HomeActivity.onBottomNavChecked(
    activity: HomeActivity,
    group: RadioGroup?,
    checkedId: Int
) {
    // The home tab gets its own status bar style; every other tab gets the default.
    if (checkedId == activity.binding.homeTab.id) {
        StatusBarHelper.applyHomeStyle(activity)
    } else {
        StatusBarHelper.applyDefaultStyle(activity)
    }
    val index = activity.getBottomTabIndex(checkedId)
    activity.binding.fragmentPager.setCurrentItem(index, false)
    // HomeTab.create turns the pager index back into a tab for the view model.
    activity.homeViewModel.setCurrentTab(HomeViewModel.HomeTab.create(index))
}

private fun HomeActivity.onDisturbDialogDismissed(homeActivity: HomeActivity, it: DialogInterface) {
    // Only resets the guard; the dialog argument is not used.
    disturbDialogShowing = false
}
