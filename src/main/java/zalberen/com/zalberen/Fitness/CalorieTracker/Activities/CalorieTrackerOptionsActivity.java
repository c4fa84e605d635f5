/*
 * Shows two daily calorie figures, one to keep the current weight and one to reach the goal
 * weight, and saves whichever the user picks. init loads both values from the server, and
 * handleResponse writes them as "<value> Kcal"; after a save succeeds, it opens the statistics
 * screen. The instance stores itself in a static field so the details screen can close it after an
 * edit, and the edit icon opens that details screen. Any "date" extra received is passed on to
 * each screen it opens.
 */
package zalberen.com.zalberen.Fitness.CalorieTracker.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.R;

public class CalorieTrackerOptionsActivity extends BaseActivity implements View.OnClickListener,
        AsyncTaskResponseInterface {

    ImageView iv_back, iv_edit;
    TextView tv_title, tv_weightgoal_continue, tv_currentweight_continue, tv_currentweight_calories, tv_currentgoal_calories, tv_selectedDate;
    /**
     * Points to the live instance while it exists; it is set in onCreate, cleared in onDestroy,
     * and read by CalorieTrackerDetailActivity to finish this screen.
     */
    public static Activity calorie_options;
    String selecteddate, currentdate, last_selected_date, date;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String languageToLoad = PreferenceUtil.getLANGUAGE(CalorieTrackerOptionsActivity.this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_calorie_tracker_options);
        calorie_options = CalorieTrackerOptionsActivity.this;
        init();
    }

    public void setCustomFont() {
        Typeface tfb = FontUtil.getBoldFontStyle(CalorieTrackerOptionsActivity.this);
        tv_title.setTypeface(tfb);

    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Weight Goal");
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points to this instance, so a newer instance that has already
        // registered itself is not wiped when an older one is destroyed.
        if (calorie_options == this) {
            calorie_options = null;
        }
        super.onDestroy();
    }


    @Override
    public void init() {
        // Formats the device's current date with the pattern yyyy-MM-dd into currentdate.
        Date date1 = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentdate = dateFormat.format(date1);

        iv_back = (ImageView) findViewById(R.id.btn_back);
        iv_edit = (ImageView) findViewById(R.id.iv_edit);
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        tv_title.setText(getString(R.string.calorietracker));

        tv_currentweight_calories = (TextView) findViewById(R.id.tv_caloriesmaintainweight);
        tv_currentgoal_calories = (TextView) findViewById(R.id.tv_caloriesachieveweight);

        tv_currentweight_continue = (TextView) findViewById(R.id.tv_maintainweight_continue);
        tv_weightgoal_continue = (TextView) findViewById(R.id.tv_achieveweight_continue);
        tv_selectedDate = (TextView) findViewById(R.id.tv_date);
        setCustomFont();

        // The edit icon is made visible here; it leads to the details form.
        iv_edit.setVisibility(View.VISIBLE);


        // When offline, nothing is loaded and only a toast is shown.
        if (NetworkUtil.checkInternetConnection(CalorieTrackerOptionsActivity.this)) {
            ProgressHUD.showDialog(this, "", false);
            new AsyncTask(CalorieTrackerOptionsActivity.this, CalorieTrackerOptionsActivity.this).connect("get", null, "https://api.calorie.example/prod/diet/ct/kcal/?token_id=" + PreferenceUtil.getUserId(CalorieTrackerOptionsActivity.this));
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
        }


        tv_currentweight_continue.setOnClickListener(this);
        tv_weightgoal_continue.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
    }

    /**
     * key names the chosen figure, "kcal_current" or "kcal_goal", and val is its number as text;
     * both are posted with the user id, and the reply comes back to handleResponse.
     */
    public void saveKcal(String key, String val) {
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token_id", PreferenceUtil.getUserId(this));
                jsonObject.put("kcal_selected", key);
                jsonObject.put("kcal_value", val);
                new AsyncTask(this, this).connect("post", jsonObject, "https://api.calorie.example/prod/diet/ct/kcal-save/");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_maintainweight_continue:
                // Sends the shown text with "Kcal" removed and trimmed, so "1850 Kcal" becomes
                // "1850".
                saveKcal("kcal_current", tv_currentweight_calories.getText().toString().replace("Kcal", "").trim());
                break;


            case R.id.tv_achieveweight_continue:
                // Same as above for the goal figure, sent under the kcal_goal key.
                saveKcal("kcal_goal", tv_currentgoal_calories.getText().toString().replace("Kcal", "").trim());
                break;


            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_edit:
                // On a successful save, the details screen finishes this instance through
                // calorie_options and opens a new one, so the edited data is loaded afresh.
                Intent intent2 = new Intent(CalorieTrackerOptionsActivity.this, CalorieTrackerDetailActivity.class);

                if (getIntent().hasExtra("date")) {
                    intent2.putExtra("date", getIntent().getStringExtra("date"));
                }
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void handleResponse(String response, String url) {
        ProgressHUD.dismissDialog();

        // Requests are told apart by their exact URL, which embeds the user id, so this string
        // must match what init built.
        if (url.equalsIgnoreCase("https://api.calorie.example/prod/diet/ct/kcal/?token_id=" + PreferenceUtil.getUserId(CalorieTrackerOptionsActivity.this))) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optString yields an empty string when a key is missing, so the text then reads "
                // Kcal", and saving it later sends an empty value.
                String current = jsonObject.optString("kcal_current");
                String goal = jsonObject.optString("kcal_goal");
                tv_currentgoal_calories.setText(goal + " Kcal");
                tv_currentweight_calories.setText(current + " Kcal");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equalsIgnoreCase("https://api.calorie.example/prod/diet/ct/kcal-save/")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // After the save, the statistics screen opens on top; this screen does not finish
                // and stays below it.
                ToastUtil.showToastShort(this, jsonObject.optString("message"));
                Intent intent2 = new Intent(CalorieTrackerOptionsActivity.this, CalorieTrackerStatisticActivity.class);
                if (getIntent().hasExtra("date")) {
                    intent2.putExtra("date", getIntent().getStringExtra("date"));
                }
                startActivity(intent2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(String error, String url) {
        // Only a failed load changes the view; a failed save just closes the dialog.
        ProgressHUD.dismissDialog();
        // A failed load shows both values as zero.
        if (url.equalsIgnoreCase("https://api.calorie.example/prod/diet/ct/kcal/?token_id=" + PreferenceUtil.getUserId(CalorieTrackerOptionsActivity.this))) {
            tv_currentgoal_calories.setText("0 Kcal");
            tv_currentweight_calories.setText("0 Kcal");
        }
    }


}
