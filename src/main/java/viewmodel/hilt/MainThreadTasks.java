package viewmodel.hilt;

import android.os.Looper;

import java.util.HashSet;

/**
 * Tasks that are run together on the main thread.
 */
public final class MainThreadTasks implements vf.a_2 {
    public final HashSet<ag.a_2> runnables = new HashSet<>();

    /**
     * Throws IllegalStateException off the main thread before running anything. Otherwise it runs
     * every task once per call, in HashSet order, which is unspecified.
     */
    public final void runAll() {
        // the main thread is looked up once and cached
        if (b6.c_2.b == null) {
            b6.c_2.b = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != b6.c_2.b) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        for (ag.a_2 r : runnables) {
            r.a();
        }
    }
}
