/*
 * RequestController turns this interface into live calls with a RestAdapter, so each path is
 * relative to that adapter's endpoint. A void method with a callback runs asynchronously, and the
 * reply comes back through the callback rather than a return value.
 */
package zalberen.com.zalberen.LabLocations.Ui.Controler;

import base.controller.ServiceResponse;

import java.util.Map;

import retrofit.client.Response;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/** Retrofit 1 lab-location calls; every one is a form post answered through ServiceResponse. */
public interface MethodsListInterface {
    @FormUrlEncoded
    @POST("/nearbylocation")
    void getLocation(@FieldMap Map<String, String> data, ServiceResponse<Response> callback);

    @FormUrlEncoded
    @POST("/LocationDetailV2")
    void getLocationDetail(@FieldMap Map<String, String> data, ServiceResponse<Response> callback);

    @FormUrlEncoded
    @POST("/locationdetail")
    void getLocationDetail1(@FieldMap Map<String, String> data, ServiceResponse<Response> callback);

    @FormUrlEncoded
    @POST("/comment")
    void submitReview(@FieldMap Map<String, String> data, ServiceResponse<Response> callback);

    /** Takes no fields, so it is not form-encoded. */
    @POST("/get_state")
    void getStates(ServiceResponse<Response> callback);

    @FormUrlEncoded
    @POST("/get_city")
    void getCities(@FieldMap Map<String, String> data, ServiceResponse<Response> callback);

    @FormUrlEncoded
    @POST("/get_region")
    void getRegions(@FieldMap Map<String, String> data, ServiceResponse<Response> callback);

    @FormUrlEncoded
    @POST("/LocationByPin")
    void getLocationByPin(@FieldMap Map<String, String> data, ServiceResponse<Response> callback);
}
