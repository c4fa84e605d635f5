/*
 * Declares the Retrofit endpoints that RequestController calls. Each method returns void and runs
 * asynchronously, so its result reaches the ServiceResponse passed as the last argument rather
 * than a return value.
 */
package zalberen.com.zalberen.DCP.Controller;

import base.controller.ServiceResponse;

import java.util.Map;

import retrofit.client.Response;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface MethodsListInterface {

    @POST("/dcpStaticData")
    void getDCPData(
            ServiceResponse<retrofit.client.Response> resp);

    @FormUrlEncoded
    @POST("/dcpReportCounselling")
    void validatePatient(
            @FieldMap Map<String, String> fields,
            ServiceResponse<retrofit.client.Response> resp);

    @FormUrlEncoded
    @POST("/dcpSlot")
    void getSlots(@FieldMap Map<String, String> fields,
                  ServiceResponse<retrofit.client.Response> resp);

    @FormUrlEncoded
    @POST("/dcpCancelSlot")
    void cancelSlot(@FieldMap Map<String, String> fields,
                    ServiceResponse<retrofit.client.Response> resp);

    @FormUrlEncoded
    @POST("/dcpBookSlot")
    void bookSlot(@FieldMap Map<String, String> fields,
                  ServiceResponse<retrofit.client.Response> resp);
}
