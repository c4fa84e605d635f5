/*
 * Loads the Fitbit sleep log for one day and shows the duration of its first entry. It starts with
 * today and fetches again when the user picks another date. init sets up three date strings and
 * requests today's data. Tapping rl_date opens a DatePickerFragment seeded from selecteddate, and
 * the fragment calls back into setDate, which updates the strings and the label and requests
 * again. date (yyyy-MM-dd) is the only value the request URL reads, while selecteddate
 * (MM/dd/yyyy) feeds the picker and the label, so the two must be kept in step.
 */
package zalberen.com.zalberen.Fitness.Vitals.Activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.fragment.DatePickerFragment;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.R;

public class FitBitHeartRateActivity extends BaseActivity implements View.OnClickListener, DateTimeListeners {

    RelativeLayout rl_date;
    ImageView iv_back;
    TextView tv_data, tv_selectedDate;
    /**
     * currentdate is set once in init, and setDate compares against it to decide when to print
     * Today.
     */
    String date, selecteddate, currentdate, last_selected_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fit_bit_heart_rate);
        init();
    }


    public void setCustomFont() {
        Typeface bold = FontUtil.getBoldFontStyle(FitBitHeartRateActivity.this);
        tv_selectedDate.setTypeface(bold);
    }

    @Override
    public void init() {
        // The date strings are set before getFitBitData runs, because the request URL is built
        // from date.
        Date date1 = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        currentdate = df.format(date1);
        date = currentdate;
        last_selected_date = currentdate;
        df = new SimpleDateFormat("MM/dd/yyyy");
        selecteddate = df.format(date1);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_date = (RelativeLayout) findViewById(R.id.rl_date);
        tv_data = (TextView) findViewById(R.id.tv_data);
        tv_selectedDate = (TextView) findViewById(R.id.tv_date);
        // setCustomFont uses tv_selectedDate, so it must come after the findViewById calls.
        setCustomFont();
        getFitBitData();
        rl_date.setOnClickListener(this);
    }

    public void getFitBitData() {
        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                ProgressHUD.showDialog(this, "", false);
                AsyncHttpClient chleint = new AsyncHttpClient();
                // The stored access token is sent as an OAuth bearer header. The request goes out
                // only when a connection is detected; otherwise a toast is shown and nothing is
                // fetched.
                chleint.addHeader("Authorization", "Bearer " + PreferenceUtil.getFitbitAccesstoken(this));
                // The timeout is in milliseconds, so 70000 is 70 seconds.
                chleint.setTimeout(70000);
                LogUtil.showErrorLog("url", "https://api.fitbit.com/1/user/" + PreferenceUtil.getFitbitUserid(getApplicationContext()) + "/sleep/date/" + date + ".json");
                chleint.get(FitBitHeartRateActivity.this, "https://api.fitbit.com/1/user/" + PreferenceUtil.getFitbitUserid(getApplicationContext()) + "/sleep/date/" + date + ".json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            // The progress dialog is dismissed on every path: success, parse
                            // failure, request failure, and a throw while setting up the client.
                            ProgressHUD.dismissDialog();
                            String response = new String(responseBody);
                            LogUtil.showErrorLog("response", response);
                            JSONObject obj = new JSONObject(response);
                            if (obj.has("sleep")) {
                                JSONArray array = obj.optJSONArray("sleep");
                                // An empty array clears tv_data, so no earlier day's value stays
                                // visible.
                                if (array.length() > 0) {
                                    JSONObject object = array.optJSONObject(0);
                                    // Only the first sleep record is shown, and its duration value
                                    // is passed to getHHMMSS for display.
                                    tv_data.setText(DateAndTimeUtil.getHHMMSS(object.optString("duration")));
                                } else {
                                    tv_data.setText("");
                                }
                            } else {
                                // A reply with no sleep key is treated as an error body, and its
                                // Message field is shown in a toast.
                                ToastUtil.showToastLong(FitBitHeartRateActivity.this.getApplicationContext(), obj.optString("Message"));
                            }
                        } catch (Exception e) {
                            ProgressHUD.dismissDialog();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        error.printStackTrace();
                        ProgressHUD.dismissDialog();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ProgressHUD.dismissDialog();
            }

        } else {
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_date:
                showDatePickerDialog(tv_selectedDate);
                break;
        }
    }

    public void showDatePickerDialog(View view) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setDateTimeListeners(FitBitHeartRateActivity.this, view);
        if (view.getId() == R.id.tv_date) {
            // selecteddate is cut at fixed offsets 0–2, 3–5 and 6–10, so it must stay in
            // zero-padded MM/dd/yyyy form. The first two characters, the month, land in the
            // variable named date and are passed as the second argument to setDefaultDate.
            int date = Integer.parseInt(selecteddate.substring(0, 2));
            int month = Integer.parseInt(selecteddate.substring(3, 5));
            int year = Integer.parseInt(selecteddate.substring(6, 10));
            newFragment.setMaximumDateInDatePicker(true);
            newFragment.setDefaultDate(year, date, month, true);
        }
        newFragment.show(getFragmentManager(), "timePicker");

    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void setDate(int month, int day, int year, View v) {
        if (v.getId() == R.id.tv_date) {
            // The picked values become MM/dd/yyyy text first, and date is then derived from that
            // text, so the label and the URL come from the same choice.
            selecteddate = StringUtil.getDateWithMmDdYy(FitBitHeartRateActivity.this, month, day, year, "skip");
            date = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(selecteddate);
            if (currentdate.equals(date)) {
                tv_selectedDate.setText("Today");
            } else {
                tv_selectedDate.setText(DateAndTimeUtil.changemmddyyyytoname(selecteddate));
            }
            // A new request is made only when the Fitbit preference flag is on. Otherwise the
            // label changes but tv_data keeps the previous result.
            if (PreferenceUtil.getPrefFitbit(FitBitHeartRateActivity.this)) {
                getFitBitData();
            }
        }
    }

    @Override
    public void setTime(int hour, int minute) {

    }
}
