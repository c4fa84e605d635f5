/*
 * Shows an exercise progress screen with a list, an add icon and date-range fields. init binds the
 * views, applies the regular custom font to the title and registers this activity as the back
 * button's click listener. onClick answers each id it handles, including the add icon and date
 * fields, by calling onBackPressed, so any handled tap closes the screen. Nothing here fills the
 * list.
 */
package zalberen.com.zalberen.Fitness.ExercisePlan.Activities;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.util.FontUtil;
import base.util.PreferenceUtil;

import java.util.Locale;

import zalberen.com.zalberen.R;

public class ExerciseProgressActivity extends BaseActivity implements View.OnClickListener {


    RecyclerView rv_progresslist;
    ImageView iv_add, btn_back;
    TextView tv_datepopup, title_txt_view, tv_fromdate, tv_todate;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the stored language as default locale and resource configuration before the
        // layout is inflated, as the detail screen does.
        final String LANGUAGE = PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(LANGUAGE);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_exercise_progress);
        init();
    }

    /**
     * To set Custom font in activity page
     */
    public void setCustomFont() {
        Typeface br_to = FontUtil.getFontStyle(this);
        title_txt_view.setTypeface(br_to);

    }

    @Override
    public void init() {
        // Views must be bound before setCustomFont, which styles title_txt_view.
        title_txt_view = findViewById(R.id.title_txt_view);
        tv_datepopup = findViewById(R.id.tv_datepopup);
        tv_fromdate = findViewById(R.id.tv_fromdate);
        rv_progresslist = findViewById(R.id.rv_progresslist);
        iv_add = findViewById(R.id.iv_add);
        tv_todate = findViewById(R.id.tv_todate);
        btn_back = findViewById(R.id.btn_back);
        setCustomFont();
        btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Every handled id leads to onBackPressed; init registers only btn_back.
        switch (v.getId()) {
            case R.id.iv_add:
                onBackPressed();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_datepopup:
                onBackPressed();
                break;
            case R.id.tv_fromdate:
                onBackPressed();
                break;
            case R.id.tv_todate:
                onBackPressed();
                break;
        }
    }

    /**
     * Left empty; this screen shows no selected date.
     */
    @Override
    public void setDateToView() {

    }
}
