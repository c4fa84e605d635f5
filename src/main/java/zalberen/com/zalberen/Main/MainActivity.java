package zalberen.com.zalberen.Main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;

import zalberen.com.zalberen.Main.fragment.DashboardFragment;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Model.GetReportByLabModel;
import zalberen.com.zalberen.TestReports.controler.RequestController;

/**
 * The legacy home: hosts the dashboard and shows the cart counter. The static maps hold the
 * add-to-cart icons of the tests added so far (pathology by test name, radiology by test id) and
 * the centre of each radiology test, so the cart screens can reset them. A report notification
 * opens it with the report's "labno", "password" (the last name) and "type"; the report then opens.
 */
public class MainActivity extends BaseActivity implements IScreen {
    public static HashMap<String, ImageView> PathologyTest = new HashMap<>();
    public static HashMap<String, ImageView> test = new HashMap<>();
    public static HashMap<String, String> center = new HashMap<>();
    /** The offers screen left open under a booking, closed once the booking is done. */
    public static Activity offers_activity;

    View cartCounterLayout;
    TextView tvCartCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language applies before setContentView, so the layout uses it.
        Locale myLocale = new Locale(PreferenceUtil.getLANGUAGE(this));
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.book_a_test_layout);
        setToolBar(1);
        setTitle(getString(R.string.app_name));
        cartCounterLayout = findViewById(R.id.lv_cartCounter);
        tvCartCounter = (TextView) cartCounterLayout.findViewById(R.id.tv_cartCounter);
        setFragment(new DashboardFragment(), "dashboard_fragment");
        if (savedInstanceState == null && "reports".equalsIgnoreCase(getIntent().getStringExtra("type"))) {
            ProgressHUD.showDialog(this, "", false);
            new RequestController(this).getReportByLabNo(getIntent().getStringExtra("labno"), getIntent().getStringExtra("password"), this, "/json/displayreport");
        }
    }

    @Override
    public void handleResponse(String response, String type) {
        ProgressHUD.dismissDialog();
        GetReportByLabModel report = new Gson().fromJson(response, GetReportByLabModel.class);
        if (report.getPdfURL() != null && !report.getPdfURL().isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(report.getPdfURL())));
        } else {
            ToastUtil.showToastShort(this, report.getReportMessage());
        }
    }

    @Override
    public void handleErrorMessage(Object error) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastShort(this, String.valueOf(error));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCartCounter(PreferenceUtil.getInt(this, PreferenceUtil.PREF_CART_ITEMS_COUNTER));
    }

    public void setCartCounter(int count) {
        tvCartCounter.setText(String.valueOf(count));
    }

    public void setCartCounterVisiblity(boolean visible) {
        cartCounterLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Back leaves the app from the dashboard; screens opened over it are popped first. */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }
}
