/*
 * A Callable that, each time it is called, wraps the current result of its source in a new
 * PreviousResult.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class PreviousResultCallable implements Callable {

    public RequestSource source;

    public PreviousResultCallable(RequestSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        // The source's result is read at call time, not at construction, so later changes to it
        // are seen.
        RequestSource returnObj = source;
        PreviousResult previousResult = new PreviousResult(returnObj.result);
        return previousResult;
    }
}
