/*
 * Declares the Retrofit endpoints for feedback types, feedback submission, blog categories, blog
 * posts and notifications. Each method returns void and takes a ServiceResponse, so each call runs
 * asynchronously and its result arrives through that callback.
 */
package zalberen.com.zalberen.Controler;

import base.controller.ServiceResponse;

import java.util.Map;

import retrofit.client.Response;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

public interface MethodsListInterface {
    @POST("/feedback_type")
    void feedBackList(ServiceResponse<Response> response);

    /**
     * Form-encoded calls send each map entry as a form field, so the map keys must be the server's
     * field names.
     */
    @FormUrlEncoded
    @POST("/feedback")
    void sendFeedback(@FieldMap Map<String,String> param, ServiceResponse<Response> response);

    @GET("/get_category_index")
    void getBlogCategoryList(ServiceResponse<Response> response);
    @GET("/get_posts")
    void getBlogList(ServiceResponse<Response> response);
    
    @FormUrlEncoded
    @POST("/notificationlist")
    void notificationList(@FieldMap Map<String,String> param, ServiceResponse<Response> response);

}
