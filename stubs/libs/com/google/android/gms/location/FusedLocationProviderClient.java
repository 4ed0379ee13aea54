// Stand-in for Google Play services' FusedLocationProviderClient (not served; the fused provider is
// part of the device): getLastLocation() is the platform LocationManager's last known fix, from the
// GPS provider, else the network one, else the passive one, or null when none has a fix.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** Needs a location permission, as the platform's getLastKnownLocation does. */
    public Task<Location> getLastLocation() throws SecurityException {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            if (location == null && manager.getAllProviders().contains(provider)) {
                location = manager.getLastKnownLocation(provider);
            }
        }
        return Tasks.forResult(location);
    }
}
