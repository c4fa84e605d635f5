/*
 * Starts radiology requests against one base URL. Each method builds a new RestAdapter, stores it
 * and its MethodsListInterface proxy in fields, and starts one asynchronous call whose result
 * reaches the given IScreen through a ServiceResponse built with the tag. The three listing calls
 * add a lang header only when the saved language is "hi". addToCart and deleteCartItem send no
 * extra header, and the remaining three send the caller's token as x-auth-token.
 */
package zalberen.com.zalberen.Radiology.Controller;

import android.content.Context;

import base.controller.CustomRequestInterceptor;
import base.controller.IScreen;
import base.controller.ServiceResponse;
import base.util.PreferenceUtil;

import java.util.HashMap;

import zalberen.com.zalberen.Radiology.Models.AddToCartRequestModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetailRequestModel;

import retrofit.RestAdapter;
import retrofit.client.Response;

public class RequestController {
    /**
     * Endpoint for every adapter built here; the paths in MethodsListInterface are appended to it.
     */
    private static final String BASE_URL = "https://www.zalberen.example/api/publish";

    String TAG = "RequestController";
    /**
     * Replaced by each request method with a freshly built adapter, so it holds whichever request
     * ran last.
     */
    RestAdapter restAdapter;
    /**
     * Proxy created from the latest adapter, also replaced on every request.
     */
    MethodsListInterface methods;
    ServiceResponse responseModel;

    /**
     * Without the language match the header map stays empty and is passed to the interceptor as
     * is.
     */
    public void getRequestForRadiologyCenters(Context context, IScreen iScreen, String cityurl, String tag) {
        HashMap headerMap = new HashMap<String, String>();
        // A saved language of "hi" in any case adds the header, whose value is the saved text
        // unchanged, so "HI" is sent as "HI".
        if (PreferenceUtil.getLANGUAGE(context).equalsIgnoreCase("hi")) {
            headerMap.put("lang", PreferenceUtil.getLANGUAGE(context));
        }
        ServiceResponse<Response> responseModel = new ServiceResponse<>(iScreen, tag);
        CustomRequestInterceptor requestInterceptor = new CustomRequestInterceptor(headerMap);
        // FULL logs request and response headers and bodies.
        restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        // Returns at once; the center list arrives later through responseModel.
        methods.getCentersList(cityurl, responseModel);


    }
    /**
     * Same pattern as the center list, sending centerId as the only form field.
     */
    public void getRadiologyCenterDetails(Context context, IScreen iScreen, String centerId, String tag) {
        HashMap headerMap = new HashMap<String, String>();
        if (PreferenceUtil.getLANGUAGE(context).equalsIgnoreCase("hi")) {
            headerMap.put("lang", PreferenceUtil.getLANGUAGE(context));
        }
        ServiceResponse<Response> responseModel = new ServiceResponse<>(iScreen, tag);
        CustomRequestInterceptor requestInterceptor = new CustomRequestInterceptor(headerMap);
        restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        methods.getCentersDetails(centerId, responseModel);
    }

    /**
     * Sends both centerId and cityurl, so the test list depends on the center and the city
     * together.
     */
    public void getRequestForRadiologyTests(Context context, IScreen iScreen, String centerId, String cityurl, String tag) {
        HashMap headerMap = new HashMap<String, String>();
        if (PreferenceUtil.getLANGUAGE(context).equalsIgnoreCase("hi")) {
            headerMap.put("lang", PreferenceUtil.getLANGUAGE(context));
        }
        ServiceResponse<Response> responseModel = new ServiceResponse<>(iScreen, tag);
        CustomRequestInterceptor requestInterceptor = new CustomRequestInterceptor(headerMap);
        restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        methods.getTestsList(centerId, cityurl, responseModel);
    }
    /**
     * No interceptor is set, so only the model body is sent, and FULL logging writes it out.
     */
    public void addToCart(AddToCartRequestModel cartRequestModel, IScreen iScreen, String tag) {
        restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        ServiceResponse<Response> responseModel = new ServiceResponse<>(iScreen, tag);
        methods.addToCart(cartRequestModel, responseModel);
    }

    /**
     * Sends the cart id as the form field CartID, with no extra header.
     */
    public void deleteCartItem(String cartId, IScreen iScreen, String tag) {
        restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        ServiceResponse<Response> responseModel = new ServiceResponse<>(iScreen, tag);
        methods.deleteCartItem(cartId, responseModel);
    }


    /**
     * The token header is the only one added; no lang header is sent even when the saved language
     * matches.
     */
    public void savePatientDetail(PatientDetailRequestModel patientDetailRequestModel, String authToken, IScreen iScreen, String tag) {
        HashMap headerMap = new HashMap<String, String>();
        headerMap.put("x-auth-token", authToken);
        CustomRequestInterceptor requestInterceptor = new CustomRequestInterceptor(headerMap);
        // BASIC keeps the auth token header out of the log
        restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();
        methods = restAdapter.create(MethodsListInterface.class);
        ServiceResponse<Response> responseModel = new ServiceResponse<>(iScreen, tag);
        methods.savePatientDetail(patientDetailRequestModel,responseModel);
    }

    /**
     * Order id and session go out as form fields, with the token in the header.
     */
    public void cocPayment(String orderId, String session, String authToken, IScreen iScreen, String tag) {
        HashMap headerMap = new HashMap<String, String>();
        headerMap.put("x-auth-token", authToken);
        CustomRequestInterceptor requestInterceptor = new CustomRequestInterceptor(headerMap);
        // BASIC keeps the auth token header and session field out of the log
        restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();
        methods = restAdapter.create(MethodsListInterface.class);
        ServiceResponse<Response> responseModel = new ServiceResponse<>(iScreen, tag);
        methods.cocPayment(orderId, session,responseModel);
    }

    /**
     * Unlike the other read calls, this one sends the auth token and no lang header.
     */
    public void getTestDetails(String centerId, String tId, String authToken, IScreen iScreen, String tag) {
        HashMap headerMap = new HashMap<String, String>();
        headerMap.put("x-auth-token", authToken);
        CustomRequestInterceptor requestInterceptor = new CustomRequestInterceptor(headerMap);
        // BASIC keeps the auth token header out of the log
        restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();
        methods = restAdapter.create(MethodsListInterface.class);
        ServiceResponse<Response> responseModel = new ServiceResponse<>(iScreen, tag);
        methods.getTestDetails(centerId, tId, responseModel);
    }
}
