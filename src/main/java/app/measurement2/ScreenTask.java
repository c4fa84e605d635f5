/*
 * Runnable that does one of two jobs, chosen by kind. It either passes a callback to a
 * connection's processor or sends the current screen to the measurement service. The constructors
 * store their arguments in first and second, and run casts them back according to kind.
 */
package app.measurement2;

import android.os.RemoteException;

public final class ScreenTask implements Runnable {
  // 0: hands the callback to the connection; otherwise sends the current screen to the service
  public final int kind;
  public Object first;
  public Object second;

  public ScreenTask(ServiceConnection2 c, ServiceCallback cb) {
    this.kind = 0;
    this.first = c;
    this.second = cb;
  }

  public ScreenTask(ServiceClient client, ScreenInfo screen) {
    this.kind = 1;
    // The kind 1 layout puts the screen in first and the client in second, the reverse of the kind
    // 0 constructor's argument order.
    this.first = screen;
    this.second = client;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          ServiceConnection2 ic = (ServiceConnection2) first;
          ServiceCallback cb = ((ServiceCallback) second);
          // prepare runs on the processor before process receives the callback.
          ic.processor.prepare();
          ic.processor.process(cb);
          return;
        }
      default:
        {
          ServiceClient client = (ServiceClient) second;
          MeasurementService service = client.service;
          // With no connected service, the screen update is dropped and only an error is logged.
          if (service == null) {
            client.getLogger().error.log("Failed to send current screen to service");
          } else {
            try {
              ScreenInfo screen = (ScreenInfo) first;
              if (screen == null) {
                // A null screen still sends an update, with a null name and label and cookie 0.
                service.setCurrentScreen(null, null, client.host.context.getPackageName(), 0L);
              } else {
                long id = screen.id;
                service.setCurrentScreen(screen.name, screen.label, client.host.context.getPackageName(), id);
              }
              ((ServiceClient) second).onServiceCallCompleted();
            } catch (RemoteException e) {
              ((ServiceClient) second).getLogger().error.logWithValue(e, "Failed to send current screen to the service");
            }
          }
          return;
        }
    }
  }
}
