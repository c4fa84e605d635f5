/*
 * Lets the user log a new exercise entry or edit an existing one for a chosen day, then posts it
 * to a web API. In init, the intent's "request_page" extra picks the mode. "exercise_list" fills
 * the fields from an ExerciseModel and leaves the date picker enabled; any other value fills them
 * from an Activities record, fixes the date and sets updateFlag. Tapping save runs validate, then
 * addExerciseDetail or updateExerciseDetail, each of which shows a progress dialog and sends a
 * JSON body through AsyncTask. The reply reaches handleResponse or handleErrorMessage, and both
 * dismiss that dialog. activity_date, kept as yyyy-MM-dd, is shared by init, the picker callbacks
 * and the add request.
 */
package zalberen.com.zalberen.Fitness.ExercisePlan.Activities;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.AsyncTask;
import base.controller.AsyncTaskResponseInterface;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Fitness.ExercisePlan.Models.Activities;
import zalberen.com.zalberen.Fitness.ExercisePlan.Models.ExerciseModel;
import zalberen.com.zalberen.R;

public class ExercisePlanDetailActivity extends BaseActivity implements View.OnClickListener, DateTimeListeners, AsyncTaskResponseInterface {


    TextView tv_save, tv_date, tv_title, tv_activity;
    EditText et_duration;
    ImageView btn_back, iv_exercise;
    /**
     * Exactly one of exerciseModel and activityModel is set by init, depending on mode.
     * updateExerciseDetail reads activityModel, and it only runs when updateFlag is set, which
     * happens in the same branch.
     */
    ExerciseModel exerciseModel;
    Activities activityModel;
    String activity_name, caloriesBurnt_m;
    /**
     * activity_date and current_date are yyyy-MM-dd strings; when they are equal, the date label
     * reads Today. prev_duration keeps the duration the edited entry had on load, and the update
     * request sends it next to the new one.
     */
    String caloriesBurnt_f, time_spent, activity_date = "", current_date = "", prev_duration;
    /**
     * Set only in edit mode; it sends save to the update request instead of the add request.
     */
    boolean updateFlag = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language becomes the default locale and resource configuration before the
        // layout is inflated, so resource strings and the date format in init follow it.
        final String LANGUAGE = PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(LANGUAGE);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_exercise_plan_detail);
        init();
    }

    /**
     * To set Custom font in activity page
     */
    public void setCustomFont() {
        Typeface br_to = FontUtil.getFontStyle(this);
        Typeface br_to_bold = FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(br_to_bold);
        tv_save.setTypeface(br_to);

    }

    @Override
    public void init() {
        // This formatter has no explicit locale, so it uses the default set in onCreate. Both
        // dates start as today.
        SimpleDateFormat currentformat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = Calendar.getInstance().getTime();
        activity_date = currentformat.format(date);
        current_date = currentformat.format(date);
        tv_title = findViewById(R.id.title_txt_view);
        tv_activity = findViewById(R.id.tv_activity);
        tv_save = findViewById(R.id.tv_save);
        et_duration = findViewById(R.id.et_duration);
        tv_date = findViewById(R.id.tv_date);
        btn_back = findViewById(R.id.btn_back);
        iv_exercise = findViewById(R.id.iv_exercise);

        tv_title.setText(getString(R.string.addanactivity));

        // Coming from the exercise list creates a new entry; any other request_page edits the
        // passed Activities record.
        if (getIntent().getStringExtra("request_page").equalsIgnoreCase("exercise_list")) {
            exerciseModel = (ExerciseModel) getIntent().getSerializableExtra("activity");
            tv_activity.setText(exerciseModel.getActivity_name());
            caloriesBurnt_f = exerciseModel.getCal_burnt_f();
            caloriesBurnt_m = exerciseModel.getCal_burnt_m();
            time_spent = exerciseModel.getTime_spent();
            activity_name = exerciseModel.getActivity_name();
            // The optional date extra must already be in yyyy-MM-dd form. It is compared directly
            // with current_date, and showDatePickerDialog later cuts it by character position.
            if (getIntent().hasExtra("date")) {
                activity_date = getIntent().getStringExtra("date");
                if (activity_date.equalsIgnoreCase(current_date)) {
                    tv_date.setText("Today");
                } else {
                    tv_date.setText(DateAndTimeUtil.changeDatetoDay(activity_date));
                }
            } else {
                tv_date.setText("Today");
            }
            GoogleAnalytics.logEvent("Add Activity",activity_name,"click");
        } else {
            // Edit mode: the date extra goes through changeDatetoSmallFormat before it is compared
            // with current_date, while updateExerciseDetail sends the raw extra.
            activityModel = (Activities) getIntent().getSerializableExtra("activity");
            tv_activity.setText(activityModel.getActivity());
            caloriesBurnt_m = activityModel.getCal_burnt();
            time_spent = activityModel.getTimestamp();
            activity_name = activityModel.getActivity();
            et_duration.setText(activityModel.getDuration());
            prev_duration = activityModel.getDuration();
            // Moves the cursor to the end of the prefilled duration.
            et_duration.setSelection(et_duration.getText().length());
            GoogleAnalytics.logEvent("Add Activity",activity_name,"click");
            activity_date = DateAndTimeUtil.changeDatetoSmallFormat(getIntent().getStringExtra("date"));
            if (activity_date.equalsIgnoreCase(current_date)) {
                tv_date.setText("Today");
            } else {
                tv_date.setText(DateAndTimeUtil.changeDatetoSmallDDmmYYFormat(getIntent().getStringExtra("date")));
            }
            updateFlag = true;
            // The date cannot be changed while editing, so the picker never opens in this mode.
            tv_date.setEnabled(false);
        }

        try {

            // Builds a drawable name from the activity name by lowercasing it and turning
            // separators into underscores. The multi-character patterns are replaced before single
            // spaces, so "Cycling - Fast, Uphill" becomes "cycling_fast_uphill" rather than
            // "cycling___fast__uphill".
            String drawableName = activity_name.toLowerCase();
            drawableName = drawableName.replace(" / ", "_");
            drawableName = drawableName.replace(" - ", "_");
            drawableName = drawableName.replace("-", "_");
            drawableName = drawableName.replace("/", "_");
            drawableName = drawableName.replace(", ", "_");
            drawableName = drawableName.replace(" ", "_");

            iv_exercise.setImageDrawable(getDrawable(drawableName));

        } catch (Exception e) {
            e.printStackTrace();
        }

        setCustomFont();
        btn_back.setOnClickListener(this);
        tv_date.setOnClickListener(this);

        tv_save.setOnClickListener(this);


    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_save:
                // A request is sent only when the form is valid; updateFlag decides between add
                // and update.
                if (validate()) {
                    if (!updateFlag) {
                        addExerciseDetail();
                    } else {
                        updateExerciseDetail();
                    }

                }
                break;
            case R.id.tv_date:
                showDatePickerDialog(tv_date);
                break;
        }
    }


    /**
     * To show DatePickerDialog in activity page
     */
    public void showDatePickerDialog(final View view) {
        // Starts the picker on the current activity_date. Characters 0-4, 5-7 and 8-10 of
        // yyyy-MM-dd give year, month (1 to 12 as parsed) and day. The chosen value comes back
        // through setDate.
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setDateTimeListeners(this, view);
        int day;
        int month;
        int year;
        if (view.getId() == R.id.tv_date) {
            year = Integer.parseInt(activity_date.substring(0, 4));
            month = Integer.parseInt(activity_date.substring(5, 7));
            day = Integer.parseInt(activity_date.substring(8, 10));
            LogUtil.showErrorLog("date", activity_date);
            newFragment.setMaximumDateInDatePicker(true);
            newFragment.setDefaultDate(year, month, day, true);
        }
        newFragment.show(getFragmentManager(), "timePicker");
    }


    /**
     * Posts a new entry for activity_date with the model's male and female calorie values, the
     * typed duration and the stored gender. Without a connection, only a toast appears and nothing
     * is sent. handleResponse checks the flag against this same URL.
     */
    public void addExerciseDetail() {
        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                ProgressHUD.showDialog(this, "", false);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token_id", PreferenceUtil.getUserId(this));
                jsonObject.put("date", activity_date);
                jsonObject.put("activity_name", activity_name);
                jsonObject.put("time_spent", time_spent);
                jsonObject.put("cal_burnt_m", caloriesBurnt_m);
                jsonObject.put("cal_burnt_f", caloriesBurnt_f);
                jsonObject.put("cal_burnt_f", caloriesBurnt_f);
                jsonObject.put("duration", et_duration.getText().toString());
                jsonObject.put("gender", PreferenceUtil.getUserGender(this));
                new AsyncTask(this, this).connect("post", jsonObject, "https://api.example/prod/exercise/add/");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
        }
    }


    /**
     * Sends the edited entry's id, timestamp and calories from activityModel. It also sends the
     * duration loaded in init and the newly typed one, and uses the unconverted date extra.
     */
    public void updateExerciseDetail() {
        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                ProgressHUD.showDialog(this, "", false);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token_id", PreferenceUtil.getUserId(this));
                jsonObject.put("date", getIntent().getStringExtra("date"));
                jsonObject.put("activity", activity_name);
                jsonObject.put("timestamp", activityModel.getTimestamp());
                jsonObject.put("cal_burnt", activityModel.getCal_burnt());
                jsonObject.put("id", activityModel.getId());
                jsonObject.put("duration", prev_duration);
                jsonObject.put("duration_new", et_duration.getText().toString());
                new AsyncTask(this, this).connect("post", jsonObject, "https://api.example/prod/exercise/update/");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Left empty; setDate writes the date label directly.
     */
    @Override
    public void setDateToView() {

    }

    // Response from the web API will comes to this method
    @Override
    public void handleResponse(String response, String flag) {
        // The dialog is dismissed whatever the flag is.
        ProgressHUD.dismissDialog();
        if (flag.equalsIgnoreCase("https://api.example/prod/exercise/add/") || flag.equalsIgnoreCase("https://api.example/prod/exercise/update/")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optString turns a boolean true into "true", so either form counts as success. On
                // success, the server message is shown, and this screen closes along with the
                // exercise list activity if its static reference is set. Any other reply leaves
                // the screen open without a message.
                if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                    ToastUtil.showToastLong(this, jsonObject.optString("message"));
                    if (ExerciseListActivity.exerciseList != null) {
                        ExerciseListActivity.exerciseList.finish();
                    }

                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Time picking is not used on this screen.
     */
    @Override
    public void setTime(final int hourOfDay, final int minute) {

    }

    @Override
    public void setDate(final int day, final int month, final int year, final View view) {

        if (view.getId() == R.id.tv_date) {

            // The picked day is formatted by StringUtil and then converted back to yyyy-MM-dd,
            // keeping activity_date in the form that showDatePickerDialog and the add request
            // read.
            String date1 = StringUtil.getDateWithMmDdYy(this, day, month, year, "skip");
            activity_date = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(date1);
            if (activity_date.equalsIgnoreCase(current_date)) {
                tv_date.setText("Today");
            } else {
                tv_date.setText(DateAndTimeUtil.changeDatetoDay(activity_date));
            }
        }
    }

    // Error from the web API will comes to this method
    @Override
    public void handleErrorMessage(String error, String flag) {
        // An error only closes the progress dialog; the form stays filled so save can be tapped
        // again.
        ProgressHUD.dismissDialog();
    }


    /**
     * To validation controls
     */
    public boolean validate() {
        // Checks the date label, then a non-empty duration, then a non-zero duration, and shows a
        // toast for the first failure. The duration is parsed as an int, so "0" and "00" are both
        // rejected.
        if (TextUtils.isEmpty(tv_date.getText().toString())) {
            ToastUtil.showToastLong(this, getString(R.string.activitydate));
            return false;
        }

        if (TextUtils.isEmpty(et_duration.getText().toString())) {
            ToastUtil.showToastLong(this, getString(R.string.activityduration));
            return false;
        }

        if (Integer.parseInt(et_duration.getText().toString()) == 0) {
            ToastUtil.showToastLong(this, getString(R.string.invalidduration));
            return false;
        }

        return true;
    }

    /**
     * Looks up a drawable by resource name in this app's package. getIdentifier returns 0 when
     * nothing matches, and loading id 0 throws, which init catches.
     */
    public Drawable getDrawable(String name) {

        int resourceId = getResources().getIdentifier(name, "drawable", getPackageName());

        return getResources().getDrawable(resourceId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen view every time the activity returns to the foreground.
        GoogleAnalytics.logScreen("Add Exercise");
    }
}
