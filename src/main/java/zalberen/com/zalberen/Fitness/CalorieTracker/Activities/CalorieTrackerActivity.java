/*
 * Applies the saved app language, inflates a set of cards and sends each card's tap, through the
 * single onClick, to the matching tracker screen, while the back icon closes this one. init looks
 * up every view and registers this activity as their shared listener, so it must run after
 * setContentView. onResume logs a screen view every time the screen comes back to the front.
 */
package zalberen.com.zalberen.Fitness.CalorieTracker.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import base.BaseActivity;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;

import java.util.Locale;

import zalberen.com.zalberen.Fitness.DietPlan.Activities.DietPlanActivity;
import zalberen.com.zalberen.Fitness.ExercisePlan.Activities.ActivityTracker;
import zalberen.com.zalberen.Fitness.Glucose.GlucoseMainActivity;
import zalberen.com.zalberen.Fitness.SleepTracker.Activities.SleepTracker1Activity;
import zalberen.com.zalberen.Fitness.StepTracker.Activities.StepTrackerActivity;
import zalberen.com.zalberen.Fitness.Vitals.Activities.VitalsActivity;
import zalberen.com.zalberen.Fitness.WaterIntake.Activities.WaterIntakeActivity;
import zalberen.com.zalberen.R;

/**
 * The "My wellness" screen, opened from My Account and after a login asked for "my_wellness": one
 * card per tracker (diet and calories, activity, steps, sleep, water, vitals, blood glucose), each
 * opening that tracker's first screen.
 */
public class CalorieTrackerActivity extends BaseActivity implements View.OnClickListener {

    ImageView btn_back;
    TextView tv_title;
    CardView cv_dietplan, cv_activitytracker, cv_steptracker, cv_sleeptracker, cv_waterintake, cv_vitals, cv_glucose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied before setContentView, as on the tracker screens.
        Locale locale = new Locale(PreferenceUtil.getLANGUAGE(this));
        // Also changes the process-wide default locale, so locale-aware formatting elsewhere
        // follows the saved language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // This must happen before setContentView: the base context's resources then resolve the
        // layout's strings and the getString calls in init in that language, whereas views already
        // inflated would keep their old text.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_calorie_tracker);
        // init comes after setContentView because each findViewById in it needs the inflated
        // layout.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including returns from a tracker, not only on first start.
        GoogleAnalytics.logScreen("My Wellness");
    }

    @Override
    public void init() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        cv_dietplan = (CardView) findViewById(R.id.cv_dietplan);
        cv_activitytracker = (CardView) findViewById(R.id.cv_activitytracker);
        cv_steptracker = (CardView) findViewById(R.id.cv_steptracker);
        cv_sleeptracker = (CardView) findViewById(R.id.cv_sleeptracker);
        cv_waterintake = (CardView) findViewById(R.id.cv_waterintake);
        cv_vitals = (CardView) findViewById(R.id.cv_vitals);
        cv_glucose = (CardView) findViewById(R.id.cv_glucose);
        tv_title.setText(getString(R.string.my_wellness));
        tv_title.setTypeface(FontUtil.getBoldFontStyle(this));
        // One listener serves all eight clickable views, and onClick tells them apart by id.
        btn_back.setOnClickListener(this);
        cv_dietplan.setOnClickListener(this);
        cv_activitytracker.setOnClickListener(this);
        cv_steptracker.setOnClickListener(this);
        cv_sleeptracker.setOnClickListener(this);
        cv_waterintake.setOnClickListener(this);
        cv_vitals.setOnClickListener(this);
        cv_glucose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each card starts its tracker on top of this screen, so back returns here; an id with no
        // case does nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.cv_dietplan:
                startActivity(new Intent(this, DietPlanActivity.class));
                break;
            case R.id.cv_activitytracker:
                startActivity(new Intent(this, ActivityTracker.class));
                break;
            case R.id.cv_steptracker:
                startActivity(new Intent(this, StepTrackerActivity.class));
                break;
            case R.id.cv_sleeptracker:
                startActivity(new Intent(this, SleepTracker1Activity.class));
                break;
            case R.id.cv_waterintake:
                startActivity(new Intent(this, WaterIntakeActivity.class));
                break;
            case R.id.cv_vitals:
                startActivity(new Intent(this, VitalsActivity.class));
                break;
            case R.id.cv_glucose:
                startActivity(new Intent(this, GlucoseMainActivity.class));
                break;
        }
    }
}
