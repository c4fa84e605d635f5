/*
 * Declares the report web calls as a Retrofit 1 interface, which a RestAdapter turns into a
 * working proxy. Every method returns void and takes a ServiceResponse callback last, so each call
 * runs asynchronously and hands back the raw Response. Paths are relative to the endpoint of
 * whichever adapter built the proxy, which lets RequestController serve these calls from several
 * hosts. Methods marked FormUrlEncoded send their fields as a form body, and the rest serialize
 * their model object as the request body.
 */
package zalberen.com.zalberen.TestReports.controler;

import base.controller.ServiceResponse;

import java.util.Map;

import zalberen.com.zalberen.TestReports.Model.DignosticSearch.DignosticSearchModel;
import zalberen.com.zalberen.TestReports.Model.ObservationRequestModel.ObservationRequestModel;
import zalberen.com.zalberen.TestReports.Model.OtherLabReportModel;
import zalberen.com.zalberen.TestReports.Model.ReportRequestModel;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface MethodsListInterface {
    /**
     * Each map key becomes a form field name and each value its content.
     */
    @FormUrlEncoded
    @POST("/json/displayreport")
    void getReportByLabNo(@FieldMap Map<String, String> options,
                          ServiceResponse<Response> cb);

    /**
     * The model is written as the request body by the adapter's converter. No form encoding
     * applies here.
     */
    @POST("/minerva/DiagnosticOrder/search")
    void getReportByAuth(@Body ReportRequestModel body,
                         ServiceResponse<Response> cb);

    @POST("/minerva/DiagnosticReport/search")
    void getReportTestDetail(@Body DignosticSearchModel body,
                             ServiceResponse<Response> cb);

    @POST("/minerva/Observation/search")
    void getLabReport(@Body ObservationRequestModel body,
                      ServiceResponse<Response> cb);

    /**
     * The form field is sent under the exact name "LabNunber", so the server must expect that
     * spelling.
     */
    @FormUrlEncoded
    @POST("/json/url")
    void getReportUrl(@Field("LabNunber") String labNunber,
                      ServiceResponse<Response> cb);

    @FormUrlEncoded
    @POST("/json/reportInvoice")
    void getInvoice(@FieldMap Map<String, String> options,
                    ServiceResponse<Response> cb);

    @FormUrlEncoded
    @POST("/json/displayReportInvoice")
    void getLabInvoice(@FieldMap Map<String, String> options,
                    ServiceResponse<Response> cb);

    /**
     * Posts the whole OtherLabReportModel as the body. The same host also serves the delete and
     * fetch calls below.
     */
    @POST("/AddOLabRecord")
    void submitLabReport(@Body OtherLabReportModel body,
                         ServiceResponse<Response> cb);

    /**
     * Which record is removed depends on the keys the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("/DeleteOLabRecord")
    void deleteotherlabReport(@FieldMap Map<String, String> options,
                             ServiceResponse<Response> cb);

    @FormUrlEncoded
    @POST("/GetOLabRecord")
    void getOlabReports(@FieldMap Map<String, String> options,
                             ServiceResponse<Response> cb);
}
