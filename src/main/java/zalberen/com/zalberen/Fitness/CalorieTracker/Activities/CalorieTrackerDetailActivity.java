/*
 * Collects a user's gender, height, weight and weight goal for calorie tracking and posts them to
 * a backend. On start it applies the saved language, builds the form, then fetches earlier entries
 * to prefill the fields. Submitting runs validate before sendDetail, and both network calls report
 * back through handleResponse, which tells them apart by the exact request URL. A successful save
 * closes the open options screen through its static reference, opens a fresh one carrying any
 * "date" extra, and finishes this screen.
 */
package zalberen.com.zalberen.Fitness.CalorieTracker.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.google.gson.Gson;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Fitness.CalorieTracker.Models.CalorieTrackerDetailModel;
import zalberen.com.zalberen.R;

public class CalorieTrackerDetailActivity extends BaseActivity implements View.OnClickListener,
        AsyncTaskResponseInterface {

    ImageView btn_back, iv_male, iv_female;
    TextView tv_male, tv_submit, tv_female, tv_title;
    EditText et_age, et_weight, et_height, et_weightgoal;
    LinearLayout layout_female, layout_male;
    /**
     * Holds "male" or "female" once setGender runs; it stays null until the user taps a gender or
     * the prefill sets one, and validate blocks submission while it is empty.
     */
    String gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language becomes the default locale and is pushed into the resources before
        // setContentView, so the layout and the getString calls below resolve in that language.
        String languageToLoad = PreferenceUtil.getLANGUAGE(CalorieTrackerDetailActivity.this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_calorie_tracker_detail);
        init();
    }


    public void setCustomFont() {
        Typeface tf = FontUtil.getFontStyle(CalorieTrackerDetailActivity.this);
        Typeface tfb = FontUtil.getBoldFontStyle(CalorieTrackerDetailActivity.this);
        tv_title.setTypeface(tfb);
        tv_submit.setTypeface(tf);
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("CalorieTracker Options");
    }

    @Override
    public void init() {
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        tv_title.setText(getString(R.string.calorietracker));

        tv_male = (TextView) findViewById(R.id.tv_male);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_female = (TextView) findViewById(R.id.tv_female);
        layout_female = (LinearLayout) findViewById(R.id.layout_female);
        layout_male = (LinearLayout) findViewById(R.id.layout_male);
        iv_male = (ImageView) findViewById(R.id.iv_male);
        iv_female = (ImageView) findViewById(R.id.iv_female);
        et_age = (EditText) findViewById(R.id.et_age);
        et_weight = (EditText) findViewById(R.id.et_weight);
        et_height = (EditText) findViewById(R.id.et_height);
        et_weightgoal = (EditText) findViewById(R.id.et_weightgoal);

        btn_back = (ImageView) findViewById(R.id.btn_back);
        setCustomFont();
        // The fetch starts here, before the listeners are attached; its answer arrives later in
        // handleResponse and fills the fields.
        getCalorieTrackerDetail();
        btn_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        layout_male.setOnClickListener(this);
        layout_female.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_submit:
                // sendDetail runs only when every check in validate passes; a failed check has
                // already shown its own toast.
                if (validate()) {
                    sendDetail();
                }
                break;
            case R.id.layout_male:
                setGender(0);
                break;
            case R.id.layout_female:
                setGender(1);
                break;
        }
    }

    @Override
    public void setDateToView() {

    }

    /**
     * 0 selects male and 1 selects female, swapping the icons and giving the chosen tile a white
     * background and the other one gray; any other value changes nothing.
     */
    public void setGender(int gend) {
        if (gend == 0) {
            gender = "male";
            iv_male.setImageDrawable(getResources().getDrawable(R.drawable.ic_male_select));
            iv_female.setImageDrawable(getResources().getDrawable(R.drawable.ic_female_deselect));
            layout_male.setBackgroundColor(getResources().getColor(R.color.white));
            layout_female.setBackgroundColor(getResources().getColor(R.color.gray5));
        } else if (gend == 1) {
            gender = "female";
            iv_female.setImageDrawable(getResources().getDrawable(R.drawable.ic_female_select));
            iv_male.setImageDrawable(getResources().getDrawable(R.drawable.ic_male_deselect));
            layout_female.setBackgroundColor(getResources().getColor(R.color.white));
            layout_male.setBackgroundColor(getResources().getColor(R.color.gray5));
        }
    }

    public void sendDetail() {
        if (NetworkUtil.checkInternetConnection(this)) {
            // The progress dialog shown here is dismissed in handleResponse or handleErrorMessage,
            // whichever the request ends in.
            ProgressHUD.showDialog(this, "", false);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token_id", PreferenceUtil.getUserId(this));
                jsonObject.put("gender", gender);
                try {
                    // Keeps the first ten characters of the stored date of birth, so
                    // "1990-05-14T00:00:00" becomes "1990-05-14"; if that throws, for example on a
                    // value shorter than ten characters, the whole stored string is sent instead.
                    jsonObject.put("dob", PreferenceUtil.getUserDOB(this).substring(0, 10));
                } catch (Exception e) {
                    e.printStackTrace();
                    jsonObject.put("dob", PreferenceUtil.getUserDOB(this));
                }

                // The field texts are sent as strings exactly as typed, and the height is always
                // labeled as centimetres.
                jsonObject.put("weight", et_weight.getText().toString());
                jsonObject.put("weight_goal", et_weightgoal.getText().toString());
                jsonObject.put("height", et_height.getText().toString());
                jsonObject.put("height_units", "cm");
                new AsyncTask(this, this).connect("post", jsonObject, "https://api.calorie.example/prod/diet/ct/userdata/");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String response, String url) {
        ProgressHUD.dismissDialog();

        // Responses are routed by comparing the URL with the one each request used, so any change
        // to a request URL must be made in both places.
        if (url.equalsIgnoreCase("https://api.calorie.example/prod/diet/ct/userdata/")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The options screen registers itself in this static field; finishing it here
                // closes any options screen still open, so the one started below replaces it
                // instead of stacking a second copy.
                if (CalorieTrackerOptionsActivity.calorie_options != null) {
                    CalorieTrackerOptionsActivity.calorie_options.finish();
                }
                ToastUtil.showToastShort(this, jsonObject.getString("message"));
                Intent intent = new Intent(CalorieTrackerDetailActivity.this, CalorieTrackerOptionsActivity.class);
                // Any date extra this screen received is passed on unchanged.
                if (getIntent().hasExtra("date")) {
                    intent.putExtra("date", getIntent().getStringExtra("date"));
                }
                startActivity(intent);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.equalsIgnoreCase("https://api.calorie.example/prod/diet/ct/user-list/?token_id=" + PreferenceUtil.getUserId(this))) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Gson maps the "context" array into model objects; if the response has no such
                // array, the resulting exception is caught below and the form stays empty.
                CalorieTrackerDetailModel[] calorieTrackerDetailModel = new Gson().fromJson(jsonObject.optJSONArray("context").toString(), CalorieTrackerDetailModel[].class);
                if (calorieTrackerDetailModel != null && calorieTrackerDetailModel.length > 0) {
                    // The last entry holds the most recent user data
                    CalorieTrackerDetailModel calorieTrackerDetailModel1 = calorieTrackerDetailModel[calorieTrackerDetailModel.length - 1];
                    // "Male" in any letter case selects male; any other value, including "female",
                    // selects female.
                    if (calorieTrackerDetailModel1.getGender().equalsIgnoreCase("Male")) {
                        setGender(0);
                    } else {
                        setGender(1);
                    }
                    et_height.setText(calorieTrackerDetailModel1.getHeight());
                    et_weight.setText(calorieTrackerDetailModel1.getWeight());
                    // Moves each cursor to the end of the loaded text so typing appends to it.
                    et_weight.setSelection(et_weight.getText().length());
                    et_height.setSelection(et_height.getText().length());
                    et_weightgoal.setText(calorieTrackerDetailModel1.getWeight_goal());
                    et_weightgoal.setSelection(calorieTrackerDetailModel1.getWeight_goal().length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(String error, String url) {
        // On failure only the dialog is closed; the form keeps what it holds and no message is
        // shown.
        ProgressHUD.dismissDialog();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast: gender first,
     * then empty height, weight and goal, then ranges. Height must not be 0 or above 300, and
     * weight and goal must not be 0 or above 500; for example, height "180" passes, while "0" or
     * "301" fails.
     */
    public boolean validate() {
        if (TextUtils.isEmpty(gender)) {
            ToastUtil.showToastShort(CalorieTrackerDetailActivity.this, getString(R.string.selectgender));
            return false;
        } else if (TextUtils.isEmpty(et_height.getText().toString())) {
            ToastUtil.showToastShort(CalorieTrackerDetailActivity.this, getString(R.string.enterheight));
            return false;
        } else if (TextUtils.isEmpty(et_weight.getText().toString())) {
            ToastUtil.showToastShort(CalorieTrackerDetailActivity.this, getString(R.string.enterweight));
            return false;
        } else if (TextUtils.isEmpty(et_weightgoal.getText().toString())) {
            ToastUtil.showToastShort(CalorieTrackerDetailActivity.this, getString(R.string.enterweightgoal));
            return false;
        } else if (Integer.parseInt(et_height.getText().toString()) == 0 || Integer.parseInt(et_height.getText().toString()) > 300) {
            ToastUtil.showToastShort(CalorieTrackerDetailActivity.this, getString(R.string.incorrectheight));
            return false;
        } else if (Integer.parseInt(et_weight.getText().toString()) == 0 || Integer.parseInt(et_weight.getText().toString()) > 500) {
            ToastUtil.showToastShort(CalorieTrackerDetailActivity.this, getString(R.string.incorrectweight));
            return false;
        } else if (Integer.parseInt(et_weightgoal.getText().toString()) == 0 || Integer.parseInt(et_weightgoal.getText().toString()) > 500) {
            ToastUtil.showToastShort(CalorieTrackerDetailActivity.this, getString(R.string.incorrectweightgoal));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests this user's saved entries by passing the user id as token_id in the query string;
     * the reply is handled in handleResponse.
     */
    public void getCalorieTrackerDetail() {
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            try {
                new AsyncTask(CalorieTrackerDetailActivity.this, CalorieTrackerDetailActivity.this).connect("get", null, "https://api.calorie.example/prod/diet/ct/user-list/?token_id=" + PreferenceUtil.getUserId(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }
}
