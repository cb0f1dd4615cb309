// Stand-in for Play services' LocationSettingsResponse (not served here): settings are satisfied.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
