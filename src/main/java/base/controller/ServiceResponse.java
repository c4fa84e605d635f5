/*
 * Adapts a Retrofit callback to an IScreen. On success, the raw response text goes to
 * handleResponse together with the type tag given at construction. On failure, it tries to read
 * the error body as JSON and forward its "Error" field. If that cannot be done, it falls back to
 * the RetrofitError's message, or to the literal "error" when there is no message.
 */
package base.controller;

import base.util.LogUtil;
import base.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ServiceResponse<T> implements Callback<T> {
    final String TAG = "ServiceResponse";
    public IScreen iScreen;
    /**
     * Echoed back with every successful response so the screen knows which call it belongs to.
     */
    String type;

    public ServiceResponse(IScreen iScreen, String type) {
        this.iScreen = iScreen;
        this.type = type;
    }

    @Override
    public void success(T t, Response response) {

        String responseString = StringUtil.cnageResponseToString(response);

        LogUtil.showVerboseLog(TAG, responseString);
        iScreen.handleResponse(responseString, type);

    }

    @Override
    public void failure(RetrofitError error) {
        String jsonError;

        try {
            // The cast and the null-safe reads are not checked. A missing response, a missing body
            // or another body type throws, and the outer catch below handles it.
            jsonError = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
            if (!jsonError.equalsIgnoreCase("")) {
                try {
                    // For example, the body {"Error":"Invalid"} forwards "Invalid". A body that is
                    // not JSON, or that lacks the "Error" key, throws JSONException and falls back
                    // to the error message.
                    JSONObject jobject = new JSONObject(jsonError);
                    String errorMessgae = jobject.getString("Error");
                    iScreen.handleErrorMessage(errorMessgae);
                } catch (JSONException e) {
                    // If the message is null, this throws past the JSONException catch, and the
                    // outer catch then reports "error".
                    iScreen.handleErrorMessage(error.getMessage().toString());
                }
            } else {
                iScreen.handleErrorMessage(error.getMessage().toString());
                LogUtil.showVerboseLog(TAG, error.getMessage());
            }
        } catch (Exception e) {
            // Final fallback, so the screen always receives some error text.
            if (error.getMessage() != null) {
                iScreen.handleErrorMessage(error.getMessage().toString());
                LogUtil.showVerboseLog(TAG, error.getMessage());
            } else {
                iScreen.handleErrorMessage("error");
            }

        }
    }
}
