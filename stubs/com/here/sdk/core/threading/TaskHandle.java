// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.core.threading.TaskHandle.
package com.here.sdk.core.threading;

/** The handle of one search or suggest call: finished once its result was delivered, or cancelled before. */
public final class TaskHandle {
    private boolean finished;
    private boolean cancelled;

    public synchronized boolean cancel() {
        if (finished || cancelled) return false;
        cancelled = true;
        return true;
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    /** Marks the task finished; false when it was cancelled first, so the result must not be delivered. */
    public synchronized boolean finish() {
        if (cancelled) return false;
        finished = true;
        return true;
    }
}
