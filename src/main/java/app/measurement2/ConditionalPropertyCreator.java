/*
 * Rebuilds an EventParcel from a Parcel. A loop reads each field header and switches on its id: 2
 * fills origin, 3 fills payload, 4 fills band and 5 fills timestamp. Headers with any other id go
 * to the default branch. Fields missing from the parcel stay null or 0. The object is built only
 * after the closing call with size.
 */
package app.measurement2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConditionalPropertyCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel source) {
    int size = SafeParcelReader.r(source);
    String band = null;
    EventParams payload = null;
    String origin = null;
    long timestamp = 0;
    while (source.dataPosition() < size) {
      int field = source.readInt();
      // the low 16 bits of the header hold the field id
      switch ((char) field) {
        case 2:
          origin = SafeParcelReader.c(source, field);
          break;
        case 3:
          payload = SafeParcelReader.b(source, field, EventParams.CREATOR);
          break;
        case 4:
          band = SafeParcelReader.c(source, field);
          break;
        case 5:
          timestamp = SafeParcelReader.o(source, field);
          break;
        default:
          SafeParcelReader.q(source, field);
          break;
      }
    }
    SafeParcelReader.g(source, size);
    return new EventParcel(origin, payload, band, timestamp);
  }

  @Override
  public final Object[] newArray(int size) {
    return new EventParcel[size];
  }
}
