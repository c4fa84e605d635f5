/*
 * Holds a single-thread executor shared by all timer notifiers, plus the id of its last running
 * thread.
 */
package timer.push;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static ExecutorHolder instance;
    public final ExecutorService executor;
    public long threadId = 0L;

    public ExecutorHolder() {
        executor = Executors.newFixedThreadPool(1);
    }
}
