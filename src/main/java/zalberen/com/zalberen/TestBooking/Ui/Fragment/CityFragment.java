/*
 * Lets the user pick a city from a searchable list fetched from the server. onCreateView applies
 * the stored language to the default locale and the activity's resources, then inflates the
 * layout; initializeView requests /ecom_cities_alias. handleResponse, the IScreen callback, turns
 * the JSON array of BookTestCitiesModel into ResLocality rows for a LocalityAdapter. Typing
 * filters that adapter, and tapping a row reports its text to the host activity's
 * OnCitySelectListener, set in onAttach, and then goes back. The host activity must implement
 * OnCitySelectListener, or attaching fails.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.LocalityAdapter;
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.ResLocality;

public class CityFragment extends BaseFragment implements IScreen {

    /**
     * Rebuilt from scratch on each cities response.
     */
    ArrayList<String> locArray = new ArrayList<>();

    LocalityAdapter listadapter;

    EditText et_searchlocality;

    ListView localityList;

    /**
     * Never cleared: each cities response appends its rows to whatever is already here.
     */
    ArrayList<ResLocality> listArray = new ArrayList<ResLocality>();

    private OnCitySelectListener mListener;
    /**
     * Parsed server response; it stays null until the first successful response.
     */
    public BookTestCitiesModel[] cityList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored language goes into the default locale and the activity's base resources
        // before inflation, so layout strings use it.
        String lang = PreferenceUtil.getLANGUAGE(getContext());
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(configuration, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.locality_popupfragment, container, false);
        initializeView(view);
        return view;
    }


    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.selectcity));
    }

    private void initializeView(View view) {
        et_searchlocality = view.findViewById(R.id.et_searchlocality);
        localityList = view.findViewById(R.id.listview_locality);

        getArguments();
        getCities();

        // The text passed on is the clicked adapter item's toString value.
        localityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                String loc = parent.getItemAtPosition(position).toString();
                // mListener is assigned in onAttach, which runs before the view exists.
                mListener.onCitySelect(loc);
                ((BaseActivity) getActivity()).onBackPressed();

            }
        });

        et_searchlocality.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                // The adapter is null until the response arrives, so typing before then filters
                // nothing.
                if (listadapter != null) {
                    listadapter.filter(et_searchlocality.getText().toString());
                }

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    @Override
    public void handleResponse(String responseString, String REQUEST_TYPE) {

        try {

            // The progress dialog is dismissed first, whatever the request type and even if
            // parsing then fails.
            ProgressHUD.dismissDialog();

            // This string must match the request type passed in getCities, because the controller
            // echoes it back here.
            if (REQUEST_TYPE.equalsIgnoreCase("/ecom_cities_alias")) {

                Gson gson = new Gson();
                locArray = new ArrayList<>();
                cityList = gson.fromJson(responseString, BookTestCitiesModel[].class);

                // A first pass collects names, and a second pass wraps each one in a ResLocality
                // row in the same order.
                for (int i = 0; i < cityList.length; i++) {
                    locArray.add(cityList[i].getCityName());
                }
                for (int i = 0; i < locArray.size(); i++) {
                    ResLocality locality = new ResLocality();
                    locality.setLocality(locArray.get(i));
                    listArray.add(locality);
                }

                LocalityAdapter adapter = new LocalityAdapter(getContext(), R.layout.locality_rowlayout, listArray);
                localityList.setAdapter(adapter);
                listadapter = adapter;

            }


        } catch (Exception e) {
            // Any failure, such as malformed JSON, is only printed, and the list keeps its
            // previous adapter.
            e.printStackTrace();
        }

    }

    @Override
    public void handleErrorMessage(Object message) {

        // On a request error, only the dialog is dismissed; the list stays as it was.
        ProgressHUD.dismissDialog();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnCitySelectListener; otherwise a
            // ClassCastException is thrown with a message.
            mListener = (OnCitySelectListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
        }
    }


    // call for cities list
    public void getCities() {

        // Without a connection, only a toast is shown and no request is made, so the list stays
        // empty.
        if (NetworkUtil.checkInternetConnection(getContext())) {

            ProgressHUD.showDialog(getContext(), "", false);
            // The reply comes back through handleResponse or handleErrorMessage, both of which
            // dismiss the dialog shown above.
            new RequestController().getRequestForEcomCities(getContext(), this, "/ecom_cities_alias");
        } else {
            ToastUtil.showToastShort(getContext(), getString(R.string.no_internet_connection));
        }
    }


    public interface OnCitySelectListener {
        void onCitySelect(String name);
    }
}
