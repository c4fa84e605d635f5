/*
 * Continuation attached to two tasks that feeds each task's outcome into one shared
 * completionSource: t.k() goes to completionSource.d when t.o() holds, and otherwise a non-null
 * t.j() goes to completionSource.c. Tasks that end with neither are counted through the shared
 * AtomicBoolean.
 */
package app.maps;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicBoolean;

import m9.i_2;
import m9.k_2;

public final class ForwardingContinuation implements m9.c_2 {

  public final i_2 completionSource;
  /**
   * One flag serves both tasks, because TaskRace passes this single instance to each of them.
   */
  public final AtomicBoolean completed;
  public final m9.b_2 fallbackToken;

  public ForwardingContinuation(
      i_2 completionSource,
      AtomicBoolean completed,
      m9.b_2 fallbackToken) {

    this.completionSource = completionSource;
    this.completed = completed;
    this.fallbackToken = fallbackToken;
  }

  @Override
  public Object then(Task t) {

    i_2 completionSource = this.completionSource;
    AtomicBoolean completed = this.completed;
    m9.b_2 fallbackToken = this.fallbackToken;

    if (t.o()) {
      completionSource.d(t.k());
    } else if (t.j() != null) {
      completionSource.c(t.j());
    } else {
      // the second task to end without result or exception cancels the token
      if (completed.getAndSet(true)) {
        fallbackToken.a();
      }
    }

    // Every path returns the same k_2.e(null) value, whatever the task's outcome.
    return k_2.e(null);
  }
}
