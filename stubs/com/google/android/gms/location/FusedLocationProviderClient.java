// Stand-in for Play services' FusedLocationProviderClient (not served here): while a callback is
// registered it gets, every interval of its request, the newest last known location of Android's
// LocationManager providers, and the availability whenever that changes.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Updates come from polling, not new fixes: each tick passes on the newest last known fix of all
 * providers, ignoring priority and fastest interval. Registering a callback again replaces its
 * tick, and the old tick stops on its next run.
 */
public class FusedLocationProviderClient {
    private static final Map<LocationCallback, Runnable> updates = new HashMap<>();
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        Runnable tick = new Runnable() {
            private Boolean available;

            @Override
            public void run() {
                Location location = lastKnownLocation();
                if (available == null || available != (location != null)) {
                    available = location != null;
                    callback.onLocationAvailability(new LocationAvailability(available));
                }
                if (location != null && isRegistered()) {
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                }
                if (isRegistered()) {
                    handler.postDelayed(this, Math.max(request.getInterval(), 1));
                }
            }

            private boolean isRegistered() {
                synchronized (updates) {
                    return updates.get(callback) == this;
                }
            }
        };
        synchronized (updates) {
            updates.put(callback, tick);
        }
        handler.post(tick);
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (updates) {
            updates.remove(callback);
        }
        return Task.forResult(null);
    }

    private Location lastKnownLocation() {
        Location newest = null;
        // The process's Application, as Play services reads it (a client kept from an earlier one reads the same).
        Context app = android.app.ActivityThread.currentApplication();
        LocationManager locationManager = (LocationManager) (app != null ? app : context).getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        for (String provider : locationManager.getAllProviders()) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                // no location permission: nothing is known
            }
        }
        return newest;
    }
}
