/*
 * Entry screen for booking a test. It offers buttons for packages or separate tests, a link for
 * users who don't know their test, and a disease spinner filled from the server for the current
 * city. On view creation it takes the city id from Utility, requests diseases under
 * "/ecom_disease", and registers with the host activity as CityChangeListener so a city change
 * reloads the spinner. Each choice opens TestListFragment with the city id and a RequestType, or
 * PatientPrescriptionFragment. handleResponse also parses a "/ecom_cities" reply and passes the
 * city names to BookATestActivity.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.CustomSpinnerView;
import base.ui.ProgressHUD;
import base.ui.SpinAdapter;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CityChangeListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.DiseaseListModel;
import zalberen.com.zalberen.TestPackage.Activity.TestPackageActivity;

public class TestPackageMainMenu extends BaseFragment implements View.OnClickListener, IScreen,CityChangeListener ,CustomSpinnerView.ICustomSpinnerItemSelected {

    Button btnSelectPackage,btnSelectTest;
    /**
     * Parsed from a "/ecom_cities" reply; the entry at index 1 supplies cityId.
     */
    BookTestCitiesModel[] bookTestCitiesModels;
    TextView tvDontKnowTest;
    CustomSpinnerView spinDisease;
    /**
     * cityId goes with every disease request and into each next screen's bundle; it is set at
     * startup, on a city change, or by a cities reply.
     */
    String cityId,diseaseId;
    DiseaseListModel[] diseaseListModel;
    ArrayList<String> ecomCitiesList;
    ArrayList<String> ecomDiseaseList;
    boolean isdataLoadingFirstTimeOnSpinner = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored language is applied to the default locale and resources before inflation so
        // this screen's strings load in it.
        String languageToLoad  = PreferenceUtil.getLANGUAGE(getContext());
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.book_a_test_fragment_layout,container , false);
        initializeView(view);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Book a Test");
    }

    private void initializeView(View view)
    {
        cityId = Utility.getCityID(getActivity());
        // The dialog stays up until a reply or error arrives, since both handlers dismiss it.
        ProgressHUD.showDialog(getActivity(),"",false);

        RequestController requestController = new RequestController();
        requestController.getDisease(getContext(),cityId,this,"/ecom_disease");

        btnSelectPackage = (Button)view.findViewById(R.id.btn_selectPackage);
        btnSelectTest = (Button)view.findViewById(R.id.btn_selectTest);
        View spiner = view.findViewById(R.id.spin_disease);
        // The spinner reports selections back to onCustomSpinnerSelection on this fragment.
        spinDisease = new CustomSpinnerView<String>(getActivity(), spiner,this);
        tvDontKnowTest = (TextView) view.findViewById(R.id.tv_dontKnowTest);
        String citytest = "<u>I don't know my test(s)</u>";
        tvDontKnowTest.setText(Html.fromHtml(citytest));
        btnSelectPackage.setOnClickListener(this);
        btnSelectTest.setOnClickListener(this);
        tvDontKnowTest.setOnClickListener(this);
        setCityChangeListener();
    }

    private void setCityChangeListener()
    {
        // Any host that is not BookATestActivity is cast to TestPackageActivity.
        if(getActivity() instanceof BookATestActivity)
            ((BookATestActivity)getActivity()).setCityChangeListener(this);
        else
            ((TestPackageActivity)getActivity()).setCityChangeListener(this);
    }
    @Override
    public void onClick(View v) {


        switch (v.getId())
        {
            case R.id.btn_selectPackage:


                TestListFragment testListFragment = new TestListFragment();
                Bundle testListBundle = new Bundle();
                testListBundle.putString("city_id",cityId);
                // RequestType tells TestListFragment which listing to build: 1 here, 2 for
                // separate tests, 3 for a disease; all three reuse the tag "test_list_fragment".
                testListBundle.putInt("RequestType", 1);
                testListFragment.setArguments(testListBundle);
                setFragment(testListFragment, "test_list_fragment");

                break;

            case R.id.btn_selectTest:

                TestListFragment seperateTestListFragment = new TestListFragment();
                Bundle seprateTestListBundle = new Bundle();
                seprateTestListBundle.putString("city_id",cityId);
                seprateTestListBundle.putInt("RequestType", 2);
                seperateTestListFragment.setArguments(seprateTestListBundle);
                setFragment(seperateTestListFragment, "test_list_fragment");
                break;

            case R.id.tv_dontKnowTest:

                PatientPrescriptionFragment patientPrescriptionFragment = new PatientPrescriptionFragment();
                setFragment(patientPrescriptionFragment, "patient_precription");
                break;
        }
    }

    @Override
    public void handleResponse(String response, String reqCode) {

        if(reqCode.equalsIgnoreCase("/ecom_cities"))
        {
            parseCities(response);
            // The second parsed city's id becomes the current city, so the reply must hold at
            // least two entries.
            cityId = bookTestCitiesModels[1].getCID();
            ProgressHUD.dismissDialog();
        }
        else if(reqCode.equalsIgnoreCase("/ecom_disease"))
        {
            Gson gson = new Gson();
            // Position 0 holds the prompt, so each disease name sits one place after its model:
            // model 0 shows at spinner position 1.
            ecomDiseaseList =new ArrayList<>();
            ecomDiseaseList.add(getString(R.string.select_disease));
            diseaseListModel= gson.fromJson(response, DiseaseListModel[].class);
            for (int i = 0; i < diseaseListModel.length; i++)
            {
                ecomDiseaseList.add(diseaseListModel[i].getDiseaseName());
            }

            SpinAdapter diseaseAdapter = new SpinAdapter<String>(getActivity(),R.layout.spinner_item_view,ecomDiseaseList);
            spinDisease.setAdapter(diseaseAdapter);
            ProgressHUD.dismissDialog();
        }
    }

    private void parseCities(String unregisteredUserModel) {

        Gson gson = new Gson();

        // The prompt goes first and cities named "other" in any case are skipped, so list
        // positions need not line up with bookTestCitiesModels; the activity receives both.
        ecomCitiesList =new ArrayList<>();
        ecomCitiesList.add("Select City");
        bookTestCitiesModels = gson.fromJson(unregisteredUserModel, BookTestCitiesModel[].class);
        for (int i = 0; i < bookTestCitiesModels.length; i++) {
            if(!bookTestCitiesModels[i].getCityName().equalsIgnoreCase("other"))
            {
                ecomCitiesList.add(bookTestCitiesModels[i].getCityName());
            }
        }

        //send list of cities to main activity
        if(getActivity() instanceof BookATestActivity)
        {
            ((BookATestActivity)getActivity()).setCitySpinner(ecomCitiesList, bookTestCitiesModels);
        }


    }


    @Override
    public void handleErrorMessage(Object errorMessage) {
        ProgressHUD.dismissDialog();
        // Shows a fixed error string; the passed message is not displayed.
        ToastUtil.showToastShort(getActivity(),getResources().getString(R.string.error_msg));
    }

    @Override
    public void onCityChange(String cityID) {
        // Stores the new city and reloads the disease spinner; the reply replaces the adapter in
        // handleResponse.
        cityId = cityID;
        ProgressHUD.showDialog(getActivity(),"",false);

        RequestController requestController = new RequestController();
        requestController.getDisease(getContext(),cityID,this,"/ecom_disease");

    }

    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.book_a_test));
    }

    /**
     * Asks whichever host activity type is present to show its city spinner; any other host is
     * left alone.
     */
    public void requestToShowCity() {

        if(getActivity() instanceof  BookATestActivity)
            ((BookATestActivity)getActivity()).setVisiblityCitySpinner(true);
        else if(getActivity() instanceof  TestPackageActivity)
            ((TestPackageActivity)getActivity()).setVisiblityCitySpinner(true);
    }

    @Override
    public void onCustomSpinnerSelection(int position, View view) {
        // The model is read at the raw spinner position; diseaseId stays in this fragment while
        // the disease name goes to the next screen under the key "Desease".
        diseaseId = diseaseListModel[position].getDiseaseNameValue();

        //send values to next screen
        TestListFragment testListFragment = new TestListFragment();
        Bundle testListBundle = new Bundle();
        testListBundle.putString("city_id",cityId);
        testListBundle.putInt("RequestType", 3);
        testListBundle.putString("Desease", diseaseListModel[position].getDiseaseName());
        testListFragment.setArguments(testListBundle);
        setFragment(testListFragment, "test_list_fragment");
    }

}
