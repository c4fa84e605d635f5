/*
 * Binder interface with two remote calls: one takes a long, a Bundle and two strings, and the
 * other returns an int version. Either can throw RemoteException.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MeasurementEventService extends IInterface {
    void logEvent(long j, Bundle bundle, String str, String str2) throws RemoteException;

    int getVersion() throws RemoteException;
}
