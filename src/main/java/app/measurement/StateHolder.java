/*
 * Interface with one reset action and three boolean state queries: active, ready and closed.
 */
package app.measurement;

public interface StateHolder {
    void reset();

    boolean isActive();

    boolean isReady();

    boolean isClosed();
}
