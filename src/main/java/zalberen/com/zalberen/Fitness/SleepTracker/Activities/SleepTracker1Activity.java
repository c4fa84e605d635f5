/*
 * Sleep tracker menu with two cards. One card opens SleepInsightActivity. The other opens
 * SleepDiaryActivity only when a network connection is available and shows a toast otherwise. Each
 * card tap is logged as an analytics event first.
 */
package zalberen.com.zalberen.Fitness.SleepTracker.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import java.util.Locale;

import zalberen.com.zalberen.R;

public class SleepTracker1Activity extends BaseActivity implements View.OnClickListener {
    ImageView btn_back;
    CardView cv_createsleepsession,cv_sleepinsight;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied before setContentView, so the title and labels resolve in
        // that language.
        String language = PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_sleep_tracker1);
        init();
    }
    public void setCustomFont()
    {
        Typeface tf = FontUtil.getBoldFontStyle(SleepTracker1Activity.this);
        tv_title.setTypeface(tf);
    }
    @Override
    public void init(){
        cv_sleepinsight = (CardView)findViewById(R.id.cv_sleepinsight) ;
        cv_createsleepsession = (CardView)findViewById(R.id.cv_createsleepsession) ;
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        btn_back = (ImageView)findViewById(R.id.btn_back);
        tv_title.setText(getString(R.string.sleeptracker));
        setCustomFont();
        cv_createsleepsession.setOnClickListener(this);
        cv_sleepinsight.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    @Override
    public void setDateToView() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // The screen view is logged on every resume, not just when the activity is created.
        GoogleAnalytics.logScreen("Sleep");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                onBackPressed();
               break;
            case R.id.cv_sleepinsight:
                // Insights open without a connection check, unlike the diary card below.
                GoogleAnalytics.logEvent("Sleep","Sleep_Insights","click");
                Intent intle = new Intent(SleepTracker1Activity.this, SleepInsightActivity.class);
                startActivity(intle);
                break;
            case R.id.cv_createsleepsession:
                GoogleAnalytics.logEvent("Sleep","Sleep_Session","click");
                // The diary loads from the network as soon as it resumes, so it is not opened
                // while offline.
                if (NetworkUtil.checkInternetConnection(SleepTracker1Activity.this)) {
                    Intent inte = new Intent(SleepTracker1Activity.this, SleepDiaryActivity.class);
                    startActivity(inte);
                }else{
                    ToastUtil.showToastShort(SleepTracker1Activity.this, getString(R.string.no_internet_connection));
                }
            break;
        }
    }
}
