/*
 * Screen for entering or editing one sleep session: the user picks a sleep date, bed time, wake-up
 * date and wake-up time, sees the computed duration, and submits it to a sleep service. onCreate
 * applies the stored language, and init then wires the views. When opened for an update, init
 * prefills all four fields from intent extras and derives the missing date with getSleepDate. The
 * picker callbacks timePickerListener and setDate write both the labels and the shared fields
 * sleepDate, wakeupDate, sleeptime and waketime, check their order through validation_date and
 * refresh the duration with setDuration. addSleepSession posts a JSON body through AsyncTask, and
 * handleResponse or handleErrorMessage dismisses the progress dialog and reports the result.
 */
package zalberen.com.zalberen.Fitness.SleepTracker.Activities;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import base.BaseActivity;
import base.controller.AsyncTask;
import base.controller.AsyncTaskResponseInterface;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.R;

public class AddSleepSessionActivity extends BaseActivity implements View.OnClickListener,DateTimeListeners,AsyncTaskResponseInterface {

    /**
     * Tapping a row opens the picker for one of the four fields; the TextViews below show the
     * chosen values.
     */
    RelativeLayout rl_sleepdate,rl_sleeptime,rl_wakeuptime,rl_wakeupdate;
    ImageView btn_back;
    TextView tv_title,tv_sleptdate,tv_bedtime,tv_getupdate,tv_wakeuptime;
    TextView tv_submit,tv_duration;
    /**
     * sleep_date and wake_date hold the raw picker strings from StringUtil.getDateWithMmDdYy
     * before conversion; sleepdate1 and wakedate1 are filled only in update mode.
     */
    String sleep_date,wake_date,sleepdate1,wakedate1;
    /**
     * sleeptime and waketime hold the bed and wake times that validation_date and validate_time
     * join to the dates as "date time:00" strings.
     */
    String sleepDate,wakeupDate,sleeptime,waketime,id;
    /**
     * Set by onClick before the time dialog opens: 0 sends the picked time to the bed-time label,
     * 1 sends it to the wake-up label.
     */
    int timeFlag=0;
    /**
     * Start at the current time in init and are overwritten by each pick, so the next time dialog
     * opens at the last chosen time.
     */
    private int hr,min;
    /**
     * True when the screen was opened with request_page "sleep_update"; addSleepSession then calls
     * the update endpoint with the update payload.
     */
    boolean updateFlag=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language becomes the default locale before setContentView, so the inflated
        // layout and the getString calls in init resolve to that language.
        String lang = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_add_sleep_session);
        init();
        GoogleAnalytics.logEvent("Sleep Diary", "AddItem_SD","click");
    }

    public void setCustomFont()
    {
        Typeface normalTypeface = FontUtil.getFontStyle(this);
        Typeface boldFont=FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(boldFont);
        tv_submit.setTypeface(normalTypeface);

    }



    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Add Sleep");
    }

    @Override
    public void init() {
        // The current hour and minute become the defaults for the first TimePickerDialog.
        Calendar c = Calendar.getInstance();
        hr = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);

        // Both dates are set to today in yyyy-MM-dd before any picker can run, so
        // showDatePickerDialog and validation_date have values even when the user picks nothing.
        setDates();
        tv_sleptdate=(TextView)findViewById(R.id.tv_sleptdate);
        tv_bedtime=(TextView)findViewById(R.id.tv_bedtime);
        tv_getupdate=(TextView)findViewById(R.id.tv_getupdate);
        tv_wakeuptime=(TextView)findViewById(R.id.tv_wakeuptime);
        tv_title=(TextView)findViewById(R.id.title_txt_view);
        btn_back=(ImageView)findViewById(R.id.btn_back);
        tv_submit=(TextView)findViewById(R.id.tv_submit);
        tv_duration=(TextView)findViewById(R.id.tv_duration);
        rl_sleepdate=(RelativeLayout)findViewById(R.id.rl_sleepdate);
        rl_sleeptime=(RelativeLayout)findViewById(R.id.rl_sleeptime);
        rl_wakeupdate=(RelativeLayout)findViewById(R.id.rl_wakeupdate);
        rl_wakeuptime=(RelativeLayout)findViewById(R.id.rl_wakeuptime);
        tv_title.setText(getString(R.string.addsleepsession));
        setCustomFont();
        // The caller must pass a "request_page" extra, because equalsIgnoreCase is called on it
        // directly.
        if(getIntent().getStringExtra("request_page").equalsIgnoreCase("sleep_update")){
            updateFlag=true;
            // The "time" extra is read as "bed - wake" in 12-hour form, for example "11:30PM -
            // 07:00AM", which gives "11:30PM" and "07:00AM".
            String[] time=getIntent().getStringExtra("time").split(" - ");
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");

            boolean dateFlag=false;
            try {
                // A bed time strictly after 20:00 means the session started the evening before the
                // given date; exactly 20:00 gives false.
                Date date2 = simpleDateFormat1.parse("20:00");
                Date date3 = simpleDateFormat1.parse(convert12to24hrs(time[0]));
                dateFlag = date3.after(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            LogUtil.showErrorLog("dateFlag",""+dateFlag);
            // The "net_sleep" text is reworded for display, for example "1 day, 2h 15min" becomes
            // "You Sleep for 1 day 2 hours 15 minutes".
            tv_duration.setText("You Sleep for "+ getIntent().getStringExtra("net_sleep").replace(",","").replace("h"," hours").replace("min"," minutes"));
            tv_duration.setVisibility(View.VISIBLE);
            // For a bed time up to 20:00, the "date" extra is the sleep date and the wake date is
            // found by adding net_sleep to the bed time; otherwise the "date" extra is the wake
            // date and the sleep date is found by subtracting net_sleep from the wake time.
            if(!dateFlag){
                tv_sleptdate.setText(DateAndTimeUtil.changeDatetoSmallDayFormat(getIntent().getStringExtra("date")));
                sleepdate1 =DateAndTimeUtil.changeDatetoSmallFormat( getIntent().getStringExtra("date"));
                wakedate1 = DateAndTimeUtil.changedMytoyMd(getSleepDate(getIntent().getStringExtra("date")+ " " + convert12to24hrs(time[0]), getIntent().getStringExtra("time"), getIntent().getStringExtra("net_sleep"),false));
                sleepDate =sleepdate1;
                wakeupDate=wakedate1;
                tv_getupdate.setText(DateAndTimeUtil.changeDatetoSmallDayFormat1(getSleepDate(getIntent().getStringExtra("date")+ " " + convert12to24hrs(time[0]), getIntent().getStringExtra("time"), getIntent().getStringExtra("net_sleep"),false)));
            }else{
                tv_getupdate.setText(DateAndTimeUtil.changeDatetoSmallDayFormat(getIntent().getStringExtra("date")));
                wakedate1 = DateAndTimeUtil.changeDatetoSmallFormat( getIntent().getStringExtra("date"));
                // Example: for a bed time of 23:30, a wake time of 07:00 and net_sleep "7h 30min",
                // subtracting from 07:00 on the given date lands at 23:30 on the previous day.
                sleepDate =DateAndTimeUtil.changedMytoyMd(getSleepDate(getIntent().getStringExtra("date")+ " " + convert12to24hrs(time[1]), getIntent().getStringExtra("time"), getIntent().getStringExtra("net_sleep"),true));
                sleepdate1=sleepDate;
                wakeupDate =  wakedate1;
                tv_sleptdate.setText(DateAndTimeUtil.changeDatetoSmallDayFormat1(getSleepDate(getIntent().getStringExtra("date")+ " " + convert12to24hrs(time[1]), getIntent().getStringExtra("time"), getIntent().getStringExtra("net_sleep"),true)));

            }

            // From here on, both the fields and the labels hold 24-hour "HH:mm" text, the same
            // form that changeTime produces for new picks.
            sleeptime=convert12to24hrs(time[0]);
            waketime=convert12to24hrs(time[1]);
            tv_bedtime.setText(convert12to24hrs(time[0]));
            tv_wakeuptime.setText(convert12to24hrs(time[1]));
            id=getIntent().getStringExtra("id");
        }
        rl_sleepdate.setOnClickListener(this);
        rl_sleeptime.setOnClickListener(this);
        rl_wakeuptime.setOnClickListener(this);
        rl_wakeupdate.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }
    public void setDates(){
        String currentDateandTime;
        java.util.Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        currentDateandTime = sdf.format(date);
        wakeupDate=currentDateandTime;
        sleepDate=currentDateandTime;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // The sleep-date row opens this package's DatePickerFragment with today's date under
            // "extra_date", while the wake-up row uses showDatePickerDialog and the setDate
            // callback.
            case R.id.rl_sleepdate:
                DatePickerFragment newFragment = new DatePickerFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_date", new Date());
                newFragment.setArguments(bundle);
                newFragment.show(getSupportFragmentManager(), "jh");
                break;
            case R.id.rl_sleeptime:
                // timeFlag must be set before the dialog is shown, because the shared
                // timePickerListener reads it when the user confirms.
                timeFlag=0;
                createdDialog(0).show();
                break;
            case R.id.rl_wakeupdate:
                showDatePickerDialog(tv_getupdate);
                break;
            case R.id.rl_wakeuptime:
                timeFlag=1;
                createdDialog(0).show();
                break;
            case R.id.tv_submit:
                addSleepSession();
                break;

        }
    }
    // Dialog for time picker
    protected Dialog createdDialog(int id) {
        switch (id)
        {
            case 0:
                // The dialog uses the 24-hour view and opens at hr:min; only id 0 yields a dialog,
                // and any other id returns null.
                return new TimePickerDialog(this, timePickerListener, hr, min,true);
        }
        return null;
    }
    //OnTimeSetListener for TimePicker
    private TimePickerDialog.OnTimeSetListener timePickerListener =new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute)
        {
            hr = hourOfDay;
            min = minute;
            if(timeFlag==0) {
                sleeptime=hr+":"+min;
                waketime=tv_wakeuptime.getText().toString();
                    if (TextUtils.isEmpty(tv_wakeuptime.getText().toString())) {
                        tv_bedtime.setText(changeTime(hourOfDay, minute));
                    } else {

                        // Taken together, these branches accept the time whenever at least one
                        // date label is empty. A pick is dropped only when both dates are shown
                        // and validation_date fails, and in that case the label keeps its old
                        // text.
                        if (validation_date(sleepDate, wakeupDate))
                        {
                            tv_bedtime.setText(changeTime(hourOfDay, minute));
                        }
                        else if(!TextUtils.isEmpty(tv_wakeuptime.getText().toString())&& TextUtils.isEmpty(tv_getupdate.getText().toString())&& TextUtils.isEmpty(tv_sleptdate.getText().toString()))
                        {
                            tv_bedtime.setText(changeTime(hourOfDay, minute));

                        }
                        else if(!TextUtils.isEmpty(tv_wakeuptime.getText().toString())&& !TextUtils.isEmpty(tv_getupdate.getText().toString())&& TextUtils.isEmpty(tv_sleptdate.getText().toString()))
                        {
                            tv_bedtime.setText(changeTime(hourOfDay, minute));

                        }
                        else if(!TextUtils.isEmpty(tv_wakeuptime.getText().toString())&& TextUtils.isEmpty(tv_getupdate.getText().toString())&& !TextUtils.isEmpty(tv_sleptdate.getText().toString()))
                        {
                            tv_bedtime.setText(changeTime(hourOfDay, minute));

                        }

                    }
                // Resyncing from the label keeps sleeptime equal to what is shown: the padded new
                // time if it was accepted, the previous time if it was rejected.
                sleeptime=tv_bedtime.getText().toString();
            }
            else if(timeFlag==1){
                waketime=hr+":"+min;
                sleeptime=tv_bedtime.getText().toString();
                if (TextUtils.isEmpty(tv_bedtime.getText().toString())) {
                    tv_wakeuptime.setText(changeTime(hourOfDay, minute));
                } else {

                    if (validation_date(sleepDate, wakeupDate))
                    {
                        tv_wakeuptime.setText(changeTime(hourOfDay, minute));
                    }
                    else if(!TextUtils.isEmpty(tv_bedtime.getText().toString())&& TextUtils.isEmpty(tv_getupdate.getText().toString())&& TextUtils.isEmpty(tv_sleptdate.getText().toString()))
                    {
                        tv_wakeuptime.setText(changeTime(hourOfDay, minute));

                    }
                    else if(!TextUtils.isEmpty(tv_bedtime.getText().toString())&& !TextUtils.isEmpty(tv_getupdate.getText().toString())&& TextUtils.isEmpty(tv_sleptdate.getText().toString()))
                    {
                        tv_wakeuptime.setText(changeTime(hourOfDay, minute));

                    }
                    else if(!TextUtils.isEmpty(tv_bedtime.getText().toString())&& TextUtils.isEmpty(tv_getupdate.getText().toString())&& !TextUtils.isEmpty(tv_sleptdate.getText().toString()))
                    {
                        tv_wakeuptime.setText(changeTime(hourOfDay, minute));

                    }

                }
                waketime=tv_wakeuptime.getText().toString();
            }
            setDuration();
        }
    };

    @Override
    public void setDate(int year, int month, int day, View view) {
        // sleepDate and wakeupDate keep yyyy-MM-dd for validation, requests and
        // showDatePickerDialog.
        switch (view.getId()) {
            case R.id.tv_sleptdate:
                // A new date is accepted when the other date label is empty, when validation_date
                // passes, or when StringUtil.checkDates1 passes on the two dates alone; otherwise
                // the label and field stay unchanged.
                sleep_date=StringUtil.getDateWithMmDdYy(this,year,month,day,"skip");
                if(TextUtils.isEmpty(tv_getupdate.getText().toString())) {
                    sleepDate = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(sleep_date);
                    tv_sleptdate.setText(DateAndTimeUtil.changedatetoString(sleep_date));
                }
                else{
                    if(validation_date(DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(sleep_date), wakeupDate)){
                        sleepDate = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(sleep_date);
                        tv_sleptdate.setText(DateAndTimeUtil.changedatetoString(sleep_date));
                    }
                    else if(!TextUtils.isEmpty(tv_getupdate.getText().toString())&&StringUtil.checkDates1(DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(sleep_date), wakeupDate))
                    {
                        sleepDate = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(sleep_date);
                        tv_sleptdate.setText(DateAndTimeUtil.changedatetoString(sleep_date));
                    }
                }
                // The duration is recomputed even when the pick was rejected, so it always
                // reflects the stored fields.
                setDuration();
                break;
            case R.id.tv_getupdate:
                wake_date=StringUtil.getDateWithMmDdYy(this,year,month,day,"skip");
                if(TextUtils.isEmpty(tv_sleptdate.getText().toString())) {
                    wakeupDate = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(wake_date);
                    tv_getupdate.setText(DateAndTimeUtil.changedatetoString(wake_date));
                }
                else{
                    if(validation_date(sleepDate, DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(wake_date))){
                        wakeupDate = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(wake_date);
                        tv_getupdate.setText(DateAndTimeUtil.changedatetoString(wake_date));
                    }
                    else if(!TextUtils.isEmpty(tv_sleptdate.getText().toString())&&StringUtil.checkDates1(sleepDate, DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(wake_date))){
                        wakeupDate = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(wake_date);
                        tv_getupdate.setText(DateAndTimeUtil.changedatetoString(wake_date));
                    }
                }
                setDuration();
                break;
        }
    }

    @Override
    public void setTime(int hrs, int min) {

    }

    @Override
    public void setDateToView() {

    }
    /**
     * The stored yyyy-MM-dd field for the tapped label presets the picker and caps it with
     * setMaximumDateInDatePicker; the callback goes to setDate with the same view.
     */
    public void showDatePickerDialog(View v) {
        base.fragment.DatePickerFragment newFragment = new base.fragment.DatePickerFragment();
        newFragment.setDateTimeListeners(this, v);
        if(v.getId()==R.id.tv_sleptdate)
        {
            // The fixed substring positions need exactly yyyy-MM-dd: the year is at characters
            // 0–3, the month at 5–6 and the day at 8–9.
            int year=Integer.parseInt(sleepDate.substring(0,4));
            int month=Integer.parseInt(sleepDate.substring(5,7));
            int day=Integer.parseInt(sleepDate.substring(8,10));
            newFragment.setMaximumDateInDatePicker(true);
            newFragment.setDefaultDate(year,month,day,true);
        }
        else if(v.getId()==R.id.tv_getupdate)
        {
            int year=Integer.parseInt(wakeupDate.substring(0,4));
            int month=Integer.parseInt(wakeupDate.substring(5,7));
            int day=Integer.parseInt(wakeupDate.substring(8,10));
            newFragment.setMaximumDateInDatePicker(true);
            newFragment.setDefaultDate(year,month,day,true);
        }
        newFragment.show(getFragmentManager(), "timePicker");
    }

    //validation
    public boolean validate(){
        if(TextUtils.isEmpty(tv_sleptdate.getText().toString())){
            ToastUtil.showToastShort(this, getString(R.string.selectsleepdate));
            return false;
        }
        if(TextUtils.isEmpty(tv_bedtime.getText().toString())){
            ToastUtil.showToastShort(this, getString(R.string.selectsleeptime));
            return false;
        }
        if(TextUtils.isEmpty(tv_getupdate.getText().toString())){
            ToastUtil.showToastShort(this, getString(R.string.selectwakeupdate));
            return false;
        }
        if(TextUtils.isEmpty(tv_wakeuptime.getText().toString())){
            ToastUtil.showToastShort(this, getString(R.string.selectwakeuptime));
            return false;
        }
        return true;
    }
    /**
     * When both dates are set but a time is missing, only the dates are compared, with
     * checkDates1. When all four values are set, full "yyyy-MM-dd HH:mm:00" strings are compared
     * with checkDates. Missing dates give false.
     */
    public boolean validation_date(String date1, String date2){
        if((!TextUtils.isEmpty(date1)&&!TextUtils.isEmpty(date2)&&(TextUtils.isEmpty(sleeptime)||TextUtils.isEmpty(waketime)))){
            return StringUtil.checkDates1(date1,date2);
        }
        else if((!TextUtils.isEmpty(date1)&&!TextUtils.isEmpty(date2)&&!TextUtils.isEmpty(sleeptime)&&!TextUtils.isEmpty(waketime))){
                return StringUtil.checkDates(date1+" "+sleeptime+":00",date2+" "+waketime+":00");
        }
        return false;
    }
    /**
     * This check needs all four labels to be filled; with any label empty it returns false and
     * setDuration hides the duration.
     */
    public boolean validate_time(){
        if(!TextUtils.isEmpty(tv_sleptdate.getText().toString())&&!TextUtils.isEmpty(tv_getupdate.getText().toString())&&!TextUtils.isEmpty(tv_bedtime.getText().toString())&&!TextUtils.isEmpty(tv_wakeuptime.getText().toString())){

            return StringUtil.checkDates(sleepDate+" "+sleeptime+":00",wakeupDate+" "+waketime+":00");
        }
        return false;
    }
    public void setDuration(){
        if (validate_time()) {
            tv_duration.setVisibility(View.VISIBLE);
            // The duration text is built from the label times, which are always zero-padded
            // "HH:mm", not from the unpadded values used during a pick.
            tv_duration.setText("You Sleep for " + StringUtil.calculateTimeDiff(sleepDate+" " + tv_bedtime.getText().toString() + ":00", wakeupDate+" " + tv_wakeuptime.getText().toString() + ":00"));
        }
        else{
            tv_duration.setVisibility(View.GONE);
        }
    }

    /**
     * The progress dialog is shown before the request and is dismissed in handleResponse or
     * handleErrorMessage when AsyncTask reports back.
     */
    public void addSleepSession(){
        if(validate()){
            if(NetworkUtil.checkInternetConnection(this)){
                ProgressHUD.showDialog(this,"",false);
                JSONObject job = new JSONObject();
                try {
                    job.put("token_id",PreferenceUtil.getUserId(this));
                    if(!updateFlag) {
                        job.put("sleep_time", tv_bedtime.getText().toString());
                        job.put("sleep_date", sleepDate);
                        job.put("wake_up_time", tv_wakeuptime.getText().toString());
                        job.put("wake_up_date", wakeupDate);
                        AsyncTask as = new AsyncTask(this, this);
                        as.connect("post", job, "https://sleep-api.example/prod/sleep/add/");
                    }
                    else{
                        // In update mode, the original intent values identify the session, and the
                        // *_update keys carry the newly chosen dates and times.
                        job.put("date", getIntent().getStringExtra("date"));
                        job.put("time", getIntent().getStringExtra("time"));
                        job.put("net_sleep", getIntent().getStringExtra("net_sleep"));
                        job.put("id", getIntent().getStringExtra("id"));
                        job.put("sleep_time_update", tv_bedtime.getText().toString());
                        job.put("sleep_date_update", sleepDate);
                        job.put("wake_up_time_update", tv_wakeuptime.getText().toString());
                        job.put("wake_up_date_update", wakeupDate);
                        AsyncTask as = new AsyncTask(this, this);
                        as.connect("post", job, "https://sleep-api.example/prod/sleep/update/");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
            }
        }
    }

    @Override
    public void handleResponse(String output, String url) {
        ProgressHUD.dismissDialog();
        try {
            // Only responses from the add and update endpoints are handled. A success value of
            // "true", in any case, shows the server message and closes the screen; anything else
            // shows the message and keeps the screen open for changes.
            if(url.equalsIgnoreCase("https://sleep-api.example/prod/sleep/add/") || url.equalsIgnoreCase("https://sleep-api.example/prod/sleep/update/")){
                JSONObject jsonObject = new JSONObject(output);
                if(jsonObject.optString("success").equalsIgnoreCase("true")){
                    ToastUtil.showToastLong(this, jsonObject.optString("message"));
                    finish();
                }else{
                    ToastUtil.showToastLong(this, jsonObject.optString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void handleErrorMessage(String result, String url) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastLong(this, result);
    }
    public String changeTime(int hour, int min){
        // Both parts are zero-padded to two digits, so hour 7 and minute 5 give "07:05".
        return String.format("%02d",hour) + ":" + String.format("%02d",min);
    }
    /**
     * Converts a 12-hour "hh:mma" time to 24-hour "HH:mm", for example "11:30PM" becomes "23:30".
     * The AM/PM markers are parsed with Locale.UK, so the language set in onCreate does not
     * affect them.
     */
    public String convert12to24hrs(String time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("hh:mma", Locale.UK);
        Date date = null;
        try {
            date = simpleDateFormat1.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return simpleDateFormat.format(date);
    }
    /**
     * Shifts the timestamp d1, in the form "EEEE, MMMM, dd, yyyy HH:mm", by the net_sleep length,
     * backwards when flag is true and forwards when it is false, and returns the resulting day as
     * unpadded "d-M-yyyy".
     */
    public String getSleepDate(String d1, String d2, String net_sleep, boolean flag){
        String date="";
        boolean dayflag=false;
        boolean hrflag=false;
        // The day part is turned into a ':' separator, so "1 day, 2h 15min" becomes "1:2h 15min"
        // and "2 days, 3h 5min" becomes "2:3h 5min".
        if(net_sleep.contains("day")||net_sleep.contains("days")){
            dayflag=true;
            if(net_sleep.contains("day"))
            date = net_sleep.replace(" day, ", ":");
            if(net_sleep.contains("days"))
                date = net_sleep.replace(" days, ", ":");
        }
        // Next "h " becomes ':', giving "1:2:15min", or "7:30min" for "7h 30min" without a day
        // part.
        if(dayflag && net_sleep.contains("h")){
            date = date.replace("h ", ":");
            hrflag=true;
        }else{
            if(net_sleep.contains("h")){
                hrflag=true;
                date = net_sleep.replace("h ", ":");
            }
        }
        // Dropping "min" leaves plain numbers separated by colons, such as "1:2:15", "7:30" or
        // "45" for "45min".
        if(hrflag && net_sleep.contains("min")){
            date = date.replace("min", "");
        }else{
            date = net_sleep.replace("min", "");
        }
        LogUtil.showErrorLog("time_diff",date);
        // The number of pieces follows the flags: three for days, hours and minutes, two for hours
        // and minutes, and one for minutes only.
        String[] time_diff = date.split(":");
        Date startDate = null;
        // The weekday and month names are parsed with Locale.UK, so they must be English whatever
        // language onCreate applied.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, MMMM, dd, yyyy HH:mm", Locale.UK);
        try {
            startDate = simpleDateFormat.parse(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtil.showErrorLog("date", startDate+"");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        LogUtil.showErrorLog("TIMESIZE",time_diff.length+"");

        // Example: for d1 at 23:30 with "7h 30min" and flag false, adding 7 hours and 30 minutes
        // gives 07:00 on the next day, and that next day is what is returned.
        if(dayflag && hrflag){
            if(flag){
                calendar.add(Calendar.DATE, -Integer.parseInt(time_diff[0]));
                calendar.add(Calendar.HOUR_OF_DAY, -Integer.parseInt(time_diff[1]));
                calendar.add(Calendar.MINUTE, -Integer.parseInt(time_diff[2]));
                LogUtil.showErrorLog("DATE","EFGH-");
            }else{
                calendar.add(Calendar.DATE, Integer.parseInt(time_diff[0]));
                calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(time_diff[1]));
                calendar.add(Calendar.MINUTE, Integer.parseInt(time_diff[2]));
                LogUtil.showErrorLog("DATE", "EFGH+");
            }
        }else{
            if(hrflag){
                if(flag) {
                    calendar.add(Calendar.HOUR_OF_DAY, -Integer.parseInt(time_diff[0]));
                    calendar.add(Calendar.MINUTE, -Integer.parseInt(time_diff[1]));
                    LogUtil.showErrorLog("DATE", "ABCD-");
                }else{
                    calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(time_diff[0]));
                    calendar.add(Calendar.MINUTE, Integer.parseInt(time_diff[1]));
                    LogUtil.showErrorLog("DATE", "ABCD+");
                }
            }
            else{
                if(flag) {
                    calendar.add(Calendar.MINUTE, -Integer.parseInt(time_diff[0]));
                    LogUtil.showErrorLog("DATE", "gggg-");
                }else{
                    calendar.add(Calendar.MINUTE, Integer.parseInt(time_diff[0]));
                    LogUtil.showErrorLog("DATE", "gggg+");
                }
            }
        }
        System.out.println("New date : "+getDate(calendar));
        // Calendar months start at 0, so one is added; day and month are not padded.
        return calendar.get(Calendar.DAY_OF_MONTH) +"-"+(calendar.get(Calendar.MONTH) + 1) +"-"+calendar.get(Calendar.YEAR);
    }
    /**
     * Formats a calendar day as unpadded "d/M/yyyy"; in this class it is used only for the console
     * line in getSleepDate.
     */
    public static String getDate(Calendar cal){
        return (cal.get(Calendar.DAY_OF_MONTH) +"/"+(cal.get(Calendar.MONTH) + 1) +"/"+cal.get(Calendar.YEAR));
    }

}
