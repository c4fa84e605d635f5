/*
 * Declares the Retrofit 1 calls to the lab service. Each method returns void and takes a
 * ServiceResponse last, so Retrofit runs it asynchronously and delivers the raw Response to that
 * callback. Paths are relative to the endpoint set on whichever RestAdapter creates the proxy.
 */
package zalberen.com.zalberen.Main.Controler;

import base.controller.ServiceResponse;

import java.util.Map;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface MethodsListInterface {

    /**
     * With FormUrlEncoded, every FieldMap entry is sent as a form field in the POST body, keyed
     * exactly as the caller put it.
     */
    @FormUrlEncoded
    @POST("/mainsearch")
    void SEARCH(@FieldMap Map<String, String> map, ServiceResponse<Response> myCallback);

    @FormUrlEncoded
    @POST("/getinvoicedetails")
    void getBookingDetail(@FieldMap Map<String, String> map, ServiceResponse<Response> cb);

    @FormUrlEncoded
    @POST("/GetInvoiceListWithCancelReOrder")
    void getBookingInvoice(@FieldMap Map<String, String> map, ServiceResponse<Response> cb);

    @FormUrlEncoded
    @POST("/myorderlistbyuid")
    void getMyOrders(@FieldMap Map<String, String> map, ServiceResponse<Response> cb);

    @FormUrlEncoded
    @POST("/myorderstatusbyuid")
    void getRecentOrder(@FieldMap Map<String, String> map, ServiceResponse<Response> cb);

    @FormUrlEncoded
    @POST("/myorderdetail")
    void getOrderDetail(@FieldMap Map<String, String> map, ServiceResponse<Response> cb);

    @FormUrlEncoded
    @POST("/reportbug")
    void reportAnIssue(@FieldMap Map<String, String> map, ServiceResponse<Response> cb);

    @FormUrlEncoded
    @POST("/searchtestcenterV1")
    void elasticSearch(@FieldMap Map<String, String> map, ServiceResponse<Response> cb);

    @FormUrlEncoded
    @POST("/SaveSearchV1")
    void saveSearch(@FieldMap Map<String, String> map, ServiceResponse<Response> cb);

    /**
     * A single named field is sent the same way as a map entry, under the name given here.
     */
    @FormUrlEncoded
    @POST("/getpushmessage")
    void getNotification(@Field("MobileNo") String mobileNo, ServiceResponse<Response> cb);

    @FormUrlEncoded
    @POST("/updatepushmessageread")
    void updateNotification(@Field("PNID") String pnId, ServiceResponse<Response> cb);

    /**
     * The only GET call: both arguments go into the URL query string as q and results.
     */
    @GET("/search")
    void newsearch(@Query("q") String query, @Query("results") String results,  ServiceResponse<Response> cb);


}
