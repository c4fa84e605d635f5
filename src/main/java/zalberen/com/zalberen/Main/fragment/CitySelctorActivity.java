/*
 * Lets the user pick a city on first run, then hands over to the home screen. onCreate sets a
 * RecyclerView as the whole content and, when online, requests the city list. handleResponse
 * parses the list, stores the raw JSON under CITY_MODEL and shows the rows. A tapped row saves the
 * city, its name as the location and the isCitySelected flag. It then starts MainActivity and
 * finishes this activity, so back does not return here.
 */
package zalberen.com.zalberen.Main.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import zalberen.com.zalberen.Main.Adapter.CityRowAdapter;
import zalberen.com.zalberen.Main.Listeners.CityClickListener;
import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;

/**
 * First-run city choice: lists the cities tests are booked in; the tapped city becomes the
 * selected city and, by its name, the location the checkout reads, and the home opens.
 */
public class CitySelctorActivity extends BaseActivity implements IScreen, CityClickListener {
    RecyclerView cityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is built in code and set as the content view, so no layout file is inflated.
        cityList = new RecyclerView(this);
        cityList.setLayoutManager(new LinearLayoutManager(this));
        setContentView(cityList);
        setTitle(getString(R.string.selectcity));
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            new RequestController().getRequestForEcomCities(this, this, "/ecom_cities_alias");
        } else {
            // When offline, only a toast appears and the list stays empty; nothing here retries
            // the request.
            ToastUtil.showToastLong(this, getString(R.string.no_internet_connection));
        }
    }

    /** The city list is kept, as the other city pickers read it from there. */
    @Override
    public void handleResponse(String response, String type) {
        ProgressHUD.dismissDialog();
        // The JSON is parsed before it is stored, so a reply Gson cannot read as an array throws
        // here and nothing is saved.
        BookTestCitiesModel[] cities = new Gson().fromJson(response, BookTestCitiesModel[].class);
        PreferenceUtil.setString(this, PreferenceUtil.CITY_MODEL, response);
        // The Arrays.asList view is copied into an ArrayList, so the adapter gets a resizable
        // list.
        cityList.setAdapter(new CityRowAdapter(new ArrayList<>(Arrays.asList(cities)), this, this));
    }

    @Override
    public void handleErrorMessage(Object error) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastLong(this, String.valueOf(error));
    }

    @Override
    public void onCityRowClick(int position, BookTestCitiesModel city) {
        // The whole model is saved, not just its id. BookATestActivity reads it back to preselect
        // its spinner and to compare CIDs on a change.
        PreferenceUtil.setSelectedCity(this, city);
        PreferenceUtil.setLocation(this, city.getCityName());
        PreferenceUtil.setBoolean(this, PreferenceUtil.isCitySelected, true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
