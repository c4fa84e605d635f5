/*
 * Hosts two feedback forms, home collection and test center, as fragments swapped into one frame
 * by two label buttons, and also attaches a ViewPager with its own adapter to a TabLayout.
 * onCreate applies the stored language to the resources before inflating the layout, then calls
 * init to wire views and show home collection first, then setCustomFont. That order matters,
 * because setCustomFont uses the text views that init looks up.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.util.FontUtil;
import base.util.PreferenceUtil;

import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.FeedbackViewPagerAdapter;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.FeedbackHomeCollectionFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.FeedbackTestCenterFragment;

public class FeedbackStep1NewActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_title, tv_homecollection, tv_visitcenter;
    LinearLayout ll_homecollection, ll_visitcenter;
    /**
     * Argument key for the page number passed to each fragment; every fragment created here gets
     * 0.
     */
    public static final String ARG_PAGE = "ARG_PAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale comes from the stored language and is pushed into the base context's
        // resources before setContentView, so strings in the inflated layout resolve in that
        // language.
        String language = PreferenceUtil.getLANGUAGE(FeedbackStep1NewActivity.this);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_feedback_step1_new);
        init();
        setCustomFont();
    }

    /**
     * Each call replaces the fragment shown in frame_layout and pushes it on the back stack under
     * its tag. Exceptions from commit, such as committing after
     * state is saved, are caught and printed.
     */
    @Override
    public void setFragment(Fragment fragment, String tag) {
        try {
            FragmentTransaction fragmentTransactions = getSupportFragmentManager().beginTransaction();
            fragmentTransactions.setCustomAnimations(R.anim.right_in, R.anim.left_out);
            // This second setCustomAnimations call replaces the first, so the zoom animations are
            // the ones that take effect.
            fragmentTransactions.setCustomAnimations(R.anim.zoom_out, R.anim.zoom_in);
            fragmentTransactions.replace(R.id.frame_layout, fragment, tag);
            fragmentTransactions.addToBackStack(tag);
            fragmentTransactions.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void init() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.title_txt_view);
        ll_homecollection = (LinearLayout) findViewById(R.id.ll_homecollection);
        ll_visitcenter = (LinearLayout) findViewById(R.id.ll_visitcenter);
        tv_homecollection = (TextView) findViewById(R.id.tv_homecollection);
        tv_visitcenter = (TextView) findViewById(R.id.tv_visitcenter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed, which always finishes the activity.
                FeedbackStep1NewActivity.this.onBackPressed();
            }
        });


        // Home collection is shown on entry; like every fragment here it is added to the back
        // stack under its tag.
        FeedbackHomeCollectionFragment homeCollectionFragment = new FeedbackHomeCollectionFragment();
        Bundle args = new Bundle();
        args.putInt(FeedbackStep1NewActivity.ARG_PAGE, 0);
        homeCollectionFragment.setArguments(args);
        setFragment(homeCollectionFragment, "feedback_homecollection");

        // Each label swaps the highlight drawable and text colour with the other label, then shows
        // its own fragment in place of the one shown.
        ll_homecollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_homecollection.setBackgroundResource(R.drawable.grey_bg_round);
                tv_visitcenter.setBackgroundResource(R.drawable.white_stroke_round);
                tv_homecollection.setTextColor(getResources().getColor(R.color.white));
                tv_visitcenter.setTextColor(getResources().getColor(R.color.black));

                FeedbackHomeCollectionFragment homeCollectionFragment = new FeedbackHomeCollectionFragment();
                Bundle args = new Bundle();
                args.putInt(FeedbackStep1NewActivity.ARG_PAGE, 0);
                homeCollectionFragment.setArguments(args);
                setFragment(homeCollectionFragment, "feedback_homecollection");
            }
        });

        ll_visitcenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_homecollection.setBackgroundResource(R.drawable.white_stroke_round);
                tv_visitcenter.setBackgroundResource(R.drawable.grey_bg_round);
                tv_homecollection.setTextColor(getResources().getColor(R.color.black));
                tv_visitcenter.setTextColor(getResources().getColor(R.color.white));

                FeedbackTestCenterFragment feedbackTestCenterFragment = new FeedbackTestCenterFragment();
                Bundle args = new Bundle();
                args.putInt(FeedbackStep1NewActivity.ARG_PAGE, 0);
                feedbackTestCenterFragment.setArguments(args);
                setFragment(feedbackTestCenterFragment, "feedback_visitcenter");

            }
        });

        // Separately from the frame, a ViewPager is given a FeedbackViewPagerAdapter built from
        // the support fragment manager and the application context.
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_feedback);
        FeedbackViewPagerAdapter adapter = new FeedbackViewPagerAdapter(getSupportFragmentManager(),
                getApplicationContext());
        viewPager.setAdapter(adapter);
        // Give the TabLayout the ViewPager
        TabLayout pages_tabs = (TabLayout) findViewById(R.id.pages_tabs);
        pages_tabs.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // super pops the fragment back stack when it has entries, and finish then runs regardless,
        // so a single back press leaves the screen however many fragments were stacked.
        super.onBackPressed();
        finish();
    }

    @Override
    public void setDateToView() {

    }

    /**
     * Applies the regular typeface to the two labels and the bold typeface to the title; the views
     * must already be looked up by init.
     */
    public void setCustomFont() {
        Typeface fontStyle = FontUtil.getFontStyle(FeedbackStep1NewActivity.this);
        Typeface boldFontStyle = FontUtil.getBoldFontStyle(FeedbackStep1NewActivity.this);
        tv_title.setTypeface(boldFontStyle);
        tv_homecollection.setTypeface(fontStyle);
        tv_visitcenter.setTypeface(fontStyle);

    }
}
