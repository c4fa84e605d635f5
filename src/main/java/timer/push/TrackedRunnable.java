/*
 * Runs a task on the shared executor after storing the running thread's id in ExecutorHolder; any
 * throwable from the task is printed and logged, not rethrown.
 */
package timer.push;

import app.log.LogDispatcher;

public final class TrackedRunnable implements Runnable {
    public final ExecutorHolder executorHolder;
    public final Runnable task;
    public final String tag;

    public TrackedRunnable(ExecutorHolder executorHolder, Runnable timerRunnable) {
        this.executorHolder = executorHolder;
        this.task           = timerRunnable;
        this.tag            = "TemplateRenderer#timerRunner";
    }

    @Override
    public final void run() {
        // TimerPushNotifier compares this id to decide whether to run tasks inline.
        executorHolder.threadId = Thread.currentThread().getId();

        try {
            this.task.run();
        } catch (Throwable e) {
            e.printStackTrace();

            LogDispatcher.log(3, "NV-AH",
                    "Executor service: Failed to complete the scheduled task :: " + this.tag + " :: " + e, 1
            );
        }
    }
}
