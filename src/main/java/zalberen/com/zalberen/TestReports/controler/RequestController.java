/*
 * Sends the report web calls, building a new RestAdapter for each request. Each method sets the
 * host and the log level and, for some calls, a CustomRequestInterceptor that adds an x-auth-token
 * header read from preferences. It then creates a MethodsListInterface proxy and starts one
 * asynchronous call. The result goes to a ServiceResponse made from the caller's screen and
 * uniqueId, and the id tells responses for the same screen apart. The restAdapter and methods
 * fields are overwritten on every call and hold only the latest request's objects.
 */
package zalberen.com.zalberen.TestReports.controler;

import android.content.Context;

import base.controller.CustomRequestInterceptor;
import base.controller.IScreen;
import base.controller.ServiceResponse;
import base.util.PreferenceUtil;

import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import zalberen.com.zalberen.TestReports.Model.DignosticSearch.DignosticSearchModel;
import zalberen.com.zalberen.TestReports.Model.ObservationRequestModel.ObservationRequestModel;
import zalberen.com.zalberen.TestReports.Model.OtherLabReportModel;
import zalberen.com.zalberen.TestReports.Model.ReportRequestModel;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class RequestController {
    /**
     * Needed for PreferenceUtil.getToken, which runs inside each request method, so every request
     * reads the token stored at that moment.
     */
    Context context;


    public RequestController(Context context){
        this.context=context;;
    }

    String TAG="RequestController";
    ServiceResponse responseModel;
    /**
     * Timeout in seconds, applied only through defaultClient; 300 means five minutes each for
     * connect, read and write.
     */
    long CONNECTION_TIMEOUT = 300;
    MethodsListInterface methods;
    RestAdapter restAdapter;


    /**
     * No interceptor is set here, so this request carries no auth token. The lab number and last
     * name go as the form fields labno and lastname.
     */
    public void getReportByLabNo(String lebNumber,String name,IScreen screen,String uniqueId){

        // LogLevel.NONE keeps the lab number and last name sent here out of the log.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://dev.reports.example/api")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        methods = restAdapter.create(MethodsListInterface.class);
        Map<String,String> map = new HashMap<String,String>();
        map.put("labno",lebNumber);
        map.put("lastname",name);
        methods.getReportByLabNo(map,
                new ServiceResponse(screen,uniqueId));
    }

    /**
     * The interceptor adds the token and a JSON Content-Type header to this request, and the model
     * is sent as the body to the DiagnosticOrder search.
     */
    public void getOrderedReports(ReportRequestModel requestModel,IScreen screen,String uniqueid){

        // Keys in this map become request headers through the interceptor.
        HashMap<String,String> headerMap=new HashMap<>();
        headerMap.put("x-auth-token", PreferenceUtil.getToken(context));
        headerMap.put("Content-Type","Application/Json");
        CustomRequestInterceptor requestInterceptor=new CustomRequestInterceptor(headerMap);

        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://myaccount.reports.example")
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
        methods = restAdapter.create(MethodsListInterface.class);
        methods.getReportByAuth(requestModel,
                new ServiceResponse(screen,uniqueid));


    }

    /**
     * Builds the same token and JSON header setup as getOrderedReports on the same host, but posts
     * to the DiagnosticReport search.
     */
    public void getReortTestName(DignosticSearchModel dignosticSearchModel,IScreen screen,String uniqueId){

        HashMap<String,String> headerMap=new HashMap<>();
        headerMap.put("x-auth-token", PreferenceUtil.getToken(context));
        headerMap.put("Content-Type","Application/Json");
        CustomRequestInterceptor requestInterceptor=new CustomRequestInterceptor(headerMap);

        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://myaccount.reports.example")
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        methods = restAdapter.create(MethodsListInterface.class);
        methods.getReportTestDetail(dignosticSearchModel,
                new ServiceResponse(screen,uniqueId));
    }

    /**
     * Uses the same authenticated host and headers as the two searches above, targeting the
     * Observation search.
     */
    public void getLabReport(ObservationRequestModel requestModel,IScreen screen,String uniqueId){

        HashMap<String,String> headerMap=new HashMap<>();
        headerMap.put("x-auth-token", PreferenceUtil.getToken(context));
        headerMap.put("Content-Type","Application/Json");
        CustomRequestInterceptor requestInterceptor=new CustomRequestInterceptor(headerMap);

        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://myaccount.reports.example")
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        methods = restAdapter.create(MethodsListInterface.class);
        methods.getLabReport(requestModel,
                new ServiceResponse(screen,uniqueId));
    }

    /**
     * Sends only the token header, with no Content-Type override, because this is a form request.
     * labNo is posted as the field LabNunber.
     */
    public void getReportUrl(String labNo,String name,IScreen screen,String uniqueId){
        HashMap<String,String> headerMap=new HashMap<>();
        headerMap.put("x-auth-token", PreferenceUtil.getToken(context));
        CustomRequestInterceptor requestInterceptor=new CustomRequestInterceptor(headerMap);

        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://dev.reports.example/api")
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
        methods = restAdapter.create(MethodsListInterface.class);
        methods.getReportUrl(labNo,
                new ServiceResponse(screen,uniqueId));
    }

    /**
     * Posts LabNunber and lastname with the token header.
     */
    public void getInvoice(String labno,String name,String url,
                                     IScreen screen,String uniqueId){
        HashMap<String,String> headerMap=new HashMap<>();
        Map<String,String> params=new HashMap<>();

        params.put("LabNunber",labno);
        params.put("lastname",name);
        headerMap.put("x-auth-token", PreferenceUtil.getToken(context));
        CustomRequestInterceptor requestInterceptor=new CustomRequestInterceptor(headerMap);

        // Only this request uses defaultClient, so it alone gets the 300-second timeouts; the
        // others keep the adapter's default client.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://dev.reports.example/api")
                .setClient(new OkClient(defaultClient()))
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();
        methods = restAdapter.create(MethodsListInterface.class);

        methods.getInvoice(params,new ServiceResponse(screen,uniqueId));
    }

    /**
     * No interceptor is set, so no token is sent. The form keys LabNo and LastName differ in case
     * and spelling from those of getInvoice, and the server matches them exactly.
     */
    public void getLabInvoice(String labno,String name,String url,
                           IScreen screen,String uniqueId){
        Map<String,String> headerMap=new HashMap<>();
        Map<String,String> params=new HashMap<>();
        params.put("LabNo",labno);
        params.put("LastName",name);

        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://dev.reports.example/api")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        methods = restAdapter.create(MethodsListInterface.class);

        methods.getLabInvoice(params,new ServiceResponse(screen,uniqueId));
    }

    /**
     * Uses a third host. LogLevel.FULL logs headers and bodies, so the model's content appears in
     * the log.
     */
    public void submitOtherLabReport(OtherLabReportModel requestModel,IScreen screen,String uniqueId){

        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.reports.example/digilocker/api")
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        methods = restAdapter.create(MethodsListInterface.class);
        methods.submitLabReport(requestModel,
                new ServiceResponse(screen,uniqueId));
    }

    /**
     * Records are fetched by the form field mobilenumber.
     */
    public void getOLabRecord(String number,IScreen screen,String uniqueId){

        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.reports.example/digilocker/api")
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        methods = restAdapter.create(MethodsListInterface.class);
        Map<String,String> map = new HashMap<String,String>();
        map.put("mobilenumber",number);
        methods.getOlabReports(map,
                new ServiceResponse(screen,uniqueId));
    }

    /**
     * The number argument is sent as the field fid, which picks the record to delete.
     */
    public void deleteOLab(String number,IScreen screen,String uniqueId){

        restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.reports.example/digilocker/api")
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
        methods = restAdapter.create(MethodsListInterface.class);
        Map<String,String> map = new HashMap<String,String>();
        map.put("fid",number);
        methods.deleteotherlabReport(map,
                new ServiceResponse(screen,uniqueId));
    }


    /**
     * Returns a new OkHttpClient on each call, with connect, read and write timeouts all set to
     * CONNECTION_TIMEOUT seconds.
     */
    OkHttpClient defaultClient() {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS);
        client.setReadTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS);
        client.setWriteTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS);
        return client;
    }


}
