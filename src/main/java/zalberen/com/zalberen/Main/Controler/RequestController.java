/*
 * Wraps each remote call in a method that builds a fresh Retrofit RestAdapter, creates the
 * MethodsListInterface proxy from it, fills a form map and fires the request asynchronously.
 * Replies go to a ServiceResponse made from the caller's IScreen and tag, so one screen can tell
 * several replies apart by tag. Order, booking and notification calls attach the auth token as an
 * x-auth-token header through a CustomRequestInterceptor and log at BASIC level. Search,
 * save-search and issue-report calls send no header and log at FULL level.
 */
package zalberen.com.zalberen.Main.Controler;

import android.content.Context;

import base.controller.CustomRequestInterceptor;
import base.controller.IScreen;
import base.controller.ServiceResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.client.Response;

public class RequestController {

    String TAG="RequestController";
    /**
     * Reassigned on every request, so these fields hold only the latest call's adapter and proxy;
     * each method assigns them and uses them within the same call.
     */
    RestAdapter restAdapter;
    MethodsListInterface methods;
    ServiceResponse responseModel;
    /**
     * Fetches push messages for a mobile number, sending the token as a header and the number as
     * the MobileNo form field.
     */
    public void getNotifications(String mobileNo, String authToken, IScreen screen, String tag) {
        HashMap<String, String> headersMap = new HashMap<String, String>();
        headersMap.put("x-auth-token", authToken);
        // The tag travels with the callback so the screen can match the reply to this request.
        ServiceResponse<Response> cb = new ServiceResponse(screen, tag);
        // The interceptor gets the header map, which holds only the auth token here.
        CustomRequestInterceptor customRequestInterceptor=new CustomRequestInterceptor(headersMap);
        // BASIC logging keeps the auth token header out of the log
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.labservice.example/api/publish").setRequestInterceptor(customRequestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();
        methods = restAdapter.create(MethodsListInterface.class);
        // Returns at once; the reply arrives later through cb.
        methods.getNotification(mobileNo, cb);
    }

    /**
     * Sends one notification id as PNID to the read-update endpoint, with the same header and
     * logging setup as getNotifications.
     */
    public void updateNotification(String pnId, String authToken, IScreen screen, String tag) {
        HashMap<String, String> headersMap = new HashMap<String, String>();
        headersMap.put("x-auth-token", authToken);
        ServiceResponse<Response> cb = new ServiceResponse(screen, tag);
        CustomRequestInterceptor customRequestInterceptor=new CustomRequestInterceptor(headersMap);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.labservice.example/api/publish").setRequestInterceptor(customRequestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();
        methods = restAdapter.create(MethodsListInterface.class);
        methods.updateNotification(pnId, cb);
    }


    /**
     * Requests the invoice list for a user; the key is sent as uppercase UID, unlike the lowercase
     * uid used by the order calls.
     */
    public void getBookingList(String uid, String authToken, IScreen screen, String tag) {
        HashMap<String, String> headersMap = new HashMap<String, String>();
        Map<String, String> queryDataMap = new HashMap<>();
        headersMap.put("x-auth-token", authToken);
        ServiceResponse<Response> cb = new ServiceResponse(screen, tag);
        CustomRequestInterceptor customRequestInterceptor=new CustomRequestInterceptor(headersMap);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.labservice.example/api/publish").setRequestInterceptor(customRequestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();
        methods = restAdapter.create(MethodsListInterface.class);
        queryDataMap.put("UID", uid);
        methods.getBookingInvoice(queryDataMap, cb);
    }

    /**
     * Asks for the user's orders by mobile number and uid.
     */
    public void getBookingListNew(String uid,String strMobileNo, String authToken, IScreen screen, String tag) {
        HashMap<String, String> headersMap = new HashMap<String, String>();
        Map<String, String> queryDataMap = new HashMap<>();
        headersMap.put("x-auth-token", authToken);
        ServiceResponse<Response> cb = new ServiceResponse(screen, tag);
        CustomRequestInterceptor customRequestInterceptor=new CustomRequestInterceptor(headersMap);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.labservice.example/api/publish").setRequestInterceptor(customRequestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();
        methods = restAdapter.create(MethodsListInterface.class);
        queryDataMap.put("mobileno", strMobileNo);
        // Page and size are fixed strings, so only the first page of ten orders is requested.
        queryDataMap.put("page", "1");
        queryDataMap.put("page_size", "10");
        queryDataMap.put("uid", uid);
        methods.getMyOrders(queryDataMap, cb);
    }

    /**
     * Looks up one order by its id under the orderid field.
     */
    public void getOrderDetail(String orderId, String authToken, IScreen screen, String tag) {
        HashMap<String, String> headersMap = new HashMap<String, String>();
        Map<String, String> queryDataMap = new HashMap<>();
        headersMap.put("x-auth-token", authToken);
        ServiceResponse<Response> cb = new ServiceResponse(screen, tag);
        CustomRequestInterceptor customRequestInterceptor=new CustomRequestInterceptor(headersMap);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.labservice.example/api/publish").setRequestInterceptor(customRequestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();
        methods = restAdapter.create(MethodsListInterface.class);
        queryDataMap.put("orderid", orderId);
        methods.getOrderDetail(queryDataMap, cb);

    }

    /**
     * Fetches invoice details under the InvoiceID field.
     */
    public void getBookingDetail(String invoiceId, String authToken, IScreen screen, String tag) {
        HashMap<String, String> headersMap = new HashMap<String, String>();
        Map<String, String> queryDataMap = new HashMap<>();
        headersMap.put("x-auth-token", authToken);
        ServiceResponse<Response> cb = new ServiceResponse(screen, tag);
        CustomRequestInterceptor customRequestInterceptor=new CustomRequestInterceptor(headersMap);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.labservice.example/api/publish").setRequestInterceptor(customRequestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();
        methods = restAdapter.create(MethodsListInterface.class);

        queryDataMap.put("InvoiceID", invoiceId);
        methods.getBookingDetail(queryDataMap, cb);
    }

    /**
     * Uses the same mobileno and uid fields as getBookingListNew, without paging.
     */
    public void getRecentOrder(String uid, String strMobileNo, String authToken, IScreen screen, String tag) {
        HashMap<String, String> headersMap = new HashMap<String, String>();
        Map<String, String> queryDataMap = new HashMap<>();
        headersMap.put("x-auth-token", authToken);
        ServiceResponse<Response> cb = new ServiceResponse(screen, tag);
        CustomRequestInterceptor customRequestInterceptor=new CustomRequestInterceptor(headersMap);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.labservice.example/api/publish").setRequestInterceptor(customRequestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();
        methods = restAdapter.create(MethodsListInterface.class);
        queryDataMap.put("mobileno", strMobileNo);
        queryDataMap.put("uid", uid);
        methods.getRecentOrder(queryDataMap, cb);
    }
    /**
     * Sends an issue report with the to, cc, bcc, subject and mailBody fields and no auth header;
     * FULL logging also records the form body.
     */
    public void reportAnIssue(String to,String cc,String bcc,String subj,String mbody,String txtissue, IScreen screen, String tag) {
        Map<String, String> queryDataMap = new HashMap<>();
        ServiceResponse<Response> cb = new ServiceResponse(screen, tag);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.labservice.example/api/publish")
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        queryDataMap.put("to", to);
        queryDataMap.put("cc", cc);
        queryDataMap.put("bcc", bcc);
        queryDataMap.put("subject", subj);
        queryDataMap.put("mailBody", mbody);
        methods.reportAnIssue(queryDataMap, cb);
    }

    /**
     * Runs the basic search, with the text under the search field and no auth header.
     */
    public void search(Context context, IScreen screen, String Search, String tag) {

        HashMap<String, String> headersMap = new HashMap<String, String>();
        ServiceResponse<Response> cb = new ServiceResponse(screen, tag);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.labservice.example/api/publish")
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        Map<String, String> queryDataMap = new HashMap<>();
        queryDataMap.put("search", Search);
        methods.SEARCH(queryDataMap, cb);
    }

    /**
     * Queries a separate search host by GET, passing the query text and the results value straight
     * into the URL.
     */
    public void newsearch(Context context, IScreen screen, String Q, String results, String tag) {
        ServiceResponse<Response> cb = new ServiceResponse(screen, tag);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://search.labservice.example/alpha")
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);

        methods.newsearch(Q, results, cb);
    }

    /**
     * Searches by the Keyword field on the main endpoint.
     */
    public void elasticsearch(Context context, IScreen screen, String SearchKey, String tag) {

        Map<String, String> queryDataMap = new HashMap<>();
        ServiceResponse<Response> cb = new ServiceResponse(screen, tag);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.labservice.example/api/publish")
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        queryDataMap.put("Keyword", SearchKey);
        methods.elasticSearch(queryDataMap, cb);
    }

    /**
     * Posts one search-interaction record, mapping six string arguments to snake_case form fields.
     */
    public void savesearch(Context context, IScreen screen, String strSessionId, String strObjectId, String strCategory,
                                String strLabel, String strResponseUid, String strUserSessionId,String tag) {
        Map<String, String> queryDataMap = new HashMap<>();
        ServiceResponse<Response> cb = new ServiceResponse(screen, tag);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.labservice.example/api/publish")
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        queryDataMap.put("session_id", strSessionId);
        queryDataMap.put("object_id", strObjectId);
        queryDataMap.put("category", strCategory);
        queryDataMap.put("label", strLabel);
        queryDataMap.put("response_uid", strResponseUid);
        queryDataMap.put("user_session_uid", strUserSessionId);

        methods.saveSearch(queryDataMap, cb);
    }
  
}
