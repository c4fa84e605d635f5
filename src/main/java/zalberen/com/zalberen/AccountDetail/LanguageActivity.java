/*
 * Lets the user switch the app language between English and Hindi with two switches that act as a
 * pair. The saved language is applied to the resources before the layout is inflated. Turning on
 * either switch stores its code through PreferenceUtil, turns the other switch off, and then calls
 * initialize. initialize reapplies the locale and re-inflates the layout in place, and init then
 * finds the new views and reattaches the listeners. Back is blocked while both switches are off.
 */
package zalberen.com.zalberen.AccountDetail;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import base.BaseActivity;
import base.util.FontUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import java.util.Locale;

import zalberen.com.zalberen.R;

public class LanguageActivity extends BaseActivity {
    Switch switch_english,switch_hindi;
    ImageView iv_back;
    TextView tv_english,tv_hindi,tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale is applied before setContentView, so the layout's strings come out in the
        // saved language.
        String lang= PreferenceUtil.getLANGUAGE(this);

        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_language);
        // init must run before setCustomFont, because it assigns the TextViews that setCustomFont
        // styles.
        init();




        setCustomFont();

    }
    @Override
    public void init()
    {
        switch_english=(Switch)findViewById(R.id.switch_english);
        switch_hindi=(Switch)findViewById(R.id.switch_hindi);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        tv_title=(TextView)findViewById(R.id.title_txt_view);
        tv_english=(TextView)findViewById(R.id.tv_english);
        tv_hindi=(TextView)findViewById(R.id.tv_hindi);

        // Only "hi", in any letter case, selects Hindi; any other saved value shows English as
        // checked.
        if(PreferenceUtil.getLANGUAGE(this).equalsIgnoreCase("hi"))
        {
            // These setChecked calls happen before the listeners below are attached, so setting
            // the starting state does not save a language or reload the screen.
            switch_hindi.setChecked(true);
            switch_english.setChecked(false);
        }
        else
        {
            switch_english.setChecked(true);
            switch_hindi.setChecked(false);
        }




        switch_hindi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning a switch off does nothing; only turning one on saves a language.
                if(isChecked)
                {
                    PreferenceUtil.setLanguage(LanguageActivity.this,"hi");
                    // Turning English off fires its listener with isChecked false, which is a
                    // no-op, so this causes no loop.
                    switch_english.setChecked(false);
                    // Re-inflates the screen in the new language; the old switch references are
                    // replaced by the ones init finds again.
                    initialize();
                }
            }
        });
        switch_english.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    PreferenceUtil.setLanguage(LanguageActivity.this,"en");
                    switch_hindi.setChecked(false);
                    initialize();
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }
        });
    }

    @Override public void setDateToView() {

    }

    @Override
    public void onBackPressed() {
        // Both can be off when the user turns the checked switch off by hand, since unchecking
        // saves nothing; back is then refused with a toast.
        if(!switch_english.isChecked()&&!switch_hindi.isChecked())
        {
            ToastUtil.showToastLong(this,getString(R.string.chooselanguage));
        }
        else
            super.onBackPressed();

    }
    /**
     * Repeats onCreate's locale and layout steps so the screen redraws in the new language without
     * restarting the activity.
     */
    public void initialize()
    {
        String lang= PreferenceUtil.getLANGUAGE(this);

        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_language);
        init();
        setCustomFont();
    }
    public void setCustomFont() {
        // Same order rule as at startup: this runs after init has found the current views.
        Typeface typefaceRegular = FontUtil.getFontStyle(this);
        Typeface typefaceBold = FontUtil.getBoldFontStyle(this);

        tv_hindi.setTypeface(typefaceRegular);
        tv_english.setTypeface(typefaceRegular);
        tv_title.setTypeface(typefaceBold);
    }

}
