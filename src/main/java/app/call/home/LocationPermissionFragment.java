/*
 * A club list page that only loads clubs while location permission is held, and otherwise shows a
 * location-denied empty state. initViews sets the empty layout from a fresh permission check and
 * then observes LocationViewModel. A permission change swaps the empty layout and retries loading
 * when granted, and an address change triggers a refresh. Tapping the empty state either refreshes
 * or asks for location again.
 */
package app.call.home;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import app.base.TumiAppHolder;
import app.billing.LocationViewModel;
import app.model.Club;
import app.session.UserSession;

import com.dorravel.tumi.R;

import io.common.databinding.PagingFragmentBinding;
import lib.common.permission.PermissionHelper;
import lib.common.util.Logger;

import kotlin.coroutines.Continuation;
import kotlin.Lazy;

import java.util.ArrayList;
import java.util.List;

public final class LocationPermissionFragment extends ClubListFragment {
    public final Lazy viewModel3;
    public boolean permissionGranted;

    public LocationPermissionFragment() {
        // The view model is scoped to this fragment's own ViewModelStore and is created on the
        // first getViewModel3 call.
        viewModel3 = new ViewModelLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocationViewModel.class),
                () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory());
        // Starts true; initViews replaces it with the result of the real permission check.
        permissionGranted = true;
    }

    public final LocationViewModel getViewModel3() {
        return (LocationViewModel) viewModel3.getValue();
    }

    public final boolean hasLocationPermission() {
        return PermissionHelper.INSTANCE.hasPermissions(
                TumiAppHolder.getApp(),
                new String[]{
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                });
    }

    @Override
    public Object loadPage(int page, int pageSize, Continuation continuation) {
        if (hasLocationPermission()) {
            return super.loadPage(page, pageSize, (Continuation<? super List<Club>>) continuation);
        }
        // Without permission the superclass load is skipped and the page is an empty list.
        return new ArrayList<>();
    }

    public final void observeViewModel() {
        getViewModel3().getPermissionLiveData().observe(getViewLifecycleOwner(), granted -> {
            Logger.log("permission state change " + granted);
            // Also stores the flag in permissionGranted, which the empty-state click listener
            // reads.
            updateEmptyState(granted);
            if (granted) {
                getBinding().stateLayout.retry();
            }
        });
        getViewModel3().getAddressLiveData().observe(getViewLifecycleOwner(), address -> refreshIfChanged(true));
    }

    public final void updateEmptyState(boolean permission) {
        permissionGranted = permission;
        if (permission) {
            getBinding().stateLayout.setEmptyResource(R.layout.state_empty);
        } else {
            getBinding().stateLayout.setEmptyResource(R.layout.state_location_denied);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        updateEmptyState(hasLocationPermission());
        observeViewModel();
        getBinding().stateLayout.setOnEmptyClickListener(() -> {
            // Refreshes only when permission is held and the app config is loaded. For example,
            // permission granted but config null takes the request branch instead.
            if (permissionGranted && UserSession.instance.getAppConfig() != null) {
                refreshIfChanged(true);
            } else {
                LocationViewModel viewModel = getViewModel3();
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Passes true so the request includes the permission step. A detached fragment,
                // with a null activity, does nothing.
                viewModel.requestLocation(activity, true);
            }
        });
    }

}
