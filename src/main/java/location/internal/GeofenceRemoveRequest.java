/*
 * Holds the parameters for removing geofences, namely a list of ids, a PendingIntent and a tag,
 * and writes them into a parcel as numbered fields that GeofenceRemoveRequestCreator reads back
 * into a new instance.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelableBase;

public final class GeofenceRemoveRequest extends ParcelableBase {
    public static final Parcelable.Creator<GeofenceRemoveRequest> CREATOR = new GeofenceRemoveRequestCreator();
    public final UploadDocumentCoroutine geofenceIds;
    public final PendingIntent pendingIntent;
    public final String tag;

    public GeofenceRemoveRequest(ArrayList ids, PendingIntent pendingIntent, String tag) {
        UploadDocumentCoroutine idList;
        // A null id list is replaced by ReportAdapter.EMPTY instead of being stored as null; a
        // non-null list goes through UploadDocumentCoroutine.copyOf.
        if (ids == null) {
            ScheduleSlotBinding defaultValue = UploadDocumentCoroutine.DEFAULT;
            idList = ReportAdapter.EMPTY;
        } else {
            idList = UploadDocumentCoroutine.copyOf(ids);
        }

        this.geofenceIds = idList;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        UploadDocumentCoroutine idList = this.geofenceIds;
        int start = androidx.databinding.a_2.p(parcel, 20293);
        // Field numbers 1, 2 and 3 must stay in step with GeofenceRemoveRequestCreator, which maps
        // 1 to the id list, 2 to the PendingIntent and 3 to the tag.
        androidx.databinding.a_2.m(parcel, 1, idList);
        androidx.databinding.a_2.k(parcel, 2, this.pendingIntent, flags);
        androidx.databinding.a_2.l(parcel, 3, this.tag);
        androidx.databinding.a_2.q(parcel, start);
    }
}
