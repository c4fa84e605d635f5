/*
 * Sends HTTP requests through AsyncHttpClient and reports each outcome to an
 * AsyncTaskResponseInterface, passing the request URL along so one receiver can tell calls apart.
 * connect builds a new client for every call, sets a timeout and a fixed "key" header, then hands
 * off to one of four request methods chosen by the method name. POST and PUT send the JSONObject
 * as a UTF-8 JSON body, while GET and DELETE send no body. A success passes the body text to
 * handleResponse. A failure passes the Throwable's text to handleErrorMessage, and so does an
 * exception thrown while the request is being built.
 */
package base.controller;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import org.json.JSONObject;

public class AsyncTask {
    /**
     * Log tags; the response and error tags get the URL appended, so each logged response names
     * its endpoint.
     */
    public String REQUEST_PARAMS = "request_params";
    public String REQUEST_URL = "request_url";
    public String RESPONSE = "response";
    public String ERROR_RESPONSE = "error_response";
    /**
     * Passed to every client call as the request's Context.
     */
    Context context;
    AsyncTaskResponseInterface responseInterface;

    public AsyncTask(Context context, AsyncTaskResponseInterface responseInterface)
    {
        this.context=context;
        this.responseInterface=responseInterface;
    }

    /**
     * The method name is matched ignoring case. Any name other than get, post, delete or put sends
     * nothing and calls no callback. Exceptions at this level, such as a null method, are only
     * printed and never reach responseInterface.
     */
    public void connect(String method,JSONObject jsonObject,String url)
    {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // AsyncHttpClient takes milliseconds, so 70 * 1000 gives a 70-second timeout.
            client.setTimeout(70 * 1000);
            client.addHeader("key", "API_KEY_PLACEHOLDER");
            Log.e(REQUEST_URL,url);
            if(method.equalsIgnoreCase("get")) {
                getRequest(client, url);
            }
            else if(method.equalsIgnoreCase("post"))
            {
                postRequest(client,jsonObject,url);
            }
            else if(method.equalsIgnoreCase("delete"))
            {
                deleteRequest(client,url);
            }
            else if(method.equalsIgnoreCase("put"))
            {
                putRequest(client,jsonObject,url);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * url is final because the anonymous handler captures it to tag both the log line and the
     * callback.
     */
    public void postRequest(AsyncHttpClient client,JSONObject jObjParams,final String url)
    {
        try
        {
            // A null jObjParams throws here, and the catch below reports that through
            // handleErrorMessage with the same url.
            StringEntity entity = new StringEntity(jObjParams.toString(), "UTF-8");
            Log.e(REQUEST_PARAMS,jObjParams.toString());
            entity.setContentType(new BasicHeader("Content-Type", "application/json; charset=UTF-8"));
            client.post(context,url,entity,"application/json",new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                    // new String(byte[]) decodes using the platform default charset.
                    String result = new String(responseBody);
                    Log.e(RESPONSE+url,result);
                    responseInterface.handleResponse(result,url);
                }

                @Override
                public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                    // no body when the request fails without a server response
                    String result = responseBody != null ? new String(responseBody) : "";
                    Log.e(ERROR_RESPONSE+url,result);
                    // The receiver gets only the Throwable's text; the server's error body is
                    // logged but not passed on.
                    responseInterface.handleErrorMessage(error.toString(),url);
                }
            });
        }
        catch (Exception e)
        {
            responseInterface.handleErrorMessage(e.toString(),url);
        }
    }
    /**
     * Issues the GET with no body; the outcome reaches responseInterface asynchronously through
     * the handler.
     */
    public void getRequest(AsyncHttpClient client,final String url)
    {
        try
        {
            client.get(context,url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                    String result = new String(responseBody);
                    Log.e(RESPONSE+url,result);
                    responseInterface.handleResponse(result,url);
                }

                @Override
                public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                    // Unlike the other request types, a GET failure logs nothing before reporting.
                    responseInterface.handleErrorMessage(error.toString(),url);
                }
            });
        }
        catch (Exception e)
        {
            responseInterface.handleErrorMessage(e.toString(),url);
        }
    }

    public void deleteRequest(AsyncHttpClient client,final String url)
    {
        try
        {
            client.delete(context,url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                    // DELETE success checks for null, so a response with no body arrives as an
                    // empty string.
                    String result = responseBody != null ? new String(responseBody) : "";
                    Log.e(RESPONSE+url,result);
                    responseInterface.handleResponse(result,url);
                }
                @Override
                public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                    String result = responseBody != null ? new String(responseBody) : "";
                    Log.e(ERROR_RESPONSE+url,result);
                    responseInterface.handleErrorMessage(error.toString(),url);
                }
            });
        }
        catch (Exception e)
        {
            responseInterface.handleErrorMessage(e.toString(),url);
        }
    }

    /**
     * Builds the same JSON body and content type as postRequest, but uses the PUT verb.
     */
    public void putRequest(AsyncHttpClient client,JSONObject jObjParams,final String url)
    {
        try
        {
            StringEntity entity = new StringEntity(jObjParams.toString(), "UTF-8");
            Log.e(REQUEST_PARAMS,jObjParams.toString());
            entity.setContentType(new BasicHeader("Content-Type", "application/json; charset=UTF-8"));
            client.put(context,url,entity,"application/json",new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                    String result = new String(responseBody);
                    Log.e(RESPONSE+url,result);
                    responseInterface.handleResponse(result,url);
                }

                @Override
                public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                    String result = responseBody != null ? new String(responseBody) : "";
                    Log.e(ERROR_RESPONSE+url,result);
                    responseInterface.handleErrorMessage(error.toString(),url);
                }
            });
        }
        catch (Exception e)
        {
            responseInterface.handleErrorMessage(e.toString(),url);
        }
    }




}
