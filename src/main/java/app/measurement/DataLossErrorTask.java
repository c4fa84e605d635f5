/*
 * A connector task that reports a data-loss health event to the connected client, carrying the
 * payload given at construction.
 */
package app.measurement;

import android.os.RemoteException;

import dynamic.ObjectWrapper;
import util.Preconditions;

/**
 * Reports to the client that collected data was lost, passing along the given object.
 */
public final class DataLossErrorTask extends ServiceConnector.ConnectorStub {

  public final String message;
  public final Object payload;
  public final ServiceConnector owner;

  /**
   * Each instance fixes the report text and keeps the payload and owning connector for execute.
   */
  public DataLossErrorTask(ServiceConnector serviceConnector, Object obj) {
    serviceConnector.super(false);
    this.message = "Error with data collection. Data lost.";
    this.payload = obj;
    this.owner = serviceConnector;
  }

  @Override
  public final void execute() throws RemoteException {
    // The owner's client must be set when the task runs; checkNotNull throws otherwise.
    ScreenTracker client = this.owner.client;
    Preconditions.checkNotNull(client);

    // The report is sent at level 5 with the payload wrapped; the other two object slots are
    // wrapped nulls.
    client.logHealthData(5, this.message, new ObjectWrapper<>(this.payload), new ObjectWrapper<>(null),
        new ObjectWrapper<>(null));
  }
}
