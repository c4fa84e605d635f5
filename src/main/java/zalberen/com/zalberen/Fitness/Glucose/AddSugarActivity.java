/*
 * Records a new blood glucose reading, or edits an existing one, and posts it to a server. On
 * creation the activity applies the saved language, finds its views and requests the list of
 * "measured at" choices; each returned choice becomes a tappable row in a panel that fills
 * tv_measuredAt. The date and time are set through the static onComplete, which stores them in
 * static fields that are read when saving. Saving checks the three inputs, then posts either a new
 * reading or, when request_page is "blood_update", the original values plus an update object;
 * handleResponse closes the screen on success.
 */
package zalberen.com.zalberen.Fitness.Glucose;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.AsyncTask;
import base.controller.AsyncTaskResponseInterface;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Fitness.SleepTracker.Activities.DatePickerFragment;
import zalberen.com.zalberen.R;

public class AddSugarActivity extends BaseActivity implements View.OnClickListener,AsyncTaskResponseInterface {
    RelativeLayout rl_timings,rl_datetime;
    LinearLayout ll_timings;
    TextView  tv_title,tv_save,tv_measuredAt;
    /**
     * Static so the static onComplete callback can write to it. It refers to the view of the most
     * recently created instance until that instance is destroyed.
     */
    public static TextView tv_datetime;
    ImageView btn_back,iv_close;
    EditText et_sugar;
    String[] timings={"Before Breakfast","After Breakfast","Before Lunch","After Lunch","Before Dinner","After Dinner","Before Sleep","After Sleep","Fasting","Other"};

    /**
     * Static so that onComplete can set it; the date picker opens on this date once the date text
     * is non-empty. Every instance shares it, so a value from an earlier screen remains until it
     * is overwritten.
     */
    static Date startDate;

    /**
     * Date and time strings sent on save, set by onComplete or, in update mode, from the intent;
     * because they are static, they keep their values across instances.
     */
    static String dateSelect="";
    static String timeSelect="";
    String blood_id="";
    /**
     * In update mode these hold the reading as it was before editing; the edit request sends them
     * at top level together with blood_id.
     */
    String pre_date,pre_Time,pre_measuredAt,pre_sugarconcentration;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String languageToLoad;
        // The locale is applied to the base context's resources before setContentView, so the
        // strings the layout and getString resolve come in the saved language; applying it after
        // inflation would leave the text already shown unchanged.
        languageToLoad = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_add_sugar);
        init();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this instance's view; a newer
        // instance may have replaced it in init, and clearing that one would leave its onComplete
        // with a null view.
        if(tv_datetime==findViewById(R.id.tv_datetime)){
            tv_datetime=null;
        }
        super.onDestroy();
    }
    public void setCustomFont() {
        Typeface typeFaceRegular=FontUtil.getFontStyle(this);
        Typeface typeFaceBold=FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(typeFaceBold);
        tv_save.setTypeface(typeFaceRegular);
    }

    @Override
    public void init() {
        tv_title=(TextView)findViewById(R.id.title_txt_view);
        btn_back=(ImageView) findViewById(R.id.btn_back);
        tv_measuredAt=(TextView)findViewById(R.id.tv_measuredAt);
        tv_save=(TextView)findViewById(R.id.tv_save);
        et_sugar=(EditText)findViewById(R.id.et_sugar);
        tv_datetime=(TextView)findViewById(R.id.tv_datetime);
        rl_datetime=(RelativeLayout) findViewById(R.id.rl_datetime);
        rl_timings=(RelativeLayout)findViewById(R.id.rl_measured);
        ll_timings=(LinearLayout) findViewById(R.id.ll_timings);
        iv_close=(ImageView)findViewById(R.id.iv_close);
        tv_title.setText(getString(R.string.bloodglucose));
        setCustomFont();
        // Starts the asynchronous fetch of measured-at choices; the rows appear later, in
        // handleResponse.
        getTimings();

        // getStringExtra returns null when request_page is absent, so callers must always pass it;
        // any value other than blood_update means add mode.
        if(getIntent().getStringExtra("request_page").equalsIgnoreCase("blood_update")){
            blood_id=getIntent().getStringExtra("id");
            et_sugar.setText(getIntent().getStringExtra("sugar"));
            tv_measuredAt.setText(getIntent().getStringExtra("measuredAt"));
            // The date and time extras are joined with a space and reformatted for display, and
            // startDate is parsed back from that text, so the picker opens on the stored reading's
            // date.
            tv_datetime.setText(DateAndTimeUtil.changefulldatetoDateyyyyMMdd(getIntent().getStringExtra("date")+" "+getIntent().getStringExtra("time")));
            startDate=DateAndTimeUtil.changedtoDateFormat( tv_datetime.getText().toString());


            pre_date=getIntent().getStringExtra("date");
            pre_Time=getIntent().getStringExtra("time");
            pre_sugarconcentration=getIntent().getStringExtra("sugar");
            pre_measuredAt=getIntent().getStringExtra("measuredAt");
            // Seeds the values sent on save, so an edit that leaves the date untouched resends the
            // original date and time.
            dateSelect= getIntent().getStringExtra("date");
            timeSelect=getIntent().getStringExtra("time");
            LogUtil.showErrorLog("SUGARDATE",startDate+"");
        }




        btn_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        rl_datetime.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_measuredAt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_datetime:
                // Defaults to now; once the date text is non-empty, the picker opens on startDate
                // instead.
                Date date=new Date();
                if(!TextUtils.isEmpty(tv_datetime.getText().toString())) {
                    date=startDate;
                }
                DatePickerFragment newFragment = new DatePickerFragment();
                Bundle data=new Bundle();
                data.putSerializable("extra_date",date);
                data.putInt("page",1);
                newFragment.setArguments(data);
                newFragment.show(getSupportFragmentManager(),"");
                break;
            case R.id.tv_measuredAt:
                // Shows the panel of choice rows; tapping a row or iv_close hides it again.
                rl_timings.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_save:
                addSleepSession();
                break;
            case R.id.iv_close:
                rl_timings.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Static, so it needs no instance reference. It updates the shared startDate, the date and
     * time strings sent on save, and the displayed text through the static tv_datetime, which must
     * still refer to a live view when this runs.
     */
    public static void onComplete(Date set) {
        startDate=set;
        dateSelect= DateAndTimeUtil.changefulldatetoNewDateyyyyMMdd(set);
        timeSelect=DateAndTimeUtil.changefulldatetoTime(set);
        LogUtil.showErrorLog("ERROR",""+set);
        tv_datetime.setText(DateAndTimeUtil.changefulldatetoNewDate(set));
    }

    public void addTimingView( final String s,int pos){
        LayoutInflater li = (LayoutInflater) AddSugarActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate( R.layout.layout_text_row, null);

        TextView tv=(TextView)view.findViewById(R.id.tv_time);
        tv.setText(s);

        // Alternates row shading by index: choices 0, 2, 4 are light grey and 1, 3, 5 are white.
        if(pos%2==0){
            tv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
        }else{
            tv.setBackgroundColor(getResources().getColor(R.color.white));
        }


        // Choosing a row closes the panel and copies the choice text into tv_measuredAt, which
        // validate then treats as filled.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_timings.setVisibility(View.GONE);
                tv_measuredAt.setText(s);
            }
        });
        // Rows are appended in call order, so the panel lists choices in the order the server
        // returned them.
        ll_timings.addView(view);
    }


    @Override
    public void setDateToView() {
    }

    public void addSleepSession() {
        // Nothing is sent and no dialog appears unless validate passes and a connection is
        // available; the progress dialog shown here is dismissed in handleResponse or
        // handleErrorMessage.
        if (validate()) {

            if (NetworkUtil.checkInternetConnection(this)) {
                ProgressHUD.showDialog(this,"",false);
                JSONObject jo=new JSONObject();
                try {
                    // token_id carries the value returned by PreferenceUtil.getUserId.
                    jo.put("token_id", PreferenceUtil.getUserId(this));

                    // Update mode sends the original reading at top level to identify the record
                    // and puts the edited values under "update"; add mode sends only the new
                    // values at top level, under the same keys.
                    if(getIntent().getStringExtra("request_page").equalsIgnoreCase("blood_update")) {

                        jo.put("sugar",pre_sugarconcentration);
                        jo.put("date", pre_date);
                        jo.put("time", pre_Time);
                        jo.put("measured_at", pre_measuredAt);
                        jo.put("blood_id",blood_id);

                        JSONObject update=new JSONObject();
                        update.put("sugar",et_sugar.getText().toString());
                        update.put("date",dateSelect);
                        update.put("time",timeSelect);
                        update.put("measured_at",tv_measuredAt.getText().toString());

                        jo.put("update",update);

                        new AsyncTask( this,this)
                                .connect("post", jo, "https://api.fitness.example/dev/blood/edit");
                    }else{
                        jo.put("sugar",et_sugar.getText().toString());
                        jo.put("date",dateSelect);
                        jo.put("time",timeSelect);
                        jo.put("measured_at",tv_measuredAt.getText().toString());


                        new AsyncTask( this,this)
                                .connect("post", jo, "https://api.fitness.example/dev/blood/add");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
            }
        }

    }


    public boolean validate(){
        // The checks run in this order and stop at the first empty field, so only one toast
        // appears; for example, with both sugar and date empty, only the sugar message is shown.
        if(TextUtils.isEmpty(et_sugar.getText().toString())){
            ToastUtil.showToastLong(this,"Enter Sugar Concentration !!");
            return false;
        }else if(TextUtils.isEmpty(tv_measuredAt.getText().toString())){
            ToastUtil.showToastLong(this,"Select measured at !!");
            return false;
        }else if(TextUtils.isEmpty(tv_datetime.getText().toString())){
            ToastUtil.showToastLong(this,"Select Date & Time !!");
            return false;
        }else {
            return true;
        }
    }
    @Override
    public void handleResponse(String response, String urlType) {
        // The progress dialog is dismissed first, for every request, even if parsing fails below.
        ProgressHUD.dismissDialog();
        LogUtil.showErrorLog("response", response);
        // Responses are routed by comparing urlType with the request addresses used in getTimings
        // and addSleepSession, so those strings must match apart from case.
        if (urlType.equalsIgnoreCase("https://api.fitness.example/dev/blood/choices/measured_at")) {
            try{
                JSONObject jo=new JSONObject(response);
                // success is compared as a string, ignoring case, so "True" and "true" both pass;
                // any other value, or a missing key, leaves the screen as it is without a message.
                if(jo.optString("success").equalsIgnoreCase("True")){
                    JSONArray ja=jo.optJSONArray("data");
                    for(int i=0;i<ja.length();i++){
                        addTimingView(ja.optString(i),i);
                    }
                }

            }catch(JSONException e){
                e.printStackTrace();
            }
        }else if (urlType.equalsIgnoreCase("https://api.fitness.example/dev/blood/add")) {
            try{
                JSONObject jo=new JSONObject(response);
                if(jo.optString("success").equalsIgnoreCase("True")){
                    finish();
                }

            }catch(JSONException e){
                e.printStackTrace();
            }
        }else if (urlType.equalsIgnoreCase("https://api.fitness.example/dev/blood/edit")){
            try{
                JSONObject jo=new JSONObject(response);
                if(jo.optString("success").equalsIgnoreCase("True")){
                    finish();
                }

            }catch(JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(String errorMessage, String urlType) {
        ProgressHUD.dismissDialog();
        LogUtil.showErrorLog("response", errorMessage.toString());
    }

    public void getTimings(){
        // Without a connection a toast is shown and the panel stays empty; nothing here retries
        // the request later.
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this,"",false);

            new AsyncTask( this,this)
                    .connect("get",null, "https://api.fitness.example/dev/blood/choices/measured_at");

        } else {
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }
}
