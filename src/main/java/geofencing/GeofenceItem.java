package geofencing;

/** A triggered geofence, known by the request id it was registered with. */
public interface GeofenceItem {
    String getRequestId();
}
