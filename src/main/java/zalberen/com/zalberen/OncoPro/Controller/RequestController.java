/*
 * Builds a Retrofit adapter for each request and fires one of the two OncoPro calls. The screen
 * and path are wrapped in a ServiceResponse, which is handed to the call as its last argument.
 */
package zalberen.com.zalberen.OncoPro.Controller;

import android.content.Context;

import base.controller.IScreen;
import base.controller.ServiceResponse;

import java.util.HashMap;

import retrofit.RestAdapter;
import retrofit.client.Response;

public class RequestController {

    MethodsListInterface methods;
    RestAdapter restAdapter;
    String TAG = "RequestController";

    public void getOncoData(Context context, IScreen screen, String pathUrl) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        ServiceResponse<Response> response = new ServiceResponse<Response>(screen, pathUrl);
        // The adapter and its proxy are rebuilt on every call and stored in fields that each later
        // call overwrites. FULL logging records request and response headers and bodies.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.diagnostics.example/api/publish")
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        methods = restAdapter.create(MethodsListInterface.class);
        methods.getOncoData(response);
    }

    public void getCancerData(Context context, IScreen screen, String name, String pathUrl) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        ServiceResponse<Response> response = new ServiceResponse<Response>(screen, pathUrl);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.diagnostics.example/api/publish")
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        methods = restAdapter.create(MethodsListInterface.class);
        // The name goes out as the form field cancername. The pathUrl given here only travels
        // inside the ServiceResponse and does not change the annotated POST path.
        methods.getCancerData(name, response);
    }

}
