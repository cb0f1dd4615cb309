/*
 * Entry screen that decides where the app goes first. It finishes at once if it is not the root of
 * its task or if MessageCacheManager reports it is running. Otherwise it makes the status and
 * navigation bars translucent and waits for LauncherViewModel's user data. The first emission
 * sends it to HomeActivity when the stored user is complete, or to PrepareLoginActivity otherwise,
 * and this screen then finishes.
 */
package com.dorravel.tumi.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelLazy;

import app.databinding.PlainBaseBinding;
import app.session.UserSession;
import app.viewmodel.LauncherViewModel;

import com.dorravel.tumi.R;

import io.common.base.BaseActivity;
import io.common.base.BaseBindingAdaptActivity;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import lib.common.cache.MessageCacheManager;

public final class LauncherActivity extends BaseBindingAdaptActivity<PlainBaseBinding> {

    public LauncherActivity() {
        super(R.layout.activity_launcher);
    }

    public final Lazy<LauncherViewModel> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LauncherViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));

    public final LauncherViewModel getViewModel() {
        return viewModel.getValue();
    }

    public final void navigateNext() {
        startActivity(
                UserSession.getOrLoadUser() != null && UserSession.isUserComplete(UserSession.getOrLoadUser()) ? HomeActivity.class :
                        PrepareLoginActivity.class);
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When this activity is not the task root, finishing uncovers the existing screens beneath
        // instead of starting the flow again.
        if (!isTaskRoot() || MessageCacheManager.isRunning()) {
            finish();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Any emission, even a null user, triggers navigation. The emitted value itself is not
        // used.
        getViewModel().getUserData().observe(this, user -> {
            navigateNext();
        });
    }
}
