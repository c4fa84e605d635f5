/*
 * Declares the Retrofit 1 HTTP endpoints used by test booking: test and disease lists, cities,
 * locations and localities, visit slots, test details, patient records, cart changes, orders and
 * payment. Every method is asynchronous. It returns void and hands the raw retrofit Response to
 * the ServiceResponse callback given as its last argument, so callers must parse the body
 * themselves. Methods marked FormUrlEncoded send their Field or FieldMap values as a form body,
 * while methods that take a Body object have it serialized by the RestAdapter's converter.
 */
package zalberen.com.zalberen.TestBooking.Ui.Controler;

import base.controller.ServiceResponse;

import java.util.Map;

import zalberen.com.zalberen.TestBooking.Ui.Models.AddToCartRequestModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetailRequestModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientPrecedenceRequest;
import zalberen.com.zalberen.TestBooking.Ui.Models.ReqLocality;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface MethodsListInterface {
    @FormUrlEncoded
    @POST("/ecom_tests")
    void getTestList(
            @Field("CID") String cid,
            ServiceResponse<Response> callbacks);

    /**
     * getDiseaseList and getDisease post to the same path: this one sends only the CID field,
     * while getDisease sends whatever keys the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("/ecom_disease")
    void getDiseaseList(
            @Field("CID") String cid,
            ServiceResponse<Response> callbacks);

    @FormUrlEncoded
    @POST("/ecom_disease")
    void getDisease(
            @FieldMap Map<String, String> data,
            ServiceResponse<Response> callback
    );

    /**
     * Takes no fields, so the POST is sent with no form parameters.
     */
    @POST("/ecom_cities_alias")
    void getEcomCitiesList(
            ServiceResponse<Response> callbacks);

    @FormUrlEncoded
    @POST("/locationdetail")
    void getLocationDetail(
            @FieldMap Map<String, String> data,
            ServiceResponse<Response> callback
    );

    @FormUrlEncoded
    @POST("/nearbylocation")
    void getLocation(
            @FieldMap Map<String, String> data,
            ServiceResponse<Response> callback
    );

    @FormUrlEncoded
    @POST("/visit_slotnew")
    void getSlots(
            @FieldMap Map<String, String> data,
            ServiceResponse<Response> callback
    );

    @FormUrlEncoded
    @POST("/ecomTestDetails")
    void getTestDetail(
            @FieldMap Map<String, String> data,
            ServiceResponse<Response> callback
    );

    /**
     * The request object is written as the whole request body by the converter, not as separate
     * form fields.
     */
    @POST("/BookIdontKnowTest")
    void savePatientPrescription(
            @Body PatientPrecedenceRequest request
            , ServiceResponse<Response> callback
    );

    @POST("/MakeNewOrderReadV1")
    void savePatientDetail(
            @Body PatientDetailRequestModel request
            , ServiceResponse<Response> callback
    );

    /**
     * All four values are sent as separate form fields, named exactly as in the annotations,
     * including the lowercase cid and pid.
     */
    @FormUrlEncoded
    @POST("/CartDelete")
    void deleteCartItem(
            @Field("ip") String ip,
            @Field("session") String session,
            @Field("cid") String cid,
            @Field("pid") String pid,
            ServiceResponse<Response> callback
    );

    @FormUrlEncoded
    @POST("/deletepatient")
    void deletePatientDetail(
            @Field("PAID") String PAID,
            ServiceResponse<Response> callback
    );

    @FormUrlEncoded
    @POST("/getpatient")
    void getPatientDetail(
            @Field("UID") String UID,
            ServiceResponse<Response> callback
    );

    @FormUrlEncoded
    @POST("/book_slotnew")
    void bookSlot(
            @FieldMap Map<String, String> data,
            ServiceResponse<Response> callback
    );

    @POST("/addTocart")
    void addToCart(
            @Body AddToCartRequestModel request,
            ServiceResponse<Response> callback
    );

    /**
     * Takes the same request model as addToCart and differs only in the path it posts to.
     */
    @POST("/addTocartMatrix")
    void addToCartMatrix(
            @Body AddToCartRequestModel request,
            ServiceResponse<Response> callback
    );

    @FormUrlEncoded
    @POST("/DortaRixOrder")
    void createDortaRixOrder(
            @FieldMap Map<String, String> data,
            ServiceResponse<Response> callback
    );

    @POST("/Locality")
    void getLocality(
            @Body ReqLocality request,
            ServiceResponse<Response> callback
    );

    @FormUrlEncoded
    @POST("/cocpayment")
    void cocPayment(
            @Field("OrderID") String OrderID,
            @Field("session") String session,
            ServiceResponse<Response> callback
    );


}
