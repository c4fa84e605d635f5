/*
 * Shows a user's blood glucose readings for a date range, fetched from a remote list endpoint and
 * drawn as inflated rows inside ll_details. onCreate applies the saved language, and init wires
 * the views and sets the default range ending today. onResume calls getBloodList, whose reply
 * reaches handleResponse, which calls addSugarDetail once per entry. Tapping a row's detail icon
 * copies that row's values into shared fields and slides in an edit card: edit passes the values
 * to AddSugarActivity, while delete confirms through a dialog, posts a delete and reloads on
 * success. Choosing a new end date recomputes the range and reloads.
 */
package zalberen.com.zalberen.Fitness.Glucose;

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
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.R;

public class SugarDiaryActivity extends BaseActivity implements View.OnClickListener,CustomAlertDialog.AlertDialogListener, DateTimeListeners,AsyncTaskResponseInterface {
    ImageView btn_back,iv_add;
    TextView tv_filterdate,tv_title,tv_edit,tv_delete;
    /**
     * Both are yyyy-MM-dd strings that form the list query. handleResponse rebuilds the list URL
     * from them to recognise the reply, so changing them while a request is pending makes that
     * reply match neither branch.
     */
    String enddate,startdate;
    /**
     * Set only by the delete action and read by deleteDetail once the dialog is confirmed.
     */
    String del_date,del_item_id;
    LinearLayout ll_details;
    RelativeLayout rl_empty,rl_edit;
    /**
     * Values of the row whose detail icon was tapped last, shared by the edit and delete handlers;
     * they stay null until a row has been tapped.
     */
    String date1,time1,id1,sugar1,measured1;
    CardView cv_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied before setContentView so the layout's strings resolve in
        // that locale.
        String languageToLoad = PreferenceUtil.getLANGUAGE(SugarDiaryActivity.this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
            config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_sugar_diary);
        // init must follow setContentView because every findViewById in it needs the inflated
        // layout.
        init();
    }

    /**
     * Only the title gets the bold face.
     */
    public void setCustomFont() {
        Typeface tfb = FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(tfb);
    }

    @Override
    public void init() {
        btn_back=(ImageView)findViewById(R.id.btn_back);
        tv_filterdate=(TextView)findViewById(R.id.tv_filterdate);
        tv_title=(TextView)findViewById(R.id.title_txt_view);
        ll_details=(LinearLayout)findViewById(R.id.ll_details);
        iv_add=(ImageView)findViewById(R.id.iv_add);
        rl_empty=(RelativeLayout)findViewById(R.id.rl_empty);
        cv_edit=(CardView)findViewById(R.id.cv_edit);
        tv_edit=(TextView)findViewById(R.id.tv_edit);
        tv_delete=(TextView)findViewById(R.id.tv_delete);
        rl_edit=(RelativeLayout)findViewById(R.id.rl_edit);
        tv_title.setText(getString(R.string.bloodglucose));
        setCustomFont();
        // The yyyy-MM-dd pattern matters beyond display: showDatePickerDialog reads enddate by
        // fixed offsets, with the year at 0-4, the month at 5-7 and the day at 8-10.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = Calendar.getInstance().getTime();
        enddate= sdf.format(currentDate);
        // The range start is derived from the end date by StringUtil.calculateWeek and then
        // formatted with the same pattern.
        Date dd=StringUtil.calculateWeek(enddate);
        startdate=convertDatetoString(dd);
        tv_filterdate.setText(DateAndTimeUtil.changeDatetoDay(startdate) + " - " + DateAndTimeUtil.changeDatetoDay(enddate));
        // Edit hides the card and opens AddSugarActivity with the stored row values and
        // request_page "blood_update". The list refreshes afterwards because onResume reloads it
        // when this activity returns.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
                rl_edit.setAnimation(slideUp);
                rl_edit.setVisibility(View.GONE);
                Intent i = new Intent(getApplicationContext(), AddSugarActivity.class);
                i.putExtra("date", date1);
                i.putExtra("time", time1);
                i.putExtra("measuredAt", measured1);
                i.putExtra("sugar", sugar1);
                i.putExtra("id", id1);
                i.putExtra("request_page", "blood_update");
                startActivity(i);
            }
        });
        // The row values are copied into the delete fields before the dialog is shown, so
        // confirming acts on the row that was selected at this moment.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del_date=date1;
                del_item_id=id1;
                showDeleteDialog();
                Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
                rl_edit.setAnimation(slideUp);
                rl_edit.setVisibility(View.GONE);
            }
        });
        // Any touch on the overlay dismisses the card. Returning false leaves the event
        // unconsumed, so it still reaches other handlers.
        rl_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(rl_edit.getVisibility()==View.VISIBLE){
                    Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
                    rl_edit.setAnimation(slideUp);
                    rl_edit.setVisibility(View.GONE);
                }
                return false;
            }
        });
        btn_back.setOnClickListener(this);
        tv_filterdate.setOnClickListener(this);
        iv_add.setOnClickListener(this);


    }
    /**
     * Any earlier dialog under the same tag is removed in the same transaction that shows the new
     * one. This activity is passed as the listener, so the dialog's buttons call back into
     * onPositiveClick and onNagetiveClick.
     */
    public  void showDeleteDialog(){
        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction ft1 = ft.beginTransaction();
        Fragment prev = ft.findFragmentByTag("yourTag");
        if (prev != null) {
            ft1.remove(prev);
        }
        CustomAlertDialog newFragment = new CustomAlertDialog();
        CustomAlertDialog f=CustomAlertDialog.newInstance(this, getString(R.string.delete_alert), getString(R.string.delet_activity),getString(R.string.delet_activity));
        f.show(ft1,"yourTag");
    }

    @Override
    public void onPositiveClick(String fromWhere) {
        deleteDetail();
    }

    @Override
    public void onNagetiveClick(String fromWhere) {

    }

    /**
     * Posts token_id, date and blood_id, and handleResponse's delete branch handles the reply.
     * When offline, only a toast is shown and no progress dialog appears.
     */
    public void deleteDetail(){
        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                ProgressHUD.showDialog(this,"",false);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token_id", PreferenceUtil.getUserId(this));
                jsonObject.put("date", del_date);
                jsonObject.put("blood_id", del_item_id);
                AsyncTask asyncTask = new AsyncTask(SugarDiaryActivity.this, this);
                asyncTask.connect("post", jsonObject, "https://api.sugardiary.example/dev/blood/delete");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
        }
    }
    /**
     * Uses the same yyyy-MM-dd pattern as init, so startdate and enddate stay comparable in the
     * query.
     */
    public  String convertDatetoString(Date dd){
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        return  df.format(dd);
    }
    @Override
    public void setDateToView() {
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_filterdate:
                showDatePickerDialog(tv_filterdate);
                break;
            // Add opens the same screen as edit, but with request_page "blood_add" and no row
            // extras.
            case R.id.iv_add:
                Intent int_addsugar=new Intent(getApplicationContext(),AddSugarActivity.class);
                int_addsugar.putExtra("request_page","blood_add");
                startActivity(int_addsugar);
                break;
            default:
                break;
        }
    }

    public void showDatePickerDialog(View vv){
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setDateTimeListeners(this, vv);
        // For the filter label, the picker is preset to the current enddate and given a maximum
        // date. The month is passed exactly as parsed from the string.
        if(vv.getId()==R.id.tv_filterdate){
            int year = Integer.parseInt(enddate.substring(0, 4));
            int month = Integer.parseInt(enddate.substring(5, 7));
            int day = Integer.parseInt(enddate.substring(8, 10));
            fragment.setMaximumDateInDatePicker(true);
            fragment.setDefaultDate(year, month, day, true);
        }

        fragment.show(getFragmentManager(), "timePicker");

    }

    @Override
    public void setDate(int year, int month, int dayOfMonth,View v) {
        // The picked date is formatted by StringUtil, converted back to yyyy-MM-dd as the new end,
        // and the start is recomputed before reloading.
        if(v.getId()==R.id.tv_filterdate){
            String date=StringUtil.getDateWithMmDdYy(SugarDiaryActivity.this,year,month,dayOfMonth,"skip");
            enddate=DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(date);
            Date dd=StringUtil.calculateWeek(enddate);
            startdate=convertDatetoString(dd);
            tv_filterdate.setText(DateAndTimeUtil.changeDatetoDay(startdate) + " - " + DateAndTimeUtil.changeDatetoDay(enddate));
            getBloodList();
        }
    }

    @Override
    public void setTime(int hourOfDay, int mintues) {

    }

    public void getBloodList() {
        if (NetworkUtil.checkInternetConnection(SugarDiaryActivity.this)) {
            // The progress dialog is shown before the request and dismissed in handleResponse or
            // handleErrorMessage.
            ProgressHUD.showDialog(SugarDiaryActivity.this, "", false);
            try {
                // clear the rows of the previous list before reloading
                ll_details.removeAllViews();
                AsyncTask asyncTask = new AsyncTask(this, SugarDiaryActivity.this);
                // Token and range go in the query string of a GET request with no body.
                asyncTask.connect("get", null, "https://api.sugardiary.example/dev/blood/list?token_id=" + PreferenceUtil.getUserId(SugarDiaryActivity.this)+"&date_start="+startdate+"&date_end="+enddate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastLong(SugarDiaryActivity.this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String response, String url) {
        // The progress dialog is dismissed for every reply. The reply is told apart by comparing
        // its URL, ignoring case, with URLs built from the current fields.
        ProgressHUD.dismissDialog();
        LogUtil.showErrorLog("response",response);
        if(url.equalsIgnoreCase("https://api.sugardiary.example/dev/blood/list?token_id=" + PreferenceUtil.getUserId(SugarDiaryActivity.this)+"&date_start="+startdate+"&date_end="+enddate)){
            try{
                JSONObject jsonObject = new JSONObject(response);
                String success = jsonObject.optString("success");
                // Only a success value of "true", in any case, fills the list. Any other value
                // leaves the rows cleared and the empty view unchanged.
                if(success.equalsIgnoreCase("True")){
                    JSONArray data=jsonObject.optJSONArray("data");
                    if(data!=null && data.length()>0){
                        for(int i=0;i<data.length();i++){
                            JSONObject bloodobj=data.optJSONObject(i);
                            // The last entry is passed false so its divider is hidden. For
                            // example, with three entries, rows 0 and 1 show the divider and row 2
                            // does not.
                            if(i==data.length()-1){
                                addSugarDetail(bloodobj.optString("date"), bloodobj.optString("time"), bloodobj.optString("measured_at"), bloodobj.optString("sugar"), bloodobj.optString("blood_id"), false);
                            }else{
                                addSugarDetail(bloodobj.optString("date"), bloodobj.optString("time"), bloodobj.optString("measured_at"), bloodobj.optString("sugar"), bloodobj.optString("blood_id"), true);
                            }

                        }
                        rl_empty.setVisibility(View.GONE);
                    }else{
                        // A missing or empty data array shows the empty view instead.
                        rl_empty.setVisibility(View.VISIBLE);
                    }

                }
            }catch(JSONException ex){ex.printStackTrace();}
        }else if(url.equalsIgnoreCase("https://api.sugardiary.example/dev/blood/delete")) {
            try {
                JSONObject jobj = new JSONObject(response);
                String success = jobj.optString("success");
                if (success.equalsIgnoreCase("true")) {
                    // After a successful delete the list is fetched again, which shows the
                    // progress dialog once more.
                    getBloodList();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(String errorMessage, String url) {
        // Errors only dismiss the progress dialog; the user gets no message.
        ProgressHUD.dismissDialog();
    }



    /**
     * Rows are appended to ll_details in call order. The view flag only controls the visibility of
     * the row's divider.
     */
    public void addSugarDetail(final String date,final String time,final String measured,final String sugar,final String id,boolean view){
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = inflater.inflate(R.layout.layout_sugar_row, null);
        final TextView tv_date  = (TextView)addView.findViewById(R.id.tv_date);
        final TextView tv_measured  = (TextView)addView.findViewById(R.id.tv_sleephours);
        final TextView tv_suagr  = (TextView)addView.findViewById(R.id.tv_duration);
        final ImageView iv_details = (ImageView)addView.findViewById(R.id.iv_detail);
        LogUtil.showErrorLog("DFG","FDGSS");
        // Date and time are joined with a space so the utility can format them as a single value.
        tv_date.setText(DateAndTimeUtil.changefulldatetoDateyyyyMMdd(date + " " + time));
        View v=addView.findViewById(R.id.view);
        if(view){
            v.setVisibility(View.VISIBLE);
        }else{
            v.setVisibility(View.INVISIBLE);
        }
        // The unit text is appended to the raw sugar string.
        tv_suagr.setText(sugar + " mg/dL");
        tv_measured.setText(measured);
        iv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These fields are what the card's edit and delete actions read, so they must be
                // set before the card is shown.
                date1=date;
                time1=time;
                id1=id;
                sugar1=sugar;
                measured1=measured;
                Rect rectf = new Rect();
                iv_details.getLocalVisibleRect(rectf);
                // The global call overwrites the rectangle filled by the local one, so top is the
                // row icon's position in window coordinates.
                iv_details.getGlobalVisibleRect(rectf);
                LogUtil.showErrorLog("rectf.top",rectf.top+"");
                LogUtil.showErrorLog("size",DeviceInfoUtil.getSize(getApplicationContext())+"");
                // place the edit card next to the tapped row, shifted up near the bottom of the screen
                RelativeLayout.LayoutParams relativeParam = (RelativeLayout.LayoutParams)cv_edit.getLayoutParams();
                double size= DeviceInfoUtil.getSize(getApplicationContext());
                // The card's top margin follows the icon, shifted up near the bottom edge. For
                // example, with a size of 5.0 or less and a top of 1200, the margins are 950 top
                // and 40 right. With a size above 5.0 and a top of 1800, they are 1450 top and 56
                // right. A top of exactly 1000 with a size of 5.0 or less reaches the else branch,
                // giving 1000 top and 56 right.
                if(rectf.top<1000&& size<=5.0){
                    relativeParam.setMargins(0,rectf.top,40,0);
                }else if(rectf.top>1000&& size<=5.0){
                    relativeParam.setMargins(0,rectf.top-250,40,0);
                }else if(rectf.top<1600&& size>5.0){
                    relativeParam.setMargins(0,rectf.top,56,0);
                }else if(rectf.top>1600&& size>5.0){
                    relativeParam.setMargins(0,rectf.top-350,56,0);
                }else{
                    relativeParam.setMargins(0,rectf.top,56,0);
                }

                // Tapping the icon again hides the card, so each icon toggles it.
                if(rl_edit.getVisibility()==View.VISIBLE){
                    Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
                    rl_edit.setAnimation(slideUp);
                    rl_edit.setVisibility(View.GONE);
                }
                else{
                    Animation slideup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_in);
                    rl_edit.setAnimation(slideup);
                    rl_edit.setVisibility(View.VISIBLE);
                }

            }
        });

        ll_details.addView(addView);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens here rather than in init, and the list reloads every time the
        // activity comes back to the foreground, such as after returning from AddSugarActivity.
        getBloodList();
    }
}
