package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import base.BaseActivity;
import base.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import zalberen.com.zalberen.DigiLocker.Model.DigiLockerModel;
import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Offers.Fragment.OffersListFragment;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.CityListAdapter;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.CartViewDetailFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.CityFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.CorporateFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.DigiLockerFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.LocalityFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.PatientPrescriptionFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.TestDetailFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.TestListFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.TestPackageMainMenu;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CartRefreshListener;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CityChangeListener;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CompareTestListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;

/**
 * Hosts the test booking screens. The "cart_detail" extra picks the first fragment: the cart
 * (R.string.cart_detail), the test list ("TEST_LIST", with "RequestType"), a test's detail
 * ("TEST_DETAIL", with the "test_detail_model" extra), the prescription upload
 * ("patient_precription"), the offers ("offer"); anything else opens the disease menu. The
 * fragments fill the city spinner and listen to its changes. The pickers these fragments open
 * report to this host, which hands each choice to the fragment that opened the picker; the
 * package comparison reports its removals to the test list that picked the packages.
 */
public class BookATestActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, CartRefreshListener,
        LocalityFragment.OnCompleteListener, CityFragment.OnCitySelectListener, DigiLockerFragment.OnFileSelectListener,
        CorporateFragment.OnCompanySelectListener, CompareTestListener {
    /** Add-to-cart icons of the listed tests, by test name, so the cart can reset them. */
    public static HashMap<String, ImageView> items_list = new HashMap<>();
    /** Add-to-cart icon of the test whose detail is showing. */
    public static ImageView addCartImage;

    Spinner spinner;
    ArrayList<String> ecomCities;
    BookTestCitiesModel[] bookTestCitiesModels;
    CityChangeListener cityChangeListener;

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
        setToolBar(0);
        setTitle(getString(R.string.book_a_test));
        spinner = (Spinner) findViewById(R.id.spin_city);
        spinner.setOnItemSelectedListener(this);

        Bundle extras = getIntent().getExtras();
        String fragmentName = extras != null && extras.getString("cart_detail") != null ? extras.getString("cart_detail") : "";
        if (fragmentName.equalsIgnoreCase(getString(R.string.cart_detail))) {
            setFragment(new CartViewDetailFragment(), "cart_detail_fragment");
        } else if (fragmentName.equalsIgnoreCase("TEST_LIST")) {
            TestListFragment testListFragment = new TestListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("RequestType", extras.getInt("RequestType"));
            testListFragment.setArguments(bundle);
            setFragment(testListFragment, "test_list_fragment");
        } else if (fragmentName.equalsIgnoreCase("TEST_DETAIL")) {
            TestDetailFragment testDetailFragment = new TestDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("test_detail_model", (TestListModel) getIntent().getParcelableExtra("test_detail_model"));
            testDetailFragment.setArguments(bundle);
            setFragment(testDetailFragment, "test_detail_fragment");
        } else if (fragmentName.equalsIgnoreCase("patient_precription")) {
            setFragment(new PatientPrescriptionFragment(), "patient_precription");
        } else if (fragmentName.equalsIgnoreCase("offer")) {
            setFragment(new OffersListFragment(), "offers_list");
        } else {
            setFragment(new TestPackageMainMenu(), "test_package_menu");
        }
    }

    public void setCityChangeListener(CityChangeListener cityChangeListener) {
        this.cityChangeListener = cityChangeListener;
    }

    /** Shows the given city names; the one selected before is picked again. */
    public void setCitySpinner(ArrayList<String> cities, BookTestCitiesModel[] models) {
        ecomCities = cities;
        bookTestCitiesModels = models;
        spinner.setAdapter(new CityListAdapter<String>(this, R.layout.custom_cities_spinner_layout, cities));
        BookTestCitiesModel selected = PreferenceUtil.getSelectedCity(this);
        if (selected != null && cities.indexOf(selected.getCityName()) > 0) {
            spinner.setSelection(cities.indexOf(selected.getCityName()), false);
        }
    }

    public void setVisiblityCitySpinner(boolean visible) {
        spinner.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A city picked in the spinner becomes the selected city, and the listening fragment reloads for it. */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0 || bookTestCitiesModels == null) {
            return;
        }
        String name = ecomCities.get(position);
        BookTestCitiesModel selected = PreferenceUtil.getSelectedCity(this);
        for (BookTestCitiesModel city : bookTestCitiesModels) {
            if (city.getCityName().equalsIgnoreCase(name)) {
                if (selected == null || !city.getCID().equals(selected.getCID())) {
                    PreferenceUtil.setSelectedCity(this, city);
                    PreferenceUtil.setLocation(this, city.getCityName());
                    if (cityChangeListener != null) {
                        cityChangeListener.onCityChange(city.getCID());
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // The selected city stays as it was.
    }

    /** The most recently added fragment that takes the given kind of result, or null. */
    private <T> T opener(Class<T> listener) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (listener.isInstance(fragments.get(i))) {
                return listener.cast(fragments.get(i));
            }
        }
        return null;
    }

    /** The cart is refreshed with the given message or cart reply. */
    @Override
    public void onRefresh(String message) {
        Fragment cart = getSupportFragmentManager().findFragmentByTag("cart_detail_fragment");
        if (cart instanceof CartViewDetailFragment) {
            ((CartViewDetailFragment) cart).onRefresh(message);
        }
    }

    @Override
    public void onComplete(String locality) {
        LocalityFragment.OnCompleteListener target = opener(LocalityFragment.OnCompleteListener.class);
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

    @Override
    public void onDelete(TestListModel testModel) {
        TestListFragment list = opener(TestListFragment.class);
        if (list != null) {
            list.onDelete(testModel);
        }
    }

    @Override
    public void onSelect(int pos, boolean isSelected, CheckBox compareCheck, CheckBox buyCheck) {
        TestListFragment list = opener(TestListFragment.class);
        if (list != null) {
            list.onSelect(pos, isSelected, compareCheck, buyCheck);
        }
    }

    /** Back pops the fragments; with the last one left, it closes the screen. */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }
}
