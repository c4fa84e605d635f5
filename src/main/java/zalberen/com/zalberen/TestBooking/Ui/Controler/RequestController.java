/*
 * Sends the test-booking API calls through Retrofit to one fixed endpoint. Each public method
 * picks one of three adapter builders. catalogue serves the catalogue, city and slot lookups,
 * authorised serves the calls that carry the user's token, and cart serves cart adds and
 * prescription saves. The method then calls the matching MethodsListInterface method with a
 * ServiceResponse that wraps the screen and the tag. Every public method returns void, and the
 * reply arrives later at the IScreen. Every call rebuilds the adapter, so one instance can serve
 * many calls, and its fields reflect only the last call.
 */
package zalberen.com.zalberen.TestBooking.Ui.Controler;

import android.content.Context;

import base.controller.CustomRequestInterceptor;
import base.controller.IScreen;
import base.controller.ServiceResponse;
import base.util.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import zalberen.com.zalberen.TestBooking.Ui.Models.AddToCartRequestModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetailRequestModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientPrecedenceRequest;
import zalberen.com.zalberen.TestBooking.Ui.Models.ReqLocality;

import retrofit.RestAdapter;
import retrofit.client.Response;

/**
 * Builds a fresh RestAdapter for every call; the restAdapter and methods fields only hold the most
 * recent one. Results reach the screen through ServiceResponse with the tag given here.
 */
public class RequestController {
    /**
     * Every builder resolves the paths declared in MethodsListInterface against this endpoint.
     */
    private static final String BASE_URL = "https://www.diagnostics.example/api/publish";

    String TAG = "RequestController";
    RestAdapter restAdapter;
    MethodsListInterface methods;

    /** Catalogue calls send the "lang" header only for "hi". */
    private MethodsListInterface catalogue(Context context) {
        HashMap<String, String> headerMap = new HashMap<String, String>();
        // The comparison ignores case, so a stored "HI" also adds the header and is sent as
        // stored. With "en" the map stays empty, but the interceptor is still attached.
        if (PreferenceUtil.getLANGUAGE(context).equalsIgnoreCase("hi")) {
            headerMap.put("lang", PreferenceUtil.getLANGUAGE(context));
        }
        // FULL logging writes the request and response headers and bodies to the log.
        restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setRequestInterceptor(new CustomRequestInterceptor(headerMap))
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        return methods;
    }

    /** Calls for the logged-in user carry the token as "x-auth-token"; BASIC keeps it out of the log. */
    private MethodsListInterface authorised(String authToken) {
        HashMap<String, String> headerMap = new HashMap<String, String>();
        // The token is put in as given. Nothing here reads it from preferences, so callers must
        // pass the current one.
        headerMap.put("x-auth-token", authToken);
        restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setRequestInterceptor(new CustomRequestInterceptor(headerMap))
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();
        methods = restAdapter.create(MethodsListInterface.class);
        return methods;
    }

    /** Cart calls attach no interceptor. */
    private MethodsListInterface cart() {
        // With no interceptor, these requests carry neither the lang header nor the token,
        // whatever the user's language or login state.
        restAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        return methods;
    }

    public void getRequestForEcomTests(Context context, IScreen iScreen, String cityId, String tag) {
        // The cityId is forwarded unchanged; the context is only used to read the language for the
        // header.
        catalogue(context).getTestList(cityId, new ServiceResponse<Response>(iScreen, tag));
    }

    public void getDisease(Context context, String cityId, IScreen iScreen, String tag) {
        Map<String, String> data = new HashMap<>();
        // The map keys are fixed here, so renaming "CID" changes what the server receives for
        // every disease lookup.
        data.put("CID", cityId);
        catalogue(context).getDisease(data, new ServiceResponse<Response>(iScreen, tag));
    }

    public void getRequestForEcomCities(Context context, IScreen iScreen, String tag) {
        catalogue(context).getEcomCitiesList(new ServiceResponse<Response>(iScreen, tag));
    }

    public void getTestDetail(Context context, String cityId, String testId, IScreen iScreen, String tag) {
        Map<String, String> data = new HashMap<>();
        data.put("CID", cityId);
        data.put("TID", testId);
        catalogue(context).getTestDetail(data, new ServiceResponse<Response>(iScreen, tag));
    }

    public void addToCart(AddToCartRequestModel cartRequestModel, IScreen iScreen, String tag) {
        // Uses the same body type as addToCartMatrix; only the interface method called differs.
        cart().addToCart(cartRequestModel, new ServiceResponse<Response>(iScreen, tag));
    }

    public void addToCartMatrix(AddToCartRequestModel cartRequestModel, IScreen iScreen, String tag) {
        cart().addToCartMatrix(cartRequestModel, new ServiceResponse<Response>(iScreen, tag));
    }

    public void deleteCartItem(String ip, String session, String cityId, String testId, String authToken, IScreen iScreen, String tag) {
        // The arguments are forwarded in this order: ip, session, cityId, testId, then the
        // callback.
        authorised(authToken).deleteCartItem(ip, session, cityId, testId, new ServiceResponse<Response>(iScreen, tag));
    }

    public void getLocality(Context context, ReqLocality request, String authToken, IScreen iScreen, String tag) {
        authorised(authToken).getLocality(request, new ServiceResponse<Response>(iScreen, tag));
    }

    public void savePatientDetail(PatientDetailRequestModel request, String authToken, IScreen iScreen, String tag) {
        authorised(authToken).savePatientDetail(request, new ServiceResponse<Response>(iScreen, tag));
    }

    public void getPatientAddressList(Context context, String uid, String authToken, IScreen iScreen, String tag) {
        // The uid picks whose saved patients and addresses come back, and the token still goes in
        // the header.
        authorised(authToken).getPatientDetail(uid, new ServiceResponse<Response>(iScreen, tag));
    }

    public void deletePatientDetail(String patientAddressId, String authToken, IScreen iScreen, String tag) {
        authorised(authToken).deletePatientDetail(patientAddressId, new ServiceResponse<Response>(iScreen, tag));
    }

    public void savePatientPrescription(PatientPrecedenceRequest request, IScreen iScreen, String tag) {
        // Uses the cart builder, so the request goes without a token or a lang header.
        cart().savePatientPrescription(request, new ServiceResponse<Response>(iScreen, tag));
    }

    public void getSlots(Context context, Map<String, String> data, IScreen iScreen, String tag) {
        // Slot lookups go through catalogue, so they get the lang header for Hindi but no token,
        // while bookSlot below sends the token.
        catalogue(context).getSlots(data, new ServiceResponse<Response>(iScreen, tag));
    }

    public void bookSlot(Map<String, String> data, String authToken, IScreen iScreen, String tag) {
        authorised(authToken).bookSlot(data, new ServiceResponse<Response>(iScreen, tag));
    }

    public void cocPayment(String orderId, String session, String authToken, IScreen iScreen, String tag) {
        // The orderId and session are forwarded as given. The tag lets a screen whose
        // handleResponse serves several calls tell this reply apart.
        authorised(authToken).cocPayment(orderId, session, new ServiceResponse<Response>(iScreen, tag));
    }

    public void createDortaRixOrder(Map<String, String> data, String authToken, IScreen iScreen, String tag) {
        // The caller builds the whole map, so its keys decide the fields the order request sends.
        authorised(authToken).createDortaRixOrder(data, new ServiceResponse<Response>(iScreen, tag));
    }
}
