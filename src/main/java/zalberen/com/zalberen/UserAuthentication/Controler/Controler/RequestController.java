/*
 * Each public method builds a MethodsListInterface for the account service and starts one sign-up
 * request. It passes the screen and tag on to a ServiceResponse, which delivers the result. The
 * methods return at once, and the reply arrives later through the IScreen callbacks, told apart by
 * the tag. Because every call rebuilds the adapter, no request relies on state left by an earlier
 * one.
 */
package zalberen.com.zalberen.UserAuthentication.Controler.Controler;

import android.content.Context;

import base.controller.CustomRequestInterceptor;
import base.controller.IScreen;
import base.controller.ServiceResponse;
import base.util.PreferenceUtil;

import java.util.HashMap;

import zalberen.com.zalberen.UserAuthentication.Controler.Model.GenerateOtpModel;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.GetRegisteredMobileModel;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.RegisterUserRequestModel;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.VarifyOtpRequestModel;

import retrofit.RestAdapter;
import retrofit.client.Response;

/**
 * Sign-up calls on the account service. Each builds a fresh RestAdapter; with withToken the
 * stored token goes along as "x-auth-token".
 */
public class RequestController {
    /**
     * Endpoint to which every path in MethodsListInterface is appended.
     */
    private static final String BASE_URL = "https://myaccount.diagnostics.example";

    String TAG = "RequestController";
    /**
     * Both fields are replaced on every call, so they only hold the most recently built adapter
     * and interface.
     */
    RestAdapter restAdapter;
    MethodsListInterface methods;

    private MethodsListInterface methods(Context context, boolean withToken) {
        // The map stays empty when withToken is false, so those calls go out without the header.
        HashMap<String, String> headerMap = new HashMap<String, String>();
        if (withToken) {
            // The token is read at call time, so a token stored after an earlier call is the one
            // sent.
            headerMap.put("x-auth-token", PreferenceUtil.getToken(context));
        }
        // BASIC keeps the passwords and OTPs in the bodies out of the log.
        restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setRequestInterceptor(new CustomRequestInterceptor(headerMap))
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();
        methods = restAdapter.create(MethodsListInterface.class);
        return methods;
    }

    /**
     * tag is handed to ServiceResponse along with the screen, so one IScreen can tell which of
     * several requests answered.
     */
    public void checkMobileNumber(Context context, IScreen iScreen, GetRegisteredMobileModel request, String tag, boolean withToken) {
        methods(context, withToken).checkMobileNumber(request, new ServiceResponse<Response>(iScreen, tag));
    }

    public void generatePassword(Context context, IScreen iScreen, GenerateOtpModel request, String tag, boolean withToken) {
        methods(context, withToken).generatePassword(request, new ServiceResponse<Response>(iScreen, tag));
    }

    public void varifyPassword(Context context, IScreen iScreen, VarifyOtpRequestModel request, String tag, boolean withToken) {
        methods(context, withToken).varifyPassword(request, new ServiceResponse<Response>(iScreen, tag));
    }

    public void registerService(Context context, IScreen iScreen, RegisterUserRequestModel request, String tag, boolean withToken) {
        methods(context, withToken).registerService(request, new ServiceResponse<Response>(iScreen, tag));
    }
}
