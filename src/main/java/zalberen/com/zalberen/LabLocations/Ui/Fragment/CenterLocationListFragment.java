/*
 * Fetches lab centers near the device's current location and lists a short preview that can be
 * opened in full. onCreateView applies the stored language, inflates the layout, wires the views
 * and fonts, then setDataInView sends a "/nearbylocation" request through RequestController with
 * this fragment as the callback. handleResponse parses the JSON into centersLocationModelsAll,
 * shows up to three rows, and hides "show more" when there is nothing more to show. The click
 * handlers open the full list, the search-by-pin screen, or the detail screen for one center.
 */
package zalberen.com.zalberen.LabLocations.Ui.Fragment;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.listeners.CenterListClickListener;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity;
import zalberen.com.zalberen.LabLocations.Ui.Adapter.CenterLocationAdapter;
import zalberen.com.zalberen.LabLocations.Ui.Controler.RequestController;
import zalberen.com.zalberen.LabLocations.Ui.Model.CentersLocationModel;
import zalberen.com.zalberen.R;

public class CenterLocationListFragment extends BaseFragment implements IScreen,
        CenterListClickListener, View.OnClickListener {

    RecyclerView recyclerView;
    CenterLocationAdapter appointmentListAdapter;

    /**
     * Backs the adapter and holds the preview rows, or every row after loadAllLocations;
     * onClickCardView indexes into it.
     */
    ArrayList<CentersLocationModel> centersLocation_list;
    /**
     * Full parsed response. It stays null until handleResponse runs, and the show-more flow and
     * loadAllLocations both read it.
     */
    CentersLocationModel[] centersLocationModelsAll;
    TextView tv_searchlabs;
    TextView tv_titlelabs, tv_showmore, tv_searchheader;
    LinearLayoutManager llm;
    int containerId;


    /**
     * The list is created once here, so it survives view recreation; every refill clears it first.
     */
    public CenterLocationListFragment() {

        centersLocation_list = new ArrayList<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The locale is applied before inflation so that strings in the inflated layout resolve in
        // the stored language. Locale.setDefault also changes the process-wide default.
        String language = PreferenceUtil.getLANGUAGE(getActivity());

        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.appointment_list, container, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        init(view);
        setCustomFont();
        setDataInView();
        return view;
    }

    private void setDataInView() {


        // The host activity must be FindLabLocationActivity, or this cast fails. A null location
        // means there is no fix yet, so a toast is shown and no request is sent.
        Location location = ((FindLabLocationActivity) getActivity()).locationListener.getLocation();

        if (location != null) {
            // Coordinates are sent as decimal strings built by concatenation, for example 24.7136
            // becomes "24.7136".
            String latitude = "" + location.getLatitude();
            String longitude = "" + location.getLongitude();

            if (NetworkUtil.checkInternetConnection(getActivity())) {
                // The dialog opened here is closed by handleResponse or handleErrorMessage.
                ProgressHUD.showDialog(getActivity(), "", false);
                RequestController requestController = new RequestController();
                // The tag is passed back to handleResponse, which acts only on this tag, compared
                // without regard to case.
                requestController.getCentersLocation(latitude, longitude, this, "/nearbylocation");

            } else {
                ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
            }
        } else {
            ToastUtil.showToastShort(getActivity(), getString(R.string.location_not_found));
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        ((FindLabLocationActivity) getActivity()).hideMenuItem();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.findalab));

        GoogleAnalytics.logScreen("Lab List");

    }

    private void init(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_appoint_list);
        tv_searchlabs = (TextView) view.findViewById(R.id.tv_searchlabs);
        tv_titlelabs = (TextView) view.findViewById(R.id.tv_titlelabs);
        tv_showmore = (TextView) view.findViewById(R.id.tv_showmore);
        tv_searchheader = (TextView) view.findViewById(R.id.tv_search_header);

        ((FindLabLocationActivity) getActivity()).hideMenuItem();

        llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        // Both text views route to onClick, which dispatches on the view id.
        tv_showmore.setOnClickListener(this);
        tv_searchlabs.setOnClickListener(this);


    }


    @Override
    public void handleResponse(String response, String tag) {
        // The dialog is dismissed before the tag check, so it closes even for responses this
        // fragment ignores.
        ProgressHUD.dismissDialog();

        if (tag.equalsIgnoreCase("/nearbylocation")) {
            Gson gson = new Gson();
            centersLocationModelsAll = gson.fromJson(response, CentersLocationModel[].class);

            // show only the first three labs until "show more" is used
            centersLocation_list.clear();
            // With 5 results, indices 0 to 2 are added and the list has size 3. With 2 results,
            // both are added.
            for (int i = 0; i < centersLocationModelsAll.length; i++) {
                if (i < 3) {
                    centersLocation_list.add(centersLocationModelsAll[i]);
                }
            }


            // With 0 to 3 results nothing is held back, so "show more" is hidden. With 4 or more,
            // it keeps the visibility set in the layout.
            if (centersLocationModelsAll.length < 4) {
                tv_showmore.setVisibility(View.GONE);
            }

            // Each response builds a new adapter over the same list object instead of notifying
            // the old one.
            appointmentListAdapter = new CenterLocationAdapter(getActivity(), centersLocation_list, this);

            recyclerView.setAdapter(appointmentListAdapter);


        }


    }

    /**
     * Replaces the preview with every parsed result and scrolls further down. handleResponse must
     * have run first, because the loop reads centersLocationModelsAll.
     */
    public void loadAllLocations() {


        centersLocation_list.clear();
        for (CentersLocationModel centersLocationModel : centersLocationModelsAll) {

            centersLocation_list.add(centersLocationModel);

        }

        appointmentListAdapter = new CenterLocationAdapter(getActivity(), centersLocation_list, this);
        recyclerView.setAdapter(appointmentListAdapter);

        if (centersLocation_list.size() > 3) {

            LogUtil.showErrorLog("scrolled", "scrolled");
            // If rows 0 to 2 are fully visible, the last one is 2 and the target is 4. If nothing
            // is laid out yet, the call returns -1 and the target becomes 1.
            llm.scrollToPosition(llm.findLastCompletelyVisibleItemPosition() + 2);

        }


    }

    @Override
    public void handleErrorMessage(Object error) {
        // Only the dialog is closed; no message is shown and the list keeps its previous contents.
        ProgressHUD.dismissDialog();

    }

    @Override
    public void onClickCardView(int position) {
        CenterDetailFragment centerListFragment = new CenterDetailFragment();


        Bundle bundle = new Bundle();

        // The position matches this list because the adapter was built from the same list object.
        bundle.putString("location_id", centersLocation_list.get(position).getStore_id());

        centerListFragment.setArguments(bundle);
        setFragment(centerListFragment, "centers_location_detail_fragment");

    }


    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.tv_searchlabs) {
            CenterListByPinFragment centerlocbypin = new CenterListByPinFragment();


            setFragment(centerlocbypin, "Visited Slots");


        } else if (id == R.id.tv_showmore) {


            CenterLocListFragment centerLocListFragment = new CenterLocListFragment();

            Bundle bundle = new Bundle();


            // The full array goes in, not the three-row preview, under the "labs" key that
            // CenterLocListFragment.getLabs reads. Tapping before a response arrives passes null,
            // and that screen then stays empty.
            bundle.putSerializable("labs", centersLocationModelsAll);

            centerLocListFragment.setArguments(bundle);
            setFragment(centerLocListFragment, "centers_location_fragment");


        }
    }

    /**
     * Delegates to the host activity, with the same cast requirement as setDataInView.
     */
    public void hideMenuItem() {
        ((FindLabLocationActivity) getActivity()).hideMenuItem();
    }

    /**
     * The title, "show more" and the search header get the bold face, while the search link gets
     * the regular face.
     */
    public void setCustomFont() {


        Typeface boldFontStyle = FontUtil.getBoldFontStyle(getContext());
        Typeface fontStyle = FontUtil.getFontStyle(getContext());


        tv_titlelabs.setTypeface(boldFontStyle);
        tv_showmore.setTypeface(boldFontStyle);
        tv_searchheader.setTypeface(boldFontStyle);
        tv_searchlabs.setTypeface(fontStyle);


    }


}
