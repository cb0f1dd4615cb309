/*
 * Runs a two-page profile-filling flow in a ViewPager2 that the user cannot swipe. The pages are
 * the fragment classes from FragmentClassesInitializer, created by reflection. A FillInfoViewModel
 * scoped to this activity holds the entered data. Its gender LiveData is what moves the pager: the
 * observer in initView sets the current page from each value. Companion.start launches the screen
 * with head, name, sex and age extras. handleIntent copies them into the view model, and back
 * navigation steps back a page or, on the first page, logs out of the IM session and closes.
 */
package com.dorravel.tumi.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.base.TumiAppHolder;
import com.dorravel.tumi.im.RCloudManager;
import app.databinding.ImagePagerBinding;
import app.viewmodel.FillInfoViewModel;

import com.dorravel.tumi.R;

import io.common.base.BaseBindingAdaptActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Reflection;

import lib.common.base.BaseFragment;
import lib.common.ext.ActivityLauncher;

public final class FillInfoActivity extends BaseBindingAdaptActivity<ImagePagerBinding> {
    /**
     * Single holder for the static start helper; the static start method delegates to it.
     */
    public static final Companion Companion = new Companion();

    public static void start(String name, String head, String sex, String age) { Companion.start(name, head, sex, age); }

    public static final class FragmentClassAdapter extends FragmentStateAdapter {
        /**
         * The class list is built on first access, and its order is the page order.
         */
        public final Lazy<List<Class<? extends BaseFragment<?>>>> fragmentClasses = LazyKt.lazy(FragmentClassesInitializer.INSTANCE);

        public FragmentClassAdapter(FragmentActivity activity) {
            super(activity);
        }

        public final List<Class<? extends Fragment>> getFragmentClasses() {
            // A raw cast that widens the element type for FragmentStateAdapter's use.
            return (List) fragmentClasses.getValue();
        }

        @Override
        public Fragment createFragment(int position) {
            try {
                // Each fragment class needs an accessible no-argument constructor. A position past
                // the list end throws IndexOutOfBoundsException.
                return getFragmentClasses().get(position).newInstance();
            } catch (Throwable t) {
                // rethrow never returns. The throw only tells the compiler that this path ends, so
                // any reflection exception, checked or not, escapes unchanged.
                throw rethrow(t);
            }
        }

        @Override
        public int getItemCount() {
            return getFragmentClasses().size();
        }

        // Rethrows any throwable unchanged, checked or not.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public FillInfoActivity() {
        super(R.layout.activity_fill_info);
    }

    /**
     * The store and factory both come from this activity, so the instance lives as long as the
     * activity's ViewModelStore.
     */
    public final Lazy<FillInfoViewModel> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(FillInfoViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));

    public final FillInfoViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public void onBackPressed() {
        // On a later page this does not move the pager directly. It sets gender to the previous
        // index, and the observer registered in initView turns that into setCurrentItem. For
        // example, page 1 sets 0.
        if (getMBinding().pager.getCurrentItem() != 0) {
            getViewModel().setGender(getMBinding().pager.getCurrentItem() - 1);
        } else {
            // On the first page, back logs out of the IM session before the normal back handling
            // closes the screen.
            RCloudManager.logout();
            super.onBackPressed();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // With swiping off, page changes come only from the gender observer below.
        getMBinding().pager.setUserInputEnabled(false);
        getMBinding().pager.setAdapter(new FragmentClassAdapter(this));
        getViewModel().getGenderLiveData().observe(this, it -> {
            // The observer is tied to this activity's lifecycle, so it stops when the activity is
            // destroyed.
            getMBinding().pager.setCurrentItem(it);
        });
    }

    @Override
    public void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras the view model keeps whatever it already holds.
        if (bundle != null) {
            // The avatar value is passed on as it is and may be null. Sex, name and age fall back
            // to "".
            getViewModel().loadAvatar(bundle.getString("head"));
            String sex = bundle.getString("sex");
            getViewModel().setSex(
                    sex == null ? "" : sex
            );
            String name = bundle.getString("name");
            getViewModel().setNickname(
                    name == null ? "" : name
            );
            String age = bundle.getString("age");
            getViewModel().setAge(
                    age != null ? age : ""
            );
        }
    }

    public static final class Companion {
        public void start(String name, String head, String sex, String age) {
            // Launches from the application object, and its keys must match the ones handleIntent
            // reads.
            ActivityLauncher.start(
                    TumiAppHolder.getApp(),
                    Reflection.getOrCreateKotlinClass(FillInfoActivity.class),
                    BundleKt.bundleOf(
                            TuplesKt.to("head", head),
                            TuplesKt.to("name", name),
                            TuplesKt.to("sex", sex),
                            TuplesKt.to("age", age)
                    )
            );
        }
    }
}
