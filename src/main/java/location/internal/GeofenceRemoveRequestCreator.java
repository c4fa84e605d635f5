/*
 * Rebuilds a GeofenceRemoveRequest from a parcel by reading tagged fields until the end position
 * returned by SafeParcelReader.r. Field 1 fills the id list, field 2 the PendingIntent and field 3
 * the tag; any other field number goes to SafeParcelReader.q. All three values are then handed to
 * the GeofenceRemoveRequest constructor.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GeofenceRemoveRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.r(parcel);
        ArrayList<String> ids = null;
        PendingIntent pendingIntent = null;
        // Without field 3 the tag stays "" rather than null, while missing ids and PendingIntent
        // stay null; the constructor then swaps null ids for its empty list.
        String tag = "";

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field number, so the
            // upper bits never affect which branch is taken.
            char field = (char)header;
            if (field != 1) {
                if (field != 2) {
                    if (field != 3) {
                        SafeParcelReader.q(parcel, header);
                    } else {
                        tag = SafeParcelReader.c(parcel, header);
                    }
                } else {
                    pendingIntent = SafeParcelReader.b(parcel, header, PendingIntent.CREATOR);
                }
            } else {
                ids = SafeParcelReader.d(parcel, header);
            }
        }

        SafeParcelReader.g(parcel, end);
        return new GeofenceRemoveRequest(ids, pendingIntent, tag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GeofenceRemoveRequest[size];
    }
}
