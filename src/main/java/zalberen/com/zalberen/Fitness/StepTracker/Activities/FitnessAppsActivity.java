package zalberen.com.zalberen.Fitness.StepTracker.Activities;

import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import base.BaseActivity;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;

import java.util.Locale;

import zalberen.com.zalberen.R;

/**
 * Links the sources the trackers read their data from: Google Fit (the History API with the
 * activity scope the step tracker asks for) and Fitbit (the OAuth implicit grant in the browser,
 * which returns to this screen at the redirect address with the token in the fragment). Each
 * switch stores its source's preference, and any change makes the step tracker reload on its next
 * resume. Opened from the sleep screen ("sleep_check" = "1") only Fitbit is offered, and the screen
 * closes once Fitbit is linked.
 */
public class FitnessAppsActivity extends BaseActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final int REQUEST_GOOGLE_FIT = 1001;
    /** The app's Fitbit registration, as in the authorize request of TestActivity. */
    private static final String FITBIT_CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String FITBIT_REDIRECT_URI = "https://www.clinic.example/";
    private static final String FITBIT_AUTHORIZE_URL = "https://www.fitbit.com/oauth2/authorize?response_type=token&client_id="
            + FITBIT_CLIENT_ID + "&redirect_uri=" + Uri.encode(FITBIT_REDIRECT_URI)
            + "&scope=activity%20heartrate%20location%20nutrition%20profile%20settings%20sleep%20social%20weight&expires_in=604800";

    ImageView btn_back;
    TextView tv_title;
    RelativeLayout rl_googlefit;
    Switch sw_googlefit, sw_fitbit;
    boolean sleepCheck;
    private GoogleApiClient mApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Locale locale = new Locale(PreferenceUtil.getLANGUAGE(this));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_fitness_apps);
        init();
        handleFitbitRedirect(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleFitbitRedirect(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Fitness Apps");
        // A link left unfinished in the browser shows as off again.
        setDateToView();
    }

    @Override
    public void init() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        rl_googlefit = (RelativeLayout) findViewById(R.id.rl_googlefit);
        sw_googlefit = (Switch) findViewById(R.id.sw_googlefit);
        sw_fitbit = (Switch) findViewById(R.id.sw_fitbit);
        tv_title.setText(getString(R.string.fitness_apps));
        tv_title.setTypeface(FontUtil.getBoldFontStyle(this));
        sleepCheck = "1".equals(getIntent().getStringExtra("sleep_check"));
        rl_googlefit.setVisibility(sleepCheck ? View.GONE : View.VISIBLE);
        setDateToView();

        // Attached after the switches show the stored state, so that does not start a link.
        sw_googlefit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == PreferenceUtil.getPrefGooglefit(FitnessAppsActivity.this)) {
                    return;
                }
                if (isChecked) {
                    connectGoogleFit();
                } else {
                    PreferenceUtil.setPrefGooglefit(FitnessAppsActivity.this, false);
                    StepTrackerActivity.refreshFlag = true;
                }
            }
        });
        sw_fitbit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == PreferenceUtil.getPrefFitbit(FitnessAppsActivity.this)) {
                    return;
                }
                if (isChecked) {
                    GoogleAnalytics.logEvent("Fitness Apps", "Fitbit", "click");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FITBIT_AUTHORIZE_URL)));
                } else {
                    PreferenceUtil.setPrefFitbit(FitnessAppsActivity.this, false);
                    StepTrackerActivity.refreshFlag = true;
                }
            }
        });
        btn_back.setOnClickListener(this);
    }

    /** Shows each source as linked or not, from the stored preferences. */
    @Override
    public void setDateToView() {
        sw_googlefit.setChecked(PreferenceUtil.getPrefGooglefit(this));
        sw_fitbit.setChecked(PreferenceUtil.getPrefFitbit(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    /** Same client as the step tracker's; the link is stored once it connects. */
    public void connectGoogleFit() {
        GoogleAnalytics.logEvent("Fitness Apps", "Google_Fit", "click");
        mApiClient = new GoogleApiClient.Builder(this)
                .addApi(Fitness.HISTORY_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        PreferenceUtil.setPrefGooglefit(this, true);
        StepTrackerActivity.refreshFlag = true;
        mApiClient.disconnect();
        setDateToView();
    }

    @Override
    public void onConnectionSuspended(int i) {
        LogUtil.showErrorLog("googlefit", "connection suspended " + i);
    }

    /** A failure Google Play services can resolve (sign-in, consent) is shown to the user and retried. */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, REQUEST_GOOGLE_FIT);
                return;
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        ToastUtil.showToastLong(this, getString(R.string.googlefit_link_failed));
        setDateToView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GOOGLE_FIT) {
            if (resultCode == RESULT_OK) {
                mApiClient.connect();
            } else {
                setDateToView();
            }
        }
    }

    /**
     * The browser comes back to the redirect address with "access_token" and "user_id" (or
     * "error") in the fragment. The implicit grant gives no refresh token.
     */
    public void handleFitbitRedirect(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null || uri.getFragment() == null) {
            return;
        }
        Uri values = Uri.parse("?" + uri.getFragment());
        String token = values.getQueryParameter("access_token");
        String userId = values.getQueryParameter("user_id");
        if (token != null && userId != null) {
            PreferenceUtil.setFitbitValues(this, token, userId, "");
            PreferenceUtil.setPrefFitbit(this, true);
            StepTrackerActivity.refreshFlag = true;
            if (sleepCheck) {
                finish();
                return;
            }
        } else {
            ToastUtil.showToastLong(this, getString(R.string.fitbit_link_failed));
        }
        setDateToView();
    }
}
