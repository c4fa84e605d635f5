/*
 * Rebuilds a WrappedLocationRequest from a parcel. It reads a LocationRequest, a list of
 * NotificationItemClickCallback, four booleans and a long limit by field number until the recorded
 * end, then passes them to the constructor. Field numbers missing from the switch go to
 * SafeParcelReader.q.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import util.NotificationItemClickCallback;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.r(parcel);
        // Without field 14 the limit is Long.MAX_VALUE; the four flags default to false, and the
        // request and list default to null.
        long limit = Long.MAX_VALUE;
        ArrayList list = null;
        boolean flag1 = false;
        boolean flag2 = false;
        boolean flag3 = false;
        boolean flag4 = false;
        LocationRequest request = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Field numbers 2 to 4, 6, 7, 10 and any number above 14 have no case and fall to
            // default.
            switch ((char)header) {
                case 1:
                    request = SafeParcelReader.b(parcel, header, LocationRequest.CREATOR);
                    break;
                case 5:
                    list = SafeParcelReader.f(parcel, header, NotificationItemClickCallback.CREATOR);
                    break;
                case 8:
                    flag1 = SafeParcelReader.h(parcel, header);
                    break;
                case 9:
                    flag2 = SafeParcelReader.h(parcel, header);
                    break;
                case 11:
                    flag3 = SafeParcelReader.h(parcel, header);
                    break;
                case 12:
                    flag4 = SafeParcelReader.h(parcel, header);
                    break;
                case 13:
                    SafeParcelReader.c(parcel, header);
                    break;
                case 14:
                    limit = SafeParcelReader.o(parcel, header);
                    break;
                default:
                    SafeParcelReader.q(parcel, header);
            }
        }

        SafeParcelReader.g(parcel, end);
        // The argument order follows field order 1, 5, 8, 9, 11, 12, 14, so flag1 to flag4 come
        // from fields 8, 9, 11 and 12 in turn.
        return new WrappedLocationRequest(request, list, flag1, flag2, flag3, flag4, limit);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WrappedLocationRequest[size];
    }
}
