/*
 * Connector task that asks the bound measurement service for one package's maximum user
 * properties, passing the callback through. If the call fails, it reports null to that callback.
 */
package app.measurement;

import android.os.RemoteException;
import util.Checks;

public final class MaxUserPropertiesTask extends ServiceConnector.ConnectorStub {
    public final ServiceConnector outer;
    public final String packageName;
    public final PaymentViewModel callback;

    public MaxUserPropertiesTask(ServiceConnector serviceConnector, String str, PaymentViewModel paymentViewModel) {
        serviceConnector.super(true);
        this.outer = serviceConnector;
        this.packageName = str;
        this.callback = paymentViewModel;
    }

    public final void execute() throws RemoteException {
        MeasurementService service = this.outer.service;
        // execute depends on the connector's service already being set when it runs.
        Checks.requireNonNull(service);
        service.getMaxUserProperties(this.packageName, this.callback);
    }

    public final void onFailure() {
        this.callback.onResult(null);
    }
}
