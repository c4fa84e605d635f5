/*
 * Rebuilds one triggering geofence from a Parcel through CREATOR. createFromParcel reads the
 * object header to learn where the object ends, then reads field headers up to that point and
 * fills the public fields by field id. Unknown ids are skipped, and the closing check fails if
 * reading went past the end. getRequestId exposes the id to GeofenceItem callers.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import geofencing.GeofenceItem;

/**
 * One triggering geofence as Play services marshals it into the transition intent (a safe parcel:
 * 1 request id, 2 expiration time, 3 type, 4 latitude, 5 longitude, 6 radius, 7 transition types,
 * 8 notification responsiveness, 9 loitering delay).
 */
public final class ParcelableGeofence implements GeofenceItem {
    /**
     * A field that is absent from the parcel keeps its Java default: null for requestId and zero
     * for the numbers.
     */
    public String requestId;
    public long expirationTime;
    public short type;
    public double latitude;
    public double longitude;
    public float radius;
    public int transitionTypes;
    public int notificationResponsiveness;
    public int loiteringDelay;

    @Override
    public String getRequestId() {
        return requestId;
    }

    public static final Parcelable.Creator<ParcelableGeofence> CREATOR = new Parcelable.Creator<ParcelableGeofence>() {
        @Override
        public ParcelableGeofence createFromParcel(Parcel parcel) {
            ParcelableGeofence geofence = new ParcelableGeofence();
            // Returns the absolute position where this object's data ends, so the loop stops at
            // this object even when more data follows in the parcel.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: geofence.requestId = SafeParcelReader.createString(parcel, header); break;
                    case 2: geofence.expirationTime = SafeParcelReader.readLong(parcel, header); break;
                    case 3: geofence.type = SafeParcelReader.readShort(parcel, header); break;
                    case 4: geofence.latitude = SafeParcelReader.readDouble(parcel, header); break;
                    case 5: geofence.longitude = SafeParcelReader.readDouble(parcel, header); break;
                    case 6: geofence.radius = SafeParcelReader.readFloat(parcel, header); break;
                    case 7: geofence.transitionTypes = SafeParcelReader.readInt(parcel, header); break;
                    case 8: geofence.notificationResponsiveness = SafeParcelReader.readInt(parcel, header); break;
                    case 9: geofence.loiteringDelay = SafeParcelReader.readInt(parcel, header); break;
                    // Unknown field ids are stepped over by their encoded size, so a parcel
                    // carrying extra fields still reads.
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws if the read position does not land exactly on the end, so a short or overlong
            // field is reported rather than silently accepted.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return geofence;
        }

        @Override
        public ParcelableGeofence[] newArray(int size) {
            return new ParcelableGeofence[size];
        }
    };
}
