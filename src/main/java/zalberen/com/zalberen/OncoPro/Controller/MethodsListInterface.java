/*
 * Declares the two Retrofit POST calls for the OncoPro screens: a bare home-data request and a
 * form-encoded request carrying the cancer name.
 */
package zalberen.com.zalberen.OncoPro.Controller;

import base.controller.ServiceResponse;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface MethodsListInterface {
    @POST("/Oncoprohome")
    public void getOncoData(ServiceResponse<Response> cb);

    @FormUrlEncoded
    @POST("/OncoproCancer")
    public void getCancerData(@Field("cancername") String cancerName, ServiceResponse<Response> cb);
}
