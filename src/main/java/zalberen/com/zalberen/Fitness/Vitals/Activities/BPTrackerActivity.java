/*
 * Shows a week of the user's blood pressure readings as inflated rows and lets the user pick a
 * different end date, add a reading, or edit or delete one. On startup and on every resume it asks
 * the vitals service for readings up to enddate. The AsyncTask callback handleResponse tells list
 * replies from delete replies by comparing the request code with the URL. Tapping a row's details
 * icon stores that row's model and slides in an edit/delete card, whose actions open AddBPActivity
 * or confirm and post a removal. When the Fitbit preference is on, it also shows today's resting
 * heart rate fetched from the Fitbit web API.
 */
package zalberen.com.zalberen.Fitness.Vitals.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.AsyncTask;
import base.controller.AsyncTaskResponseInterface;
import base.fragment.CustomAlertDialog;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.DeviceInfoUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Fitness.Vitals.Models.BPTrackerModel;
import zalberen.com.zalberen.R;

public class BPTrackerActivity extends BaseActivity implements View.OnClickListener, CustomAlertDialog.AlertDialogListener, DateTimeListeners, AsyncTaskResponseInterface {

    TextView tv_title, tv_filterdate, tv_edit, tv_delete,tv_heartrate;
    ImageView btn_back, iv_add;
    LinearLayout ll_details,ll_heartrate;
    /**
     * Both dates are kept as yyyy-MM-dd strings; startdate is always seven days before enddate.
     * Only enddate is sent in the list request, and startdate appears only in the filter label.
     */
    String startdate, enddate;
    /**
     * Copied from the tapped row when Delete is pressed and read later by deleteBPDetail, after
     * the dialog is confirmed.
     */
    String del_date, del_item_id;
    RelativeLayout rl_empty, rl_header,rl_edit;
    CardView cv_edit;
    /**
     * Set by the most recently tapped row's details icon; the edit and delete handlers read it, so
     * a row must be tapped first.
     */
    BPTrackerModel bpTrackerModel1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied to the base context before setContentView, so the layout's
        // strings resolve in that language.
        String language = PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_bptracker);
        init();
    }

    public void setCustomFont() {
        Typeface typeface = FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(typeface);
    }

    @Override
    public void init() {
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        tv_filterdate = (TextView) findViewById(R.id.tv_filterdate);
        ll_details = (LinearLayout) findViewById(R.id.ll_details);
        rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
        rl_header = (RelativeLayout) findViewById(R.id.rl_head);
        cv_edit = (CardView) findViewById(R.id.cv_edit);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        rl_edit = (RelativeLayout) findViewById(R.id.rl_edit);
        ll_heartrate = findViewById(R.id.ll_heartrate);
        tv_heartrate = findViewById(R.id.tv_heartrate);
        tv_title.setText(getString(R.string.bptracker));
        // Starts the range at today: enddate is today and startdate is a week earlier. The heart
        // rate fetch uses this same enddate and is made only here, not when the filter date
        // changes.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        enddate = format1.format(date);
        Date d = calculateWeek(enddate);
        startdate = convertDatetoString(d);
        getFitBitHeartRateData();
        // The label is built from both range ends, formatted by DateAndTimeUtil, and is rebuilt
        // the same way in setDate.
        tv_filterdate.setText(DateAndTimeUtil.changeDatetoDay(startdate) + " - " + DateAndTimeUtil.changeDatetoDay(enddate));
        getBPTrackerData();

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.right_out);
                rl_edit.setAnimation(animation);
                rl_edit.setVisibility(View.GONE);
                Intent i = new Intent(getApplicationContext(), AddBPActivity.class);
                i.putExtra("data", bpTrackerModel1);
                i.putExtra("request_page", "bp_update");
                startActivity(i);
            }
        });

        setCustomFont();

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del_item_id = bpTrackerModel1.getId();
                del_date = bpTrackerModel1.getDate();
                showDeleteDialog();
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.right_out);
                rl_edit.setAnimation(animation);
                rl_edit.setVisibility(View.GONE);
            }
        });

        rl_edit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rl_edit.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.right_out);
                    rl_edit.setAnimation(animation);
                    rl_edit.setVisibility(View.GONE);
                }
                return false;
            }

        });
        // The heart rate block is shown only when Fitbit is enabled, but getFitBitHeartRateData
        // has already been called above either way.
        if(PreferenceUtil.getPrefFitbit(this)){
            ll_heartrate.setVisibility(View.VISIBLE);
        }else{
            ll_heartrate.setVisibility(View.GONE);
        }

        btn_back.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        tv_filterdate.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_add:
                GoogleAnalytics.logEvent("BP Tracker", "Add Item_BP", "click");
                Intent mIntent = new Intent(new Intent(this, AddBPActivity.class));
                mIntent.putExtra("request_page", "bp_add");
                startActivity(mIntent);
                break;
            case R.id.tv_filterdate:
                showDatePickerDialog(tv_filterdate);
                break;
        }
    }

    public void showDatePickerDialog(View view) {
        DatePickerFragment datePicker = new DatePickerFragment();
        datePicker.setDateTimeListeners(this, view);
        if (view.getId() == R.id.tv_filterdate) {
            // Splits enddate by fixed positions, which relies on the yyyy-MM-dd layout. The month
            // is passed as written (1–12), and the picker is capped at a maximum date.
            int year = Integer.parseInt(enddate.substring(0, 4));
            int month = Integer.parseInt(enddate.substring(5, 7));
            int day = Integer.parseInt(enddate.substring(8, 10));
            datePicker.setMaximumDateInDatePicker(true);
            datePicker.setDefaultDate(year, month, day, true);
        }
        datePicker.show(getFragmentManager(), "timePicker");
    }


    @Override
    public void setTime(int hh, int mm) {

    }

    @Override
    public void setDate(int year, int month, int day, View view) {
        switch (view.getId()) {
            case R.id.tv_filterdate:
                String date = StringUtil.getDateWithMmDdYy(this, year, month, day, "skip");
                date = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(date);
                enddate = date;
                Date d = calculateWeek(enddate);
                startdate = convertDatetoString(d);
                tv_filterdate.setText(DateAndTimeUtil.changeDatetoDay(startdate) + " - " + DateAndTimeUtil.changeDatetoDay(enddate));
                getBPTrackerData();
                break;
        }
    }

    @Override
    public void setDateToView() {

    }

    public String convertDatetoString(Date d) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        return format1.format(d);
    }

    // Returns the date seven days before the given yyyy-MM-dd date
    public Date calculateWeek(String date) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = new Date();
        try {
            dt = format1.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        int i = -7;
        c.add(Calendar.DAY_OF_YEAR, i);
        dt = c.getTime();
        return dt;
    }

    public void getBPTrackerData() {
        // Only the list request shows the progress HUD; handleResponse or handleErrorMessage
        // dismisses it.
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            final String url = "https://vitals-api.example/prod/vitals/bp/list/?token_id=" +
                    PreferenceUtil.getUserId(this) + "&date=" + enddate;
            new AsyncTask(this, this).connect("get", null, url);
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String response, String requestCode) {
        ProgressHUD.dismissDialog();
        if (requestCode.equalsIgnoreCase("https://vitals-api.example/prod/vitals/bp/list/?token_id=" +
                PreferenceUtil.getUserId(this) + "&date=" + enddate)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                // The "data" array is mapped straight into BPTrackerModel objects. A missing key
                // throws JSONException, which leaves the current rows untouched.
                BPTrackerModel[] dataModelArray = gson.fromJson(jsonObject.getJSONArray("data").toString(), BPTrackerModel[].class);
                // Old rows are cleared before adding, so repeated fetches from onResume and
                // setDate do not duplicate entries.
                ll_details.removeAllViews();

                if (dataModelArray.length > 0) {
                    rl_empty.setVisibility(View.GONE);
                    rl_header.setVisibility(View.VISIBLE);
                    for (int i = 0; i < dataModelArray.length; i++) {
                        // Every row except the last shows its separator. With three readings, rows
                        // 0 and 1 get a visible separator and row 2 an invisible one.
                        if (i == dataModelArray.length - 1) {
                            addBPRowDetail(dataModelArray[i], false);
                        } else {
                            addBPRowDetail(dataModelArray[i], true);
                        }

                    }
                } else {
                    rl_empty.setVisibility(View.VISIBLE);
                    rl_header.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode.equalsIgnoreCase("https://vitals-api.example/prod/vitals/bp/remove/")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optString turns both a JSON boolean true and the string "true" into "true", so
                // either counts as success and triggers a list refresh.
                if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                    getBPTrackerData();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(String err, String requestCode) {
        // Errors only close the HUD. The rows and the empty/header visibility stay as they were.
        ProgressHUD.dismissDialog();
    }

    /**
     * Inflates one reading row, shows date with time and high/low pressure, and wires the details
     * icon to place and toggle the shared edit card. isHaveSeparator controls only the divider's
     * visibility.
     */
    public void addBPRowDetail(BPTrackerModel bpTrackerModel, boolean isHaveSeparator) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.layout_bptracker_row, null);
        TextView tv_date = rowView.findViewById(R.id.tv_date);
        TextView tv_bp = rowView.findViewById(R.id.tv_bp);
        ImageView iv_details = rowView.findViewById(R.id.iv_details);
        View view = rowView.findViewById(R.id.view);
        if (isHaveSeparator) {
            view.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space, so the last row has the same
            // height as the others.
            view.setVisibility(View.INVISIBLE);
        }
        tv_date.setText(bpTrackerModel.getDate() + " " + bpTrackerModel.getTime());
        tv_bp.setText(bpTrackerModel.getBp_high() + "/" + bpTrackerModel.getBp_low());
        iv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's model is captured by the listener, so each icon selects its own
                // reading for the edit and delete actions.
                bpTrackerModel1 = bpTrackerModel;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cv_edit.getLayoutParams();
                Rect rectf = new Rect();
                iv_details.getLocalVisibleRect(rectf);
                iv_details.getGlobalVisibleRect(rectf);
                LogUtil.showErrorLog("rectf.top", "" + rectf.top);
                LogUtil.showErrorLog("size", "" + DeviceInfoUtil.getSize(getApplicationContext()));
                // The thresholds below compare the icon's on-screen top (in pixels) against values
                // that depend on this device size. On a size of at most 5.0 with top 1200, the
                // card gets a top margin of 950 and a right margin of 40.
                double size = DeviceInfoUtil.getSize(getApplicationContext());
                // Place the edit/delete card next to the tapped row, shifted up near the bottom of the screen
                if (rectf.top < 1000 && size <= 5.0) {
                    params.setMargins(0, rectf.top, 40, 0);
                } else if (rectf.top > 1000 && size <= 5.0) {
                    params.setMargins(0, rectf.top - 250, 40, 0);
                } else if (rectf.top < 1600 && size > 5.0) {
                    params.setMargins(0, rectf.top, 56, 0);
                } else if (rectf.top > 1600 && size > 5.0) {
                    params.setMargins(0, rectf.top - 350, 56, 0);
                } else {
                    // This branch catches the exact boundaries (top equal to 1000 or 1600) and
                    // places the card at the row's top with a right margin of 56.
                    params.setMargins(0, rectf.top, 56, 0);
                }

                // Tapping any row's icon toggles the card, so a second tap closes it even when it
                // was opened from another row.
                if (rl_edit.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.right_out);
                    rl_edit.setAnimation(animation);
                    rl_edit.setVisibility(View.GONE);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.right_in);
                    rl_edit.setAnimation(animation);
                    rl_edit.setVisibility(View.VISIBLE);
                }
            }
        });
        ll_details.addView(rowView);
    }

    @Override
    public void onResume() {
        // onResume also runs on first launch, so the list is requested here as well as from init.
        // It also refreshes after returning from AddBPActivity.
        super.onResume();
        GoogleAnalytics.logScreen("BP Tracker");
        getBPTrackerData();

    }

    /**
     * Posts the user id with the stored date and item id. The reply comes back through
     * handleResponse's remove branch, which reloads the list on success.
     */
    public void deleteBPDetail() {
        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                ProgressHUD.showDialog(this, "", false);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token_id", PreferenceUtil.getUserId(this));
                jsonObject.put("date", del_date);
                jsonObject.put("item_id", del_item_id);
                final String url = "https://vitals-api.example/prod/vitals/bp/remove/";
                new AsyncTask(this, this).connect("post", jsonObject, url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
        }
    }

    public void showDeleteDialog() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Any earlier dialog with the same tag is removed in the same transaction, so only one
        // confirmation is shown at a time.
        Fragment prev = fm.findFragmentByTag("yourTag");
        if (prev != null) {
            ft.remove(prev);
        }
        CustomAlertDialog dialogFragment = new CustomAlertDialog();
        dialogFragment = dialogFragment.newInstance(this, getString(R.string.delete_alert),
                getString(R.string.delet_activity), getString(R.string.delet_activity));
        dialogFragment.show(ft, "yourTag");
    }


    @Override
    public void onPositiveClick(String from) {
        deleteBPDetail();
    }

    @Override
    public void onNagetiveClick(String from) {

    }
    /**
     * Fetches one day of heart data for enddate from the Fitbit web API, using the stored bearer
     * token and a 70-second timeout. It fills tv_heartrate from the result, which is independent
     * of the vitals list request.
     */
    public void getFitBitHeartRateData(){
        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                ProgressHUD.showDialog(this, "", false);
                AsyncHttpClient client = new AsyncHttpClient();
                client.addHeader("Authorization", "Bearer " + PreferenceUtil.getFitbitAccesstoken(this));
                client.setTimeout(70000);
                LogUtil.showErrorLog("url", "https://api.fitbit.com/1.2/user/" + PreferenceUtil.getFitbitUserid(getApplicationContext()) + "activities/heart/date/" + enddate + "/1d.json");
                client.get(this, "https://api.fitbit.com/1.2/user/" + PreferenceUtil.getFitbitUserid(getApplicationContext()) + "/activities/heart/date/" + enddate + "/1d.json", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            ProgressHUD.dismissDialog();
                            String response = new String(responseBody);
                            LogUtil.showErrorLog("response", response);
                            JSONObject jsonObject = new JSONObject(response);
                            // Without "activities-heart", the reply's "Message" is shown as a
                            // toast. An empty array leaves the text unchanged.
                            if (jsonObject.has("activities-heart")) {
                                JSONArray jsonAr = jsonObject.optJSONArray("activities-heart");
                                if (jsonAr.length() > 0) {
                                    JSONObject jsonObject1 = jsonAr.optJSONObject(0);
                                    // Only the first day entry is read. If its "value" has no
                                    // restingHeartRate, "0" is shown; a missing "value" object
                                    // throws and is handled by the catch below, which closes the
                                    // HUD.
                                    JSONObject jsobj = jsonObject1.optJSONObject("value");
                                    if(jsobj.has("restingHeartRate")) {
                                        tv_heartrate.setText(jsobj.optString("restingHeartRate"));
                                    }else{
                                        tv_heartrate.setText("0");
                                    }
                                }
                            }else{
                                ToastUtil.showToastLong(getApplicationContext(),jsonObject.optString("Message"));
                            }

                        } catch (Exception e) {
                            ProgressHUD.dismissDialog();
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A failed request only closes the HUD, so tv_heartrate keeps its previous
                        // text.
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
}
