/*
 * Shows the vitals menu in the user's saved language and opens the blood pressure or BMI screen
 * from its cards, logging each tap and each screen view to analytics.
 */
package zalberen.com.zalberen.Fitness.Vitals.Activities;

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
import base.util.PreferenceUtil;

import java.util.Locale;

import zalberen.com.zalberen.R;

public class VitalsActivity extends BaseActivity implements View.OnClickListener {

    ImageView btn_back;
    TextView tv_title;
    CardView cv_bptracker, cv_bmitracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so that the layout and the getString calls
        // in init resolve in the saved language. Locale.setDefault also changes the default for
        // the whole process.
        String lang = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_vitals);
        init();
    }

    public void setCustomFont() {
        Typeface tf = FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(tf);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to this screen, not only on first launch, so each visit is
        // logged.
        GoogleAnalytics.logScreen("Vitals");
    }

    @Override
    public void init() {
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        cv_bmitracker = (CardView) findViewById(R.id.cv_bmitracker);
        cv_bptracker = (CardView) findViewById(R.id.cv_bptracker);
        // The title is read from resources here, after the locale change in onCreate has taken
        // effect.
        tv_title.setText(getString(R.string.vitals));
        setCustomFont();
        btn_back.setOnClickListener(this);
        cv_bptracker.setOnClickListener(this);
        cv_bmitracker.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each card tap logs an event before starting its activity, leaving this screen on the
        // back stack; the back button finishes it.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.cv_bptracker:
                GoogleAnalytics.logEvent("Vitals", "BP_Tracker", "click");
                startActivity(new Intent(VitalsActivity.this, BPTrackerActivity.class));
                break;
            case R.id.cv_bmitracker:
                GoogleAnalytics.logEvent("Vitals", "BMI_Tracker", "click");
                startActivity(new Intent(VitalsActivity.this, BMICalculatorActivity.class));
                break;
        }
    }

    @Override
    public void setDateToView() {

    }
}
