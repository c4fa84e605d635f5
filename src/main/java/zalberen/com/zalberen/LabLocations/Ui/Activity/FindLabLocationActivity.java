/*
 * Hosts the find-a-lab screens and decides at start-up which fragment to show. If the intent
 * carries "centers_location_detail_fragment" with a location id, it opens that center's detail.
 * Otherwise it checks location services: when they are off it sends the user to system location
 * settings; when they are on and a location is found it shows the nearby-centers list. Fragments
 * report coordinates through setLocation and toggle the map menu item. The map item then opens a
 * map activity with those coordinates.
 */
package zalberen.com.zalberen.LabLocations.Ui.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;
import base.util.LocationListener;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import java.util.Locale;

import zalberen.com.zalberen.LabLocations.Ui.Fragment.CenterDetailFragment;
import zalberen.com.zalberen.LabLocations.Ui.Fragment.CenterLocationListFragment;
import zalberen.com.zalberen.LabLocations.Ui.Fragment.FindLocationMainFragment;
import zalberen.com.zalberen.R;

public class FindLabLocationActivity extends BaseActivity {
    TextView titleTxtView;
    /**
     * Screen requested by the caller. It is reset to "" when reading the extras throws.
     */
    private String goTo = "";
    /**
     * Center id forwarded to the detail fragment. It stays "" if the bundle has no "location_id".
     */
    private String locationId = "";
    /**
     * Set true only when the location settings screen is launched from onCreate.
     */
    public boolean mapActivityCalled;
    /**
     * Kept from onCreateOptionsMenu, so it stays null until the menu is inflated.
     */
    private Menu menu;
    /**
     * Coordinates for the map action. They stay 0.0 until setLocation is called.
     */
    private double latitute, longitute;
    public LocationListener locationListener;

    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the saved app language to the default locale and the resources before the layout
        // is inflated, so views pick up strings in that language.
        String appLanguage = PreferenceUtil.getLANGUAGE(FindLabLocationActivity.this);
        Locale myLocale = new Locale(appLanguage);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.book_a_test_layout);
        setToolBar(0);
        titleTxtView = (TextView) findViewById(R.id.title_txt_view);
        titleTxtView.setText(getString(R.string.findalab));
        setTitle(getString(R.string.findalab));
        titleTxtView.setVisibility(View.VISIBLE);
        // With no "bundle" extra, getBundleExtra returns null and bundle.getString throws. The
        // catch then falls back to the location-based path.
        try {
            goTo = getIntent().getStringExtra("cart_detail");
            Bundle bundle = getIntent().getBundleExtra("bundle");
            locationId = bundle.getString("location_id");
        } catch (Exception e) {
            goTo = "";
        }
        // This normally runs before onCreateOptionsMenu, while menu is still null, so it does
        // nothing here.
        hideMenuItem();
        if (goTo.equalsIgnoreCase("centers_location_detail_fragment")) {
            CenterDetailFragment detailFragment = new CenterDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("location_id", locationId);
            detailFragment.setArguments(bundle);
            setFragment(detailFragment, "centers_location_detail_fragment");

        } else {
            locationListener = new LocationListener(this);
            // If location services are off, no fragment is added. The user is sent to system
            // settings instead.
            if (!locationListener.isLocationEnable()) {
                mapActivityCalled = true;
                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } else {
                // With location enabled but no fix yet, only a toast is shown and the screen stays
                // without a fragment.
                if (locationListener.getLocation() != null) {
                    setFragment(new CenterLocationListFragment(), "centers_location_fragment");
                } else {
                    ToastUtil.showToastShort(this, getString(R.string.location_not_found));
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fragments that are already attached are asked to hide the map item after inflation,
        // because their earlier calls could not reach a null menu.
        getMenuInflater().inflate(R.menu.find_a_lab_menu, menu);
        this.menu = menu;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("find_a_lab");
        if (fragment != null && fragment instanceof FindLocationMainFragment) {
            ((FindLocationMainFragment) fragment).hideMenuItem();
        }
        fragment = getSupportFragmentManager().findFragmentByTag("centers_location_fragment");
        if (fragment != null && fragment instanceof CenterLocationListFragment) {
            ((CenterLocationListFragment) fragment).hideMenuItem();
        }
        return true;
    }

    /**
     * Does nothing until the options menu has been inflated and stored.
     */
    public void hideMenuItem() {
        if (menu != null) {
            menu.findItem(R.id.action_map).setVisible(false);
        }
    }

    public void showMenuItem() {
        if (menu != null) {
            menu.findItem(R.id.action_map).setVisible(true);
        }
    }

    /**
     * Stores the coordinates that the map menu action passes on.
     */
    public void setLocation(double latitute, double longitute) {
        this.latitute = latitute;
        this.longitute = longitute;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_map:
                // Passes the stored coordinates under the keys "latitute" and "longitute". If
                // setLocation was never called, both are 0.0.
                Intent intent = new Intent(this, CenterLocationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("latitute", latitute);
                bundle.putDouble("longitute", longitute);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Pops a fragment only while more than one back-stack entry exists. With one or none, the
        // default back behaviour runs.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }
}
