/*
 * Reports an outcome as one string: the response on success, an error otherwise.
 */
package zalberen.com.zalberen.Main.Listeners;

public interface GoogleCityAPIResponseListener
{
    void onSuccessCityReponseFromGoogleApi(String response);

    void onFailureCityReponseFromGoogleApi(String error);
}
