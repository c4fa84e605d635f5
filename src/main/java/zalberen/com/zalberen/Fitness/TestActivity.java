/*
 * Sends one GET request to an OAuth2 authorization endpoint when created and logs the reply, along
 * with the authorization code parsed from it. The Google API client callbacks and the init,
 * setGoogleApiClient, setSession and setDateToView hooks have empty bodies, so the request in
 * getlogin is the only work this screen does.
 */
package zalberen.com.zalberen.Fitness;

import android.os.Bundle;

import base.BaseActivity;
import base.controller.AsyncTask;
import base.controller.AsyncTaskResponseInterface;
import base.ui.ProgressHUD;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.ToastUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.paytm.pgsdk.Log;

import zalberen.com.zalberen.R;

public class TestActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, AsyncTaskResponseInterface {

    public static final String TAG = "BasicHistoryApi";
    private GoogleApiClient mApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        getlogin();
    }

    @Override
    public void init() {

    }

    public void setGoogleApiClient() {

    }

    public void setSession() {

    }


    @Override
    public void setDateToView() {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * When offline, no request is made and a short toast is shown; otherwise a progress dialog
     * stays up until either response callback dismisses it.
     */
    public void getlogin() {
        if (NetworkUtil.checkInternetConnection(TestActivity.this)) {
            ProgressHUD.showDialog(this, "", false);
            new AsyncTask(TestActivity.this, TestActivity.this).connect("get", null, "https://www.fitbit.com/oauth2/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https%3A%2F%2Fwww.clinic.example%2F&scope=activity%20heartrate%20location%20nutrition%20profile%20settings%20sleep%20social%20weight&expires_in=604800");
        } else {
            ToastUtil.showToastShort(TestActivity.this, getString(R.string.no_internet_connection));
        }
    }


    @Override
    public void handleResponse(String response, String url) {
        ProgressHUD.dismissDialog();
        LogUtil.showErrorLog("response", response);
        Log.e("****Step 1***", "Webservice: " + response);
        // Extracts the authorization code from the redirect query string
        String code = response.split("=")[1];
        // For a reply such as "code=abc123&state=x", splitting on "=" gives "code", "abc123&state"
        // and "x"; element 1 split on "&" then yields "abc123".
        Log.e("Auth token:", "Webservice: " + code.split("&")[0]);
    }

    @Override
    public void handleErrorMessage(String error, String url) {
        // Errors are only logged after the dialog closes; nothing is shown to the user.
        ProgressHUD.dismissDialog();
        LogUtil.showErrorLog("error", error);
    }
}
