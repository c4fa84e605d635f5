/*
 * Declares the radiology endpoints for Retrofit's RestAdapter to implement. Each method is a POST
 * to a path appended to the adapter's endpoint. Its last ServiceResponse argument is the callback
 * Retrofit invokes when the request finishes, so every call returns at once. Methods marked
 * FormUrlEncoded send their Field values as form fields under the given names, while addToCart and
 * savePatientDetail send their model as the request body.
 */
package zalberen.com.zalberen.Radiology.Controller;

import base.controller.ServiceResponse;

import zalberen.com.zalberen.Radiology.Models.AddToCartRequestModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetailRequestModel;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface MethodsListInterface {
    @FormUrlEncoded
    @POST("/radiologyCentersList")
    public void getCentersList(@Field("CityURL") String cityUrl, ServiceResponse<Response> responseModel);

    @FormUrlEncoded
    @POST("/radiologyCenterDetails")
    public void getCentersDetails(@Field("centerId") String centerId, ServiceResponse<Response> responseModel);

    @FormUrlEncoded
    @POST("/radiologyTests")
    public void getTestsList(@Field("centerId") String centerId, @Field("CityURL") String cityUrl, ServiceResponse<Response> responseModel);

    /**
     * The center id goes out as the form field CID and the test id as TID.
     */
    @FormUrlEncoded
    @POST("/RadiologyTestDetails")
    void getTestDetails(@Field("CID") String centerId, @Field("TID") String tid, ServiceResponse<Response> responseModel);

    @POST("/addToradiologycart")
    void addToCart(@Body AddToCartRequestModel cartRequestModel, ServiceResponse<Response> responseModel);

    @FormUrlEncoded
    @POST("/deleteRadiologyCart")
    void deleteCartItem(@Field("CartID") String cartId, ServiceResponse<Response> responseModel);

    @POST("/MakeNewRadiologyOrderRead")
    void savePatientDetail(@Body PatientDetailRequestModel patientDetailRequestModel, ServiceResponse<Response> responseModel);

    @FormUrlEncoded
    @POST("/RadiologyCOCPayment")
    void cocPayment(@Field("OrderID") String orderId, @Field("session") String session, ServiceResponse<Response> responseModel);
}
