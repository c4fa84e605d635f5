/*
 * Builds one result task that both primary and fallback report into. A single
 * ForwardingContinuation holds one completion source, one token and one AtomicBoolean, and it is
 * attached to each task on the static executor.
 */
package app.maps;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicBoolean;

import m9.f0_2;
import m9.i_2;

public final class TaskRace {

  public static final t3.b_2 executor = new t3.b_2();

  // Forwards the outcome of both tasks to one shared completion source.
  public static f0_2 firstCompleted(
      Task primary,
      f0_2 fallback) {

    m9.b_2 fallbackToken = new m9.b_2();
    // The completion source is built from fallbackToken's field a, which ties it to the token that
    // the forwarder may call a() on.
    i_2 completionSource =
        new i_2<>(fallbackToken.a);

    AtomicBoolean completed = new AtomicBoolean(false);

    ForwardingContinuation forwarder =
        new ForwardingContinuation(
            completionSource,
            completed,
            fallbackToken);

    primary.h(executor, forwarder);
    fallback.h(executor, forwarder);

    // The caller gets the completion source's field a, not either input task.
    return completionSource.a;
  }
}
