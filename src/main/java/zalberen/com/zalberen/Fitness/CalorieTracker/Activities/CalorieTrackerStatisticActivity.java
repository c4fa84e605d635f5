/*
 * Shows one day's calorie log. It fetches the day's entries from the server, sets a progress ring
 * to suggested versus consumed kcal, and builds one card per meal with a row for each food item.
 * init wires the views, reads an optional "date" extra and starts the first fetch; getCTData sends
 * the GET, and handleResponse clears ll_details and rebuilds it from the parsed Data. Picking a
 * date changes the shared date field and triggers a new fetch. Tapping a row's detail icon stores
 * that item in the name1…carbs1 fields and slides in an edit/delete card; its buttons either open
 * the item editor or confirm and post a removal, and a successful removal reloads the list.
 */
package zalberen.com.zalberen.Fitness.CalorieTracker.Activities;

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
import android.widget.ScrollView;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Fitness.CalorieTracker.Models.Breakfast;
import zalberen.com.zalberen.Fitness.CalorieTracker.Models.Data;
import zalberen.com.zalberen.Fitness.CalorieTracker.Models.Dinner;
import zalberen.com.zalberen.Fitness.CalorieTracker.Models.Kcal_consumed;
import zalberen.com.zalberen.Fitness.CalorieTracker.Models.Lunch;
import zalberen.com.zalberen.Fitness.CalorieTracker.Models.Snacks_evening;
import zalberen.com.zalberen.Fitness.CalorieTracker.Models.Snacks_morning;
import zalberen.com.zalberen.R;

/**
 * One object receives every event on the screen: clicks, date-picker callbacks, confirm-dialog
 * callbacks and async responses. All of them read and write the view and state fields below.
 */
public class CalorieTrackerStatisticActivity extends BaseActivity implements View.OnClickListener, DateTimeListeners, CustomAlertDialog.AlertDialogListener, AsyncTaskResponseInterface {


    ImageView iv_back, iv_add, iv_close;

    CircleProgressView calorie_progress;
    TextView tv_caloriesleft, tv_eatenCalories, tv_burntCalories, tv_caltype,tv_selectedDate;
    LinearLayout ll_details;
    /**
     * The item chosen by the last tap on a row's detail icon. tv_edit and tv_delete read these
     * fields, so they stay null until some row has been tapped.
     */
    String name1, meal1, unit1, calories1, carbs1;
    String id1;
    RelativeLayout rl_edit, rl_empty,rl_food_options,rl_date;
    ScrollView sv_list;
    CardView cv_edit;
    LinearLayout ll_breakfast, ll_snacksevening, ll_snacksmorning, ll_lunch, ll_dinner;
    TextView tv_edit, tv_delete;

    /**
     * The day being shown, in yyyy-MM-dd form. It is sent with the list request and in the delete
     * body, and passed to the food screens as the "date" extra.
     */
    String date;
    /**
     * del_item_id and del_meal copy the selection when delete is pressed, for use after the
     * confirm dialog. currentdate is today in yyyy-MM-dd and decides when the label reads "Today".
     * last_selected_date is the date that last triggered a fetch. selecteddate holds the day as
     * the picker parses it.
     */
    String del_meal, del_item_id,currentdate,last_selected_date,selecteddate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored language is applied to the base context's resources before setContentView, so
        // the layout inflated next resolves its strings in that locale.
        String applanguage = PreferenceUtil.getLANGUAGE(CalorieTrackerStatisticActivity.this);
        Locale locale = new Locale(applanguage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_calorie_tracker_statistic);

        init();

    }

    public void setCustomFont() {
        Typeface tf = FontUtil.getBoldFontStyle(CalorieTrackerStatisticActivity.this);
        tv_selectedDate.setTypeface(tf);
    }

    @Override
    public void init() {

        // Both strings come from the same instant, so date and selecteddate start on the same day:
        // date in yyyy-MM-dd, selecteddate in MM/dd/yyyy.
        Date date2 = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(date2);
        currentdate = formattedDate;
        date = formattedDate;
        last_selected_date = date;
        SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy");
        String f = df1.format(date2);
        selecteddate = f;
        calorie_progress = (CircleProgressView) findViewById(R.id.calorie_progress);
        tv_caloriesleft = (TextView) findViewById(R.id.tv_caloriesleft);
        tv_eatenCalories = (TextView) findViewById(R.id.tv_eatenCalories);
        tv_burntCalories = (TextView) findViewById(R.id.tv_burntCalories);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        ll_details = (LinearLayout) findViewById(R.id.ll_details);
        tv_caltype = (TextView) findViewById(R.id.tv_caltype);
        rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
        sv_list = (ScrollView) findViewById(R.id.sv_list);
        cv_edit = (CardView) findViewById(R.id.cv_edit);
        rl_edit = (RelativeLayout) findViewById(R.id.rl_edit);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        rl_food_options = (RelativeLayout) findViewById(R.id.rl_food_options);
        ll_breakfast = (LinearLayout) findViewById(R.id.ll_breakfast);
        ll_snacksevening = (LinearLayout) findViewById(R.id.ll_snacksevening);
        ll_snacksmorning = (LinearLayout) findViewById(R.id.ll_snacksmorning);
        ll_lunch = (LinearLayout) findViewById(R.id.ll_lunch);
        ll_dinner = (LinearLayout) findViewById(R.id.ll_dinner);
        rl_date = (RelativeLayout) findViewById(R.id.rl_date);
        tv_selectedDate = (TextView) findViewById(R.id.tv_date);



        // A caller can open the screen on another day by passing "date" in yyyy-MM-dd. It replaces
        // date and last_selected_date, so the fetch below loads that day, and the label reads
        // "Today" only when it equals currentdate.
        if(getIntent().hasExtra("date")){
            String date1 = getIntent().getStringExtra("date");
            date = date1;
            last_selected_date = date1;
            selecteddate = DateAndTimeUtil.getDateStrInYYYYMMDD(date1);
            if(date.equals(currentdate)){
                tv_selectedDate.setText("Today");
            }else {
                tv_selectedDate.setText(DateAndTimeUtil.changemmddyyyytoname(selecteddate));
            }
        }else {
            tv_selectedDate.setText("Today");
        }

        // This runs after the date is settled, so the first request already uses a passed-in day.
        getCTData();

        setCustomFont();


        // Opens the item editor for the stored selection.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleAnalytics.logEvent("Calorie Tracker", "Edit_CT", "click");

                // The card is hidden before the editor starts, so it is closed when the user comes
                // back.
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.right_out);
                rl_edit.setAnimation(animation);
                rl_edit.setVisibility(View.GONE);

                Intent i = new Intent(getApplicationContext(), FoodItemDetailActivity.class);
                i.putExtra("request_page", "fooditem_update");
                i.putExtra("name", name1);
                i.putExtra("meal", meal1);
                // unit1 is always built in addHeaderRow as quantity + " " + unit, so it always
                // contains a space. The text before the first space is sent as qty and the rest as
                // unit; for example "2 cup" gives qty "2" and unit "cup".
                i.putExtra("qty", unit1.substring(0, unit1.indexOf(" ")));
                i.putExtra("id", id1);
                i.putExtra("unit", unit1.substring(unit1.indexOf(" ") + 1));
                i.putExtra("calories", calories1);
                i.putExtra("carbs", carbs1);
                i.putExtra("date", date);
                i.putExtra("request_page", "fooditem_update");
                startActivity(i);
            }
        });

        // The confirm dialog is asynchronous. The selection is copied into del_item_id and
        // del_meal, which deleteMeal reads once onPositiveClick fires.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleAnalytics.logEvent("Calorie Tracker", "Delete_CT", "click");

                del_item_id = id1;
                del_meal = meal1;
                showDeleteDialog();
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.right_out);
                rl_edit.setAnimation(animation);
                rl_edit.setVisibility(View.GONE);
            }
        });

        // A touch anywhere on the overlay closes an open edit card.
        rl_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rl_edit.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.right_out);
                    rl_edit.setAnimation(animation);
                    rl_edit.setVisibility(View.GONE);
                }
                // Returning false leaves the touch unconsumed, so it still reaches the view's
                // other handling.
                return false;
            }
        });

        // These views share the onClick switch below.
        iv_back.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        ll_breakfast.setOnClickListener(this);
        ll_snacksmorning.setOnClickListener(this);
        ll_snacksevening.setOnClickListener(this);
        ll_lunch.setOnClickListener(this);
        ll_dinner.setOnClickListener(this);
        rl_date.setOnClickListener(this);

    }

    /**
     * Opens a date picker whose result comes back through setDate with the same view v.
     */
    public void showDatePickerDialog(View v) {

        DatePickerFragment dialog = new DatePickerFragment();
        dialog.setDateTimeListeners(this, v);
        if (v.getId() == R.id.tv_date) {
            LogUtil.showErrorLog("date.....", selecteddate);
            // The substrings at 0–2, 3–5 and 6–10 assume selecteddate is exactly ten characters,
            // with separators at indexes 2 and 5. The values go to setDefaultDate in the order
            // (year, first field, second field).
            int date = Integer.parseInt(selecteddate.substring(0, 2));
            int month = Integer.parseInt(selecteddate.substring(3, 5));
            int year = Integer.parseInt(selecteddate.substring(6, 10));
            dialog.setMaximumDateInDatePicker(true);
            dialog.setDefaultDate(year, date, month, true);
        }

        dialog.show(getFragmentManager(), "timePicker");
    }

    @Override
    public void setDate(int mm, int dd, int yyyy, View v) {
        if (v.getId() == R.id.tv_date) {
            selecteddate = StringUtil.getDateWithMmDdYy(this, mm, dd, yyyy, "skip");
            String ddmmyy = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(selecteddate);

            date = ddmmyy;

            // The label is refreshed on every pick.
            if(currentdate.equals(date)){
                tv_selectedDate.setText("Today");
            }else {
                tv_selectedDate.setText(DateAndTimeUtil.changemmddyyyytoname(selecteddate));
            }
                // A fetch runs only when the picked day differs from the last one, so picking the
                // same day twice does not reload.
                if(!last_selected_date.equalsIgnoreCase(date)) {
                    last_selected_date = date;
                    getCTData();
                }
        }
    }

    /**
     * Required by DateTimeListeners; this screen only picks dates.
     */
    @Override
    public void setTime(int hourOfDay, int minutes) {


    }

    @Override
    public void setDateToView() {

    }

    /**
     * The intent is built for every click, but only the meal cases start it. Their meal strings
     * match the mealtype values that addHeaderRow attaches to rows.
     */
    @Override
    public void onClick(View view) {

        Intent i = new Intent(CalorieTrackerStatisticActivity.this, FoodItemListActivity.class);

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close:
                rl_food_options.setVisibility(View.GONE);
                break;
            // Shows the meal chooser overlay. Each meal option below hides it before opening the
            // food list for that meal and the shown date, so the overlay is closed on return and
            // onResume reloads the day.
            case R.id.iv_add:
                GoogleAnalytics.logEvent("Calorie Tracker", "Add_Item_CT", "click");
                rl_food_options.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_breakfast:
                rl_food_options.setVisibility(View.GONE);
                i.putExtra("meal", "breakfast");
                i.putExtra("date", date);
                startActivity(i);
                break;

            case R.id.ll_snacksmorning:
                rl_food_options.setVisibility(View.GONE);
                i.putExtra("meal", "snacks_morning");
                i.putExtra("date", date);
                startActivity(i);
                break;

            case R.id.ll_snacksevening:
                rl_food_options.setVisibility(View.GONE);
                i.putExtra("meal", "snacks_evening");
                i.putExtra("date", date);
                startActivity(i);
                break;

            case R.id.ll_lunch:
                rl_food_options.setVisibility(View.GONE);
                i.putExtra("meal", "lunch");
                i.putExtra("date", date);
                startActivity(i);
                break;

            case R.id.ll_dinner:
                rl_food_options.setVisibility(View.GONE);
                i.putExtra("meal", "dinner");
                i.putExtra("date", date);
                startActivity(i);
                break;

            case R.id.rl_date:
                showDatePickerDialog(tv_selectedDate);
                break;

        }
    }

    /**
     * Builds one meal card from five arrays. handleResponse passes one filled array and four
     * zero-length ones, so the card lists only that meal's items. Every array is read with
     * .length, so none may be null. Each loop tags its rows with a fixed mealtype string that
     * later goes into the edit extras and the delete body.
     */
    public void addHeaderRow(String meal, String total, Breakfast[] breakfast, Lunch[] lunch, Dinner[] dinner,
                             Snacks_morning[] snacks_morning,
                             Snacks_evening[] snacks_evening) {

        View addView = ((LayoutInflater) getSystemService(Context.
                LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_calorie_header, null);

        TextView textOut = (TextView) addView.findViewById(R.id.tv_meal);
        TextView tv_calories = (TextView) addView.findViewById(R.id.tv_calories);

        LinearLayout ll_mealdetails = (LinearLayout) addView.findViewById(R.id.ll_mealdetails);

        textOut.setText(meal);
        tv_calories.setText(total);
        tv_calories.setText(total);

        if(breakfast.length>0) {
            for (Breakfast mybreakfast : breakfast) {
                String name = mybreakfast.getItem();
                String id = mybreakfast.getId();
                String carbs = mybreakfast.getCarbs();
                String mealtype = "breakfast";
                // The "quantity unit" text shown on the row is also what the edit handler splits
                // at the first space.
                String unit = mybreakfast.getQty() + " " + mybreakfast.getUnit();
                String calories = mybreakfast.getKcal();
                addChildRow(ll_mealdetails, name, carbs, unit, calories, id, mealtype);
            }
        }

        if(lunch.length>0) {
            for (Lunch mylunch : lunch) {
                String name = mylunch.getItem();
                String id = mylunch.getId();
                String mealtype = "lunch";
                String carbs = mylunch.getCarbs();
                String unit = mylunch.getQty() + " " + mylunch.getUnit();
                String calories = mylunch.getKcal();
                addChildRow(ll_mealdetails, name, carbs, unit, calories, id, mealtype);
            }
        }

        if(dinner.length>0) {
            for (Dinner mydinner : dinner) {
                String name = mydinner.getItem();
                String id = mydinner.getId();
                String mealtype = "dinner";
                String carbs = mydinner.getCarbs();
                String unit = mydinner.getQty() + " " + mydinner.getUnit();
                String calories = mydinner.getKcal();
                addChildRow(ll_mealdetails, name, carbs, unit, calories, id, mealtype);
            }
        }

        if(snacks_morning.length>0) {
            for (Snacks_morning mysnacksmorning : snacks_morning) {
                String name = mysnacksmorning.getItem();
                String id = mysnacksmorning.getId();
                String mealtype = "snacks_morning";
                String carbs = mysnacksmorning.getCarbs();
                String unit = mysnacksmorning.getQty() + " " + mysnacksmorning.getUnit();
                String calories = mysnacksmorning.getKcal();
                addChildRow(ll_mealdetails, name, carbs, unit, calories, id, mealtype);
            }
        }

        if(snacks_evening.length>0) {
            for (Snacks_evening mysnacksevening : snacks_evening) {
                String name = mysnacksevening.getItem();
                String id = mysnacksevening.getId();
                String mealtype = "snacks_evening";
                String carbs = mysnacksevening.getCarbs();
                String unit = mysnacksevening.getQty() + " " + mysnacksevening.getUnit();
                String calories = mysnacksevening.getKcal();
                addChildRow(ll_mealdetails, name, carbs, unit, calories, id, mealtype);
            }
        }

        // Cards are appended at the end of ll_details, so the order of calls in handleResponse
        // sets their order on screen.
        ll_details.addView(addView);
    }

    /**
     * Builds a card with no items. The meal string is both the card title and the key that
     * addEmptyChildRow matches without regard to case.
     */
    public void addEmptyHeaderRow(String meal, String total) {

        View addView = ((LayoutInflater) getSystemService(Context.
                LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_calorie_header, null);

        TextView textOut = (TextView) addView.findViewById(R.id.tv_meal);
        TextView tv_calories = (TextView) addView.findViewById(R.id.tv_calories);

        LinearLayout ll_mealdetails = (LinearLayout) addView.findViewById(R.id.ll_mealdetails);

        textOut.setText(meal);
        tv_calories.setText(total);

        addEmptyChildRow(ll_mealdetails, meal);
        ll_details.addView(addView);
    }

    /**
     * Adds one item row. The listener captures this call's parameters, so each row's detail icon
     * remembers its own item even though rows share the same layout.
     */
    public void addChildRow(LinearLayout ll, String name, String carbs, String unit, String total_calories,
                            String id, String mealtype) {

        View addChildView = ((LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_calorie_childrow, null);
        TextView tv_itemname = (TextView) addChildView.findViewById(R.id.tv_itemname);
        TextView tv_totalcal = (TextView) addChildView.findViewById(R.id.tv_totalcal);
        TextView tv_unit = (TextView) addChildView.findViewById(R.id.tv_unit);
        ImageView iv_details = (ImageView) addChildView.findViewById(R.id.iv_detail);

        tv_itemname.setText(name);
        tv_totalcal.setText(total_calories + " kcal");
        tv_unit.setText(unit);
        // The tapped item is copied into the shared selection fields first; then the edit card is
        // placed beside the row and toggled.
        iv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name1 = name;
                meal1 = mealtype;
                unit1 = unit;

                id1 = id;
                calories1 = total_calories;
                carbs1 = carbs;

                // The Rect ends up holding the icon's global visible bounds, and its top serves as
                // the row's y position on screen.
                Rect rectf = new Rect();
                iv_details.getLocalVisibleRect(rectf);
                iv_details.getGlobalVisibleRect(rectf);

                LogUtil.showErrorLog("rectf.top", rectf.top + "");
                LogUtil.showErrorLog("rectf.bottom", rectf.bottom + "");
                LogUtil.showErrorLog("size", DeviceInfoUtil.getSize(getApplicationContext()) + "");

                // These are cv_edit's own layout params, changed in place. A new top margin moves
                // the card to the tapped row's height, and the right margin sets its inset.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cv_edit.getLayoutParams();

                // Example: a row at top 1200 on a size 5 or smaller device takes the second
                // branch, giving top margin 950 and right margin 40. A row at top 1800 on a larger
                // device gets top 1450 and right 56. A top of exactly 1000 on a small device
                // matches neither of the first two tests and falls to the last branch, giving top
                // 1000 and right 56.
                double size = DeviceInfoUtil.getSize(getApplicationContext());

                // position the edit card next to the tapped row, shifting it up near the bottom of the screen
                if (rectf.top < 1000 && size <= 5) {
                    params.setMargins(0, rectf.top, 40, 0);
                } else if (rectf.top > 1000 && size <= 5) {
                    params.setMargins(0, rectf.top - 250, 40, 0);
                } else if (rectf.top < 1600 && size > 5) {
                    params.setMargins(0, rectf.top, 56, 0);
                } else if (rectf.top > 1600 && size > 5) {
                    params.setMargins(0, rectf.top - 350, 56, 0);
                } else {
                    params.setMargins(0, rectf.top, 56, 0);
                }

                // A tap while the card is open closes it instead of moving it. The selection
                // fields have already been overwritten with this row either way.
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
        ll.addView(addChildView);
    }

    /**
     * Fills the placeholder for a meal with no items. It matches "breakfast", "lunch", "dinner"
     * and "snacks" without regard to case; any other string leaves the layout's default icons and
     * text.
     */
    public void addEmptyChildRow(LinearLayout ll, String mealtype) {
        View emptymealview = ((LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_empty_meal, null);
        TextView tv_recomend_calories = (TextView) emptymealview.findViewById(R.id.tv_recomend_calories);
        ImageView iv_apple = (ImageView) emptymealview.findViewById(R.id.iv_apple);
        ImageView iv_cup = (ImageView) emptymealview.findViewById(R.id.iv_cup);
        ImageView iv_dish = (ImageView) emptymealview.findViewById(R.id.iv_dish);
        LinearLayout ll_snacks = (LinearLayout) emptymealview.findViewById(R.id.ll_snacks);

        if (mealtype.equalsIgnoreCase("breakfast")) {
            iv_cup.setVisibility(View.GONE);
            iv_dish.setVisibility(View.GONE);
            iv_apple.setVisibility(View.VISIBLE);
            tv_recomend_calories.setText("Recommended  600 - 800 kcal");
            ll_snacks.setVisibility(View.GONE);
        } else if (mealtype.equalsIgnoreCase("lunch")) {
            iv_cup.setVisibility(View.GONE);
            iv_apple.setVisibility(View.VISIBLE);
            iv_dish.setVisibility(View.VISIBLE);
            // For lunch the dish slot shows the apple drawable, so two apple-style icons appear.
            iv_dish.setImageDrawable(getResources().getDrawable(R.drawable.icon_apple));
            tv_recomend_calories.setText("Recommended  800 - 900 kcal");
            ll_snacks.setVisibility(View.GONE);
        } else if (mealtype.equalsIgnoreCase("dinner")) {
            iv_cup.setVisibility(View.GONE);
            iv_apple.setVisibility(View.VISIBLE);
            iv_dish.setVisibility(View.VISIBLE);
            tv_recomend_calories.setText("Recommended  500 - 600 kcal");
            ll_snacks.setVisibility(View.GONE);
        } else if (mealtype.equalsIgnoreCase("snacks")) {
            iv_cup.setVisibility(View.VISIBLE);
            iv_apple.setVisibility(View.GONE);
            iv_dish.setVisibility(View.GONE);
            ll_snacks.setVisibility(View.VISIBLE);
            tv_recomend_calories.setText("Recommended  0 - 500 kcal");
        }

        ll.addView(emptymealview);
    }

    /**
     * Requests the day's log only when a connection is available; offline, nothing happens and no
     * message is shown. The URL includes the stored user id and the current date, and
     * handleResponse rebuilds the same string to recognise the reply.
     */
    public void getCTData() {
        if (NetworkUtil.checkInternetConnection(CalorieTrackerStatisticActivity.this)) {

            ProgressHUD.showDialog(CalorieTrackerStatisticActivity.this, "", false);
            try {
                new AsyncTask(CalorieTrackerStatisticActivity.this, CalorieTrackerStatisticActivity.this).connect("get", null, "https://api.calorietracker.example/prod/" + "diet/ct/list/" + "?token_id=" + PreferenceUtil.getUserId(CalorieTrackerStatisticActivity.this)
                        + "&date=" + date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleResponse(String response, String tag) {
        ProgressHUD.dismissDialog();
        if (tag.equalsIgnoreCase("https://api.calorietracker.example/prod/" + "diet/ct/list/" + "?token_id=" + PreferenceUtil.getUserId(CalorieTrackerStatisticActivity.this)
                + "&date=" + date)) {
            try {
                // Existing cards are cleared before parsing, so a re-fetch replaces them instead
                // of appending. This happens even if parsing then throws, which leaves the list
                // empty.
                ll_details.removeAllViews();
                JSONObject jsonObject = new JSONObject(response);

                // The "data" field is read as a string and mapped by Gson into the Data model,
                // which holds the meal arrays and the kcal totals.
                Data data = new Gson().fromJson(jsonObject.optString("data"), Data.class);
                Kcal_consumed kcal_consumed = data.getKcal_consumed();

                Breakfast[] breakfast = data.getBreakfast();
                Lunch[] lunch = data.getLunch();
                Dinner[] dinner = data.getDinner();
                Snacks_evening[] snacks_evening = data.getSnacks_evening();
                Snacks_morning[] snacks_morning = data.getSnacks_morning();

                tv_eatenCalories.setText(kcal_consumed.getTotal());

                // Burnt calories are the server's value plus a count stored on the device. For
                // example, 150 from the server and 200 stored shows 350.
                int totalCalB = Integer.parseInt(data.getCal_burnt()) + PreferenceUtil.getCaloriesBurnt(this);
                tv_burntCalories.setText(totalCalB+"");

                rl_empty.setVisibility(View.GONE);
                sv_list.setVisibility(View.VISIBLE);
                // Example: suggested 2000 and consumed 2300 give remain -300, so the label shows
                // 300, the ring turns red and the caption reads "kcal Exceeded". Consumed 1500
                // gives 500 and "kcal Left".
                Float remain = Float.parseFloat(data.getKcal_suggested()) - Float.parseFloat(kcal_consumed.getTotal());

                if (remain < 0) {
                    tv_caloriesleft.setText("" + Math.round(Math.abs(remain)));
                    calorie_progress.setBarColor(getResources().getColor(R.color.header_red));
                    tv_caltype.setText("kcal " + "Exceeded");
                } else {
                    tv_caloriesleft.setText("" + Math.round(remain));
                    calorie_progress.setBarColor(getResources().getColor(R.color.new_button_bg));
                    tv_caltype.setText("kcal " + "Left");
                }

                // The ring's maximum is the suggested intake, and the value animates to the
                // consumed total over 1000 ms. Over budget, the value passes the maximum.
                calorie_progress.setMaxValue(Float.valueOf(data.getKcal_suggested()));
                calorie_progress.setValueAnimated(Float.valueOf(kcal_consumed.getTotal()), 1000);

                // A null meal array produces no card at all; an empty one produces the empty
                // placeholder card.
                if(breakfast!=null) {
                    if (breakfast.length > 0) {
                        Lunch[] mylunch = new Lunch[0];
                        Dinner[] mydinner = new Dinner[0];
                        Snacks_evening[] mysnacksevening = new Snacks_evening[0];
                        Snacks_morning[] mysnacksmorning = new Snacks_morning[0];
                        addHeaderRow("Breakfast", kcal_consumed.getBreakfast() + " kcal", breakfast, mylunch, mydinner, mysnacksmorning, mysnacksevening);
                    } else {
                        addEmptyHeaderRow("Breakfast", "");
                    }
                }
                if(lunch!=null) {
                    if (lunch.length > 0) {
                        Breakfast[] mybreakfast = new Breakfast[0];
                        Dinner[] mydinner = new Dinner[0];
                        Snacks_evening[] mysnacksevening = new Snacks_evening[0];
                        Snacks_morning[] mysnacksmorning = new Snacks_morning[0];
                        addHeaderRow("Lunch", kcal_consumed.getLunch() + " kcal", mybreakfast, lunch, mydinner, mysnacksmorning, mysnacksevening);
                    } else {
                        addEmptyHeaderRow("Lunch", "");
                    }
                }
                if(dinner!=null) {
                    if (dinner.length > 0) {
                        Breakfast[] mybreakfast = new Breakfast[0];
                        Lunch[] mylunch = new Lunch[0];
                        Snacks_evening[] mysnacksevening = new Snacks_evening[0];
                        Snacks_morning[] mysnacksmorning = new Snacks_morning[0];
                        addHeaderRow("Dinner", kcal_consumed.getDinner() + " kcal", mybreakfast, mylunch, dinner, mysnacksmorning, mysnacksevening);
                    } else {
                        addEmptyHeaderRow("Dinner", "");
                    }
                }

                // One shared empty "Snacks" card appears only when both snack lists exist and are
                // empty. Otherwise, a separate morning or evening card appears for each list that
                // has items.
                if(snacks_morning!=null && snacks_evening!=null) {
                    if (snacks_morning.length == 0 && snacks_evening.length == 0) {
                        addEmptyHeaderRow("Snacks", "");
                    }
                }
                if(snacks_morning!=null) {
                    if (snacks_morning.length > 0) {
                        Breakfast[] mybreakfast = new Breakfast[0];
                        Lunch[] mylunch = new Lunch[0];
                        Dinner[] mydinner = new Dinner[0];
                        Snacks_evening[] mysnacksevening = new Snacks_evening[0];
                        addHeaderRow("Snacks(morning)", kcal_consumed.getSnacks_morning() + " kcal", mybreakfast, mylunch, mydinner, snacks_morning, mysnacksevening);
                    }
                }

                if(snacks_evening!=null) {
                    if (snacks_evening.length > 0) {
                        Breakfast[] mybreakfast = new Breakfast[0];
                        Lunch[] mylunch = new Lunch[0];
                        Dinner[] mydinner = new Dinner[0];
                        Snacks_morning[] mysnacksmorning = new Snacks_morning[0];
                        addHeaderRow("Snacks(evening)", kcal_consumed.getSnacks_evening() + " kcal", mybreakfast, mylunch, mydinner, mysnacksmorning, snacks_evening);
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (tag.equalsIgnoreCase("https://api.calorietracker.example/prod/" + "diet/ct/remove")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String success = jsonObject.optString("success");
                if (success.equalsIgnoreCase("true")) {
                    getCTData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void handleErrorMessage(String errormsg, String tag) {
        ProgressHUD.dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("CalorieTracker");
        getCTData();
    }

    /**
     * Posts the stored user id, the shown date, and the item id and meal saved when delete was
     * pressed. The reply arrives in handleResponse's remove branch. Offline, a short toast is
     * shown instead.
     */
    public void deleteMeal() {
        if (NetworkUtil.checkInternetConnection(this)) {
            try {
                ProgressHUD.showDialog(CalorieTrackerStatisticActivity.this, "", false);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token_id", PreferenceUtil.getUserId(CalorieTrackerStatisticActivity.this));
                jsonObject.put("date", date);
                jsonObject.put("item_id", del_item_id);
                jsonObject.put("meal", del_meal);
                new AsyncTask(CalorieTrackerStatisticActivity.this, CalorieTrackerStatisticActivity.this).connect("post", jsonObject, "https://api.calorietracker.example/prod/" + "diet/ct/remove");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastShort(CalorieTrackerStatisticActivity.this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Any earlier fragment tagged "delete_dialog" is removed in the same transaction that shows
     * the new one, so repeated taps do not stack dialogs.
     */
    public void showDeleteDialog() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("delete_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        new CustomAlertDialog();
        CustomAlertDialog.newInstance(this, getString(R.string.delete_alert), getString(R.string.delet_activity), getString(R.string.delet_activity)).show(ft, "delete_dialog");
    }

    @Override
    public void onPositiveClick(String tag) {
        deleteMeal();

    }

    @Override
    public void onNagetiveClick(String tag) {

    }
}
