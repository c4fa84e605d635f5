/*
 * Each public method builds a form map with the server's field names and sends it through a fresh
 * MethodsListInterface. The methods without a Context use a plain adapter; the state, city and
 * region lists take a Context so a language header can be added. The tag passed to ServiceResponse
 * lets the screen's handler tell replies apart. The restAdapter and methods fields are overwritten
 * on every call and are not reused.
 */
package zalberen.com.zalberen.LabLocations.Ui.Controler;

import android.content.Context;

import base.controller.CustomRequestInterceptor;
import base.controller.IScreen;
import base.controller.ServiceResponse;
import base.util.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.client.Response;

/**
 * Lab locations: nearby labs, a lab's detail, reviews, and the state, city and region lists. Each
 * call builds a fresh RestAdapter; results reach the screen with the given tag.
 */
public class RequestController {
    private static final String BASE_URL = "https://www.diagnostics.example/api/publish";

    String TAG = "RequestController";
    RestAdapter restAdapter;
    MethodsListInterface methods;

    private MethodsListInterface methods() {
        // LogLevel.FULL logs the headers and bodies of every request and reply.
        restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        return methods;
    }

    /** The list calls send the "lang" header only for "hi". */
    private MethodsListInterface methods(Context context) {
        HashMap<String, String> headerMap = new HashMap<String, String>();
        // With the language "hi", the header is "lang: hi"; any other language sends no lang
        // header at all.
        if (PreferenceUtil.getLANGUAGE(context).equalsIgnoreCase("hi")) {
            headerMap.put("lang", PreferenceUtil.getLANGUAGE(context));
        }
        // CustomRequestInterceptor is given the map, which is empty when the language is not "hi".
        restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setRequestInterceptor(new CustomRequestInterceptor(headerMap))
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        return methods;
    }

    public void getCentersLocation(String latitude, String longitude, IScreen iScreen, String tag) {
        Map<String, String> data = new HashMap<>();
        data.put("latitude", latitude);
        data.put("longitude", longitude);
        methods().getLocation(data, new ServiceResponse<Response>(iScreen, tag));
    }

    public void getLocationDetail(String locationId, IScreen iScreen, String tag) {
        Map<String, String> data = new HashMap<>();
        // The detail, review and slot calls all key the location by "Locid".
        data.put("Locid", locationId);
        methods().getLocationDetail(data, new ServiceResponse<Response>(iScreen, tag));
    }

    public void getLocationDetail1(String locationId, IScreen iScreen, String tag) {
        Map<String, String> data = new HashMap<>();
        data.put("Locid", locationId);
        methods().getLocationDetail1(data, new ServiceResponse<Response>(iScreen, tag));
    }

    public void submitReview(String locationId, String comment, IScreen iScreen, String tag) {
        Map<String, String> data = new HashMap<>();
        data.put("Locid", locationId);
        data.put("comment", comment);
        methods().submitReview(data, new ServiceResponse<Response>(iScreen, tag));
    }

    /**
     * The state list has no form fields; only the optional language header is added.
     */
    public void sendStateRequest(Context context, IScreen iScreen, String tag) {
        methods(context).getStates(new ServiceResponse<Response>(iScreen, tag));
    }

    public void sendCityRequest(Context context, IScreen iScreen, String state, String tag) {
        Map<String, String> data = new HashMap<>();
        data.put("state", state);
        methods(context).getCities(data, new ServiceResponse<Response>(iScreen, tag));
    }

    /**
     * Sends a city and asks for its regions through getRegions.
     */
    public void setLocationRequest(Context context, IScreen iScreen, String city, String tag) {
        Map<String, String> data = new HashMap<>();
        data.put("city", city);
        methods(context).getRegions(data, new ServiceResponse<Response>(iScreen, tag));
    }

    public void getCentersByPin(String pinCode, IScreen iScreen, String tag) {
        Map<String, String> data = new HashMap<>();
        data.put("pincode", pinCode);
        methods().getLocationByPin(data, new ServiceResponse<Response>(iScreen, tag));
    }
}
