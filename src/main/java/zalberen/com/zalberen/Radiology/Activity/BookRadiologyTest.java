/*
 * Hosts the radiology booking screens and picks which one to show from the cart_detail intent
 * extra. Two list variants and the test-detail case build their fragment straight from intent
 * extras. The center-detail case first asks RequestController for the center's data, with this
 * activity as the IScreen. The reply returns through handleResponse, where the path string sent
 * with the request selects the branch that builds the detail fragment. An error closes the
 * activity.
 */
package zalberen.com.zalberen.Radiology.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.PreferenceUtil;

import com.google.gson.Gson;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.Radiology.Controller.RequestController;
import zalberen.com.zalberen.Radiology.Fragment.RadiologyCenterDetailFragment;
import zalberen.com.zalberen.Radiology.Fragment.RadiologyCenterListFragment;
import zalberen.com.zalberen.Radiology.Fragment.RadiologyTestDetailsFragment;
import zalberen.com.zalberen.Radiology.Models.RadiologyCenterModel;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.BookingPreviewFragment;

public class BookRadiologyTest extends BaseActivity implements IScreen{

    String fragmentName;
    String city;
    private static final String REQUEST_PAGE = "request_page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied to the base resources before setContentView, so the
        // inflated layout and the strings it loads come from that locale. Locale.setDefault also
        // changes default number formatting for the process.
        String languageToLoad  = PreferenceUtil.getLANGUAGE(BookRadiologyTest.this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration configuration= new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics()) ;
        setContentView(R.layout.activity_book_radiology_test);
        setToolBar(0);

        try {
            // getExtras() is null when the intent carries no extras. The exception is caught and
            // the name becomes empty, so none of the branches below match and no fragment is set.
            fragmentName = getIntent().getExtras().getString("cart_detail", "");
        }catch (Exception e){
            fragmentName = "";
        }

        if(fragmentName.equalsIgnoreCase("radiology_centerslist"))
        {
            RadiologyCenterListFragment fragment = new RadiologyCenterListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("centers",getIntent().getExtras().getString("centers"));
            fragment.setArguments(bundle);
            setFragment(fragment, "radiology_centerslist");
        }else  if(fragmentName.equalsIgnoreCase("radiology_centerslist1"))
        {
            RadiologyCenterListFragment fragment = new RadiologyCenterListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("centers",getIntent().getExtras().getString("centers"));
            fragment.setArguments(bundle);
            setFragment(fragment, "radiology_centerslist");
        }else  if(fragmentName.equalsIgnoreCase("radiology_centerdetail"))
        {
            // The dialog stays up until handleResponse or handleErrorMessage dismisses it.
            ProgressHUD.showDialog(BookRadiologyTest.this,"",false);
            // city is kept in a field because it is only needed later, when the center-detail
            // response arrives and is put into the fragment's bundle.
            city = getIntent().getStringExtra("city");
            RequestController controller = new RequestController();
            // The path string passed here is the same one handleResponse compares against, so the
            // two must stay in step.
            controller.getRadiologyCenterDetails(this,BookRadiologyTest.this, getIntent().getStringExtra("centerId"), "/radiologyCenterDetails");
        }else  if(fragmentName.equalsIgnoreCase("radiology_testdetails"))
        {
            RadiologyTestDetailsFragment fragment = new RadiologyTestDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cid",getIntent().getStringExtra("cid"));
            bundle.putString("tid",getIntent().getStringExtra("tid"));
            // cid, tid and the request-page value are passed to the fragment unchanged from the
            // intent; a missing extra becomes null in the bundle.
            bundle.putString(REQUEST_PAGE,getIntent().getStringExtra(REQUEST_PAGE));
            fragment.setArguments(bundle);
            setFragment(fragment, "radiology_testdetails");
        }
    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void init() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button behaves like Back. super is still called afterwards for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reaching the activity are handed on only to a BookingPreviewFragment found under
        // the tag booking_preview; with no such fragment the result is dropped here.
        Fragment f = getSupportFragmentManager().findFragmentByTag("booking_preview");
        if(f!=null && f instanceof BookingPreviewFragment){
            BookingPreviewFragment fragment = (BookingPreviewFragment) f;
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }




    @Override
    public void handleResponse(String response, String pathUrl) {
        // The dialog is dismissed before the path check, so it also closes for paths this method
        // does not handle.
        ProgressHUD.dismissDialog();
        if (pathUrl.equalsIgnoreCase("/radiologyCenterDetails")) {

            try{
                // Only the first element of the array is read. An empty array makes
                // getJSONObject(0) throw a JSONException, which is printed, and no fragment is
                // shown.
                JSONArray jsonArray = new JSONArray(response);
                Gson gson = new Gson();
                RadiologyCenterModel radiologyCenterModel = gson.fromJson(jsonArray.getJSONObject(0).toString(),RadiologyCenterModel.class);;

                Bundle bundle = new Bundle();
                bundle.putString("name",radiologyCenterModel.getPartnerName());
                bundle.putString("address",radiologyCenterModel.getAddress());
                bundle.putString("time",radiologyCenterModel.getUSGOpeningClosingTime());
                bundle.putString("certify",radiologyCenterModel.getCertifiedLab());
                bundle.putString("parking",radiologyCenterModel.getParkingAvailable());
                bundle.putString("female_radiology",radiologyCenterModel.getFemaleRadiologist());
                bundle.putString("center_id",radiologyCenterModel.getCenterId());
                bundle.putString("phone",radiologyCenterModel.getPhoneNumber());
                bundle.putString("city",city);
                // city comes from the launching intent, not from the response. The request page is
                // fixed to "0" for centers opened this way.
                bundle.putString(REQUEST_PAGE,"0");
                RadiologyCenterDetailFragment fragment = new RadiologyCenterDetailFragment();
                fragment.setArguments(bundle);
                setFragment(fragment, "radiology_centerdetail");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(Object error) {
        // Any request error closes the whole activity instead of leaving it empty.
        ProgressHUD.dismissDialog();
        finish();
    }
}
