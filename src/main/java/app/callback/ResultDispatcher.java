/*
 * Declares callbacks for handing a result to an executor and for receiving result data.
 */
package app.callback;

import id.ResultData;

import java.util.concurrent.Executor;

public interface ResultDispatcher {

    void dispatch(Executor executor, ActionButtonsAdapter result);

    void onResult(ResultData result);

}
