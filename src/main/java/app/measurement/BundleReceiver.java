package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface that receives a Bundle.
 */
public interface BundleReceiver extends IInterface {
  public abstract void onBundle(Bundle bundle) throws RemoteException;
}
