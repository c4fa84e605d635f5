/*
 * Runs the app's launch screen: it sets up Firebase, Facebook and Play Services messaging, resets
 * some stored preferences, then sends the user on to the main screen or the city selector.
 * onCreate calls registerFCM, which schedules a one-second messaging setup and at once calls
 * launchSplash; half a second later launchSplash picks the next screen from the isCitySelected
 * preference and finishes this activity. login and handleResponse follow the same routing after
 * storing a fresh token. handleErrorMessage decides, from the token's saved date plus four days,
 * whether to clear the session. registerGCM and registerInBackground offer an alternative path
 * that stores a registration id before calling launchSplash.
 */
package zalberen.com.zalberen.UserAuthentication.Controler.Ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import base.controller.IScreen;
import base.service.FCMInstanceIdservice;
import base.ui.ProgressHUD;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.Main.fragment.CitySelctorActivity;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;
import zalberen.com.zalberen.UserAuthentication.Controler.Model.LoginModel;

public class SplashActivity extends Activity implements IScreen {

    GoogleCloudMessaging gcmObj;
    /**
     * Registration id that registerInBackground checks after its task completes; it starts empty,
     * so nothing is stored unless it is filled first.
     */
    String regId = "";
    /**
     * Request code handed to the Play Services error dialog so its result can be told apart from
     * other activity results.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 4000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        Intent intent = getIntent();
        // Passes the launch intent through the same handler used for intents delivered to an
        // already running instance.
        onNewIntent(intent);

        BookTestCitiesModel selectedCity = PreferenceUtil.getSelectedCity(this);

        if (selectedCity != null) {
            Log.e("city id", selectedCity.getCID());
            Log.e("city name", selectedCity.getCityName());
            Log.e("Utility.getCityID", Utility.getCityID(this));
        }
        Log.e("Device_token", PreferenceUtil.getGcmRegId(this));

        // Status bar colouring needs the Lollipop window API; any failure is swallowed so a
        // styling problem never blocks the launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.black));
            } catch (Exception e) {
                String str = e.getMessage();
            }
        }
        // Firebase must be initialised before registerFCM reaches FirebaseMessaging.getInstance in
        // its delayed task.
        FirebaseApp.initializeApp(this);
        registerFCM();

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplication());
        // Discount and corporate selections never survive a restart: each launch clears them if
        // set.
        if (PreferenceUtil.getCheckDiscount(getApplicationContext())) {
            PreferenceUtil.clearDiscount(getApplicationContext());
        }
        if (PreferenceUtil.getCheckCorporate(getApplicationContext())) {
            PreferenceUtil.clearCorporate(getApplicationContext());
        }
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        // The day-month-year string changes at each calendar day, so any launch on a new day sets
        // the location update flag; this method only sets the flag and does not store the new
        // date.
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(date);

        // Location is refreshed once per day
        if (!PreferenceUtil.getLocationDate(this).equalsIgnoreCase(formattedDate)) {
            PreferenceUtil.setLocationUpdate(this, true);

        }

    }

    void launchSplash() {

        // Offline launches only show a toast and stay on the splash screen; nothing here retries.
        if (NetworkUtil.checkInternetConnection(this)) {

            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                // Compared case-insensitively with the stored version name; the version is stored
                // after the check, so the reset runs once per upgrade.
                String version = pInfo.versionName;
                // A new app version resets the stored data
                if (!PreferenceUtil.getLastAppVersion(this).equalsIgnoreCase(version)) {
                    PreferenceUtil.setLocation(this, "");
                    PreferenceUtil.clearData(this);
                    // Clearing isCitySelected means the first launch after an upgrade routes to
                    // the city selector below.
                    PreferenceUtil.setBoolean(this, PreferenceUtil.isCitySelected, false);

                }
                // If getPackageInfo throws, the catch skips this store but navigation still goes
                // ahead.
                PreferenceUtil.setLastAppVersion(this, version);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!PreferenceUtil.getLoginStatus(this)) {
                // Users who are not logged in get their stored data wiped on every launch.
                PreferenceUtil.clearData(this);
            }

            // After a 500 ms delay, routes on isCitySelected and finishes, so Back does not return
            // to the splash.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PreferenceUtil.getBoolean(SplashActivity.this, PreferenceUtil.isCitySelected)) {
                        Intent i = new Intent(SplashActivity.this, MainActivity.class);
                        // The labno, password and type extras are forwarded only when the launch
                        // intent carries "type"; otherwise MainActivity gets none of them.
                        if (getIntent().hasExtra("type")) {
                            i.putExtra("labno", getIntent().getStringExtra("labno"));
                            i.putExtra("password", getIntent().getStringExtra("password"));
                            i.putExtra("type", getIntent().getStringExtra("type"));
                        }
                        startActivity(i);
                    } else {

                        Intent i = new Intent(SplashActivity.this, CitySelctorActivity.class);
                        startActivity(i);

                    }
                    finish();

                }
            }, 500);

        } else {
            ToastUtil.showToastLong(SplashActivity.this, "No Internet Connection !!");
        }

    }

    /**
     * Posts the stored mobile number and password as a JSON body; success goes to handleResponse,
     * while failure only hides the progress dialog and leaves the user on this screen.
     */
    public void login() {
        if (NetworkUtil.checkInternetConnection(this)) {

            try {
                AsyncHttpClient client = new AsyncHttpClient();
                // The progress dialog is not cancellable, so it stays until one of the callbacks
                // below dismisses it.
                client.setTimeout(2000000);
                ProgressHUD.showDialog(this, "", false);
                JSONObject jsonPara = new JSONObject();
                jsonPara.put("username", PreferenceUtil.getMobileNumber(this));
                jsonPara.put("password", PreferenceUtil.getUserPassword(this));
                StringEntity entity = new StringEntity(jsonPara.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                client.post(SplashActivity.this, "https://myaccount.clinic.example/minerva/api/login", entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Decoded with the platform default charset before parsing.
                        String responseString = new String(responseBody);
                        handleResponse(responseString, "/minerva/api/login");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        ProgressHUD.dismissDialog();
                    }


                });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the screen view on every resume, not only on first creation.
        GoogleAnalytics.logScreen("Splash");
    }

    @Override
    public void handleResponse(String res, String path) {
        try {
            ProgressHUD.dismissDialog();
            // Malformed JSON throws here and is caught below, leaving the user on the splash with
            // the dialog already dismissed.
            LoginModel responseData = new Gson().fromJson(res, LoginModel.class);
            Calendar c = Calendar.getInstance();

            Date date = c.getTime();
            SimpleDateFormat simpleDateFormatdup = new SimpleDateFormat("yyyy-MM-dd");
            PreferenceUtil.setToken(this, responseData.getToken());
            // Stores today's date as yyyy-MM-dd; handleErrorMessage later reads it back through
            // calculateDate.
            PreferenceUtil.setTokenUpdateDate(this, simpleDateFormatdup.format(date));
            if (PreferenceUtil.getBoolean(SplashActivity.this, PreferenceUtil.isCitySelected)) {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                if (getIntent().hasExtra("type")) {
                    i.putExtra("labno", getIntent().getStringExtra("labno"));
                    i.putExtra("password", getIntent().getStringExtra("password"));
                    i.putExtra("type", getIntent().getStringExtra("type"));
                }
                startActivity(i);
            } else {

                Intent i = new Intent(SplashActivity.this, CitySelctorActivity.class);
                startActivity(i);

            }
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleErrorMessage(Object obj) {
        ProgressHUD.dismissDialog();
        Date saved_date = calculateDate(PreferenceUtil.getTokenUpdateDate(this));
        Calendar c = Calendar.getInstance();

        Date currentDate = c.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateInString = simpleDateFormat.format(currentDate);
        Date date = null;
        try {
            // Formatting then parsing today's date drops the time of day, so it compares as
            // midnight, like the value calculateDate returns.
            date = simpleDateFormat.parse(dateInString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.showErrorLog("saved_date", "" + saved_date + "," + date);
        // Token older than the grace period: log the user out
        if (date.after(saved_date)) {
            PreferenceUtil.setFlagForTokenUpdatedOnSertver(getApplicationContext(), false);
            PreferenceUtil.setLoginStatus(getApplicationContext(), false);
            PreferenceUtil.setUserName(getApplicationContext(), "");
            PreferenceUtil.setMobileNumber(getApplicationContext(), "");
            PreferenceUtil.setString(getApplicationContext(), "SELECTED_BLOG_CATEGORIES", "");
            PreferenceUtil.setPrefFitbit(getApplicationContext(), false);
            PreferenceUtil.setPrefGooglefit(getApplicationContext(), false);
            PreferenceUtil.setCaloriesBurnt(getApplicationContext(), 0);
            PreferenceUtil.setPrefStepstaken(getApplicationContext(), "");
            // Both branches open MainActivity and finish; only this one clears the session fields
            // first and tells the user.
            ToastUtil.showToastLong(this, getString(R.string.logoutmsg));
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();

        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Parses a yyyy-MM-dd string and adds four days. If the string cannot be parsed, the current
     * moment is used instead, giving now plus four days.
     */
    public Date calculateDate(String expirydate) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(expirydate);
        } catch (ParseException ep) {
            ep.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_YEAR addition rolls into the next month or year as needed, so the date near a
        // year end still comes out right.
        c.add(Calendar.DAY_OF_YEAR, 4);
        return c.getTime();
    }

    void registerFCM() {

        // Messaging setup runs after one second, but launchSplash below is called at once and does
        // not wait for it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (checkPlayServices()) {
                    if (NetworkUtil.checkInternetConnection(SplashActivity.this)) {
                        // Subscribes this device to the shared topic so topic messages reach it
                        // without a per-device send.
                        FirebaseMessaging.getInstance().subscribeToTopic("LPL_Feeds");
                        FCMInstanceIdservice instanceIdservice = new FCMInstanceIdservice(SplashActivity.this);
                        // Calls the token refresh handler directly so the current token is handled
                        // at launch, not only when Firebase rotates it.
                        instanceIdservice.onTokenRefresh();
                    }
                } else {
                    // Without usable Play Services the activity closes; checkPlayServices may
                    // already have shown a fix-up dialog.
                    finish();
                }
            }
        }, 1000);

        launchSplash();
    }

    void registerGCM() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // A stored id of "0" is treated as not yet registered; any other value goes
                // straight to launchSplash.
                if (PreferenceUtil.getGcmRegId(SplashActivity.this)
                        .equalsIgnoreCase("0")) {

                    if (checkPlayServices()) {

                        if (NetworkUtil.checkInternetConnection(SplashActivity.this)) {
                            registerInBackground(false);
                        }
                    }
                } else {
                    launchSplash();
                }
            }
        }, 1000);

    }

    /**
     * Shows a blocking progress dialog, runs a background step that returns an empty string, then
     * stores regId and continues to launchSplash only if regId is non-empty.
     */
    private void registerInBackground(final Boolean status) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ProgressHUD.showDialog(SplashActivity.this, "", false);

            }

            @Override
            protected void onPostExecute(String msg) {
                ProgressHUD.dismissDialog();
                // Tests the regId field, not the msg result of doInBackground.
                if (!TextUtils.isEmpty(regId)) {
                    PreferenceUtil.setGcmRegId(getApplicationContext(), regId);
                    Log.e("TOKEN CREATED  ", regId + "");
                    launchSplash();
                } else {
                    Log.e("TOKEN NOT CREATED  ", regId + "");
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                return "";
            }
        }.execute(null, null, null);
    }

    /**
     * Checks whether Google Play services are available.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS makes this return false, whether or not a dialog is shown.
        if (resultCode != ConnectionResult.SUCCESS) {
            // A splash that has already moved on and finished shows no dialog: its window is
            // going away.
            if (isFinishing()) {
                return false;
            }
            // Only errors the user can resolve, such as updating Play Services, get the resolution
            // dialog; others fail silently here.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }
        return true;
    }

    /**
     * on New Intent
     *
     * @param intent the new intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        String action = intent.getAction();
        String data = intent.getDataString();
    }

}
