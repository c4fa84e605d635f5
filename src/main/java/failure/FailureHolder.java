/*
 * Abstract type whose subclasses supply a Throwable through one method.
 */
package failure;

public abstract class FailureHolder {
  public abstract Throwable tryInternalFastPathGetFailure();
}
