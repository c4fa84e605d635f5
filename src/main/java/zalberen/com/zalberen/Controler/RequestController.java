/*
 * Builds a Retrofit RestAdapter for each request, creates the MethodsListInterface proxy from it
 * and fires one asynchronous call. The result goes to the given screen through a ServiceResponse
 * built with the caller's request identifier. Feedback and notification calls use one endpoint
 * base and blog calls use another. restAdapter and methods are fields, but every method overwrites
 * them before use, so nothing carries over between requests.
 */
package zalberen.com.zalberen.Controler;

import android.content.Context;

import base.controller.IScreen;
import base.controller.ServiceResponse;
import base.util.PreferenceUtil;
import base.util.Utility;

import java.util.HashMap;
import java.util.Map;

import zalberen.com.zalberen.AccountDetail.BlogUpdatePref;
import zalberen.com.zalberen.Blog.BlogCategoryActivity;
import zalberen.com.zalberen.Blog.BlogListActivity;

import retrofit.RestAdapter;
import retrofit.client.Response;

/**
 * <h>RequestController</h>
 * <p>
 * </p>
 * Controller class, used to perform the feedback, blog and notification requests.
 */
public class RequestController {

    RestAdapter restAdapter;
    MethodsListInterface methods;
    ServiceResponse responseModel;
    String TAG = "RequestController";


    public void getFeedbackList(Context context, IScreen iScreen, String reqIdentifier) {
        Map<String, String> param = new HashMap();
        ServiceResponse<Response> response = new ServiceResponse(iScreen, reqIdentifier);
        // FULL log level writes whole requests and responses to the log; sendFeedback and
        // getNotificationList use NONE instead.
        restAdapter = new RestAdapter.Builder().setEndpoint("https://www.labservice.example/api/publish").
                setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        methods.feedBackList(response);
    }

    public void sendFeedback(Context context, IScreen iScreen, String feedbackType, String feedbackDetails, String reqIdentifier) {

        // When the user is logged in, the email and mobile number are appended on new lines, so
        // the feedback text carries contact details.
        if(PreferenceUtil.getLoginStatus(context)){
            feedbackDetails = feedbackDetails+"\nEmail Id: "+ PreferenceUtil.getEmail(context);
            feedbackDetails = feedbackDetails+"\nMobile Number: "+ PreferenceUtil.getMobileNumber(context);
        }

        // The label is added after the contact lines, giving e.g. "Feedback Detail: Slow
        // app\nEmail Id: ...\nMobile Number: ...".
        feedbackDetails  = "Feedback Detail: "+feedbackDetails;
        Map<String, String> param = new HashMap();
        ServiceResponse<Response> response = new ServiceResponse(iScreen, reqIdentifier);
        restAdapter = new RestAdapter.Builder().setEndpoint("https://www.labservice.example/api/publish").
                setLogLevel(RestAdapter.LogLevel.NONE).build();
        methods = restAdapter.create(MethodsListInterface.class);
        // Field names are sent exactly as written, including the capital F in Feedback_details;
        // the IP comes from Utility.getIPAddress(true).
        Map<String,String> queryParam = new HashMap();queryParam.put("feedback_type",feedbackType);
        queryParam.put("Feedback_details",feedbackDetails);
        queryParam.put("IP", Utility.getIPAddress(true));
        methods.sendFeedback(queryParam, response);
    }



    public void getBlogCategoryList(BlogCategoryActivity iScreen, String reqIdentifier) {
        restAdapter = new RestAdapter.Builder().setEndpoint("https://www.labservice.example/blog/api").
                setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        ServiceResponse<Response> response = new ServiceResponse(iScreen, reqIdentifier);
        methods.getBlogCategoryList(response);
    }
    /**
     * Sends the same request as getBlogCategoryList, but takes a BlogUpdatePref as the screen that
     * receives the response.
     */
    public void getBlogCategoryList1(BlogUpdatePref iScreen, String reqIdentifier) {
        restAdapter = new RestAdapter.Builder().setEndpoint("https://www.labservice.example/blog/api").
                setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        ServiceResponse<Response> response = new ServiceResponse(iScreen, reqIdentifier);
        methods.getBlogCategoryList(response);
    }

    public void getBlogList(BlogListActivity iScreen, String reqIdentifier) {

        restAdapter = new RestAdapter.Builder().setEndpoint("https://www.labservice.example/blog/api").
                setLogLevel(RestAdapter.LogLevel.FULL).build();
        methods = restAdapter.create(MethodsListInterface.class);
        ServiceResponse<Response> response = new ServiceResponse(iScreen, reqIdentifier);
        methods.getBlogList(response);
    }


    public void getNotificationList(Context context, IScreen iScreen, String mobileNo, String reqIdentifier) {
        restAdapter = new RestAdapter.Builder().setEndpoint("https://www.labservice.example/api/publish").
                setLogLevel(RestAdapter.LogLevel.NONE).build();
        methods = restAdapter.create(MethodsListInterface.class);

        Map<String, String> param = new HashMap();
        // The mobile number is the only form field sent.
        param.put("mobileno",mobileNo);
        ServiceResponse<Response> response = new ServiceResponse(iScreen, reqIdentifier);
        methods.notificationList(param,response);
    }
}
