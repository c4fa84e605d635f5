package geofencing;

import java.util.List;

/**
 * A geofence transition read from the intent Play services sends: the error code (-1 for none),
 * the transition (1 enter, 2 exit, 4 dwell, -1 unknown) and the geofences that triggered it.
 */
public final class GeofencingEvent {
    public final int errorCode;
    public final int geofenceTransition;
    public final List triggeringGeofences;

    public GeofencingEvent(int errorCode, int geofenceTransition, List triggeringGeofences) {
        this.errorCode = errorCode;
        this.geofenceTransition = geofenceTransition;
        this.triggeringGeofences = triggeringGeofences;
    }
}
