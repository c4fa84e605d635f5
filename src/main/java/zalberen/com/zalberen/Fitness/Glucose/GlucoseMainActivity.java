/*
 * Entry screen for the blood glucose section. It applies the saved language, sets the bold title
 * and routes taps: back closes the screen, and the two cards open either the insights chart or the
 * sugar diary.
 */
package zalberen.com.zalberen.Fitness.Glucose;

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
import base.util.PreferenceUtil;

import java.util.Locale;

import zalberen.com.zalberen.R;

public class GlucoseMainActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_title;
    ImageView btn_back;
    CardView cv_tracker,cv_insights;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale must be set before setContentView so the layout inflates with strings in the
        // saved language.
        String languageToLoad  = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_glucose_main);
        init();
    }

    public void setCustomFont() {
        Typeface fontStyle = FontUtil.getBoldFontStyle(this);
        tv_title.setTypeface(fontStyle);
    }

    @Override
    public void init() {
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        btn_back = (ImageView) findViewById(R.id.btn_back);

        cv_insights = (CardView) findViewById(R.id.cv_insights);
        cv_tracker = (CardView) findViewById(R.id.cv_tracker);

        tv_title.setText(getString(R.string.bloodglucose));
        setCustomFont();
        btn_back.setOnClickListener(this);
        cv_insights.setOnClickListener(this);
        cv_tracker.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each card starts a new activity on top of this one, so pressing back in the child
        // returns here.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.cv_insights:
                Intent i = new Intent(this,GlucoseInsightsActivity.class);
                startActivity(i);
                break;
            case R.id.cv_tracker:
                Intent j = new Intent(this,SugarDiaryActivity.class);
                startActivity(j);
                break;
            default:
                break;
        }
    }


    @Override
    public void setDateToView() {

    }
}
