/*
 * Starts the calls to the remote service, one per endpoint in MethodsListInterface. Each method
 * wraps the caller's screen and class name in a ServiceResponse, builds a new RestAdapter for the
 * same base URL and creates the interface proxy from it. It then puts its arguments into a field
 * map under fixed keys and starts the asynchronous call. Nothing is returned, so callers get
 * results only through the ServiceResponse callback.
 */
package zalberen.com.zalberen.DCP.Controller;

import android.content.Context;

import base.controller.IScreen;
import base.controller.ServiceResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.client.Response;

public class RequestController {
    String TAG = RequestController.class.getSimpleName();
    /**
     * Both fields are overwritten by every request method, so they always hold the adapter and
     * proxy of the most recent call.
     */
    MethodsListInterface methods;
    RestAdapter restAdapter;

    public void getDCPData(Context context,
                           IScreen aContext, String className) {
        Map<String, String> hashMap = new HashMap<>();
        // Results for this request are delivered to aContext through this callback, tagged with
        // className.
        ServiceResponse<retrofit.client.Response> response = new ServiceResponse<>(
                aContext, className);
        // FULL logging writes request and response headers and bodies to the log. Only getDCPData
        // and getSlots use it, while the other requests use NONE.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.labservice.example/api/publish")
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        methods = restAdapter.create(MethodsListInterface.class);
        methods.getDCPData(response);
    }

    /**
     * Posts the number under the lowercase key "mobile" to /dcpReportCounselling.
     */
    public void validatePatient_Report(Context context, String number,
                                       IScreen aContext, String className) {
        Map<String, String> hashMap = new HashMap<>();
        ServiceResponse<retrofit.client.Response> response = new ServiceResponse<>(
                aContext, className);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.labservice.example/api/publish")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        methods = restAdapter.create(MethodsListInterface.class);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", number);
        methods.validatePatient(map, response);
    }

    public void getSlots(Context context, String date,
                         IScreen aContext, String className) {
        Map<String, String> hashMap = new HashMap<>();
        ServiceResponse<retrofit.client.Response> response = new ServiceResponse<>(
                aContext, className);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.labservice.example/api/publish")
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        methods = restAdapter.create(MethodsListInterface.class);
        Map<String, String> map = new HashMap<>();
        // The date string is sent as given, without any formatting or checking here.
        map.put("date", date);
        methods.getSlots(map, response);
    }

    public void cancelSlot(Context context, String DcpID, String LabNo, String mobile,
                           IScreen aContext, String className) {
        Map<String, String> hashMap = new HashMap<>();
        ServiceResponse<retrofit.client.Response> response = new ServiceResponse<>(
                aContext, className);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.labservice.example/api/publish")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        methods = restAdapter.create(MethodsListInterface.class);
        Map<String, String> map = new HashMap<>();
        // Keys must match the server's field names exactly, including case, and null values are
        // passed through as they are.
        map.put("DCPID", DcpID);
        map.put("LabNo", LabNo);
        map.put("Reason", mobile);
        methods.cancelSlot(map, response);
    }

    public void bookSlot(Context context, String date,String slot,
                         String DcpID, String LabNo,String code ,String phone,
                         IScreen aContext, String className) {
        Map<String, String> hashMap = new HashMap<>();
        ServiceResponse<retrofit.client.Response> response = new ServiceResponse<>(
                aContext, className);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.labservice.example/api/publish")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        methods = restAdapter.create(MethodsListInterface.class);
        Map<String, String> map = new HashMap<>();
        // These keys are capitalised, unlike the "mobile" key in validatePatient_Report, so take
        // care when renaming them. For example, "Mobile" and "mobile" are different form fields.
        map.put("Date", date);
        map.put("Slot", slot);
        map.put("DCPID", DcpID);
        map.put("LabNo", LabNo);
        map.put("Code",code);
        map.put("Mobile",phone);
        methods.bookSlot(map, response);
    }
}
