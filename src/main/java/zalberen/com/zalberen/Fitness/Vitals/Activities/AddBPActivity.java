/*
 * Holds the reading's date (yyyy-MM-dd) and time (HH:mm) as two string fields that every part of
 * the screen shares. init fills them from the edited reading or from the current moment. The date
 * and time pickers overwrite them and call setDateToView to redraw the labels. On save, validate
 * runs first, then saveBP posts them with the two values. Whether bpTrackerModel is null picks
 * both the id field and the endpoint. handleResponse then matches the reply by that same url
 * before acting on it.
 */
package zalberen.com.zalberen.Fitness.Vitals.Activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import base.BaseActivity;
import base.controller.AsyncTask;
import base.controller.AsyncTaskResponseInterface;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Fitness.Vitals.Models.BPTrackerModel;
import zalberen.com.zalberen.R;

/**
 * Adds a blood pressure reading, or edits one when the "request_page" extra is "bp_update" (the
 * reading then comes as the "data" extra). Systolic (bp_high) and diastolic (bp_low) are saved with
 * the date and time of the reading; on success the screen closes and BPTrackerActivity reloads its
 * list on resume.
 */
public class AddBPActivity extends BaseActivity implements View.OnClickListener, AsyncTaskResponseInterface {

    /**
     * handleResponse tells replies apart by comparing against these two constants, so they must
     * stay distinct and match what saveBP sends.
     */
    private static final String BP_ADD_URL = "https://vitals-api.example/prod/vitals/bp/add/";
    private static final String BP_UPDATE_URL = "https://vitals-api.example/prod/vitals/bp/update/";

    ImageView btn_back;
    TextView tv_title, tv_date, tv_time, tv_save;
    EditText et_systolic, et_diastolic;
    /** The reading being edited; null when adding. */
    BPTrackerModel bpTrackerModel;
    /** The reading's date as yyyy-MM-dd and time as HH:mm, the forms the BP list holds. */
    String date, time;
    /**
     * Both formats are fixed to Locale.US so the stored and posted text does not follow the
     * default locale that onCreate replaces with the saved language.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied before setContentView, as on the other tracker screens.
        Locale locale = new Locale(PreferenceUtil.getLANGUAGE(this));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_add_bp);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Add BP");
    }

    @Override
    public void init() {
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        et_systolic = (EditText) findViewById(R.id.et_systolic);
        et_diastolic = (EditText) findViewById(R.id.et_diastolic);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_title.setText(getString(R.string.bptracker));
        tv_title.setTypeface(FontUtil.getBoldFontStyle(this));
        tv_save.setTypeface(FontUtil.getFontStyle(this));

        // Calling equalsIgnoreCase on the literal means a missing "request_page" extra gives false
        // rather than an exception, so a plain launch adds a new reading.
        if ("bp_update".equalsIgnoreCase(getIntent().getStringExtra("request_page"))) {
            // The edit path needs the "data" extra to hold a BPTrackerModel; its date and time are
            // used as stored, in the same yyyy-MM-dd and HH:mm forms that readingCalendar parses.
            bpTrackerModel = (BPTrackerModel) getIntent().getSerializableExtra("data");
            et_systolic.setText(bpTrackerModel.getBp_high());
            et_diastolic.setText(bpTrackerModel.getBp_low());
            date = bpTrackerModel.getDate();
            time = bpTrackerModel.getTime();
        } else {
            // A new reading is taken now unless another date or time is picked.
            Calendar now = Calendar.getInstance();
            date = dateFormat.format(now.getTime());
            time = timeFormat.format(now.getTime());
        }
        // The label shows the date in the form DateAndTimeUtil.changeDatetoDate returns, while the
        // date field keeps the yyyy-MM-dd text that is posted on save.
        tv_date.setText(DateAndTimeUtil.changeDatetoDate(date));
        tv_time.setText(time);

        btn_back.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    /**
     * Both pickers call this after changing a field, so the labels always show what saveBP will
     * send.
     */
    @Override
    public void setDateToView() {
        tv_date.setText(DateAndTimeUtil.changeDatetoDate(date));
        tv_time.setText(time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_date:
                showDatePicker();
                break;
            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.tv_save:
                // saveBP runs only when both pressure fields have text, so the server never
                // receives an empty bp_high or bp_low.
                if (validate()) {
                    saveBP();
                }
                break;
        }
    }

    /** The picker opens on the reading's date; no day after today can be chosen. */
    public void showDatePicker() {
        Calendar c = readingCalendar();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // picked starts at the current moment and only its day is replaced; the hour is
                // later dropped by dateFormat. The picker's month is 0-based, as Calendar expects,
                // so no +1 is needed: month 2, day 5 becomes "-03-05".
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day);
                date = dateFormat.format(picked.getTime());
                setDateToView();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Capping at the current time keeps future days out of the picker; today stays selectable.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    public void showTimePicker() {
        Calendar c = readingCalendar();
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Zero padding matches timeFormat, so hour 7 and minute 5 give "07:05", which
                // readingCalendar can parse back when the picker reopens; the final true argument
                // makes the dialog 24-hour.
                time = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                setDateToView();
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    /** The reading's date and time as a Calendar; now when they do not parse. */
    private Calendar readingCalendar() {
        Calendar c = Calendar.getInstance();
        try {
            // The two fields are joined, as in "yyyy-MM-dd HH:mm", and parsed together. If either
            // field is not in its expected form, the parse fails and c keeps the current moment,
            // so the picker opens on now.
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(date + " " + time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c;
    }

    /** Both values are needed; the first empty one shows a toast. */
    public boolean validate() {
        // Trimming makes input of only spaces count as empty; systolic is checked before
        // diastolic, so only one toast shows at a time.
        if (TextUtils.isEmpty(et_systolic.getText().toString().trim())) {
            ToastUtil.showToastShort(this, getString(R.string.enter_systolic));
            return false;
        } else if (TextUtils.isEmpty(et_diastolic.getText().toString().trim())) {
            ToastUtil.showToastShort(this, getString(R.string.enter_diastolic));
            return false;
        }
        return true;
    }

    /** Posts the reading; an edit names the reading by its id. */
    public void saveBP() {
        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                JSONObject jsonObject = new JSONObject();
                // "token_id" carries the user id kept in preferences.
                jsonObject.put("token_id", PreferenceUtil.getUserId(this));
                // The same null test picks the update endpoint further down, so an id is sent only
                // to the update call.
                if (bpTrackerModel != null) {
                    jsonObject.put("id", bpTrackerModel.getId());
                }
                jsonObject.put("date", date);
                jsonObject.put("time", time);
                jsonObject.put("bp_high", et_systolic.getText().toString().trim());
                jsonObject.put("bp_low", et_diastolic.getText().toString().trim());
                // The dialog is not cancelable and is dismissed in handleResponse or
                // handleErrorMessage, whichever the request reaches.
                ProgressHUD.showDialog(this, "", false);
                new AsyncTask(this, this).connect("post", jsonObject, bpTrackerModel != null ? BP_UPDATE_URL : BP_ADD_URL);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String response, String url) {
        ProgressHUD.dismissDialog();
        if (url.equalsIgnoreCase(BP_ADD_URL) || url.equalsIgnoreCase(BP_UPDATE_URL)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optString returns "" when "message" is absent, so no empty toast appears.
                if (!TextUtils.isEmpty(jsonObject.optString("message"))) {
                    ToastUtil.showToastShort(this, jsonObject.optString("message"));
                }
                // optString turns a boolean true into "true", so either a JSON boolean or the
                // string matches. On any other value the form stays open with its input, for
                // another try.
                if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                    finish();
                }
            } catch (JSONException e) {
                // A reply that is not a JSON object is only logged; the dialog is already gone and
                // the screen stays as it was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(String error, String url) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastShort(this, error);
    }
}
