/*
 * Finds the device position once. isLocationEnable must run first, because it creates the location
 * manager and sets the provider flags that getLocation reads. getLocation tries the network
 * provider's last known fix, then GPS, and registers this object for updates; the first update it
 * receives unregisters it again.
 */
package base.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationListener implements android.location.LocationListener {
    Context context;
    String TAG = "LocationListener";
    // flag for GPS status
    boolean isGPSEnabled;
    // flag for network status
    boolean isNetworkEnabled;
    boolean canGetLocation;
    // flag for provider status
    boolean isProviderEnable;

    Location location; // location
    private final long TIME_INTERVEL = 1000 * 60 * 10; // 10 minutes

    // Declaring a Location Manager
    LocationManager locationManager;

    public LocationListener(Context context) {
        this.context = context;
    }

    /**
     * The received fix is not stored; the callback only removes this listener, so each
     * registration yields at most one update.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        // isProviderEnable is set only by these two callbacks, and it gates the update requests in
        // getLocation.
        isProviderEnable = true;
    }

    @Override
    public void onProviderDisabled(String provider) {
        isProviderEnable = false;
    }

    /**
     * Returns false only when both GPS and network are off; if the check throws, the error is
     * printed and true is returned.
     */
    public boolean isLocationEnable() {
        try {
            // getting GPS status
            if (locationManager == null) {
                locationManager = (LocationManager)
                        context.getSystemService(Context.LOCATION_SERVICE);
            }
            isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!isGPSEnabled && !isNetworkEnabled) {
                // no network provider is enabled
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Without an earlier isLocationEnable call, both flags are false and the stored location, null
     * at first, is returned unchanged.
     */
    public Location getLocation() {
        try {
            // First get location from Network Provider
            if (isNetworkEnabled) {
                if (!isProviderEnable) {
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            TIME_INTERVEL,
                            0, this);
                }
                LogUtil.showVerboseLog(TAG, "Network Provider");
                if (locationManager != null) {
                    location = locationManager
                            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
            // if GPS Enabled get lat/long using GPS Services
            if (isGPSEnabled) {
                // GPS is asked only when the network step left no fix, e.g. network is on but has
                // no cached fix.
                if (location == null) {
                    if (!isProviderEnable) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                TIME_INTERVEL,
                                0, this);
                    }
                    LogUtil.showVerboseLog(TAG, "Gps Provider");
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }
}
