/*
 * Displays the duration of the first Fitbit sleep record for a chosen day, fetched over HTTP with
 * the stored access token and user id. The day starts as today and is held in two forms: date in
 * yyyy-MM-dd for the request URL and the today check, and selecteddate in MM/dd/yyyy for seeding
 * the picker. Tapping the date row opens the shared date picker fragment. Its setDate callback
 * updates both strings and the label, and it refetches when the Fitbit preference is on. A
 * progress dialog covers each request and is dismissed on every outcome.
 */
package zalberen.com.zalberen.Fitness.SleepTracker.Activities;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.R;

public class FitBitSleepActivity extends BaseActivity implements View.OnClickListener, DateTimeListeners {
    ImageView iv_back;
    RelativeLayout rl_date;
    String date;
    String currentdate;
    String last_selected_date;
    String selecteddate;
    TextView tv_data,tv_selectedDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fit_bit_sleep);
        init();
    }

    public void setCustomFont() {
        Typeface FontStyle = FontUtil.getFontStyle(this);
        tv_selectedDate.setTypeface(FontStyle);

    }

    @Override
    public void init() {
        // Both strings are formatted from this one instant, so they name the same day.
        Date enddate = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentdate = dateFormat.format(enddate);
        date = currentdate;
        last_selected_date = currentdate;

        @SuppressLint("SimpleDateFormat") DateFormat newdateFormat = new SimpleDateFormat("MM/dd/yyyy");
        selecteddate = newdateFormat.format(enddate);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_date = (RelativeLayout) findViewById(R.id.rl_date);
        tv_data = (TextView) findViewById(R.id.tv_data);
        tv_selectedDate = (TextView) findViewById(R.id.tv_date);
        // The first fetch runs without the Fitbit preference check that setDate applies.
        getFitBitData();

        setCustomFont();

        rl_date.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int view = v.getId();
        switch (view) {
            case R.id.rl_date:
                showDatePickerDialog(tv_selectedDate);
                break;
            default:
                break;
        }
    }

    public void getFitBitData(){

        if (NetworkUtil.checkInternetConnection(this)) {

            try {

                // Shown before the request is built; the success, parse-error, failure and
                // setup-exception paths below each dismiss it.
                ProgressHUD.showDialog(this, "", false);
                AsyncHttpClient client = new AsyncHttpClient();

                client.addHeader("Authorization", "Bearer " + PreferenceUtil.getFitbitAccesstoken(this));

                // Timeout in milliseconds, 70 seconds.
                client.setTimeout(70000);


                //resource owner id of the user and access token for the request you wish to make of the API
                LogUtil.showErrorLog("url", "https://api.fitbit.com/1/user/" +PreferenceUtil.getFitbitUserid(getApplicationContext())+ "/sleep/date/" +date+ ".json");
                // The call is asynchronous: the handler runs after init has returned and writes
                // into tv_data on completion.
                client.get(this, "https://api.fitbit.com/1/user/" +PreferenceUtil.getFitbitUserid(getApplicationContext())+ "/sleep/date/" +date+ ".json", new AsyncHttpResponseHandler() {


                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        try {
                            ProgressHUD.dismissDialog();
                            String responseString = new String(response);
                            LogUtil.showErrorLog("response", responseString);
                            JSONObject jsonObject = new JSONObject(responseString);
                            // A body without a sleep key is treated as an error, and its Message
                            // text is toasted, or an empty string if that key is also absent.
                            if (jsonObject.has("sleep")) {

                                JSONArray jsonArray = jsonObject.optJSONArray("sleep");
                                // Only the first sleep record is shown. An empty list clears
                                // tv_data.
                                if (jsonArray.length() > 0) {
                                    JSONObject jsonObject1 = jsonArray.optJSONObject(0);
                                    tv_data.setText(DateAndTimeUtil.getHHMMSS(jsonObject1.optString("duration")));

                                } else {
                                    tv_data.setText("");
                                }
                            } else {
                                ToastUtil.showToastLong(getApplicationContext(), jsonObject.optString("Message"));
                            }

                        } catch (Exception e) {
                            // A body that is not valid JSON ends here; the dialog closes and
                            // tv_data keeps its previous text.
                            ProgressHUD.dismissDialog();
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        e.printStackTrace();

                        // On an HTTP failure nothing is shown to the user and tv_data keeps the
                        // previous day's value.
                        ProgressHUD.dismissDialog();
                    }


                });
            } catch (Exception e) {
                e.printStackTrace();

                ProgressHUD.dismissDialog();
            }

        }else{
            ToastUtil.showToastLong(this,getString(R.string.no_internet_connection));
        }
    }

    public void showDatePickerDialog(View v) {
        base.fragment.DatePickerFragment datePickerFragment = new base.fragment.DatePickerFragment();
        datePickerFragment.setDateTimeListeners(this, v);
        int month = 0, date = 0, year = 0;
        // Only tv_date gets a preset date and the maximum-date flag; any other view opens the
        // picker with the zeros left unused.
        if (v.getId() == R.id.tv_date) {

            // The fixed substring positions require selecteddate to be exactly MM/dd/yyyy with
            // two-digit month and day: characters 0-1 are the month, 3-4 the day and 6-9 the year.
            // The month is passed on as written, one-based.
            month = Integer.parseInt(selecteddate.substring(0, 2));
            date = Integer.parseInt(selecteddate.substring(3, 5));
            year = Integer.parseInt(selecteddate.substring(6, 10));
            datePickerFragment.setMaximumDateInDatePicker(true);

            datePickerFragment.setDefaultDate(year, month, date, true);


        }
        datePickerFragment.show(getFragmentManager(), "timePicker");
    }

    @Override
    public void setTime(int hourOfDay, int minute) {

    }

    @Override
    public void setDate(int year, int monthOfYear, int dayOfMonth, View v) {
        if (v.getId() == R.id.tv_date) {
            // The result replaces selecteddate, which the next showDatePickerDialog parses by
            // position, so it must keep the MM/dd/yyyy shape.
            selecteddate = (StringUtil.getDateWithMmDdYy(FitBitSleepActivity.this, year, monthOfYear, dayOfMonth, "skip"));
            // date feeds both the today check below and the next request URL, so it must come out
            // as yyyy-MM-dd to compare equal with currentdate.
            date = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(selecteddate);
            // currentdate is fixed in init, so "Today" means the day the screen was opened, not
            // the day the comparison runs.
            if (currentdate.equals(date)) {
                tv_selectedDate.setText("Today");
            } else {
                tv_selectedDate.setText(DateAndTimeUtil.changemmddyyyytoname(selecteddate));
            }
            // With the preference off, the label shows the new day while tv_data still shows the
            // previous day's duration.
            if(PreferenceUtil.getPrefFitbit(this)){
                getFitBitData();
            }

        }

    }

    @Override
    public void setDateToView() {

    }
}
