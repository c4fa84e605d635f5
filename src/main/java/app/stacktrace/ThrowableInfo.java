package app.stacktrace;

/**
 * A data class representing the information extracted from an exception.
 */
public final class ThrowableInfo {

  /** The exception class name. */
  public final String typeName;

  /** The exception message, if any. */
  public final String message;

  /** The stack trace of the exception. */
  public final StackTraceElement stackTrace[];

  /** The cause that produced this exception. */
  public final ThrowableInfo cause;

  /**
   * Values are stored as given, with the array held by reference; message and cause may be null
   * when the exception has none.
   */
  public ThrowableInfo(
      final String typeName,
      final String message,
      final StackTraceElement[] stackTrace,
      final ThrowableInfo cause) {
    this.typeName = typeName;
    this.message = message;
    this.stackTrace = stackTrace;
    this.cause = cause;
  }
}
