/*
 * A connector task that passes a listener to the client's screen-class request and answers that
 * listener with a null Bundle if the task is cancelled.
 */
package app.measurement;

import android.os.RemoteException;

import util.Preconditions;

/**
 * Service connector task that asks the client for the current screen class.
 */
public final class ReferrerCallback extends ServiceConnector.ConnectorStub {
  public final ReferrerListener listener;

  public ReferrerCallback(ServiceConnector serviceConnector, ReferrerListener referrerListener) {
    serviceConnector.super(true);
    this.listener = referrerListener;
    this.owner = serviceConnector;
  }

  public final ServiceConnector owner;

  @Override
  public final void execute() throws RemoteException {
    // The client must already be connected, or checkNotNull throws.
    ScreenTracker client = this.owner.client;
    Preconditions.checkNotNull(client);
    client.getCurrentScreenClass(this.listener);
  }

  @Override
  public final void cancel() {
    // On cancellation the listener still gets exactly one callback, with a null Bundle, so callers
    // must handle null.
    this.listener.onBundle(null);
  }
}
