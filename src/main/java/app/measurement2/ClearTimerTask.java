/*
 * Runnable that calls clear with the stored timestamp on the owner's host timers, then sets the
 * owner's timer field to null.
 */
package app.measurement2;

public final class ClearTimerTask implements Runnable {
  public final long timestamp;
  public final ServiceTimer owner;

  public ClearTimerTask(ServiceTimer owner, long timestamp) {
    this.timestamp = timestamp;
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.host.getTimers().clear(timestamp);
    owner.timer = null;
  }
}
