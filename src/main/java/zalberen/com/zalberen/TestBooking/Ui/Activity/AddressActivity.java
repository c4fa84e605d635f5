package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.res.Configuration;
import android.os.Bundle;

import base.BaseActivity;
import base.util.PreferenceUtil;

import java.util.Locale;

import zalberen.com.zalberen.Main.fragment.PatientAddressList;
import zalberen.com.zalberen.R;

/** The address book: the user's saved patients and addresses, which can be deleted. */
public class AddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Locale myLocale = new Locale(PreferenceUtil.getLANGUAGE(this));
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.book_a_test_layout);
        setToolBar(0);
        setTitle(getString(R.string.manage_address));
        setFragment(new PatientAddressList(), "patient_address_list");
    }

    /** The list is the only screen here, so back closes the activity. */
    @Override
    public void onBackPressed() {
        finish();
    }
}
