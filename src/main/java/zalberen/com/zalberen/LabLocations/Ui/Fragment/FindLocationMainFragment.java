/*
 * Drives a three-step lab search screen: picking a state requests its cities, picking a city
 * requests its locations, and picking a location opens a detail fragment for that location's id.
 * Each request goes through RequestController with a tag string (get_state, get_city, get_region),
 * and the reply comes back to handleResponse. handleResponse parses the JSON with Gson into the
 * matching model array, rebuilds that spinner's label list and resets its adapter. The model
 * arrays are shared between handleResponse and onCustomSpinnerSelection, so each selection reads
 * the array filled by the previous response. A separate near-me link checks device location
 * through the host FindLabLocationActivity.
 */
package zalberen.com.zalberen.LabLocations.Ui.Fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.CustomSpinnerView;
import base.ui.ProgressHUD;
import base.ui.SpinAdapter;
import base.util.GoogleAnalytics;
import base.util.LocationListener;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity;
import zalberen.com.zalberen.LabLocations.Ui.Controler.RequestController;
import zalberen.com.zalberen.LabLocations.Ui.Model.CityModel;
import zalberen.com.zalberen.LabLocations.Ui.Model.LocationModel;
import zalberen.com.zalberen.LabLocations.Ui.Model.StateModel;
import zalberen.com.zalberen.R;

public class FindLocationMainFragment extends BaseFragment implements IScreen, CustomSpinnerView.ICustomSpinnerItemSelected,View.OnClickListener{
    CustomSpinnerView stateSpinner, citySpinner, regionSpinner;


    View view;
    Button btnSearch;
    TextView tvNearMe;
    /**
     * Parsed server replies; onCustomSpinnerSelection indexes these arrays with the spinner's
     * selected position.
     */
    StateModel[] stateModel;
    CityModel[] cityModels;
    LocationModel[] locationModels;
    /**
     * Labels shown in the three spinners, each starting with a placeholder entry at position 0.
     */
    List<String> stateList,cityList,locationList;
    /**
     * Id of the last chosen location, handed to CenterDetailFragment under the key location_id.
     */
    String locationId="";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Applies the saved language to the default locale and the activity's resources before
        // inflating, so strings in the inflated layout resolve in that language.
        String lang= PreferenceUtil.getLANGUAGE(getActivity());
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());
        View rootView = inflater.inflate(
                R.layout.lab_location_main_fragment_layout, container, false);
        initializeView(rootView);
        view = rootView;
        return rootView;
    }

    private void initializeView(View rootView) {
        // Only the state list is fetched up front; city and location data are fetched later, when
        // a selection is made.
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            ProgressHUD.showDialog(getActivity(), "", false);
            new RequestController().sendStateRequest(getActivity(), this, "get_state");
        } else {
            ToastUtil.showToastShort(getActivity(), getResources().getString(R.string.no_netwok_msg));
        }
        View spinState = rootView.findViewById(R.id.spin_state);
        stateSpinner = new CustomSpinnerView(getActivity(), spinState, this);
        View spincity = rootView.findViewById(R.id.spin_city);
        citySpinner = new CustomSpinnerView(getActivity(), spincity, this);
        View spinRegion = rootView.findViewById(R.id.spin_region);
        regionSpinner = new CustomSpinnerView(getActivity(), spinRegion, this);
        btnSearch = (Button) rootView.findViewById(R.id.btn_search);
        tvNearMe = (TextView) rootView.findViewById(R.id.tv_nearMe);
        tvNearMe.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        ((FindLabLocationActivity) getActivity()).hideMenuItem();
        // Each list starts with a single prompt entry, so every spinner shows something before any
        // data arrives.
        cityList=new ArrayList<>();
        cityList.add("Select City");
        locationList=new ArrayList<>();
        locationList.add("Select Location");
        stateList = new ArrayList<>();
        stateList.add("Select State");
        setAdapterForState(stateList);
        setAdapterForCity(cityList);
        setAdapterForLocation(locationList);
    }

    @Override
    public void onResume() {
        super.onResume();


        ((FindLabLocationActivity) getActivity()).hideMenuItem();
        GoogleAnalytics.logScreen("Find a Lab dashboard");
    }

    @Override
    public void handleResponse(String response, String url) {
        ProgressHUD.dismissDialog();

        // The url argument is compared with the tag strings passed when each request was sent, and
        // the tag picks which model type to parse.
        if (url.equalsIgnoreCase("get_state")) {
            Gson gson = new Gson();
            stateModel = gson.fromJson(response, StateModel[].class);
            // State labels are appended to the existing list without clearing it first.
            for(int i =0; i< stateModel.length;i++){
                stateList.add(stateModel[i].getStateName());
            }
            setAdapterForState(stateList);
        }
        else  if (url.equalsIgnoreCase("get_city")) {
            Gson gson = new Gson();
            cityModels = gson.fromJson(response, CityModel[].class);
            // Clearing and re-adding the placeholder replaces any cities left from a previously
            // chosen state.
            cityList.clear();
            cityList.add("Select City");
            for(int i =0; i< cityModels.length; i++){
                cityList.add(cityModels[i].getCityName());
            }
            setAdapterForCity(cityList);
        }
        else  if (url.equalsIgnoreCase("get_region")) {
            Gson gson = new Gson();
            locationModels = gson.fromJson(response, LocationModel[].class);
            // Same reset as for cities, so switching city drops the old locations before the new
            // ones are added.
            locationList.clear();
            locationList.add("Select Location");
            for(int i =0; i< locationModels.length; i++){
                locationList.add(locationModels[i].getCenterLocation());
            }
            setAdapterForLocation(locationList);
        }
    }

    private void setAdapterForState(List<String> list) {
        SpinAdapter adapter = new SpinAdapter<String>(getActivity(), R.layout.spinner_item_view, list);
        stateSpinner.setAdapter(adapter);
    }
    private void setAdapterForCity(List<String> list) {
        SpinAdapter adapter = new SpinAdapter<String>(getActivity(), R.layout.spinner_item_view, list);
        citySpinner.setAdapter(adapter);
    }
    private void setAdapterForLocation(List<String> list) {

        SpinAdapter adapter = new SpinAdapter<String>(getActivity(), R.layout.spinner_item_view, list);
        regionSpinner.setAdapter(adapter);

    }
    /**
     * Called when any of the three spinners changes; the spinner is identified by comparing the
     * view with each CustomSpinnerView's my_spinner. The selectedIndex value is used directly as
     * an index into stateModel, cityModels or locationModels, with no offset applied.
     */
    @Override
    public void onCustomSpinnerSelection(int selectedIndex, View view) {
        if (view == stateSpinner.my_spinner) {
            if (NetworkUtil.checkInternetConnection(getActivity())) {
                ProgressHUD.showDialog(getActivity(), "", false);
                new RequestController().sendCityRequest(getActivity(), this,stateModel[selectedIndex].getStateName(), "get_city");
            } else {
                ToastUtil.showToastShort(getActivity(), getResources().getString(R.string.no_netwok_msg));
            }
        }
       else if (view == citySpinner.my_spinner) {
            if (NetworkUtil.checkInternetConnection(getActivity())) {
                ProgressHUD.showDialog(getActivity(), "", false);
                new RequestController().setLocationRequest(getActivity(), this,cityModels[selectedIndex].getCityName(), "get_region");
            } else {
                ToastUtil.showToastShort(getActivity(), getResources().getString(R.string.no_netwok_msg));
            }
        }else if (view == regionSpinner.my_spinner) {
                locationId=locationModels[selectedIndex].getLocid();
                // A null or empty location id leaves the screen as it is and opens no detail
                // fragment.
                if(locationId!=null && !locationId.equalsIgnoreCase("")){
                    CenterDetailFragment centerDetailFragment = new CenterDetailFragment();
                    Bundle args = new Bundle();
                    args.putString("location_id",locationId);
                    centerDetailFragment.setArguments(args);
                    setFragment(centerDetailFragment,"centers_location_detail_fragment");
                }
        }
    }

    @Override
    public void handleErrorMessage(Object response) {

    }



    /**
     * Only the near-me link is handled here. A new LocationListener is stored on the activity. If
     * location is off, mapActivityCalled is set and the system location settings open; if location
     * is on and a fix is available, the centre list fragment is shown; otherwise a toast says no
     * location was found.
     */
    @Override
    public void onClick(View v) {
       if(v.getId()==R.id.tv_nearMe){
           ((FindLabLocationActivity) getActivity()).locationListener=new LocationListener(getActivity());
           if(!((FindLabLocationActivity) getActivity()).locationListener.isLocationEnable()){
               ((FindLabLocationActivity) getActivity()).mapActivityCalled = true;
               Intent myIntent = new  Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
               getActivity().startActivity(myIntent);

           }else if (((FindLabLocationActivity) getActivity()).locationListener.getLocation() != null){
               setFragment(new CenterLocationListFragment(),"centers_location_fragment");
           }else{
               ToastUtil.showToastShort(getActivity(), getString(R.string.location_not_found));
           }

       }

    }
    /**
     * Delegates to the host activity, which the cast requires to be a FindLabLocationActivity.
     */
    public void hideMenuItem() {
        ((FindLabLocationActivity) getActivity()).hideMenuItem();
    }

}
