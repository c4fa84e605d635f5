/*
 * Declares the binder calls the location service accepts: current and last location, location
 * updates by receiver or PendingIntent, availability, flushing, settings checks, and adding or
 * removing geofences. Most calls report back through the callback or receiver passed in;
 * getLastLocation returns its result directly, addGeofences takes only its data object, and
 * requestCurrentLocation and getLocationTask also return a CancellationHandle.
 */
package location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import geo.CurrentLocationParams;
import geo.LocationQueryParams;
import geo.LocationUpdateParams;
import geo.SettingsRequest;
import util.CancellationHandle;

/**
 * The deprecated calls take an ActivityLoginBinding, a RemoveUpdatesCallback or no callback at
 * all, while the others use LocationReceiver, StatusCallback or LocationSettingsCallback.
 */
public interface ILocationService extends IInterface {
    @Deprecated
    CancellationHandle requestCurrentLocation(CurrentLocationParams request, ActivityLoginBinding callback) throws RemoteException;

    @Deprecated
    void removeGeofencesById(GeofenceRemoveRequest request, RemoveUpdatesCallback callback) throws RemoteException;

    void requestLocationAvailability(LocationQueryParams request, LocationReceiver receiver) throws RemoteException;

    void flushLocations(LocationReceiver receiver, StatusCallback callback) throws RemoteException;

    void requestLocationUpdates(LocationReceiver receiver, LocationRequest request, StatusCallback callback) throws RemoteException;

    @Deprecated
    void removeLocationUpdatesIntent(LocationUpdateParams request, PendingIntent pendingIntent, RemoveUpdatesCallback callback) throws RemoteException;

    void requestLocationUpdatesIntent(LocationUpdateParams request, PendingIntent pendingIntent, StatusCallback callback) throws RemoteException;

    /**
     * Takes the same CurrentLocationParams as requestCurrentLocation but delivers through a
     * LocationReceiver instead of an ActivityLoginBinding.
     */
    CancellationHandle getLocationTask(CurrentLocationParams request, LocationReceiver receiver) throws RemoteException;

    void checkLocationSettings(SettingsRequest request, LocationSettingsCallback callback) throws RemoteException;

    @Deprecated
    void removeLocationAvailabilityUpdates(LocationQueryParams request, ActivityLoginBinding callback) throws RemoteException;

    @Deprecated
    void addGeofences(SecondTextPreDrawListener data) throws RemoteException;

    /**
     * Takes the same GeofenceRemoveRequest as removeGeofencesById but reports through a
     * StatusCallback.
     */
    void removeGeofences(GeofenceRemoveRequest request, StatusCallback callback) throws RemoteException;

    @Deprecated
    Location getLastLocation() throws RemoteException;
}
