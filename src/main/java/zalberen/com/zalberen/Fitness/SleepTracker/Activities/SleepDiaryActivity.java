/*
 * Shows a sleep diary: the sleep sessions up to the chosen end date, loaded from the app's sleep
 * service and, when the Fitbit preference is on, merged with sessions from the Fitbit web API.
 * Both onResume and a date pick call getSleepDiaryData. Its reply comes back through
 * handleResponse, which refills sleep_data and then either calls setData directly or calls
 * getFitBitSleepData, which appends Fitbit rows and ends in setData on every path. setData sorts
 * the list by date and inflates one row per session into ll_details. Tapping a row's detail icon
 * remembers that row and shows a floating card. The card's buttons either open
 * AddSleepSesionActivity to update the row or confirm and post a delete, and a successful delete
 * reloads the diary.
 */
package zalberen.com.zalberen.Fitness.SleepTracker.Activities;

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

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Fitness.SleepTracker.Models.SleepModel;
import zalberen.com.zalberen.R;

/**
 * The activity is its own listener for clicks, the confirm dialog, the date picker and network
 * replies, so all those callbacks share the fields below.
 */
public class SleepDiaryActivity extends BaseActivity implements View.OnClickListener, CustomAlertDialog.AlertDialogListener, DateTimeListeners,AsyncTaskResponseInterface{
    ImageView btn_back,iv_add;
    TextView tv_filterdate,tv_title,tv_edit,tv_delete;
    RelativeLayout rl_empty,rl_edit;
    LinearLayout ll_details;
    CardView cv_edit;
    /**
     * Both are held as yyyy-MM-dd; only enddate is sent to the diary service, while startdate only
     * feeds the range label.
     */
    String startdate, enddate;
    /**
     * The row whose detail icon was tapped last; the edit and delete buttons read these, so they
     * act on whichever row opened the card.
     */
    String date1, time1, net_sleep1,id1;
    /**
     * A copy taken when delete is tapped, so the delete request uses that row even if the values
     * above change while the dialog is open.
     */
    String del_date, del_item_id;

    /**
     * Emptied on each diary reply, then filled with diary rows and optionally Fitbit rows before
     * setData draws it.
     */
    ArrayList<SleepModel> sleep_data = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied before setContentView, so the layout and getString calls
        // resolve in that language.
        String language = PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_sleet_diary);
        init();
    }

    public void setCustomFont() {
        Typeface tf = FontUtil.getBoldFontStyle(SleepDiaryActivity.this);
        tv_title.setTypeface(tf);
    }

    @Override
    public void init() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        tv_filterdate = (TextView) findViewById(R.id.tv_filterdate);
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        ll_details = (LinearLayout) findViewById(R.id.ll_details);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
        cv_edit = (CardView) findViewById(R.id.cv_edit);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        rl_edit = (RelativeLayout) findViewById(R.id.rl_edit);
        tv_title.setText(getString(R.string.sleepdiary));
        setCustomFont();
        // The first window ends today and starts seven days earlier, via calculateWeek.
        Date cdate = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        enddate = simpleDateFormat.format(cdate);
        startdate = convertDatetoString(calculateWeek(enddate));
        tv_filterdate.setText(DateAndTimeUtil.changeDatetoDay(startdate) + " - " + DateAndTimeUtil.changeDatetoDay(enddate));
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is hidden before leaving, so it is closed when this screen resumes and
                // reloads.
                Animation animSlideLeft= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_out);
                rl_edit.setAnimation(animSlideLeft);
                rl_edit.setVisibility(View.GONE);
                Intent intent = new Intent(getApplicationContext(), AddSleepSesionActivity.class);
                intent.putExtra("date", date1);
                intent.putExtra("time", time1);
                intent.putExtra("net_sleep", net_sleep1);
                intent.putExtra("id", id1);
                // request_page selects the mode of AddSleepSesionActivity; the add button sends
                // "sleep_add" with no row extras.
                intent.putExtra("request_page", "sleep_update");
                startActivity(intent);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is copied here because the delete only runs later, from onPositiveClick.
                del_date=date1;
                del_item_id=id1;
                showDeleteDialog();
                Animation animSlideLeft= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_out);
                rl_edit.setAnimation(animSlideLeft);
                rl_edit.setVisibility(View.GONE);
            }
        });
        rl_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(rl_edit.getVisibility()==View.VISIBLE){
                    Animation animSlideLeft= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_out);
                    rl_edit.setAnimation(animSlideLeft);
                    rl_edit.setVisibility(View.GONE);
                }
                // Returning false leaves the touch unconsumed, so it still reaches the views
                // inside after the card is hidden.
                return false;
            }
        });
        btn_back.setOnClickListener(this);
        tv_filterdate.setOnClickListener(this);
        iv_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_filterdate:
                showDatePickerDialog(tv_filterdate);
                break;
            case R.id.iv_add:
                Intent intent = new Intent(getApplicationContext(), AddSleepSesionActivity.class);
                intent.putExtra("request_page", "sleep_add");
                startActivity(intent);
                break;
        }

    }

    /**
     * Parses a yyyy-MM-dd string and goes back seven days, so an end on the 10th gives a start on
     * the 3rd. If parsing fails, the current time is used as the base.
     */
    public Date calculateWeek(String dateToAdd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date myDate=new Date();
        try {
            myDate = sdf.parse(dateToAdd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(myDate);
        calendar.add(Calendar.DAY_OF_YEAR, -7);

        return calendar.getTime();
    }
    /**
     * Same as calculateWeek but goes back six days, so an end on the 10th gives a start on the
     * 4th. The Fitbit range is therefore seven days counting both ends.
     */
    public Date calculateWeekForFitbit(String dateToAdd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date myDate=new Date();
        try {
            myDate = sdf.parse(dateToAdd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(myDate);
        calendar.add(Calendar.DAY_OF_YEAR, -6);

        return calendar.getTime();
    }

    /**
     * Formats with the default locale, which onCreate set from the saved language.
     */
    public String convertDatetoString(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Inflates one session row and appends it to ll_details. dd shows the divider under the row.
     * fitbitFlag shows the Fitbit marker and hides the detail icon, so Fitbit rows never open the
     * edit card.
     */
    public void addSleepRowDetail(final String date, final String time, final String netsleep,final String id,boolean dd,final boolean fitbitFlag) {
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View detailView = vi.inflate(R.layout.layout_sleep_row, null);
        TextView tv_date = (TextView) detailView.findViewById(R.id.tv_date);
        final TextView tv_sleephours = (TextView) detailView.findViewById(R.id.tv_sleephours);
        final TextView tv_duration = (TextView) detailView.findViewById(R.id.tv_duration);
        final LinearLayout ll_fitbit = (LinearLayout) detailView.findViewById(R.id.ll_fitbit);
        final ImageView iv_details = (ImageView) detailView.findViewById(R.id.iv_detail);
        final View view = detailView.findViewById(R.id.view);
        if(dd==true){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.INVISIBLE);
        }
        tv_date.setText(date);
        tv_duration.setText(netsleep);
        tv_sleephours.setText(time);
        if(fitbitFlag == true){
            ll_fitbit.setVisibility(View.VISIBLE);
            iv_details.setVisibility(View.INVISIBLE);
        }
        iv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These captured values become the shared selection read by the edit and delete
                // buttons.
                date1   = date;
                time1       = time;
                net_sleep1 = netsleep;
                id1         = id;
                Rect rectf = new Rect();
                iv_details.getLocalVisibleRect(rectf);
                // The rect ends up holding the icon's visible bounds in window coordinates, so
                // rectf.top is the row's vertical position in pixels.
                iv_details.getGlobalVisibleRect(rectf);
                LogUtil.showErrorLog("rectf.top",""+rectf.top);
                LogUtil.showErrorLog("size",""+ DeviceInfoUtil.getSize(getApplicationContext()));
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams)cv_edit.getLayoutParams();
                double size = DeviceInfoUtil.getSize(getApplicationContext());
                // place the edit card beside the tapped row, shifted up near the bottom of the screen
                if(rectf.top<1000&& size <=5.0) {
                    layoutParams.setMargins(0, rectf.top, 40, 0);
                }else if(rectf.top>1000&& size <=5.0) {
                    layoutParams.setMargins(0, rectf.top-250, 40, 0);
                }else if(rectf.top<1600&& size > 5.0) {
                    layoutParams.setMargins(0, rectf.top,56, 0);
                }else if(rectf.top>1600&& size > 5.0) {
                    layoutParams.setMargins(0, rectf.top-350,56, 0);
                }else{
                    layoutParams.setMargins(0, rectf.top, 56, 0);
                }
                // Tapping the icon again while the card is shown hides it instead of moving it.
                if(rl_edit.getVisibility() ==View.VISIBLE){
                    Animation animSlideLeft= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_out);
                    rl_edit.setAnimation(animSlideLeft);
                    rl_edit.setVisibility(View.GONE);
                }else{
                    Animation animSlideLeft= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_in);
                    rl_edit.setAnimation(animSlideLeft);
                    rl_edit.setVisibility(View.VISIBLE);
                }
            }
        });
        // Rows appear in call order, so the sort in setData fixes the on-screen order.
        ll_details.addView(detailView);
    }

    /**
     * Opens the date picker preset to enddate, split by character position, so enddate must be in
     * yyyy-MM-dd form. The month is passed as written, from 1 to 12. The picked date comes back
     * through setDate.
     */
    public void showDatePickerDialog(View v) {
        final base.fragment.DatePickerFragment dialogFragment = new base.fragment.DatePickerFragment();
        dialogFragment.setDateTimeListeners(this,v);

        switch (v.getId()) {
            case R.id.tv_filterdate:
                int mYear = Integer.parseInt(enddate.substring(0, 4));
                int mMonth = Integer.parseInt(enddate.substring(5, 7));
                int mDay = Integer.parseInt(enddate.substring(8, 10));
                dialogFragment.setMaximumDateInDatePicker(true);
                dialogFragment.setDefaultDate(mYear, mMonth, mDay, true);
                break;
        }
        dialogFragment.show(getFragmentManager(), "timePicker");
    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void setDate(int year, int month, int day, View v) {
        switch (v.getId()) {
            case R.id.tv_filterdate:
                String dateInString = StringUtil.getDateWithMmDdYy(SleepDiaryActivity.this, year, month, day, "skip");
                enddate = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(dateInString);
                startdate = convertDatetoString(calculateWeek(enddate));
                tv_filterdate.setText(DateAndTimeUtil.changeDatetoDay(startdate) + " - " + DateAndTimeUtil.changeDatetoDay(enddate));
                getSleepDiaryData();
                break;
        }
    }
    @Override
    public void setTime(int hourOfDay, int minute) {

    }

    /**
     * Asks the diary service for the user's sessions up to enddate. Without a connection it shows
     * a toast and leaves the current list as it is. The progress dialog stays up until
     * handleResponse or handleErrorMessage dismisses it.
     */
    public void getSleepDiaryData() {
        if (NetworkUtil.checkInternetConnection(SleepDiaryActivity.this)) {
            ProgressHUD.showDialog(SleepDiaryActivity.this, "", false);
            AsyncTask asyncTask = new AsyncTask(SleepDiaryActivity.this, SleepDiaryActivity.this);
            asyncTask.connect("get", null, "https://sleep-api.example/prod/" + "sleep/" + "diary/?" + "token_id=" + PreferenceUtil.getUserId(SleepDiaryActivity.this) + "&date=" + enddate);
        } else {
            ToastUtil.showToastShort(SleepDiaryActivity.this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String response, String url) {
        ProgressHUD.dismissDialog();
        // Rebuilds the diary URL from the current user id and enddate to tell a diary reply apart
        // from a delete reply.
        if (url.equalsIgnoreCase("https://sleep-api.example/prod/" + "sleep/" + "diary/?" + "token_id=" + PreferenceUtil.getUserId(SleepDiaryActivity.this) + "&date=" + enddate)) {
            try {
                JSONObject jobj = new JSONObject(response);
                JSONArray data= jobj.getJSONArray("data");
                // Clearing first makes each reload replace the list rather than add to it.
                sleep_data.clear();
                if (data.length()>0){
                    rl_empty.setVisibility(View.GONE);
                    for(int i=0;i<data.length();i++){
                        JSONObject j= data.getJSONObject(i);
                        // Diary rows carry a server id and a false Fitbit flag, so they keep the
                        // detail icon and can be edited or deleted.
                        sleep_data.add(new SleepModel(j.optString("id"),j.optString("date"),j.optString("time"),j.optString("net_sleep"),false));
                    }
                }
                // With Fitbit linked, drawing waits until the Fitbit sessions have been appended.
                if(PreferenceUtil.getPrefFitbit(SleepDiaryActivity.this)== true){
                    getFitBitSleepData();
                }else{
                    setData();
                }
            } catch (JSONException e) {
                // On malformed JSON the dialog is already dismissed but the list is not redrawn.
                e.printStackTrace();
            }
        }else if(url.equalsIgnoreCase("https://sleep-api.example/prod/" + "sleep/" + "remove/")){
            try {
                JSONObject jobj = new JSONObject(response);
                String success = jobj.optString("success");

                // Only a success value of "true" triggers a reload; any other reply leaves the
                // list unchanged with no message.
                if (success.equalsIgnoreCase("true")){
                    getSleepDiaryData();
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts token_id, date and item_id from the delete snapshot. The reply is handled by the
     * remove branch of handleResponse.
     */
    public void deleteSleepDetail(){
        if (NetworkUtil.checkInternetConnection(SleepDiaryActivity.this)) {
            try {
                ProgressHUD.showDialog(SleepDiaryActivity.this, "", false);
                JSONObject json = new JSONObject();
                json.put("token_id", PreferenceUtil.getUserId(SleepDiaryActivity.this));
                json.put("date", del_date);
                json.put("item_id", del_item_id);
                AsyncTask aSyncTask = new AsyncTask(SleepDiaryActivity.this, SleepDiaryActivity.this);
                aSyncTask.connect("post", json, "https://sleep-api.example/prod/" + "sleep/" + "remove/");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            ToastUtil.showToastShort(SleepDiaryActivity.this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleErrorMessage(String errorMesaage, String url) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastLong(SleepDiaryActivity.this, errorMesaage);
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Sleep Diary");
        // Reloads on every resume, so changes made in AddSleepSesionActivity appear on return.
        getSleepDiaryData();
    }
    /**
     * Any earlier dialog with the same tag is removed in the same transaction, so only one
     * confirmation is shown. The dialog reports back through onPositiveClick.
     */
    public void showDeleteDialog(){
        FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("yourTag");
        if (prev != null) {
            ft.remove(prev);
        }
        CustomAlertDialog newFragment = new CustomAlertDialog();
        newFragment = CustomAlertDialog.newInstance(SleepDiaryActivity.this, getString(R.string.delete_alert),getString(R.string.delet_activity),getString(R.string.delet_activity));
        newFragment.show(ft, "yourTag");
    }
    @Override
    public void onPositiveClick(String tag) {
        deleteSleepDetail();
    }

    @Override
    public void onNagetiveClick(String tag) {

    }

    /**
     * Fetches Fitbit sleep logs for the calculateWeekForFitbit start through enddate, authorised
     * with the stored bearer token. Every path calls setData, including no connection, an HTTP
     * failure and a parse error, so the diary rows are drawn even when Fitbit fails.
     */
    public void getFitBitSleepData(){
        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                ProgressHUD.showDialog(SleepDiaryActivity.this, "",false);
                AsyncHttpClient client = new AsyncHttpClient();
                client.addHeader("Authorization", "Bearer "+  PreferenceUtil.getFitbitAccesstoken(SleepDiaryActivity.this));
                // The timeout is 70000 ms, that is 70 seconds.
                client.setTimeout(70000);
                LogUtil.showErrorLog("url",""+"https://api.fitbit.com/1.2/user/" + PreferenceUtil.getFitbitUserid(getApplicationContext())+"/sleep/date/"+convertDatetoString(calculateWeekForFitbit(enddate))+"/"+enddate+".json");
                client.get(this,"https://api.fitbit.com/1.2/user/" + PreferenceUtil.getFitbitUserid(getApplicationContext())+"/sleep/date/"+convertDatetoString(calculateWeekForFitbit(enddate))+"/"+enddate+".json" , new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            ProgressHUD.dismissDialog();
                            String response = new String(responseBody);
                            LogUtil.showErrorLog("response",""+response);
                            JSONObject data = new JSONObject(response);
                            if(data.has("sleep")){
                                JSONArray sleep = data.optJSONArray("sleep");
                                if(sleep.length()>0){
                                    for (int i=0;i<sleep.length();i++){
                                        JSONObject c = sleep.optJSONObject(i);
                                        // Converts each log into the row fields: minutesAsleep
                                        // becomes the duration, start and end become a time range,
                                        // and dateOfSleep becomes the full date format that the
                                        // setData comparator parses.
                                        String duration = StringUtil.timeConverttodhm(c.optString("minutesAsleep"));
                                        String date = DateAndTimeUtil.changedatetoTime(c.optString("startTime"))+" - "+DateAndTimeUtil.changedatetoTime(c.optString("endTime"));
                                        String task_date = DateAndTimeUtil.changeDatetoFullFormat(c.optString("dateOfSleep"));
                                        // Fitbit rows get an empty id and a true flag, which hides
                                        // their detail icon.
                                        sleep_data.add(new SleepModel("",task_date,date,duration,true));
                                    }
                                    setData();
                                }else{
                                    setData();
                                }
                            }else{
                                // A reply without a "sleep" key is shown through its Message
                                // field, and the diary rows are still drawn.
                                ToastUtil.showToastLong(getApplicationContext() , data.optString("Message"));
                                setData();
                            }
                        }
                        catch (Exception e){
                            ProgressHUD.dismissDialog();
                            e.printStackTrace();
                            setData();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        error.printStackTrace();
                        ProgressHUD.dismissDialog();
                        setData();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ProgressHUD.dismissDialog();
                setData();
            }
        } else {
            ToastUtil.showToastLong(this ,getString(R.string.no_internet_connection));
            setData();
        }
    }

    /**
     * Redraws ll_details from sleep_data, oldest date first. Dates are parsed as "EEEE, MMMM, dd,
     * yyyy" in the default locale, and any pair that fails to parse compares as equal. An empty
     * list shows rl_empty instead.
     */
    public void setData(){
        ll_details.removeAllViews();
        Collections.sort(sleep_data, new Comparator<SleepModel>() {
            @Override
            public int compare(SleepModel s1, SleepModel s2) {
                DateFormat f = new SimpleDateFormat("EEEE, MMMM, dd, yyyy");
                int c = 0;
                try {
                    c = f.parse(s1.getDate()).compareTo(f.parse(s2.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return c;
            }
        });
        LogUtil.showErrorLog("sleep_data_size",""+sleep_data.size());
        if(sleep_data.size()>0) {
            for (int i = 0; i < sleep_data.size(); i++) {
                // The last row is drawn without a divider, and every other row gets one.
                if (i == sleep_data.size() - 1) {
                    addSleepRowDetail(sleep_data.get(i).getDate(), sleep_data.get(i).getSleepTime(),sleep_data.get(i).getDuration(), sleep_data.get(i).getId(),false,sleep_data.get(i).getFitbitFlag());
                } else {
                    addSleepRowDetail(sleep_data.get(i).getDate(), sleep_data.get(i).getSleepTime(),sleep_data.get(i).getDuration(), sleep_data.get(i).getId(),true,sleep_data.get(i).getFitbitFlag());
                }
            }
            rl_empty.setVisibility(View.GONE);
        }else{
            rl_empty.setVisibility(View.VISIBLE);
        }
    }
}
