/*
 * A client-side binder proxy that sends a request Bundle to the remote referrer service and
 * returns the Bundle it replies with.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the install referrer service.
 */
public final class InstallReferrerProxy extends RemoteProxyBase implements InstallReferrerService {

  public InstallReferrerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
  }

  @Override
  public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
    // The request is written into a fresh parcel and sent as transaction 1. The reply is fully
    // read into a Bundle before that parcel is recycled, because its data must not be read after
    // recycle.
    Parcel obtainParcel = obtainParcel();
    ParcelUtils.writeParcelable(obtainParcel, bundle);
    Parcel transact = transact(obtainParcel, 1);
    Bundle readParcelable = ParcelUtils.readParcelable(transact, Bundle.CREATOR);
    transact.recycle();
    return readParcelable;
  }
}
