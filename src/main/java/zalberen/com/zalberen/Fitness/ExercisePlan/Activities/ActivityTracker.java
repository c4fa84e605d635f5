/*
 * Shows the signed-in user's exercise log for a seven-day window ending on a chosen day, with one
 * card per returned day and one row per activity. init sets the window to end today, onResume
 * fetches it, and handleResponse rebuilds ll_details from the JSON "data" array. Tapping a row's
 * edit icon stores that activity and its day in activitiesModel and date1 and slides in the
 * rl_edit popup. The popup's edit action opens the detail screen with them; its delete action
 * copies them into del_date and del_item_id, asks for confirmation, posts the removal and reloads
 * the list when the server reports success.
 */
package zalberen.com.zalberen.Fitness.ExercisePlan.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Fitness.ExercisePlan.Models.Activities;
import zalberen.com.zalberen.Fitness.ExercisePlan.Models.ActivityModel;
import zalberen.com.zalberen.R;

public class ActivityTracker extends BaseActivity implements View.OnClickListener, CustomAlertDialog.AlertDialogListener, DateTimeListeners, AsyncTaskResponseInterface
{
    TextView tv_title ,tv_filterdate,tv_edit,tv_delete,tv_nodata;
    ImageView btn_back, iv_add;
    /**
     * Activity picked by the latest edit icon tap; it stays null until one is tapped and is shared
     * by the popup's edit and delete actions.
     */
    Activities  activitiesModel;
    LinearLayout ll_details;
    CardView cv_edit;
    RelativeLayout rl_edit,rl_empty;
    /**
     * enddate and startdate are yyyy-MM-dd strings; only enddate is sent to the server, while
     * startdate, seven days earlier, is only shown in tv_filterdate. date1 holds the day of the
     * row whose edit icon was tapped last.
     */
    String startdate, enddate,date1;
    /**
     * Snapshot of the selected row taken when delete is tapped, read by deleteActivity after the
     * dialog's positive button.
     */
    String del_date,del_item_id;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The stored language is applied to the default locale and resources before
        // setContentView, so the inflated layout and later getString calls use it.
        String lang_code = PreferenceUtil.getLANGUAGE(ActivityTracker.this);
        Locale locale = new Locale(lang_code);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_tracker);
        // No data is loaded here; the first fetch happens in onResume, which runs after onCreate.
        init();
    }

    public void setCustomFont()
    {
        Typeface tFont = FontUtil.getBoldFontStyle(ActivityTracker.this);
        tv_title.setTypeface(tFont);
    }

    @Override
    public void init()
    {
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        tv_filterdate= (TextView) findViewById(R.id.tv_filterdate);
        ll_details=(LinearLayout)findViewById(R.id.ll_details);
        rl_empty=(RelativeLayout)findViewById(R.id.rl_empty);
        cv_edit=(CardView)findViewById(R.id.cv_edit);
        tv_edit=(TextView)findViewById(R.id.tv_edit);
        tv_delete=(TextView)findViewById(R.id.tv_delete);
        rl_edit=(RelativeLayout)findViewById(R.id.rl_edit);


        tv_title.setText(getString(R.string.activitytracker));

        // The window ends today: if today is the 10th of a month, enddate is that day and
        // startdate is the 3rd, and tv_filterdate shows both through changeDatetoDay.
        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
        enddate=simpleDateformat.format(now);
        startdate = convertDatetoString(calculateWeek(enddate));
        tv_filterdate.setText(DateAndTimeUtil.changeDatetoDay(startdate)+" - "+DateAndTimeUtil.changeDatetoDay(enddate));


        btn_back.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        tv_filterdate.setOnClickListener(this);

        setCustomFont();

        // Editing hides the popup and opens the detail screen with the remembered activity and
        // day, tagging the request with "exercise_tracker" as its source page.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation aniFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
                rl_edit.setAnimation(aniFadeIn);
                rl_edit.setVisibility(View.GONE);
                Intent intent_activity1 = new Intent(getApplicationContext(), ExercisePlanDetailActivity.class);
                intent_activity1.putExtra("activity", activitiesModel);
                intent_activity1.putExtra("date", date1);
                intent_activity1.putExtra("request_page", "exercise_tracker");
                startActivity(intent_activity1);
            }
        });
        // The selection is copied before the dialog opens, so deleteActivity uses the row chosen
        // here even if date1 changes later.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                del_date=date1;
                del_item_id=activitiesModel.getId();
                showDeleteDialog();
                Animation aniFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
                rl_edit.setAnimation(aniFadeIn);
                rl_edit.setVisibility(View.GONE);

            }
        });
        // Any touch on the popup's backdrop hides it; returning false leaves the event unconsumed,
        // so child views such as the edit and delete labels still get their clicks.
        rl_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (rl_edit.getVisibility()==View.VISIBLE) {
                    Animation aniFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
                    rl_edit.setAnimation(aniFadeIn);
                    rl_edit.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.iv_add:
                startActivity(new Intent(ActivityTracker.this,ExerciseListActivity.class));
                break;
            case R.id.tv_filterdate:
                showDatePickerDialog(tv_filterdate);
                break;
        }
    }
    /**
     * Parses a yyyy-MM-dd string and steps back seven days. Calendar rolls across month and year
     * ends, so the 3rd gives a day near the end of the previous month. If parsing fails, the stack
     * trace is printed and the result is seven days before the current time.
     */
    public Date calculateWeek(String s)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date lastweekDate = new Date();
        try
        {
            lastweekDate = formatter.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(lastweekDate);
        c.add(Calendar.DAY_OF_YEAR, -7);
        return c.getTime();
    }

    public String convertDatetoString(Date d)
    {
        String format_msg="yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(format_msg);
        return format.format(d);
    }

    /**
     * Only the filter label gets a maximum date and the current enddate preselected. Year, month
     * and day are read from fixed positions of the yyyy-MM-dd string, so "07" at index 5 to 7
     * becomes month 7.
     */
    public void showDatePickerDialog(View v)
    {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setDateTimeListeners(this, v);
        if (v.getId() == R.id.tv_filterdate)
        {
            int year = Integer.parseInt(enddate.substring(0, 4));
            int month = Integer.parseInt(enddate.substring(5, 7));
            int day = Integer.parseInt(enddate.substring(8, 10));
            newFragment.setMaximumDateInDatePicker(true);
            newFragment.setDefaultDate(year, month, day, true);
        }
        newFragment.show(getFragmentManager(), "timePicker");
    }
    @Override
    public void setDateToView()
    {

    }

    /**
     * A picked day becomes the new enddate, the start moves to seven days before it, the label is
     * rewritten and the list is fetched again; picks on other views are ignored.
     */
    @Override
    public void setDate(int year, int month, int day, View v)
    {
        if (v.getId() == R.id.tv_filterdate)
        {
            String requestDate = StringUtil.getDateWithMmDdYy(ActivityTracker.this, year, month, day, "skip");
            enddate = DateAndTimeUtil.changeddmmyyyytoYYYYMMdd(requestDate);
            startdate = convertDatetoString(calculateWeek(enddate));
            tv_filterdate.setText(DateAndTimeUtil.changeDatetoDay(startdate)+" - "+DateAndTimeUtil.changeDatetoDay(enddate));
            getActivityTrackerData();
        }
    }

    @Override
    public void setTime(int hr, int min)
    {

   }


    /**
     * Requests the log for enddate with the stored user id as token. The progress dialog stays
     * until handleResponse or handleErrorMessage dismisses it. Without a connection only a toast
     * appears and the old rows remain.
     */
    public void getActivityTrackerData()
    {
        if (NetworkUtil.checkInternetConnection(ActivityTracker.this))
        {
            ProgressHUD.showDialog(ActivityTracker.this, "", false);
            new AsyncTask(ActivityTracker.this, ActivityTracker.this).connect("get", null, "https://api.tracker.example/prod/exercise/list/?token_id="+PreferenceUtil.getUserId(ActivityTracker.this)+"&date="+enddate);
        }
        else
        {
            ToastUtil.showToastShort(ActivityTracker.this, getString(R.string.no_internet_connection));
        }
    }
    /**
     * Responses are routed by URL. The list URL is rebuilt from the current enddate, so a reply
     * for a date the user has since changed does not match and is dropped. An empty "data" array
     * leaves ll_details cleared and shows rl_empty. A JSON error only prints a stack trace, after
     * the dialog has been dismissed.
     */
    @Override
    public void handleResponse(String responseString, String url)
    {
        ProgressHUD.dismissDialog();
        try
        {
            if (url.equalsIgnoreCase("https://api.tracker.example/prod/exercise/list/?token_id="+PreferenceUtil.getUserId(ActivityTracker.this)+"&date="+enddate))
            {
                JSONObject jObject = new JSONObject(responseString);
                Gson gson = new Gson();
                ActivityModel[] model= gson.fromJson(jObject.getJSONArray("data").toString(), ActivityModel[].class);
                // Old rows are removed before new ones are added, so a reload never duplicates
                // cards.
                ll_details.removeAllViews();
                if(model.length>0)
                {
                    rl_empty.setVisibility(View.GONE);
                    for (int i=0; i<model.length; i++)
                    {
                        addHeaderRow(model[i].getDate(),model[i].getCal_burnt_total(), model[i].getActivities());
                    }
                }
                else
                {
                    rl_empty.setVisibility(View.VISIBLE);
                }
            }
            else if (url.equalsIgnoreCase("https://api.tracker.example/prod/exercise/remove"))
            {
                JSONObject jObject = new JSONObject(responseString);
                // Only a "success" value equal to "true", ignoring case, triggers the reload; any
                // other reply leaves the removed row on screen.
                if(jObject.optString("success").equalsIgnoreCase("true"))
                {
                    getActivityTrackerData();
                }
            }
        }

        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Posts the token, day and item id saved when delete was tapped; the reply comes back through
     * handleResponse under the remove URL.
     */
    public void deleteActivity()
    {
        if (NetworkUtil.checkInternetConnection(ActivityTracker.this))
        {
            try {
                ProgressHUD.showDialog(ActivityTracker.this, "", false);
                JSONObject jObject = new JSONObject();
                jObject.put("token_id", PreferenceUtil.getUserId(ActivityTracker.this));
                jObject.put("date", del_date);
                jObject.put("item_id", del_item_id);
                new AsyncTask(ActivityTracker.this, ActivityTracker.this).connect("post", jObject, "https://api.tracker.example/prod/exercise/remove");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            ToastUtil.showToastShort(ActivityTracker.this, getString(R.string.no_internet_connection));
        }
    }
    /**
     * Builds one day card with its date and total calories, fills its inner list with a row per
     * activity, then appends the card to ll_details, so cards keep the server's order.
     */
    public void addHeaderRow(String date, String totalcalburnt, Activities[] layouts)
    {
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = vi.inflate(R.layout.layout_activity_row, null);
        TextView tv_date=(TextView)rowView.findViewById(R.id.tv_date);
        TextView tv_calories=(TextView)rowView.findViewById(R.id.tv_calories);
        LinearLayout ll_activity=(LinearLayout)rowView.findViewById(R.id.ll_activitydetails);
        tv_date.setText(date);
        tv_calories.setText(totalcalburnt+" kcal");
        if(layouts.length>0)
        {
            for (Activities activities : layouts)
                addChildRow(ll_activity,activities,date);
        }
        ll_details.addView(rowView);
    }
    /**
     * Each row shows the activity name, minutes and calories; its edit icon captures this activity
     * and day for the popup.
     */
    public void addChildRow(LinearLayout ll_activity, final Activities activities, final String day)
    {
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowViewItem = vi.inflate(R.layout.layout_activity_childrow, null);
        final TextView tv_duration=(TextView)rowViewItem.findViewById(R.id.tv_duration);
        TextView tv_totalcal=(TextView)rowViewItem.findViewById(R.id.tv_totalcal);
        ImageView iv_activity = (ImageView) rowViewItem.findViewById(R.id.iv_activity);
        final ImageView iv_edit = (ImageView) rowViewItem.findViewById(R.id.iv_edit);
        final LinearLayout ll_edit=(LinearLayout)rowViewItem.findViewById(R.id.ll_edit);
        // The name is lowercased and its separators turned into underscores, spaced separators
        // first, so "Walking / Running" becomes walking_running rather than a run of underscores.
        // A name with no matching drawable makes getDrawable throw, and the catch leaves the
        // layout's default image.
        try
        {
            // Drawable name is derived from the activity name
            iv_activity.setImageDrawable(getDrawable(activities.getActivity().toLowerCase().replace(" / ", "_").replace(" - ","_").replace("-","_").replace("/","_").replace(", ","_").replace(" ","_")));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        tv_duration.setText(activities.getActivity()+", "+activities.getDuration()+" min");
        tv_totalcal.setText(activities.getCal_burnt()+" kcal");
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Rect rectf = new Rect();
                activitiesModel=activities;
                date1=day;
                iv_edit.getLocalVisibleRect(rectf);
                // The global visible rect, in window coordinates, overwrites the local one, and
                // its top sets the popup's vertical margin.
                iv_edit.getGlobalVisibleRect(rectf);
                LogUtil.showErrorLog("rectf.top",rectf.top+"");
                LogUtil.showErrorLog("size",DeviceInfoUtil.getSize(getApplicationContext())+"");
                // Position the edit popup next to the tapped row, depending on screen size
                RelativeLayout.LayoutParams currentPosition = (RelativeLayout.LayoutParams) cv_edit.getLayoutParams();
                // Worked example: with a size value of 5.0 or less and a top of 1200, the card's
                // top margin is 950 and its right margin 40; above 5.0, a top of 1800 gives 1450
                // and 56. A top of exactly 1000 or 1600 falls through to the last branch.
                double d = DeviceInfoUtil.getSize(getApplicationContext());
                if(rectf.top<1000&&d<=5.0)
                    currentPosition.setMargins(0,rectf.top,40,0);
                else if(rectf.top>1000&&d<=5.0)
                    currentPosition.setMargins(0,rectf.top-250,40,0);
                else if(rectf.top<1600&&d>5.0)
                    currentPosition.setMargins(0,rectf.top,56,0);
                else if(rectf.top>1600&&d>5.0)
                    currentPosition.setMargins(0,rectf.top-350,56,0);
                else
                    currentPosition.setMargins(0,rectf.top,56,0);
                cv_edit.setLayoutParams(currentPosition);
                // A tap on any edit icon while the popup is open closes it instead of moving it to
                // the new row, though the tapped activity and day are still stored.
                if(rl_edit.getVisibility()==View.VISIBLE)
                {
                    Animation aniFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
                    rl_edit.setAnimation(aniFadeIn);
                    rl_edit.setVisibility(View.GONE);
                }
                else
                {
                    Animation aniFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_in);
                    rl_edit.setAnimation(aniFadeIn);
                    rl_edit.setVisibility(View.VISIBLE);
                }
            }
        });
        ll_activity.addView(rowViewItem);

    }

    /**
     * A failed request dismisses the dialog and shows the message as a long toast; the previous
     * rows stay.
     */
    @Override
    public void handleErrorMessage(String errorMessage, String url)
    {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastLong(ActivityTracker.this, errorMessage);
    }

    /**
     * Fetching here refreshes the list each time the screen comes back, for example after
     * returning from the detail screen.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        GoogleAnalytics.logScreen("Activity Tracker");
        getActivityTrackerData();
    }
    /**
     * Any dialog already shown under the same tag is removed in the same transaction that adds the
     * new one, so repeated delete taps do not stack confirmations. The dialog reports back through
     * onPositiveClick and onNagetiveClick.
     */
    public void showDeleteDialog()
    {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("yourTag");
        if (prev != null)
        {
            ft.remove(prev);
        }
        new CustomAlertDialog();
        CustomAlertDialog.newInstance(ActivityTracker.this, getString(R.string.delete_alert), getString(R.string.delet_activity),getString(R.string.delet_activity)).show(ft, "yourTag");
    }
    /**
     * Confirming starts the removal; cancelling does nothing, so del_date and del_item_id are
     * simply overwritten on the next delete tap.
     */
    @Override
    public void onPositiveClick(String btnText)
    {
        deleteActivity();
    }

    @Override
    public void onNagetiveClick(String btnText)
    {

    }
    /**
     * Looks up a drawable by resource name in this app's package; for an unknown name
     * getIdentifier returns 0, and getDrawable then throws Resources.NotFoundException.
     */
    public Drawable getDrawable(String name)
    {
        Resources resources = getResources();
        final int resourceId = resources.getIdentifier(name, "drawable",getPackageName());
        return getResources().getDrawable(resourceId);
    }
}
