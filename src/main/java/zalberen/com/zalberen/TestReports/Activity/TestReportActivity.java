/*
 * Hosts the my-reports screens and picks the first fragment from the launching intent's extras. A
 * "report_list" or "ordered_report_detail" extra opens the matching fragment when the user is
 * logged in; otherwise it starts LoginActivity. With neither extra, the main menu fragment is
 * shown. Back presses pop fragments until one is left, then fall through to the default handling.
 */
package zalberen.com.zalberen.TestReports.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Spinner;

import base.BaseActivity;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.CityListAdapter;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CityChangeListener;
import zalberen.com.zalberen.TestReports.Fragment.OrderedReportDetail;
import zalberen.com.zalberen.TestReports.Fragment.ReportListFragment;
import zalberen.com.zalberen.TestReports.Fragment.TestReportMainMenu;
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity;

public class TestReportActivity extends BaseActivity {

    Spinner spinner;
    CityChangeListener cityChangeListener;
    CityListAdapter cityListAdapter;
    String fragmentName;

    ArrayList<String> ecomCities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so that the layout and the title read from resources use
        // the saved language.
        final String lang =
                PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.book_a_test_layout);
        setToolBar(0);
        setTitle(getResources().getString(R.string.myreports));
        // "report_list" is checked first, so an intent carrying both extras opens the report list.
        if (getIntent().hasExtra("report_list")) {
            if (PreferenceUtil.getLoginStatus(this)) {
                GoogleAnalytics.logEvent("My Reports", "Show Reports", "click");
                setFragment(new ReportListFragment(), "report_list");
            } else {
                // When the user is not logged in, this activity stays open with no fragment set
                // while the login screen runs.
                Intent i = new Intent(this, LoginActivity.class);
                // Both gated branches send "report_list" under the cart_detail key, so the login
                // screen gets the same value even in the ordered-detail case.
                i.putExtra("cart_detail", "report_list");
                startActivity(i);
            }

        } else if (getIntent().hasExtra("ordered_report_detail")) {
            if (PreferenceUtil.getLoginStatus(this)) {
                GoogleAnalytics.logEvent("My Reports", "Show Reports", "click");
                setFragment(new OrderedReportDetail(), "ordered_report_detail");
            } else {
                Intent i = new Intent(this, LoginActivity.class);
                i.putExtra("cart_detail", "report_list");
                startActivity(i);
            }

        } else {
            setFragment(new TestReportMainMenu(), "test_report_main_menu");
        }


    }


    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it follows the same back-stack
        // rule as the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * With two or more back-stack entries, the top fragment is popped at once. With one or zero
     * entries, the default back handling runs instead of emptying the screen.
     */
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStackImmediate();
        else
            super.onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the options menu without inflating any items into it.
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getSupportFragmentManager().getFragments();

    }
}
