/*
 * Lets a user pick a date and a time slot and book a counselling session; when opened with intent
 * extra mode 1, it replaces an existing booking instead. Picking a date fetches that day's slots
 * through a RequestController. Each reply reaches handleResponse, which routes it by request
 * identifier and rebuilds the expandable list of slot rows. Continue books at once for a new
 * booking; in edit mode it first cancels the old booking, and the cancel reply then triggers the
 * booking. selecteddate holds the month-first string sent to the server, while date holds the
 * converted text shown in the date field.
 */
package zalberen.com.zalberen.DCP.Activities;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.AnimationUtils;
import base.util.DateAndTimeUtil;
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
import org.json.JSONObject;

import zalberen.com.zalberen.DCP.Controller.RequestController;
import zalberen.com.zalberen.R;

public class ScheduleCounsellingActivity extends BaseActivity implements View.OnClickListener, IScreen, DateTimeListeners {

    TextView tv_title,tv_date,tv_slottime,tv_continue,tv_datetitle,tv_counselling_title,tv_text2;
    ImageView iv_back;
    RelativeLayout rl_slot;
    LinearLayout ll_date,ll_slots;
    /**
     * showDatePickerDialog reads this by fixed character positions, so it must keep the MM/dd/yyyy
     * layout.
     */
    String selecteddate;
    String date;
    int rowIndex = 1;
    TextView tv_slottitle;
    /**
     * True for a new booking; init sets it false in edit mode, which makes Continue cancel the old
     * booking before booking again.
     */
    boolean editFlag = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied to the default locale and the resources before
        // setContentView, so the layout's strings load in that language.
        String languageToLoad  = PreferenceUtil.getLANGUAGE(this); // your language
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_schedule_counselling);
        init();
        setCustomFont();

    }


    @Override
    public void init() {
        // Defaults to today so the picker opens on today; the date field itself stays empty until
        // a date is picked or edit mode fills it.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        selecteddate = dateFormat.format(date);
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        iv_back = (ImageView) findViewById(R.id.btn_back);
        tv_slottime = (TextView)findViewById(R.id.tv_slot);
        tv_date = (TextView)findViewById(R.id.tv_date);
        rl_slot = (RelativeLayout)findViewById(R.id.rl_slot);
        ll_date = (LinearLayout)findViewById(R.id.ll_date);
        ll_slots = (LinearLayout)findViewById(R.id.ll_slots);
        tv_continue = (TextView)findViewById(R.id.tv_continue);
        tv_counselling_title = (TextView)findViewById(R.id.tv_counselling_title);
        tv_slottitle = (TextView)findViewById(R.id.tv_slotTitle);
        tv_datetitle = (TextView)findViewById(R.id.tv_datetitle);
        tv_text2 = (TextView)findViewById(R.id.tv_text2);
        tv_title.setText(getString(R.string.mycareprogram));

        LogUtil.showErrorLog("patient_details",getIntent().getStringExtra("labno")+","+
                getIntent().getStringExtra("DCPID")+","+
                getIntent().getStringExtra("code"));

        // Mode 1 is edit mode: the booked date from the intent is converted to the month-first
        // form for requests and to the display form for the field, and its slots load at once.
        if(getIntent().getIntExtra("mode",0)==1){
            selecteddate = DateAndTimeUtil.changeddMMMyyyytommddyy(getIntent().getStringExtra("date"));
            this.date = DateAndTimeUtil.changemmddyyyytoddmmyyyy(selecteddate);
            tv_date.setText(this.date);
            editFlag = false;
            getSlots();
            tv_counselling_title.setText(getString(R.string.editcounselling));
        }
        iv_back.setOnClickListener(this);
        ll_date.setOnClickListener(this);
        rl_slot.setOnClickListener(this);
        tv_continue.setOnClickListener(this);

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_continue:
                // The date field is checked before the slot field, and only the first empty one is
                // reported.
                if(TextUtils.isEmpty(tv_date.getText().toString())){
                    ToastUtil.showToastLong(this, getString(R.string.selectdate));
                }else if(TextUtils.isEmpty(tv_slottime.getText().toString())){
                    ToastUtil.showToastLong(this, getString(R.string.selectslots));
                }else if(editFlag) {
                    bookSlot();
                }else{
                   cancelCounselling();
                }

                break;
            case R.id.ll_date:
                showDatePickerDialog(ll_date);
                break;
            case R.id.rl_slot:
                // The slot list opens or closes depending on whether it is currently shown.
                if(ll_slots.getVisibility()==View.GONE){
                    AnimationUtils.expand(ll_slots);
                }else{
                    AnimationUtils.collapse(ll_slots);
                }

                break;
        }
    }


    public void addSlotView(final String slot){
        View rowView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_slotrow, null);

        final TextView tv_slottime = (TextView) rowView.findViewById(R.id.tv_slot);
        LinearLayout linearLayout = (LinearLayout) rowView.findViewById(R.id.linearlayout);
        // rowIndex starts at 1, so rows alternate gray72, gray_header_color, gray72, and so on.
        if (rowIndex % 2 == 0) {
            linearLayout.setBackgroundColor(getResources().getColor(R.color.gray_header_color));
        } else {
            linearLayout.setBackgroundColor(getResources().getColor(R.color.gray72));
        }
        rowIndex++;


        tv_slottime.setText(slot);

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show the chosen slot in the screen's slot field, not in the row
                ScheduleCounsellingActivity.this.tv_slottime.setText(slot);
                AnimationUtils.collapse(ll_slots);
            }
        });
        // Rows are appended in the order the server returned the slots.
        ll_slots.addView(rowView);


    }


    public void editSlot() {

    }

    @Override
    public void handleResponse(String data, String reqIdentifier) {

        // The progress dialog is closed for every response, whatever its identifier.
        ProgressHUD.dismissDialog();

        if (reqIdentifier.equalsIgnoreCase("/dcpSlot")){
            try {
                // The slot field is cleared and the old rows removed, so a slot picked for an
                // earlier date does not stay selected.
                tv_slottime.setText("");
                JSONArray jsonArray = new JSONArray(data);
                ll_slots.removeAllViews();
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    LogUtil.showErrorLog("slot",jsonObject.optString("AvailableSlot"));
                    // optString gives an empty string when AvailableSlot is missing, so such a row
                    // shows no text.
                    addSlotView(jsonObject.optString("AvailableSlot"));
                }

                // In edit mode only, the originally booked slot passed in the intent is shown
                // again when the list for the originally booked date loads.
                if(getIntent().hasExtra("slot") && !editFlag
                        && selecteddate.equals(DateAndTimeUtil.changeddMMMyyyytommddyy(getIntent().getStringExtra("date")))){
                    tv_slottime.setText(getIntent().getStringExtra("slot"));
                }


            }catch (Exception ex){
                // A parse failure only prints the stack trace and keeps whatever rows were added
                // before it.
                ex.printStackTrace();
            }
        }else if(reqIdentifier.equalsIgnoreCase("/dcpBookSlot")){
            try {
                ProgressHUD.dismissDialog();
                // The static flag is set before parsing, so it becomes true even when the booking
                // fails or the reply cannot be parsed.
                MyCareActivity.editflag = true;
                JSONObject jsonObject = new JSONObject(data);
                String isBooked  = jsonObject.optString("isBooked");
                String msg = jsonObject.optString("Message");
                // isBooked is compared as text, ignoring case; a missing key gives an empty
                // string, which leads to the toast with the server's Message.
                if(isBooked.equalsIgnoreCase("true")){
                    finish();
                }else {
                    ToastUtil.showToastLong(getApplicationContext(), msg);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else if(reqIdentifier.equalsIgnoreCase("/dcpCancelSlot")){
            ProgressHUD.dismissDialog();
            // The cancel reply's content is not read; the new slot is booked right after, using
            // the currently selected date and slot.
            bookSlot();
        }

    }

    @Override
    public void handleErrorMessage(Object data) {
        // A failed request only closes the progress dialog; no message is shown.
        ProgressHUD.dismissDialog();
    }

    @Override
    public void setDateToView() {


    }

    @Override
    public void setTime(int hour, int min) {


    }

    @Override
    public void setDate(int year, int monthOfYear, int dayOfMonth, View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                // The picked date replaces selecteddate and the shown date, then the slot list is
                // fetched again for that day.
                selecteddate = StringUtil.getDateWithMmDdYy(this, year, monthOfYear, dayOfMonth, "skip");
                date = DateAndTimeUtil.changemmddyyyytoddmmyyyy(selecteddate);
                tv_date.setText(date);
                getSlots();
                break;
        }

    }


    public void getSlots(){
        // With no connection, only a toast is shown and the current slot list stays as it is.
        if (NetworkUtil.checkInternetConnection(this))
        {
            ProgressHUD.showDialog(this, "", false);
            // handleResponse matches the "/dcpSlot" identifier to rebuild the slot rows.
            new RequestController().getSlots(this,selecteddate,this,"/dcpSlot");
        }else{
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }

    public void showDatePickerDialog(View view) {
        DatePickerFragment datePicker = new DatePickerFragment();
        datePicker.setDateTimeListeners(this, view);
        switch (view.getId()) {
            case R.id.ll_date:

                LogUtil.showErrorLog("date", selecteddate);
                // These fixed positions assume MM/dd/yyyy, with month at characters 0-1, day at
                // 3-4 and year at 6-9; any other layout throws NumberFormatException or
                // StringIndexOutOfBoundsException.
                int imonth = Integer.parseInt(selecteddate.substring(0,2));
                int iday = Integer.parseInt(selecteddate.substring(3,5));
                int iyear = Integer.parseInt(selecteddate.substring(6,10));
                datePicker.setMinimumDateInDatePicker(0);
                datePicker.setDefaultDate(iyear, imonth, iday, true);
                break;
        }
        datePicker.show(getFragmentManager(), "timePicker");
    }

    public void cancelCounselling(){
        if (NetworkUtil.checkInternetConnection(this))
        {
            ProgressHUD.showDialog(this, "", false);
            // The old booking is identified by the DCPID and labno extras and cancelled with a
            // fixed reason text; its "/dcpCancelSlot" reply then calls bookSlot.
            new RequestController().cancelSlot(this,getIntent().getStringExtra("DCPID"),
                    getIntent().getStringExtra("labno"),"Cancel Counselling",this,"/dcpCancelSlot");
        }else{
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }

    public void bookSlot(){
        if (NetworkUtil.checkInternetConnection(this))
        {
            ProgressHUD.showDialog(this, "", false);
            // Sends the selected date and the slot text together with the DCPID, labno, code and
            // mobile extras from the intent.
            new RequestController().bookSlot(this,selecteddate,tv_slottime.getText().toString(),getIntent().getStringExtra("DCPID"),
                    getIntent().getStringExtra("labno"),getIntent().getStringExtra("code"),getIntent().getStringExtra("mobile"),this,"/dcpBookSlot");
        }else{
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }


    /**
     * Set custom font in a screen.
     */
    public void setCustomFont() {
        Typeface typeface = FontUtil.getFontStyle(this);
        Typeface typefacebold = FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(typefacebold);
        tv_counselling_title.setTypeface(typefacebold);
        tv_date.setTypeface(typeface);
        tv_continue.setTypeface(typeface);
        tv_slottime.setTypeface(typeface);
        tv_slottitle.setTypeface(typeface);
        tv_datetitle.setTypeface(typeface);
        tv_text2.setTypeface(typeface);

    }


}
