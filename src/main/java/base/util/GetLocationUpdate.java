/*
 * Keeps one shared location tracker that asks the platform location service for position updates
 * and passes each fix to a single registered callback. Callers get the instance from the static
 * factory. They call startLocationListner to register for GPS updates with a network fallback, and
 * stopLocationListner to unregister and drop the shared instance. The start method and the inner
 * listener both write the latest fix into public fields, so callers can read the last position
 * without waiting for a callback.
 */
package base.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GetLocationUpdate {
    public static final boolean DEBUG = false;
    private static GetLocationUpdate getLocationUpdateInstance;
    /**
     * Zero in either coordinate means no position yet; startLocationListner uses this to decide
     * whether to try the network provider.
     */
    public double mLattitude = 0, mLongitude = 0;
    public Location mLocation;
    LinearLayout linearLayout;
    TextView locInfo, locLat, locLong;
    LocationManager locationManager;
    LocationProvider locationProvider;
    android.location.LocationListener locationListner;
    private Context context;
    private ILocationUpdate mLocaitonUpdate;
    private boolean isGPSEnabled;
    private boolean isNetworkEnabled;
    private double latitude;
    private double longitude;
    private long MIN_TIME_BW_UPDATES = 1000 * 1 * 1;
    private float MIN_DISTANCE_CHANGE_FOR_UPDATES = 1;

    /**
     * Private, so instances come only from the static factory; the listener is built here so start
     * can register it at once.
     */
    private GetLocationUpdate(Context context, ILocationUpdate locationUpdate) {
        this.context = context;
        this.mLocaitonUpdate = locationUpdate;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        locationListner = new MyLocationListner();
    }

    /**
     * Returns the shared instance and creates it on first use. A later call keeps the existing
     * instance and its first context but swaps in the new callback, so only the most recent caller
     * is notified.
     */
    public static GetLocationUpdate getLocationUpdateInstance(Context context, ILocationUpdate locationUpdate) {

        if (getLocationUpdateInstance != null) {
            getLocationUpdateInstance.mLocaitonUpdate = locationUpdate;
            return getLocationUpdateInstance;
        } else {

            getLocationUpdateInstance = new GetLocationUpdate(context, locationUpdate);
        }

        return getLocationUpdateInstance;

    }

    public static Criteria createCoarseCriteria() {

        Criteria c = new Criteria();
        c.setAccuracy(Criteria.ACCURACY_COARSE);
        c.setAltitudeRequired(false);
        c.setBearingRequired(false);
        c.setSpeedRequired(false);
        c.setCostAllowed(true);
        c.setPowerRequirement(Criteria.POWER_LOW);
        return c;
    }

    public static Criteria createFineCriteria() {

        Criteria c = new Criteria();
        c.setAccuracy(Criteria.ACCURACY_FINE);
        c.setAltitudeRequired(false);
        c.setBearingRequired(false);
        c.setSpeedRequired(true);
        c.setCostAllowed(true);
        c.setPowerRequirement(Criteria.POWER_LOW);
        return c;
    }

    /**
     * Registers the listener with the GPS provider for updates at most every 4000 ms or 5 m, seeds
     * the fields from the last known GPS fix, and then tries the network provider with the same
     * limits if a coordinate is still 0.0. When getLastKnownLocation returns null, the getLatitude
     * call throws inside the try, so mLocation can be null while the coordinates keep their old
     * values. Finally the callback gets mLocation straight away if one was found.
     */
    public void startLocationListner() {

        // The listener is null after stopLocationListner, so a stopped instance rebuilds it here
        // before registering again.
        if (locationListner == null) {

            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationListner = new MyLocationListner();

        }

        // getting GPS status
        try {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            4000,
                            5.0f,
                            locationListner);
                    mLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    mLattitude = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getLatitude();
                    mLongitude = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getLongitude();
                } else {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            4000,
                            5.0f,
                            locationListner);

                    mLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    mLattitude = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getLatitude();
                    mLongitude = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getLongitude();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // fall back to the network provider when GPS gave no position
        try {
            // Example: a GPS fix at latitude 12.9 and longitude 0.0 also counts as missing and
            // triggers the network request.
            if ((mLattitude == 0.0 || mLongitude == 0.0)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        4000,
                        5.0f,
                        locationListner);
                mLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                mLattitude = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER).getLatitude();
                mLongitude = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER).getLongitude();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocaitonUpdate != null && mLocation != null) {
            mLocaitonUpdate.onLocationUpdate(mLocation);
        }
    }

    /**
     * Unregisters the listener and clears the shared instance, so the next factory call builds a
     * new tracker with whatever context it is given.
     */
    public void stopLocationListner() {
        if (locationListner != null) {
            locationManager.removeUpdates(locationListner);
            locationListner = null;
        }
        getLocationUpdateInstance = null;
    }

    public interface ILocationUpdate {
        void onLocationUpdate(Location location);
    }


    /**
     * Copies each new fix into the outer fields before notifying the callback, so the public
     * fields and the callback stay in step.
     */
    private class MyLocationListner implements android.location.LocationListener {


        @Override
        public void onLocationChanged(Location location) {
            mLattitude = location.getLatitude();
            mLongitude = location.getLongitude();
            mLocation = location;
            if (mLocaitonUpdate != null && mLocation != null) {
                mLocaitonUpdate.onLocationUpdate(mLocation);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

    }

}
