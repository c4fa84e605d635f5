/*
 * Shows a menu of diet cards and opens a calorie screen for each tap. onCreate applies the
 * language saved in preferences as the default locale, inflates the layout and calls init. init
 * binds views, reads the calorieflag extra from the launching intent and registers this activity
 * as the one click listener. onClick routes by view id, and the stored flag picks where the
 * tracker and weight goal cards lead. Screen views and card clicks are logged through
 * GoogleAnalytics.
 */
package zalberen.com.zalberen.Fitness.DietPlan.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;

import java.util.Locale;

import zalberen.com.zalberen.Fitness.CalorieTracker.Activities.CalorieTrackerDetailActivity;
import zalberen.com.zalberen.Fitness.CalorieTracker.Activities.CalorieTrackerOptionsActivity;
import zalberen.com.zalberen.Fitness.CalorieTracker.Activities.CalorieTrackerStatisticActivity;
import zalberen.com.zalberen.R;

public class DietPlanActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_title;
    ImageView btn_back;
    CardView cv_calorietracker,cv_calorieinsights,cv_weightgoal,cv_dietplans;
    ImageView iv_calorietracker,iv_weightgoal,iv_calorieinsights,iv_dietplans;
    /**
     * Copied once from the launching intent in init, and false when the caller sent no calorieflag
     * extra; only onClick reads it, so it stays fixed for this screen's life.
     */
    boolean caloriesFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied to the base context's resources before setContentView, so
        // inflating the layout and later getString calls use the saved language; doing this after
        // inflation would leave already inflated text in the previous language.
        String lang = PreferenceUtil.getLANGUAGE(DietPlanActivity.this);
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_diet_plan);
        // init must run after setContentView, because findViewById returns null until the layout
        // is inflated.
        init();
    }

    @Override
    public void setDateToView() {

    }

    public void setCustomFont() {
        Typeface tf = FontUtil.getBoldFontStyle(DietPlanActivity.this);
        tv_title.setTypeface(tf);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every return to this screen, including coming back from a screen started in
        // onClick, so one visit can log several views.
        GoogleAnalytics.logScreen("Diet");
    }

    @Override
    public void init() {
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        btn_back = (ImageView)findViewById(R.id.btn_back);
        cv_calorietracker = (CardView)findViewById(R.id.cv_calorietracker);
        cv_calorieinsights = (CardView)findViewById(R.id.cv_calorieinsights);
        cv_weightgoal = (CardView)findViewById(R.id.cv_weightgoal);
        iv_weightgoal    = (ImageView)findViewById(R.id.iv_weightgoal);
        cv_dietplans = (CardView)findViewById(R.id.cv_dietplans);
        iv_calorietracker   = (ImageView)findViewById(R.id.iv_calorietracker);
        iv_calorieinsights  = (ImageView)findViewById(R.id.iv_calorieinsights);
        iv_dietplans = (ImageView)findViewById(R.id.iv_dietplan);
        tv_title.setText(getString(R.string.dietplan));
        btn_back.setOnClickListener(this);
        Intent intent = getIntent();
        caloriesFlag = intent.getBooleanExtra("calorieflag",false);
        // Called only after tv_title is bound above, since setCustomFont styles it.
        setCustomFont();
        cv_weightgoal.setOnClickListener(this);
        cv_calorieinsights.setOnClickListener(this);
        cv_calorietracker.setOnClickListener(this);
        cv_dietplans.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back button and the cards share this listener, so the branch is picked by the id of
        // the tapped view.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.cv_calorietracker:
                GoogleAnalytics.logEvent("Diet Plan","Calorie_Tracker","click");
                // With calorieflag true the tap opens CalorieTrackerDetailActivity; with it false
                // or absent, CalorieTrackerStatisticActivity.
                if(caloriesFlag)
                    startActivity(new Intent(DietPlanActivity.this,CalorieTrackerDetailActivity.class));
                else
                    startActivity(new Intent(DietPlanActivity.this,CalorieTrackerStatisticActivity.class));
                break;
            case R.id.cv_calorieinsights:
                GoogleAnalytics.logEvent("Diet Plan","Calorie_Insights","click");
                startActivity(new Intent(DietPlanActivity.this,CalorieInsightsActivity.class));
                break;
            case R.id.cv_weightgoal:
                GoogleAnalytics.logEvent("Diet Plan","Weight_Goal","click");
                // Same flag as the tracker card: true also opens CalorieTrackerDetailActivity, so
                // both cards reach one screen, while false opens CalorieTrackerOptionsActivity
                // instead of the statistic screen.
                if(caloriesFlag)
                    startActivity(new Intent(DietPlanActivity.this,CalorieTrackerDetailActivity.class));
                else
                    startActivity(new Intent(DietPlanActivity.this,CalorieTrackerOptionsActivity.class));
                break;
        }
    }
}
