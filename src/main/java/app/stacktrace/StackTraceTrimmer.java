package app.stacktrace;

/** One step in trimming down an overly-long stack trace. */
public interface StackTraceTrimmer {
  /** Trims down the provided stack trace to reduce its size in some way. */
  StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
