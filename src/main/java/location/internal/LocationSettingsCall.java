/*
 * Runs a location settings check on a connected client. execute casts the client to
 * CategoryAdapter and the result holder to ResultSource, then sends the stored request to the
 * service along with a LocationSettingsCallback that holds that ResultSource.
 */
package location.internal;

import android.os.RemoteException;

import async.ResultSource;
import calls.ClientCall;
import geo.SettingsRequest;
import util.ServiceClient;

public final class LocationSettingsCall implements ClientCall {
    public final SettingsRequest settingsRequest;

    public LocationSettingsCall(SettingsRequest settingsRequest) {
        this.settingsRequest = settingsRequest;
    }

    @Override
    public final void execute(com.google.android.gms.common.api.a_2.e_2 client, Object result) throws RemoteException {
        // The result argument must be a ResultSource and the client a CategoryAdapter; otherwise
        // these casts throw ClassCastException before any call is made.
        ResultSource taskSource = (ResultSource)result;
        ServiceClient service = (CategoryAdapter)client;
        SettingsRequest request = this.settingsRequest;
        k8.n_2.a("locationSettingsRequest can't be null", request != null);
        ((ILocationService)service.getService()).checkLocationSettings(request, new LocationSettingsCallback(taskSource));
    }
}
