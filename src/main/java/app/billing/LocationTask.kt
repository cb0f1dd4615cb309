/*
 * Gets the device location through the fused location provider, reverse-geocodes it and publishes
 * the result. Control starts at requestLocationPermissions, whose granted result leads to a
 * location-settings check and then to registering this object as the location callback. Each
 * location result is geocoded on the IO dispatcher. It updates UserSession.appConfig and
 * Country.current, posts to both LiveData fields and is sent to the server through updateLocale.
 * Afterwards the updates are removed, and availability reports whether updates were started.
 */
package app.billing

import android.Manifest
import android.annotation.SuppressLint
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.api.ApiClient
import app.base.TumiAppHolder
import app.model.Country
import app.model.LocationModel
import app.session.UserSession
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.dorravel.tumi.R
import lib.common.event.EventBusHelper
import lib.common.permission.PermissionHelper
import core.common.coroutine.CoroutineUtils
import lib.common.util.Logger
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("StaticFieldLeak")
object LocationTask : LocationCallback() {

    /**
     * Receives the first geocoder address of each handled result; postValue is used because it is
     * set from an IO-dispatcher coroutine.
     */
    val addressLiveData = MutableLiveData<Address>()
    /**
     * Holds a model built from the geocoded address, so its coordinates are the address's rather
     * than the raw fix's.
     */
    val locationLiveData = MutableLiveData<LocationModel>()

    /**
     * Passed to startResolutionForResult, so the activity's result for the settings dialog arrives
     * under this code; nothing here restarts updates after that dialog.
     */
    const val REQUEST_CHECK_SETTINGS = 38183

    /**
     * Assigned in init by createLocationRequest, which must run before
     * buildLocationSettingsRequest reads it.
     */
    private lateinit var locationRequest: LocationRequest

    private val settingsClient: SettingsClient = LocationServices.getSettingsClient(TumiAppHolder.getApp())
    private lateinit var settingsRequest: LocationSettingsRequest
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(TumiAppHolder.getApp())

    /**
     * Set to false when permission is denied or the settings check fails, and to true once updates
     * are requested.
     */
    private val availabilityLiveData = MutableLiveData<Boolean>()

    val availability: MutableLiveData<Boolean> get() = availabilityLiveData


    /**
     * Runs the API call on the IO dispatcher and suspends the caller until it returns; an
     * exception from the call propagates to the caller.
     */
    suspend fun updateLocale(
        country: String?,
        countryCode: String?,
        city: String?,
        longitude: Float,
        latitude: Float
    ) {

        withContext(Dispatchers.IO) {
            ApiClient.instance.getApiService()
                .updateLocale(
                    country,
                    countryCode,
                    city,
                    longitude,
                    latitude
                )
        }
    }

    /**
     * Order matters: buildLocationSettingsRequest reads locationRequest, so swapping these calls
     * would throw UninitializedPropertyAccessException.
     */
    init {
        createLocationRequest()
        buildLocationSettingsRequest()
    }

    override fun onLocationAvailability(availability: LocationAvailability?) {
        super.onLocationAvailability(availability)
        // Only an explicit false removes updates; a null availability leaves them running.
        if (availability?.isLocationAvailable == false) {
            checkLocationAvailability()
        }
        EventBusHelper.tag("LocationTask")
            .debug("isLocationAvailable = ${availability?.isLocationAvailable}")
    }


    override fun onLocationResult(result: LocationResult?) {
        // Only the newest fix in the batch is used; a null result is ignored.
        val location = result?.lastLocation ?: return

        CoroutineUtils.launch(CoroutineUtils.defaultScope(), {
            withContext(Dispatchers.IO) {
                val geocoder = Geocoder(TumiAppHolder.getApp(), Locale.US)
                EventBusHelper.tag("LocationTask")
                    .debug("latitude = ${location.latitude}  longitude = ${location.longitude}")
                // An existing config gets the raw coordinates in place; otherwise a new model is
                // created with the user's country, countryCode and city.
                val appConfig = UserSession.appConfig
                appConfig?.let {
                    it.latitude = location.latitude
                    it.longitude = location.longitude
                }
                if (appConfig == null) {

                    UserSession.appConfig = LocationModel().apply {
                        latitude = location.latitude
                        longitude = location.longitude

                        UserSession.getOrLoadUser()?.let {
                            country = it.country
                            countryCode = it.countryCode
                            city = it.city
                        }
                    }
                }
                // Geocoder failures are treated like an empty result. The raw coordinates already
                // stored stay, but no LiveData, country or server update happens.
                val listAddresses = try {
                    geocoder.getFromLocation(location.latitude, location.longitude, 1)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                if (listAddresses.isNullOrEmpty()) {
                    return@withContext
                }
                val address = listAddresses[0] ?: return@withContext
                EventBusHelper.tag("LocationTask").print(address)
                // Replaces appConfig wholesale, so the in-place coordinate edit above is
                // overwritten by the address's coordinates.
                val it = LocationModel().apply {
                    latitude = address.latitude
                    longitude = address.longitude
                    city = address.locality
                    country = address.countryName
                    countryCode = address.countryCode
                }
                Country.current.country = it.country
                Country.current.countryCode = it.countryCode
                UserSession.appConfig = it

                locationLiveData.postValue(it)
                // Null coordinates are sent as 0f, and the Double-to-Float conversion narrows
                // precision. If this call throws, postAddress below is not reached.
                updateLocale(
                    it.country,
                    it.countryCode,
                    it.city,
                    it.longitude?.toFloat() ?: 0f,
                    it.latitude?.toFloat() ?: 0f
                )

                postAddress(address)
            }
        }, onComplete = {
            // Stop location updates once this result has been handled.
            checkLocationAvailability()

        })

    }


    /**
     * A denied permission posts false and stops. Otherwise the settings check decides between
     * starting updates and handling the failure.
     */
    private fun onSettingsResult(activity: FragmentActivity, isGranted: Boolean) {
        if (!isGranted) {
            availability.postValue(false)
            return
        }
        settingsClient.checkLocationSettings(settingsRequest)
            .addOnSuccessListener { startLocationUpdates(it) }
            .addOnFailureListener { onSettingsFailure(activity, it) }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates(settings: LocationSettingsResponse) {
        EventBusHelper.tag("LocationTask").info("startLocation")
        // The callback is delivered on the looper of the calling thread and stays registered until
        // checkLocationAvailability removes it.
        fusedLocationClient.requestLocationUpdates(locationRequest, this, Looper.myLooper())
        availability.postValue(true)
    }

    private fun onAvailabilityFailure(task: Task<*>) {
        // The result of removing location updates is ignored.
    }

    /**
     * Posts false before inspecting the code. RESOLUTION_REQUIRED opens the system dialog for the
     * user, SETTINGS_CHANGE_UNAVAILABLE only shows a toast, and any other status code does nothing
     * more.
     */
    private fun onSettingsFailure(activity: FragmentActivity, exception: Exception) {
        availability.postValue(false)
        val statusCode = (exception as ApiException).statusCode
        when (statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                val message =
                    "Location settings are not satisfied. Attempting to upgrade location settings "
                EventBusHelper.log(message)
                try {
                    val rae = exception as ResolvableApiException
                    rae.startResolutionForResult(
                        activity,
                        REQUEST_CHECK_SETTINGS
                    )
                } catch (sie: Exception) {

                }

            }
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                val message =
                    "Location settings are inadequate, and cannot be fixed here. Fix in Settings."
                ToastUtils.showShort(message)
            }
        }
    }

    /**
     * Requests high-accuracy fixes every 2000 ms, accepting them as often as every 1000 ms.
     * Calling this again without buildLocationSettingsRequest leaves the settings check on the
     * previous request.
     */
    fun createLocationRequest() {
        locationRequest = LocationRequest().apply {
            interval = 2000
            fastestInterval = 1000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    /**
     * The settings request wraps only the single locationRequest, so the settings check tests
     * exactly what startLocationUpdates will ask for.
     */
    fun buildLocationSettingsRequest() {
        val builder = LocationSettingsRequest.Builder().also { builder ->
            builder.addLocationRequest(locationRequest)
        }
        settingsRequest = builder.build()
    }

    private fun postAddress(address: Address) {
        addressLiveData.postValue(address)
    }

    /**
     * Asks for both fine and coarse location. The explanatory text is passed only when showDialog
     * is true.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationPermissions(activity: FragmentActivity, showDialog: Boolean) {
        val result = PermissionHelper.requestPermissions(
            activity,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            if (showDialog) Logger.getString(R.string.location_state_tip) else null
        )
        // The observer is bound to the activity's lifecycle, and each emitted permission result
        // runs the settings flow with this activity.
        result.observe(activity, {
            onSettingsResult(activity, it)
        })
    }

    /**
     * Stops location updates for this callback; the completion result is handed to a handler that
     * ignores it.
     */
    fun checkLocationAvailability() {
        fusedLocationClient.removeLocationUpdates(this).addOnCompleteListener { onAvailabilityFailure(it) }
    }

}
