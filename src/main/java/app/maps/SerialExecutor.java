/*
 * Executor over an ExecutorService that also offers enqueue, which links each runnable, wrapped in
 * MapCallbacks, onto the task in tail and keeps the new task as the next tail.
 */
package app.maps;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import m9.k_2;

public final class SerialExecutor implements Executor {

  public final ExecutorService delegate;

  public Task<?> tail = k_2.e(null);

  public final Object lock = new Object();

  public SerialExecutor(ExecutorService delegate) {
    this.delegate = delegate;
  }

  // Chains the runnable after the previously enqueued work.
  public Task<Void> enqueue(Runnable runnable) {
    // Holding lock while tail is read and replaced keeps two concurrent enqueue calls from
    // chaining onto the same tail.
    synchronized (lock) {
      return tail =
          tail.h(delegate, new MapCallbacks(runnable));
    }
  }

  @Override
  public void execute(Runnable command) {
    // Runs the command directly on delegate, outside the tail chain.
    delegate.execute(command);
  }
}
