package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that reads a Bundle from transaction 1 and hands it to the receiver.
 */
public abstract class BundleReceiverStub extends BundleStubBase implements BundleReceiver {

  /**
   * Default constructor for BundleReceiverStub.
   */
  public BundleReceiverStub() {
    super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
  }

  @Override
  public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
    if (i != 1) {
      return false;
    }
    Bundle bundle = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
    ParcelUtils.checkEnd(parcel);
    ((ReferrerListener) this).onBundle(bundle);
    parcel2.writeNoException();
    return true;
  }
}
