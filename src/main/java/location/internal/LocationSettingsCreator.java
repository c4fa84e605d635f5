/*
 * Rebuilds a ParcelableGeofence from a parcel. It reads a request id, a duration, a short type,
 * latitude, longitude, radius and three ints by field number until the recorded end, then builds
 * the object from them. Unknown field numbers go to SafeParcelReader.q, and any field that is
 * absent keeps its starting value.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.r(parcel);
        int transitionTypes = 0;
        short type = 0;
        double latitude = 0.0;
        double longitude = 0.0;
        float radius = 0.0F;
        long duration = 0L;
        // loiteringDelay starts at -1 while the other numbers start at zero, so a parcel without
        // field 9 yields -1, not 0.
        int loiteringDelay = -1;
        int responsiveness = 0;
        String requestId = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char)header) {
                case 1:
                    requestId = SafeParcelReader.c(parcel, header);
                    break;
                case 2:
                    duration = SafeParcelReader.o(parcel, header);
                    break;
                case 3:
                    // Field 3 is read by hand: after SafeParcelReader.t with argument 4, a raw int
                    // is read and narrowed to short, which keeps only its low 16 bits, so 65537
                    // becomes 1.
                    SafeParcelReader.t(parcel, header, 4);
                    type = (short)parcel.readInt();
                    break;
                case 4:
                    latitude = SafeParcelReader.j(parcel, header);
                    break;
                case 5:
                    longitude = SafeParcelReader.j(parcel, header);
                    break;
                case 6:
                    radius = SafeParcelReader.k(parcel, header);
                    break;
                case 7:
                    transitionTypes = SafeParcelReader.n(parcel, header);
                    break;
                case 8:
                    responsiveness = SafeParcelReader.n(parcel, header);
                    break;
                case 9:
                    loiteringDelay = SafeParcelReader.n(parcel, header);
                    break;
                default:
                    SafeParcelReader.q(parcel, header);
            }
        }

        SafeParcelReader.g(parcel, end);
        // Constructor order differs from field order: transitionTypes from field 7 comes second,
        // duration from field 2 follows radius, and responsiveness from field 8 comes before
        // loiteringDelay from field 9.
        return new ParcelableGeofence(requestId, transitionTypes, type, latitude, longitude, radius, duration, responsiveness, loiteringDelay);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableGeofence[size];
    }
}
