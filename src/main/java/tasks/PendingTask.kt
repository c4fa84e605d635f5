package tasks

/** A task held back until its handler is ready; MultiTaskRunnable passes it to the handler unchanged. */
class PendingTask
