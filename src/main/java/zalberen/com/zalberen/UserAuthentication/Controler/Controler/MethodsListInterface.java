/*
 * Declares the four sign-up endpoints as asynchronous Retrofit calls. Each returns void and
 * reports the raw Response to its ServiceResponse callback. RequestController builds the
 * implementation and wraps each call.
 */
package zalberen.com.zalberen.UserAuthentication.Controler.Controler;

import base.controller.ServiceResponse;

import zalberen.com.zalberen.UserAuthentication.Controler.Model.GenerateOtpModel;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.GetRegisteredMobileModel;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.RegisterUserRequestModel;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.VarifyOtpRequestModel;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

/** Retrofit 1 sign-up calls; every body goes out as JSON. */
public interface MethodsListInterface {
    /**
     * Looks up the account for the phone number carried in GetRegisteredMobileModel.
     */
    @POST("/minerva/user/search")
    void checkMobileNumber(@Body GetRegisteredMobileModel request, ServiceResponse<Response> callback);

    /**
     * Asks the service for a one-time password; the same code is then checked by varifyPassword
     * and sent again with registerService.
     */
    @POST("/minerva/signUp/generateOneTimePassword")
    void generatePassword(@Body GenerateOtpModel request, ServiceResponse<Response> callback);

    @POST("/minerva/signUp/verifyOneTimePassword")
    void varifyPassword(@Body VarifyOtpRequestModel request, ServiceResponse<Response> callback);

    @POST("/minerva/signUp/saveNewUser")
    void registerService(@Body RegisterUserRequestModel request, ServiceResponse<Response> callback);
}
