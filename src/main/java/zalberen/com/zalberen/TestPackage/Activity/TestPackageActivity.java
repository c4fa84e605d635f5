/*
 * Hosts the test-booking screen. It applies the saved app language, loads the saved city list into
 * a name list led by a placeholder, and opens TestListFragment for the current city. The activity
 * also acts as the callback target for pickers: locality, city, DigiLocker file and company
 * choices go to the most recently listed fragment that implements the matching listener. Cart
 * refreshes go to the fragment tagged cart_detail_fragment. Back presses pop fragments until one
 * remains, then fall back to the default behaviour.
 */
package zalberen.com.zalberen.TestPackage.Activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import base.BaseActivity;
import base.util.PreferenceUtil;
import base.util.Utility;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zalberen.com.zalberen.DigiLocker.Model.DigiLockerModel;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.CityListAdapter;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.CartViewDetailFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.CityFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.CorporateFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.DigiLockerFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.LocalityFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.TestListFragment;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CartRefreshListener;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CityChangeListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;

public class TestPackageActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, CartRefreshListener,
        LocalityFragment.OnCompleteListener, CityFragment.OnCitySelectListener, DigiLockerFragment.OnFileSelectListener,
        CorporateFragment.OnCompanySelectListener {
    CityListAdapter cityListAdapter;
    Spinner spinner;
    String cityModel;
    BookTestCitiesModel[] bookTestCitiesModels;
    ArrayList<String> ecomCities;
    int selectedCityPosition = 0;
    CityChangeListener cityChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before setContentView, so the layout and the getString calls below
        // resolve strings in the saved language.
        String state = PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(state);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.book_a_test_layout);
        setToolBar(0);
        setTitle("Sample Diagnostics");
        spinner = (Spinner) findViewById(R.id.spin_city);
        cityModel = PreferenceUtil.getString(this, "city_model");
        Gson gson = new Gson();
        ecomCities = new ArrayList<>();
        // The placeholder takes index 0, so the city at bookTestCitiesModels[i] sits at index i +
        // 1 in ecomCities. For example, the first parsed city is at position 1.
        ecomCities.add(getString(R.string.selectcity));
        // city_model must hold a JSON array of BookTestCitiesModel before this screen opens. If
        // the preference is missing, fromJson returns null and the length read below throws.
        bookTestCitiesModels = gson.fromJson(cityModel, BookTestCitiesModel[].class);
        for (int i = 0; i < bookTestCitiesModels.length; i++) {
            ecomCities.add(bookTestCitiesModels[i].getCityName());
        }
        String selectedCityId = Utility.getCityID(this);
        TestListFragment testListFragment = new TestListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city_id", selectedCityId);
        bundle.putInt("RequestType", 1);
        // The arguments are attached before setFragment, so they travel with the fragment when it
        // is added.
        testListFragment.setArguments(bundle);
        setFragment(testListFragment, "test_list_fragment");

    }

    public void setCityChangeListener(CityChangeListener cityChangeListener) {
        this.cityChangeListener = cityChangeListener;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items inflated gives an empty options menu. Home-button handling
        // stays in onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home runs the same back logic as the device back button, then still falls
                // through to the superclass call.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void init() {

    }

    public void setCitySpinner(ArrayList<String> cities) {
        cityListAdapter = new CityListAdapter<String>(this, R.layout.custom_cities_spinner_layout, cities);
        spinner.setAdapter(cityListAdapter);

    }

    public void setVisiblityCitySpinner(boolean visible) {
    }


    @Override
    public void onBackPressed() {
        // With more than one back-stack entry, the top fragment is popped immediately. With one
        // entry or none, for example only the test list, the default back behaviour runs instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setDateToView() {

    }

    /** The pickers the booking fragments open report here; each choice goes to the fragment that opened the picker. */
    private <T> T opener(Class<T> listener) {
        // The list is scanned from its end backward, and the first fragment that is an instance of
        // listener is returned, cast to that type. A null result means no fragment implements it.
        // The activity itself is not in this list, so the forwarding methods below never call
        // themselves.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (listener.isInstance(fragments.get(i))) {
                return listener.cast(fragments.get(i));
            }
        }
        return null;
    }

    @Override
    public void onRefresh(String message) {
        Fragment cart = getSupportFragmentManager().findFragmentByTag("cart_detail_fragment");
        // instanceof also covers a missing tag: when no fragment has that tag, cart is null and
        // the refresh is dropped.
        if (cart instanceof CartViewDetailFragment) {
            ((CartViewDetailFragment) cart).onRefresh(message);
        }
    }

    @Override
    public void onComplete(String locality) {
        LocalityFragment.OnCompleteListener target = opener(LocalityFragment.OnCompleteListener.class);
        // With no implementing fragment, the picked locality is dropped. The three methods below
        // follow the same rule.
        if (target != null) {
            target.onComplete(locality);
        }
    }

    @Override
    public void onCitySelect(String name) {
        CityFragment.OnCitySelectListener target = opener(CityFragment.OnCitySelectListener.class);
        if (target != null) {
            target.onCitySelect(name);
        }
    }

    @Override
    public void onFileSelect(DigiLockerModel file) {
        DigiLockerFragment.OnFileSelectListener target = opener(DigiLockerFragment.OnFileSelectListener.class);
        if (target != null) {
            target.onFileSelect(file);
        }
    }

    @Override
    public void onCompanySelect(String company, String id) {
        CorporateFragment.OnCompanySelectListener target = opener(CorporateFragment.OnCompanySelectListener.class);
        if (target != null) {
            target.onCompanySelect(company, id);
        }
    }
}
