package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.log.LogDispatcher;

/**
 * The device's last known location, the newest of what the enabled providers hold; the SDK sends
 * it with its settings request once the location permission is granted.
 */
public final class LocationProvider {
    public final Context context;

    public LocationProvider(Context context) {
        this.context = context;
    }

    public Location getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            LogDispatcher.logWithContext(context, 1, "NVLS", "Error1 = " + e, 0);
        }
        return best;
    }
}
