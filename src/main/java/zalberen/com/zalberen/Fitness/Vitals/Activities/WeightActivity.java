/*
 * Shows a weight passed in by the caller and fetches the user's BMI from the vitals service,
 * showing it both as text and as the needle on a speedometer. init fills in the weight, then
 * getBMI sends the request through the project's AsyncTask. That task reports back to
 * handleResponse or handleErrorMessage on this activity.
 */
package zalberen.com.zalberen.Fitness.Vitals.Activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.AsyncTask;
import base.controller.AsyncTaskResponseInterface;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.github.anastr.speedviewlib.ImageSpeedometer;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.R;

public class WeightActivity extends BaseActivity implements AsyncTaskResponseInterface {

    TextView tv_weight, tv_bmi, tv_title;
    ImageView iv_back;
    ImageSpeedometer is_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);
        init();
    }

    public void setCustomFont() {
        Typeface tf = FontUtil.getBoldFontStyle(WeightActivity.this);
        tv_title.setTypeface(tf);
    }

    @Override
    public void init() {
        iv_back = (ImageView) findViewById(R.id.btn_back);
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        tv_bmi = (TextView) findViewById(R.id.tv_bmi_value);
        is_progress = (ImageSpeedometer) findViewById(R.id.is_progress);
        setCustomFont();
        // The weight comes from the string extra named weight; if the extra is missing, the text
        // becomes null Kg.
        tv_weight.setText(getIntent().getStringExtra("weight") + " Kg");
        tv_title.setText(getString(R.string.bmi));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBMI();
    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("BMI Value");
    }

    public void getBMI() {
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            // This activity is both the context and the response listener, and the URL doubles as
            // the service code that handleResponse matches on.
            AsyncTask asyncTask = new AsyncTask(this, this);
            asyncTask.connect("get", null, "https://vitals-api.example/prod/vitals/bmi/list/?token_id=" + PreferenceUtil.getUserId(this));
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String response, String fromServiceCode) {
        ProgressHUD.dismissDialog();
        // The match rebuilds the URL from the current user id, so the reply is handled only if the
        // id has not changed since the request.
        if (fromServiceCode.equalsIgnoreCase("https://vitals-api.example/prod/vitals/bmi/list/?token_id=" + PreferenceUtil.getUserId(this))) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The success field is compared as text, so true in any letter case counts.
                if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                    tv_bmi.setText(jsonObject.optString("bmi"));
                    // tv_bmi is set before parsing, so a bmi that is not a number still shows as
                    // text. The NumberFormatException is caught and the needle stays where it was.
                    is_progress.setSpeedAt(Float.parseFloat(jsonObject.optString("bmi")));
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(String response, String fromServiceCode) {
        // On error only the dialog is closed; no message is shown.
        ProgressHUD.dismissDialog();
    }
}
