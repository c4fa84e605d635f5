/*
 * Lets the user record how many glasses of water they drank on a chosen day and saves that count
 * to a remote service. init builds a grid of glass images, takes the day from the intent or uses
 * today, and requests the stored count. handleResponse then fills the first qty glasses and keeps
 * that count as a baseline. The plus and minus buttons and taps on glasses change consumed_glasses
 * and the filled images together. setConsumedGlassesValue enables submit only when the count is
 * nonzero and differs from the baseline; submitting posts the count and closes the screen on
 * success, and picking another date refetches.
 */
package zalberen.com.zalberen.Fitness.WaterIntake.Activities;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.R;

/**
 * Acts as the click listener for its buttons, the callback for the date picker, and the receiver
 * of network results through handleResponse and handleErrorMessage.
 */
public class WaterIntakeActivity extends BaseActivity implements View.OnClickListener, DateTimeListeners, AsyncTaskResponseInterface{

    ImageView iv_back, iv_addglass, iv_minusglass;
    LinearLayout ll_glasses;
    TextView tv_consumedglasses, tv_totalglasses, tv_submit, tv_selectedDate;
    RelativeLayout rl_date;
    /**
     * All glass images in row order, four per row. The code treats the filled glasses as the first
     * consumed_glasses entries, and the plus and minus buttons rely on this when they pick the
     * glass at index consumed_glasses.
     */
    ArrayList<ImageView> list_glasses = new ArrayList<>();
    ArrayList<Boolean> list_glassFlag = new ArrayList<>();
    /**
     * consumed_glasses is the count that is shown and submitted. already_consumed_glasses is the
     * count last loaded from the server, used to tell whether there is anything new to submit.
     */
    int consumed_glasses=0, already_consumed_glasses=0;
    /**
     * Direction for setGlassColor and setAllGlasses: true fills, false empties. Each caller sets
     * it right before the call.
     */
    boolean addorSubtractFlag = false;
    /**
     * Filled state of each glass image. Every glass is put with false when its row is built, so
     * get never returns null for a glass in list_glasses.
     */
    HashMap<ImageView, Boolean> list_glassSelect = new HashMap<>();
    /**
     * total_amount caps the plus button and matches the 16 glasses built in init. recommend_amount
     * is only shown as the target.
     */
    int total_amount=16, recommend_amount=8;
    /**
     * date is the day sent in requests and compared with currentdate to decide on showing Today.
     * selecteddate is the form the date picker parses. last_selected_date is the day last fetched,
     * so the same day is not fetched again.
     */
    String currentdate, selecteddate, date, last_selected_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*Language Update Code*/
        String lang = PreferenceUtil.getLANGUAGE(WaterIntakeActivity.this);
        // Applies the language saved in preferences to the default locale and the resource
        // configuration before setContentView, so the layout's strings resolve in that language.
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        /*Language Update Code End*/

        setContentView(R.layout.activity_water_intake);
        init();
    }

    /**
     * Called from init only after tv_selectedDate and tv_submit are found; calling it earlier
     * would hit null views.
     */
    public void setCustomFont(){
        Typeface typeface = FontUtil.getFontStyle(WaterIntakeActivity.this);
        Typeface typefaceBold = FontUtil.getBoldFontStyle(WaterIntakeActivity.this);

        tv_selectedDate.setTypeface(typefaceBold);
        tv_submit.setTypeface(typeface);

    }
    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Water Intake");
    }

    @Override
    public void init() {

        // Today's date as yyyy-MM-dd. It is also the starting request date and last fetched date,
        // and stays the reference for showing Today.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c);
        currentdate = formattedDate;
        date = currentdate;
        last_selected_date = currentdate;
        /*Get Selected Date*/
        selecteddate = DateAndTimeUtil.getDateStrInYYYYMMDD(date);

        iv_back = (ImageView)findViewById(R.id.iv_back);
        tv_selectedDate = (TextView) findViewById(R.id.tv_date);
        rl_date = (RelativeLayout)findViewById(R.id.rl_date);
        // A "date" extra replaces today. The label shows Today only when the extra equals today's
        // string exactly, and otherwise shows a name form of selecteddate. Without the extra, the
        // label keeps its layout text.
        if (getIntent().hasExtra("date")) {
            date = getIntent().getStringExtra("date");
            last_selected_date = date;
            /*Get Selected Date*/
            selecteddate = DateAndTimeUtil.getDateStrInYYYYMMDD(date);
            if (date.equals(currentdate)) {
                tv_selectedDate.setText("Today");
            } else {
                tv_selectedDate.setText(DateAndTimeUtil.changemmddyyyytoname(selecteddate));
            }
        }
        tv_consumedglasses = (TextView)findViewById(R.id.tv_consumedGlasses);
        tv_totalglasses = (TextView)findViewById(R.id.tv_totalGlasses);
        iv_addglass = (ImageView) findViewById(R.id.iv_add);
        iv_minusglass = (ImageView) findViewById(R.id.iv_minus);
        iv_addglass = (ImageView)findViewById(R.id.iv_add);
        // ll_glasses must be found before the addGlassRowView calls below, because each call adds
        // its row to it.
        ll_glasses = (LinearLayout)findViewById(R.id.ll_glasses);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        setCustomFont();
        // Shows the target of 8, not total_amount.
        tv_totalglasses.setText(""+recommend_amount);
        // Builds four rows of four: the first two visible and the last two GONE. That gives 16
        // glasses with only indices 0–7 on screen. They are built before the fetch so the response
        // has glasses to fill.
        addGlassRowView(true);
        addGlassRowView(true);
        addGlassRowView(false);
        addGlassRowView(false);
        getWaterIntakelist();

        iv_addglass.setOnClickListener(this);
        iv_minusglass.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_date.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:{
                finish();
            }break;
            case R.id.iv_add:{
                GoogleAnalytics.logEvent("Water Intake","Plus_WI","click");
                // The glass at index consumed_glasses is the first empty one, so it is filled
                // before the count grows. With 3 filled, index 3 is filled and the count becomes
                // 4. The check stops at 16, the list size.
                if (consumed_glasses<total_amount) {
                    addorSubtractFlag=true;
                    setGlassColor();
                    consumed_glasses++;
                    setConsumedGlassesValue();
                }
            }break;
            case R.id.iv_minus:{
                GoogleAnalytics.logEvent("Water Intake","Minus_WI","click");
                if (consumed_glasses>0) {
                    // The count drops first so the index points at the last filled glass: with 4
                    // filled, index 3 is emptied and the count is 3. The size check skips the
                    // image when a loaded count exceeds the 16 glasses.
                    consumed_glasses = consumed_glasses - 1;
                    addorSubtractFlag=false;
                    if (consumed_glasses<list_glasses.size()) setGlassColor();
                    setConsumedGlassesValue();
                }
            }break;
            case R.id.rl_date: {
                showDatePickerDialog(tv_selectedDate);
            }break;
            case R.id.tv_submit:{
                // Only a nonzero count is posted. setConsumedGlassesValue also disables the button
                // when nothing has changed.
                if(consumed_glasses!=0) {
                    addWaterIntake();
                }
            }break;
        }
    }

    /**
     * Opens the date picker bound to the tapped view. The picker passes the view back to setDate,
     * which uses it to tell which field was picked.
     */
    public void showDatePickerDialog(View v) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setDateTimeListeners(WaterIntakeActivity.this, v);
        if(v.getId() == R.id.tv_date){
            int mm, dd, yy;
            // selecteddate is read as month from characters 0–2, day from 3–5 and year from 6–10.
            // A string in any other layout makes parseInt or substring throw.
            mm=Integer.parseInt(selecteddate.substring(0,2));
            dd=Integer.parseInt(selecteddate.substring(3,5));
            yy=Integer.parseInt(selecteddate.substring(6,10));
            newFragment.setMaximumDateInDatePicker(true);
            newFragment.setDefaultDate(yy, mm, dd, true);
        }
        newFragment.show(getFragmentManager(), "timePicker");
    }

    /*ADD ROW VIEW*/
    public void addGlassRowView(boolean boo){
        // Inflates one row of four glass images without a parent; the row is attached to
        // ll_glasses at the end. Rows built with false are GONE, but their glasses still join
        // list_glasses and count toward total_amount.
        LayoutInflater inflater = (LayoutInflater) WaterIntakeActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_glass_row, null);
        if(boo==false) {
            v.setVisibility(View.GONE);
        }
        final ImageView iv_glass1 = (ImageView)v.findViewById(R.id.iv_glass1);
        final ImageView iv_glass2 = (ImageView)v.findViewById(R.id.iv_glass2);
        final ImageView iv_glass3 = (ImageView)v.findViewById(R.id.iv_glass3);
        final ImageView iv_glass4 = (ImageView)v.findViewById(R.id.iv_glass4);

        list_glassSelect.put(iv_glass1, false);
        list_glassSelect.put(iv_glass2, false);
        list_glassSelect.put(iv_glass3, false);
        list_glassSelect.put(iv_glass4, false);

        list_glasses.add(iv_glass1);
        list_glasses.add(iv_glass2);
        list_glasses.add(iv_glass3);
        list_glasses.add(iv_glass4);

        // Tapping an empty glass fills every glass up to it. Tapping a filled glass keeps it and
        // empties every glass after it. The direction is read from list_glassSelect before
        // setAllGlasses acts on it.
        iv_glass1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoogleAnalytics.logEvent("Water Intake","Tap Glass","click");
                if (list_glassSelect.get(iv_glass1)==true) {
                    addorSubtractFlag = false;
                } else {
                    addorSubtractFlag = true;
                }
                setAllGlasses(iv_glass1);
            }
        });

        iv_glass2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoogleAnalytics.logEvent("Water Intake","Tap Glass","click");
                if (list_glassSelect.get(iv_glass2)==true) {
                    addorSubtractFlag = false;
                } else {
                    addorSubtractFlag = true;
                }
                setAllGlasses(iv_glass2);
            }
        });

        iv_glass3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoogleAnalytics.logEvent("Water Intake","Tap Glass","click");
                if (list_glassSelect.get(iv_glass3)==true) {
                    addorSubtractFlag = false;
                } else {
                    addorSubtractFlag = true;
                }
                setAllGlasses(iv_glass3);
            }
        });

        iv_glass4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoogleAnalytics.logEvent("Water Intake","Tap Glass","click");
                if (list_glassSelect.get(iv_glass4)==true) {
                    addorSubtractFlag = false;
                } else {
                    addorSubtractFlag = true;
                }
                setAllGlasses(iv_glass4);
            }
        });
        ll_glasses.addView(v);
    }

    /**
     * Updates the count label and the submit button. The second check runs after the first, so a
     * count equal to the loaded baseline disables submit even when nonzero. For example, with 3
     * loaded, pressing plus to 4 enables submit, and pressing minus back to 3 disables it.
     */
    public void setConsumedGlassesValue(){
        tv_consumedglasses.setText(""+consumed_glasses);
        if(consumed_glasses!=0){
            tv_submit.setEnabled(true);
            tv_submit.setBackgroundResource(R.drawable.grey_bg_round);
            tv_submit.setTextColor(getResources().getColor(R.color.white));
        } else {
            tv_submit.setEnabled(false);
            tv_submit.setBackgroundResource(R.drawable.white_bg);
            tv_submit.setTextColor(getResources().getColor(R.color.dark_gray));
        }

        if(already_consumed_glasses==consumed_glasses){
            tv_submit.setEnabled(false);
            tv_submit.setBackgroundResource(R.drawable.white_bg);
            tv_submit.setTextColor(getResources().getColor(R.color.dark_gray));
        }
    }

    /**
     * Fills or empties only the glass at index consumed_glasses and records that in
     * list_glassSelect. Callers must keep that index below list_glasses.size().
     */
    public void setGlassColor(){
        if(addorSubtractFlag==true) {
            list_glasses.get(consumed_glasses).setImageDrawable(getResources().getDrawable(R.drawable.icon_fill_glass));
            list_glassSelect.put(list_glasses.get(consumed_glasses), true);
        } else {
            list_glasses.get(consumed_glasses).setImageDrawable(getResources().getDrawable(R.drawable.icon_empty_glass));
            list_glassSelect.put(list_glasses.get(consumed_glasses), false);
        }
    }

    @Override
    public void setDate(int year, int month, int date, View view) {
        if (view.getId() == R.id.tv_date) {
            selecteddate = StringUtil.getDateWithMmDdYy(this, year, month, date, "skip");
            this.date = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(selecteddate);
            if (currentdate.equals(this.date)) {
                tv_selectedDate.setText("Today");
            } else {
                tv_selectedDate.setText(DateAndTimeUtil.changemmddyyyytoname(selecteddate));
            }
            if (last_selected_date.equalsIgnoreCase(this.date)==false) {
                last_selected_date=this.date;
                getWaterIntakelist();
            }
        }
    }
    @Override
    public void setDateToView() {

    }
    @Override
    public void setTime(int hour, int min) {

    }

    /**
     * Finds the tapped glass's index i. Filling walks from i down to 0 and counts up for each
     * glass not already filled. Emptying walks from i+1 to the end and counts down for each filled
     * glass. With 5 filled, tapping index 2 empties 3–15, and the count goes from 5 to 3. With 3
     * filled, tapping index 6 fills 3–6, and the count goes from 3 to 7.
     */
    public void setAllGlasses(ImageView ivView){
        if(addorSubtractFlag==true) {
            for(int i=0; i<list_glasses.size(); i++){
                if(ivView==list_glasses.get(i)){
                    for(int j=i; j>=0; j--){
                        list_glasses.get(j).setImageDrawable(getResources().getDrawable(R.drawable.icon_fill_glass));
                        if(list_glassSelect.get(list_glasses.get(j))!=true) {
                            consumed_glasses++;
                            list_glassSelect.put(list_glasses.get(j), true);
                        }
                    }
                }
            }
        } else {
            for(int i=0; i<list_glasses.size(); i++){
                if(ivView==list_glasses.get(i)){
                    for(int j=i+1; j<list_glasses.size(); j++){
                        list_glasses.get(j).setImageDrawable(getResources().getDrawable(R.drawable.icon_empty_glass));
                        if(list_glassSelect.get(list_glasses.get(j))==true) {
                            consumed_glasses--;
                            list_glassSelect.put(list_glasses.get(j), false);
                        }
                    }
                }
            }
        }
        setConsumedGlassesValue();
    }

    /*Code for Water Intake*/

    public void getWaterIntakelist(){
        // Shows the progress dialog and sends a GET with the user id and date as query parameters;
        // the answer arrives in handleResponse or handleErrorMessage. Without a connection, only a
        // toast is shown and the glasses keep their state.
        if (NetworkUtil.checkInternetConnection(WaterIntakeActivity.this)) {
            ProgressHUD.showDialog(WaterIntakeActivity.this,"",false);
            AsyncTask asyncTask = new AsyncTask(WaterIntakeActivity.this,this);
            asyncTask.connect("get", null, "https://water-api.example/prod/water/list/?token_id="+ PreferenceUtil.getUserId(this)+"&date="+date);
        } else {
            ToastUtil.showToastLong(this, getResources().getString(R.string.no_internet_connection));
        }
    }

    public void addWaterIntake(){
        if (NetworkUtil.checkInternetConnection(WaterIntakeActivity.this)) {
            ProgressHUD.showDialog(WaterIntakeActivity.this,"",false);
            // The body carries the user id, the date and one water entry: unit glass, a fixed
            // capacity string, and qty equal to consumed_glasses. That qty is the whole day's
            // count, not the change since loading.
            JSONObject params = new JSONObject();
            try{
                params.put("token_id",PreferenceUtil.getUserId(this));
                params.put("date",date);
                params.put("unit","glass");

                JSONObject innerobj = new JSONObject();
                innerobj.put("unit", "glass");
                innerobj.put("capacity", "250");
                innerobj.put("qty", consumed_glasses);
                JSONArray array = new JSONArray();
                array.put(innerobj);
                params.put("water",array);
                AsyncTask asyncTask = new AsyncTask(WaterIntakeActivity.this,this);
                asyncTask.connect("post",params,"https://water-api.example/prod/water/add/");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastLong(this, getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String result, String serviceType) {
        // Dismisses the dialog for either request, then tells the requests apart by rebuilding the
        // exact request string. A list response matches only if date and the user id are unchanged
        // since the request was sent; otherwise nothing happens.
        ProgressHUD.dismissDialog();
        if(serviceType.equalsIgnoreCase("https://water-api.example/prod/water/list/?token_id="+ PreferenceUtil.getUserId(this)+"&date="+date)){
            try{
                // reset empties every glass before the loaded count is applied. If data is missing
                // or empty, or its first entry has no qty, the count becomes 0. The same value
                // becomes the baseline, so submit starts disabled.
                reset();
                JSONObject json = new JSONObject(result);
                JSONArray jsonArray=json.optJSONArray("data");
                JSONObject jsonObject=jsonArray==null ? null : jsonArray.optJSONObject(0);
                consumed_glasses=already_consumed_glasses=jsonObject==null ? 0 : jsonObject.optInt("qty");
                tv_consumedglasses.setText(""+consumed_glasses);
                // Fills only glasses 0 to qty-1. A qty above 16 fills all of them, while the label
                // shows the full number.
                for(int i=0; i<list_glasses.size(); i++){
                    if(i<consumed_glasses) {
                        list_glasses.get(i).setImageDrawable(getResources().getDrawable(R.drawable.icon_fill_glass));
                        list_glassSelect.put(list_glasses.get(i), true);
                    }
                }
                tv_submit.setBackgroundResource(R.drawable.white_bg);
                tv_submit.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_submit.setEnabled(false);
            }catch (JSONException e){
                e.printStackTrace();
            }
        } else if(serviceType.equalsIgnoreCase("https://water-api.example/prod/water/add/")){
            try{
                // On a successful save, the server's message is shown as a toast and the activity
                // finishes. A body that is not JSON is only logged, and the screen stays open.
                JSONObject json = new JSONObject(result);
                ToastUtil.showToastLong(this,json.optString("message"));
                tv_submit.setBackgroundResource(R.drawable.white_bg);
                tv_submit.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_submit.setEnabled(false);
                finish();
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(String message, String serviceType) {
        ProgressHUD.dismissDialog();
        // Only a failed list request clears the glasses to 0. A failed save leaves the count and
        // the submit button as they were.
        if(serviceType.equalsIgnoreCase("https://water-api.example/prod/water/list/?token_id="+ PreferenceUtil.getUserId(this)+"&date="+date)){
            reset();
        }
    }

    /**
     * Enables or disables taps on every glass in list_glasses.
     */
    public void setGlassClickability(boolean flag){

        if(flag==true){
            for(ImageView iv:list_glasses){
                iv.setEnabled(true);
            }
        } else {
            for(ImageView iv:list_glasses){
                iv.setEnabled(false);
            }
        }
    }

    public void reset(){
        // Sets the count and every glass back to empty. already_consumed_glasses is left
        // unchanged.
        consumed_glasses=0;
        tv_consumedglasses.setText(""+consumed_glasses);
        for(int i=0; i<list_glasses.size(); i++){
            list_glasses.get(i).setImageDrawable(getResources().getDrawable(R.drawable.icon_empty_glass));
            list_glassSelect.put(list_glasses.get(i), false);
        }
    }
}
