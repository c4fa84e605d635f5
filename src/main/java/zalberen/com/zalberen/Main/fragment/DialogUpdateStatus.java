/*
 * Shows a full-screen translucent dialog with a city spinner filled from a JSON array passed in
 * the "city_list" argument, below a "Select City" first entry. Choosing an item calls the
 * registered DialogActionListener's onCloseDialog and dismisses the dialog; tapping the parent
 * layout only dismisses it.
 */
package zalberen.com.zalberen.Main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import base.fragment.BaseDialogFragment;
import base.listeners.DialogActionListener;
import base.listeners.SpinnerListener;
import base.ui.CustomSpinner;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.CityListAdapter;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;

public class DialogUpdateStatus extends BaseDialogFragment implements SpinnerListener, View.OnClickListener {

    CustomSpinner custSpinCity;

    BookTestCitiesModel[] bookTestCitiesModels;
    DialogActionListener dialogActionListener;
    String cityListStr;
    LinearLayout lvDialogParent;

    boolean isFirstTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.patient_location_dialog, container, false);

        // The dialog needs a "city_list" argument holding a JSON array of city models; without
        // one, getArguments returns null.
        cityListStr = getArguments().getString("city_list");

        init(v);
        setDataToView(cityListStr);

        return v;
    }

    private void setDataToView(String cityListStr) {

        Gson gson = new Gson();
        List<String> cityList = new ArrayList<>();
        // The placeholder sits at spinner index 0, so index i of the spinner matches
        // bookTestCitiesModels[i - 1].
        cityList.add("Select City");

        bookTestCitiesModels = gson.fromJson(cityListStr,
                BookTestCitiesModel[].class);

        for (int i = 0; i < bookTestCitiesModels.length; i++) {
            cityList.add(bookTestCitiesModels[i].getCityName());
        }

        CityListAdapter stateFilterAdapter = new CityListAdapter(getActivity(),
                R.layout.spinner_item_view, cityList);
        custSpinCity.setStateAdapter(stateFilterAdapter);
    }

    private void init(View v) {
        custSpinCity = (CustomSpinner) v.findViewById(R.id.custSpin_city);
        lvDialogParent = (LinearLayout) v.findViewById(R.id.lv_dialogParent);

        custSpinCity.setListner(this);
        lvDialogParent.setOnClickListener(this);

    }

    /**
     * This must be called before the user picks a city, because onItemSelected calls the listener
     * without a null check.
     */
    public void setClickListener(DialogActionListener dialogActionListener) {
        this.dialogActionListener = dialogActionListener;
    }

    @Override
    public void onItemSelected(int selectedOption, View spinner) {
        // The chosen index is not used: any selection sends the same callback and then closes
        // under the tag "status_update_dialog".
        dialogActionListener.onCloseDialog();
        dismissDialog("status_update_dialog");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Tapping the parent layout closes the dialog without notifying the listener.
            case R.id.lv_dialogParent:
                dismissDialog("status_update_dialog");
                break;
        }

    }
}
