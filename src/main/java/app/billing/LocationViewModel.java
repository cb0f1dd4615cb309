/*
 * A view model that exposes LocationTask's address, availability and location LiveData to the UI
 * and forwards location requests to it. The three fields are read from the repository once, when
 * the view model is built. requestLocation passes the activity and flag straight to
 * requestLocationPermissions.
 */
package app.billing;

import android.location.Address;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.model.LocationModel;

import core.common.viewmodel.BaseViewModel;

public final class LocationViewModel extends BaseViewModel {
    public final LocationTask repository = LocationTask.INSTANCE;

    public final MutableLiveData<Address> addressLiveData = repository.getAddressLiveData();
    public final MutableLiveData<Boolean> permissionLiveData = repository.getAvailability();
    public final MutableLiveData<LocationModel> stateLiveData = repository.getLocationLiveData();

    // withPermission defaults to false when bit 2 of the mask is set
    public static void requestLocation$default(LocationViewModel viewModel, FragmentActivity activity,
                                               boolean withPermission, int mask, Object marker) {
        // Kotlin default-argument bridge: with bit 2 set (e.g. mask 2) the call is
        // requestLocation(activity, false) whatever withPermission holds, and with mask 0
        // withPermission is passed as given.
        viewModel.requestLocation(activity, (mask & 2) != 0 ? false : withPermission);
    }

    public final MutableLiveData<LocationModel> getStateLiveData() {
        return stateLiveData;
    }

    public final MutableLiveData<Address> getAddressLiveData() {
        return addressLiveData;
    }

    public final MutableLiveData<Boolean> getPermissionLiveData() {
        return permissionLiveData;
    }

    public final void requestLocation(FragmentActivity activity, boolean withPermission) {
        repository.requestLocationPermissions(activity, withPermission);
    }

}
