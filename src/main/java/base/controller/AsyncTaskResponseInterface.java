/*
 * Callbacks for AsyncTask results, each tagged with its request URL.
 */
package base.controller;

public interface AsyncTaskResponseInterface {
    void handleResponse(String response,String responseFor);
    void handleErrorMessage(String error,String responseFor);
}
