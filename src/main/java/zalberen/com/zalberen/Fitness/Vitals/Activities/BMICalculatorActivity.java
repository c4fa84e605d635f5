/*
 * Collects gender, date of birth, height and weight for a BMI entry and posts them to a vitals
 * endpoint. On creation it applies the stored language, binds the views and requests the user's
 * saved BMI records, so the form can be prefilled from the last record. Both network calls go
 * through AsyncTask with this activity as the callback. handleResponse tells the two replies apart
 * by comparing the returned URL with each endpoint string. The gender and dob fields are shared
 * state: setGender and setDate write them, and validate and sendDetail read them.
 */
package zalberen.com.zalberen.Fitness.Vitals.Activities;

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
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Fitness.Vitals.Models.BMImodel;
import zalberen.com.zalberen.R;

public class BMICalculatorActivity extends BaseActivity implements View.OnClickListener, AsyncTaskResponseInterface, DateTimeListeners {
    ImageView btn_back;
    TextView tv_male, tv_female, tv_title, tv_submit,tv_dob;
    EditText et_weight, et_height;
    LinearLayout layout_male, layout_female;
    ImageView iv_male, iv_female;
    /**
     * gender is "m" or "f" once setGender runs and is null before that, which validate rejects.
     * dob holds a yyyy-MM-dd string.
     */
    String gender,dob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the inflated layout and getString calls
        // use the stored language.
        String languageToLoad = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_bmicalculator);
        init();

    }

    /**
     * Only the submit and title views get custom fonts, so init must bind them before this is
     * called.
     */
    public void setCustomFont() {
        Typeface font = FontUtil.getFontStyle(this);
        Typeface boldfont = FontUtil.getBoldFontStyle(this);

        tv_submit.setTypeface(font);
        tv_title.setTypeface(boldfont);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs the screen view on every resume, not only on first creation.
        GoogleAnalytics.logScreen("BMI Calculator");


    }

    @Override
    public void init() {
        // dob starts as today's date in yyyy-MM-dd. showDatePickerDialog slices this string at
        // fixed positions, so the pattern must keep that layout.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dob = dateFormat.format(date);
        tv_title = findViewById(R.id.title_txt_view);
        tv_title.setText(getString(R.string.bmicalculator));
        tv_male = findViewById(R.id.tv_male);
        tv_submit = findViewById(R.id.tv_submit);
        tv_female = findViewById(R.id.tv_female);
        layout_female=findViewById(R.id.layout_female);
        layout_male=findViewById(R.id.layout_male);
        iv_male = findViewById(R.id.iv_male);
        iv_female = findViewById(R.id.iv_female);
        tv_dob=findViewById(R.id.tv_dob);
        et_weight=findViewById(R.id.et_weight);
        et_height=findViewById(R.id.et_height);
        // Starts the asynchronous fetch of saved records. Its reply calls setGender, which relies
        // on the image and layout views bound above.
        getDetails();
        setCustomFont();
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        layout_male.setOnClickListener(this);
        layout_female.setOnClickListener(this);
        tv_dob.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_male:
                setGender(0);
                break;
            case R.id.layout_female:
                setGender(1);
                break;
            case R.id.tv_dob:
                showDatePickerDialog(tv_dob);
                break;
            case R.id.tv_submit:
                GoogleAnalytics.logEvent("BMI Calculator", "Calculate_BMI", "click");
                // The post is sent only when every check in validate passes. Otherwise validate
                // has already shown the reason as a toast.
                if(validate()){
                    sendDetail();
                }

                break;
        }

    }

    /**
     * The weight and height are sent as the raw text entered, and the height unit is fixed to cm.
     * Without a connection only a toast appears. The progress dialog shown here is closed by
     * handleResponse or handleErrorMessage.
     */
    public void sendDetail() {
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            try {
                JSONObject job = new JSONObject();
                job.put("token_id", PreferenceUtil.getUserId(this));
                job.put("gender", gender);
                job.put("dob", dob);
                job.put("weight",et_weight.getText().toString());
                job.put("height",et_height.getText().toString());
                job.put("height_units","cm");
                AsyncTask connect = new AsyncTask(BMICalculatorActivity.this, BMICalculatorActivity.this);
                // This string must match the one in handleResponse, case-insensitively, or the
                // reply falls through both branches and is ignored.
                String url= "https://vitals-api.example/prod/vitals/bmi/add";
                connect.connect("post", job, url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
    }
    /**
     * Routes each reply by the URL it came from. An add reply shows the server's message and opens
     * WeightActivity with the entered weight. A list reply prefills the form.
     */
    @Override
    public void handleResponse(String result, String URL) {
        ProgressHUD.dismissDialog();
        String url= "https://vitals-api.example/prod/vitals/bmi/add";
        // url1 is rebuilt with the current user id so that it equals the URL getDetails requested.
        String url1= "https://vitals-api.example/prod/vitals/bmi/list-all/?token_id="+PreferenceUtil.getUserId(this);
        if(URL.equalsIgnoreCase(url)) {
            try {
                JSONObject obj = new JSONObject(result);
                String message = obj.getString("message");
                ToastUtil.showToastShort(this, message);
                Intent intent = new Intent(this, WeightActivity.class);
                intent.putExtra("weight",et_weight.getText().toString());
                this.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(URL.equalsIgnoreCase(url1)) {
            try {
                JSONObject obj = new JSONObject(result);
                Gson gson = new Gson();
                // The "context" field is parsed as an array of BMImodel records.
                BMImodel[] model = gson.fromJson(obj.optString("context").toString(), BMImodel[].class);
                int sz = model.length;

                if (sz > 0) {

                    // Only the last array element is used. For example, with three records sz is 3
                    // and index 2 fills the fields.
                    et_height.setText(model[sz - 1].getHeight());
                    et_weight.setText(model[sz - 1].getWeight());

                    // Moves each cursor to the end of the prefilled text.
                    et_height.setSelection(et_height.getText().length());
                    et_weight.setSelection(et_weight.getText().length());

                    // A stored gender of "m" selects male, and any other value selects female.
                    if(model[sz-1].getGender().equalsIgnoreCase("m")) {
                        setGender(0);
                    }
                    else {
                        setGender(1);
                    }

                }
                else {
                    // With no saved records, the gender comes from the user's stored profile.
                    // "male" selects male, and anything else selects female.
                    if(PreferenceUtil.getUserGender(this).equalsIgnoreCase("male")){
                        setGender(0);
                    }else setGender(1);
                }


            } catch (JSONException je) {je.printStackTrace();}
        }
            }

    /**
     * Failures only close the progress dialog, and no message is shown to the user.
     */
    @Override
    public void handleErrorMessage(String result, String URL) {
        ProgressHUD.dismissDialog();

    }
    /**
     * The checks run in order: gender chosen, height filled, weight filled, height nonzero and at
     * most 300, weight nonzero and at most 500. For example, height "0" or "301" shows the
     * incorrect-height toast. Text that is not a whole number, such as "170.5", makes
     * Integer.parseInt throw NumberFormatException.
     */
    public boolean validate(){
        if(TextUtils.isEmpty(gender)){
            ToastUtil.showToastShort(this,getString(R.string.selectgender));
            return false;
        }else if(TextUtils.isEmpty(et_height.getText().toString())){
            ToastUtil.showToastShort(this,getString(R.string.enterheight));
            return false;
        }else if(TextUtils.isEmpty(et_weight.getText().toString())){
            ToastUtil.showToastShort(this,getString(R.string.enterweight));
            return false;
        }else if(!(Integer.parseInt(et_height.getText().toString()) != 0 && Integer.parseInt(et_height.getText().toString()) <= 300)){
            ToastUtil.showToastShort(this,getString(R.string.incorrectheight));
            return false;
        }else if(!(Integer.parseInt(et_weight.getText().toString()) != 0 && Integer.parseInt(et_weight.getText().toString()) <= 500)){
            ToastUtil.showToastShort(this,getString(R.string.incorrectweight));
            return false;
        }
        return true;

    }
    /**
     * Issues a GET for all of the user's BMI records. The reply is handled by the second branch of
     * handleResponse.
     */
    public void getDetails() {

        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            try {
                AsyncTask connect = new AsyncTask(BMICalculatorActivity.this, BMICalculatorActivity.this);

                String url= "https://vitals-api.example/prod/vitals/bmi/list-all/?token_id="+PreferenceUtil.getUserId(this);
                connect.connect("get", null, url);
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }
    /**
     * Counts the whole years from the given date to today, subtracting one if today's day of the
     * year comes before the birth day of the year. For example, a year difference of 30 with today
     * at day 100 and the birth date at day 150 gives 29. month is Calendar's zero-based month.
     */
    private String getAge(int year, int month, int day){
        Calendar dob1 = Calendar.getInstance();
        Calendar today1 = Calendar.getInstance();
        dob1.set(year, month, day);
        int age = today1.get(Calendar.YEAR) - dob1.get(Calendar.YEAR);
        if (today1.get(Calendar.DAY_OF_YEAR) < dob1.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        Integer ageInt = new Integer(age);
        return ageInt.toString();
    }
    /**
     * Registers this activity as the listener for the tapped view, so setDate later receives that
     * view and can tell which field was picked.
     */
    public void showDatePickerDialog( View view) {

        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setDateTimeListeners(this,view);
        // These substring positions assume dob is exactly yyyy-MM-dd. A shorter string would throw
        // StringIndexOutOfBoundsException.
        int yy = Integer.parseInt(dob.substring(0, 4));
        int mm = Integer.parseInt(dob.substring(5, 7));
        int dd = Integer.parseInt(dob.substring(8, 10));
        fragment.setDefaultYear(10,false);
        fragment.setMaximumDateInDatePicker(true);
        fragment.setMinimumDateInDatePicker(118,true);
        fragment.setMinimumForDob(true);
        fragment.show(getFragmentManager(), "timePicker");
    }

    @Override
    public void setDateToView() {
    }

    @Override
    public void setDate(int year, int month, int dayOfMonth, View view) {
        switch (view.getId()){
            case R.id.tv_dob:
                dob = StringUtil.getDateWithMmDdYy(getApplicationContext(), year, month, dayOfMonth, "skip");
                dob = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(dob);
                tv_dob.setText(DateAndTimeUtil.changeyyyymmddtoddmmyyyy(dob));
                break;
        }
    }


    @Override
    public void setTime(int hourOfDay, int minute) {

    }

    /**
     * 0 selects male and 1 selects female. Any other value leaves the gender and the views
     * unchanged. Each branch sets the code sent to the server and swaps the selected and
     * deselected icons and backgrounds together.
     */
    public void setGender(int genderType){
        /* 0  male, 1 female */
        if(genderType==0){
            gender="m";
            iv_male.setImageDrawable(getResources().getDrawable(R.drawable.ic_male_select));
            iv_female.setImageDrawable(getResources().getDrawable(R.drawable.ic_female_deselect));
            layout_male.setBackgroundColor(getResources().getColor(R.color.white));
            layout_female.setBackgroundColor(getResources().getColor(R.color.gray5));

        }else if(genderType==1){
            gender="f";
            iv_female.setImageDrawable(getResources().getDrawable(R.drawable.ic_female_select));
            iv_male.setImageDrawable(getResources().getDrawable(R.drawable.ic_male_deselect));
            layout_female.setBackgroundColor(getResources().getColor(R.color.white));
            layout_male.setBackgroundColor(getResources().getColor(R.color.gray5));
        }
    }
}
