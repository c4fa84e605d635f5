package app.tracing;

import app.components.ComponentDefinition;
import app.components.ExecutableTask;
import app.components.TaskContext;

import android.os.Trace;

/**
 * Wrapper that opens a trace section and calls the wrapped task, and returns its result.
 */
public final class TracedTask implements ExecutableTask {
    public final ComponentDefinition task;

    public final String sectionName;

    public TracedTask(String sectionName, ComponentDefinition task) {
        this.sectionName = sectionName;
        this.task = task;
    }

    // Annotated with {@link Override} since this implements the {@link ExecutableTask} interface/
    @Override
    public final Object execute(final TaskContext context) {
        try {
            Trace.beginSection(sectionName);
            // The wrapped definition's own executable is called, so execution never loops back
            // into this wrapper.
            return task.executable.execute(context);
        } finally {
            // The finally block closes the section even if the task throws, keeping begin and end
            // paired on this thread.
            Trace.endSection();
        }
    }
}
