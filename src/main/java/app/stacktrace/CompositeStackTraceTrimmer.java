package app.stacktrace;

import app.measurement2.FallbackStackTraceTrimmer;

/**
 * Composes the provided list of other stack trace trimmers and uses them to trim a stack
 * trace down to at most 1024 frames.
 */
public final class CompositeStackTraceTrimmer implements StackTraceTrimmer {
  /**
   * Upper limit on frames. Traces at or below this size are returned as they are.
   */
  private static final int MAX_ELEMENT_COUNT_PER_STACK_TRACE = 1024;

  /** Last used resort for when all other trimmers fail to get all frames to size requirements. */
  public final FallbackStackTraceTrimmer fallbackTrimmer = new FallbackStackTraceTrimmer();

  /** The list of stack trace trimmers that we'll use to try to trim down a stack trace. */
  public final StackTraceTrimmer[] trimmers;

  public CompositeStackTraceTrimmer(StackTraceTrimmer... trimmers) {
    this.trimmers = trimmers;
  }

  /** {@inheritDoc} */
  @Override
  public StackTraceElement[] trim(final StackTraceElement[] stackTrace) {
    // Before doing any trimming, check if it's even necessary.
    if (stackTrace.length <= MAX_ELEMENT_COUNT_PER_STACK_TRACE) {
      // Returns the same array instance, not a copy.
      return stackTrace;
    }

    // Sequentially try additional trimmers as long as our stack trace is still too long.
    StackTraceElement[] stackTraceSoFar = stackTrace;
    // Trimmers run in array order and stop as soon as the result fits. An empty array goes
    // straight to the fallback.
    for (final StackTraceTrimmer trimmer : trimmers) {
      if (stackTraceSoFar.length > MAX_ELEMENT_COUNT_PER_STACK_TRACE) {
        stackTraceSoFar = trimmer.trim(stackTraceSoFar);
      } else {
        break;
      }
    }

    // Use the fallback as-is if necessary.
    if (stackTraceSoFar.length > MAX_ELEMENT_COUNT_PER_STACK_TRACE) {
      // The fallback runs only on a result that is still too long, and its output is returned
      // without a further size check.
      stackTraceSoFar = fallbackTrimmer.trim(stackTraceSoFar);
    }

    return stackTraceSoFar;
  }
}
