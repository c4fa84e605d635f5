/*
 * Collects a user's gender, food preference, age, height and weight for a diet plan. onCreate
 * applies the saved language locale before inflating the layout, then init binds views, applies
 * fonts and routes taps to onClick. Gender and food type work as two-way toggles: each tap stores
 * the choice in a string field and restyles both options of the pair so that just the chosen one
 * stands out.
 */
package zalberen.com.zalberen.Fitness.DietPlan.Activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.util.FontUtil;
import base.util.PreferenceUtil;

import java.util.Locale;

import zalberen.com.zalberen.R;

public class DietPlanDetailActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_title;
    TextView tv_male,tv_female,tv_veg,tv_nonveg,tv_submit;
    ImageView btn_back,iv_male,iv_female;
    LinearLayout layout_male,layout_female;
    EditText et_age,et_height,et_weight;
    /**
     * Both stay null until the user taps an option; gender then holds "male" or "female" and
     * foodtype "veg" or "nonveg", and each later tap overwrites the earlier choice.
     */
    String gender,foodtype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language comes from preferences and must be set before setContentView so the
        // inflated layout and getString use it.
        String lang =PreferenceUtil.getLANGUAGE(DietPlanDetailActivity.this);
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_diet_plan_fill_detail);

        // init relies on the inflated layout for its findViewById calls.
        init();
    }

    @Override
    public void setDateToView() {

    }

    public void setCustomFont() {
        Typeface tf = FontUtil.getFontStyle(DietPlanDetailActivity.this);
        Typeface boldtf = FontUtil.getBoldFontStyle(DietPlanDetailActivity.this);
        tv_title.setTypeface(boldtf);
        tv_submit.setTypeface(tf);
    }

    @Override
    public void init() {
        tv_title = (TextView)findViewById(R.id.title_txt_view);
        tv_title.setText(getString(R.string.dietplan));
        tv_male  = (TextView)findViewById(R.id.tv_male);
        tv_female  = (TextView)findViewById(R.id.tv_female);
        iv_female  = (ImageView) findViewById(R.id.iv_female);
        iv_male  = (ImageView)findViewById(R.id.iv_male);
        tv_veg = (TextView)findViewById(R.id.tv_veg);
        tv_nonveg = (TextView)findViewById(R.id.tv_nonveg);
        tv_submit = (TextView)findViewById(R.id.tv_submit);
        layout_female = (LinearLayout)findViewById(R.id.layout_female);
        layout_male = (LinearLayout)findViewById(R.id.layout_male);
        et_age = (EditText)findViewById(R.id.et_age);
        et_height = (EditText)findViewById(R.id.et_height);
        et_weight = (EditText)findViewById(R.id.et_weight);
        btn_back = (ImageView)findViewById(R.id.btn_back);
        // Must follow the lookups above, because setCustomFont styles tv_title and tv_submit.
        setCustomFont();
        btn_back.setOnClickListener(this);
        layout_male.setOnClickListener(this);
        layout_female.setOnClickListener(this);
        tv_veg.setOnClickListener(this);
        tv_nonveg.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case handles one tappable view; taps on any other view do nothing here.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_male:
                // Selecting male shows the selected male icon on a white background and resets
                // female to its deselected icon on gray5; tapping male again just reapplies the
                // same state.
                gender = "male";
                iv_male.setImageDrawable(getResources().getDrawable(R.drawable.ic_male_select));
                iv_female.setImageDrawable(getResources().getDrawable(R.drawable.ic_female_deselect));
                layout_male.setBackgroundColor(getResources().getColor(R.color.white));
                layout_female.setBackgroundColor(getResources().getColor(R.color.gray5));
                break;
            case R.id.layout_female:
                // Mirror of the male case, so at most one gender appears selected at a time.
                gender = "female";
                iv_female.setImageDrawable(getResources().getDrawable(R.drawable.ic_female_select));
                iv_male.setImageDrawable(getResources().getDrawable(R.drawable.ic_male_deselect));
                layout_female.setBackgroundColor(getResources().getColor(R.color.white));
                layout_male.setBackgroundColor(getResources().getColor(R.color.gray5));
                break;
            case R.id.tv_veg:
                // Veg gets the custom_bg drawable while nonveg falls back to the flat header gray;
                // for example, tapping veg then nonveg leaves only nonveg highlighted and foodtype
                // set to "nonveg".
                foodtype = "veg";
                tv_veg.setBackground(getResources().getDrawable(R.drawable.custom_bg));
                tv_nonveg.setBackgroundColor(getResources().getColor(R.color.gray_header_color));
                break;
            case R.id.tv_nonveg:
                foodtype = "nonveg";
                tv_nonveg.setBackground(getResources().getDrawable(R.drawable.custom_bg));
                tv_veg.setBackgroundColor(getResources().getColor(R.color.gray_header_color));
                break;
        }
    }
}
