/*
 * Rebuilds a SecondTextPreDrawListener, the type ILocationService.addGeofences takes, from a
 * parcel. It loops over tagged fields up to the end position, storing an operation code, a
 * WrappedLocationRequest, three binders, a PendingIntent and a tag by field number, then passes
 * them all to the constructor.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GeofenceRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.r(parcel);
        // Without field 1 the operation is 1; every other value stays null when its field is
        // absent.
        int operation = 1;
        WrappedLocationRequest request = null;
        IBinder firstBinder = null;
        IBinder secondBinder = null;
        PendingIntent pendingIntent = null;
        IBinder thirdBinder = null;
        String tag = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The switch keys on the low 16 bits of the header; field 7 shares the default branch,
            // so it goes to SafeParcelReader.q like any unknown number and is never stored.
            switch ((char)header) {
                case 1:
                    operation = SafeParcelReader.n(parcel, header);
                    break;
                case 2:
                    request = SafeParcelReader.b(parcel, header, WrappedLocationRequest.CREATOR);
                    break;
                case 3:
                    firstBinder = SafeParcelReader.m(parcel, header);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.b(parcel, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    secondBinder = SafeParcelReader.m(parcel, header);
                    break;
                case 6:
                    thirdBinder = SafeParcelReader.m(parcel, header);
                    break;
                case 7:
                default:
                    SafeParcelReader.q(parcel, header);
                    break;
                // Field 8 is the last case and so needs no break; a case added below it would have
                // field 8 fall through into that case.
                case 8:
                    tag = SafeParcelReader.c(parcel, header);
            }
        }

        SafeParcelReader.g(parcel, end);
        // Argument order differs from field order: the PendingIntent from field 4 comes after the
        // binder from field 5, so reordering these arguments would swap values.
        return new SecondTextPreDrawListener(operation, request, firstBinder, secondBinder, pendingIntent, thirdBinder, tag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SecondTextPreDrawListener[size];
    }
}
