/*
 * Shows radiology centers parsed from a JSON argument, narrows them by name as the user types, and
 * opens detail, test-list or cart screens. setData fills two lists from the parsed array.
 * centerList keeps every center, while filtercenterlist backs the adapter and is rebuilt in place
 * by filter. The adapter reports taps through the RadiologyCenterListener callbacks goToLab and
 * addTest. Each callback builds a new argument bundle for the next fragment. The cart count and
 * total are read from the same preference keys the detail fragment uses.
 */
package zalberen.com.zalberen.Radiology.Fragment;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.fragment.BaseFragment;
import base.util.FontUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.Radiology.Adapter.RadiologyTestCenterAdapter;
import zalberen.com.zalberen.Radiology.Listener.RadiologyCenterListener;
import zalberen.com.zalberen.Radiology.Models.RadiologyCenterModel;

public class RadiologyCenterListFragment extends BaseFragment implements RadiologyCenterListener, View.OnClickListener {
    RecyclerView rv_centerslist;
    EditText et_search;
    TextView tv_centerscount, tvPrice, tv_carttext;
    TextView tvCartCounter;

    /**
     * Master list of all parsed centers; filter reads from it and never changes it.
     */
    ArrayList<RadiologyCenterModel> centerList = new ArrayList<>();
    /**
     * The adapter holds this exact list, so filter must change its contents in place and then call
     * notifyDataSetChanged.
     */
    ArrayList<RadiologyCenterModel> filtercenterlist = new ArrayList<>();

    /**
     * Raw parsed array; updateTilte uses its length for the count text.
     */
    RadiologyCenterModel[] centersList;
    RadiologyTestCenterAdapter radiologyTestCenterAdapter;

    int cartItemCounter;
    float cartItemTotlaPrice;
    RelativeLayout cv_cart, rlAddCartParent;
    ImageView imvNextFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Set pre selected language
        String languageToLoad = PreferenceUtil.getLANGUAGE(getContext());
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.fragment_radiologycenter_list, container, false);
        init(view);
        return view;
    }

    public void init(View view) {
        tv_centerscount = (TextView) view.findViewById(R.id.tv_centerscount);
        rv_centerslist = (RecyclerView) view.findViewById(R.id.recycler_centers_list);
        et_search = (EditText) view.findViewById(R.id.edt_search);
        rv_centerslist = (RecyclerView) view.findViewById(R.id.recycler_centers_list);

        // The cart views must be bound before setData, because setData ends by calling
        // updateTilte, which writes to tvCartCounter and tvPrice.
        tvCartCounter = (TextView) view.findViewById(R.id.lv_cartCounter).findViewById(R.id.tv_cartCounter);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tv_carttext = (TextView) view.findViewById(R.id.tv_carttext);

        cv_cart = (RelativeLayout) view.findViewById(R.id.cv_cart);

        // Runs before the text watcher is attached, so the adapter and both lists already exist
        // when the first filter call arrives.
        setData();
        // Keep the soft keyboard hidden when the screen opens
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged acts. Each edit re-runs the filter over the full text of
                // the field.
                filter(et_search.getText().toString());
            }
        });
        cv_cart.setOnClickListener(this);
        setCustomFont();
    }

    public void setData() {
        // Expects a JSON array of center objects under "centers", which Gson maps onto
        // RadiologyCenterModel fields.
        String json = getArguments().getString("centers");
        Gson gson = new Gson();
        centersList = gson.fromJson(json, RadiologyCenterModel[].class);

        // Each center is added to both lists, so at first the adapter shows every center in the
        // parsed order.
        for (RadiologyCenterModel centerModel : centersList) {
            filtercenterlist.add(centerModel);
            centerList.add(centerModel);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_centerslist.setLayoutManager(layoutManager);
        radiologyTestCenterAdapter = new RadiologyTestCenterAdapter(filtercenterlist, this, getActivity());
        rv_centerslist.setAdapter(radiologyTestCenterAdapter);
        // Called last because updateTilte reads centersList.length.
        updateTilte();
    }

    /**
     * Hides a zero total but keeps its space; a stored 0.0f renders as "₹ 0.0/-" and is hidden.
     */
    public void setAmountVisibility() {
        if (tvPrice.getText().toString().equalsIgnoreCase("\u20b9 0.00/-") || tvPrice.getText().toString().equalsIgnoreCase("\u20b9 0.0/-"))
            tvPrice.setVisibility(View.INVISIBLE);
        else
            tvPrice.setVisibility(View.VISIBLE);
    }

    @Override
    public void goToLab(RadiologyCenterModel centerModel) {
        // These keys match what the detail fragment reads. The time value comes from the USG
        // opening/closing getter.
        Bundle bundle = new Bundle();
        bundle.putString("name", centerModel.getPartnerName());
        bundle.putString("address", centerModel.getAddress());
        bundle.putString("time", centerModel.getUSGOpeningClosingTime());
        bundle.putString("certify", centerModel.getCertifiedLab());
        bundle.putString("parking", centerModel.getParkingAvailable());
        bundle.putString("female_radiology", centerModel.getFemaleRadiologist());
        bundle.putString("center_id", centerModel.getCenterId());
        bundle.putString("phone", centerModel.getPhoneNumber());
        //from list page
        bundle.putString("request_page", "1");
        RadiologyCenterDetailFragment fragment = new RadiologyCenterDetailFragment();
        fragment.setArguments(bundle);
        setFragment(fragment, "radiology_centerdetail");
    }

    @Override
    public void addTest(RadiologyCenterModel centerModel) {
        if (NetworkUtil.checkInternetConnection(getContext())) {
            Bundle bundle = new Bundle();
            // Only center_id is passed to the test list, unlike the detail screen, which forwards
            // its whole bundle.
            bundle.putString("center_id", centerModel.getCenterId());
            RadiologyTestListFragment fragment = new RadiologyTestListFragment();
            fragment.setArguments(bundle);
            setFragment(fragment, "Radiology TestList");
        } else {
            ToastUtil.showToastShort(getContext(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.radilogylabs));
        // The count sentence is built from the parsed array and the selected city, then hidden on
        // the next line.
        tv_centerscount.setText("We have found " + centersList.length + " Labs in " + PreferenceUtil.getSelectedCity(getContext()).getCityName() + " where you can book the Radiology Test(s)");
        tv_centerscount.setVisibility(View.GONE);

        // Same preference keys as the detail fragment, so the badge and total match across both
        // screens.
        cartItemCounter = PreferenceUtil.getInt(getActivity(), "radiology_cart_items_counter");
        tvCartCounter.setText(cartItemCounter + "");


        cartItemTotlaPrice = PreferenceUtil.getFloat(getActivity(), "radiology_cart_items_total_price");
        tvPrice.setText("\u20b9 " + cartItemTotlaPrice + "/-");

        setAmountVisibility();
    }

    public void filter(String charText) {
        // Lower-cases with the default locale, which onCreateView set from the saved language.
        charText = charText.toLowerCase(Locale.getDefault());

        filtercenterlist.clear();
        // An empty query restores every center. Otherwise a center is kept when its lower-cased
        // partner name contains the query. Example: "scan" keeps "City Scan Centre" but not "Metro
        // Imaging".
        if (charText.length() == 0) {
            filtercenterlist.addAll(centerList);
        } else {
            for (RadiologyCenterModel wp : centerList) {
                if (wp.getPartnerName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    filtercenterlist.add(wp);
                }
            }
        }
        // Notifies the adapter after every rebuild, including the empty-query case.
        radiologyTestCenterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_cart:
                if (NetworkUtil.checkInternetConnection(getContext())) {
                    setFragment(new CartViewDetailFragment(), "radiology_cartview");
                } else {
                    ToastUtil.showToastShort(getContext(), getString(R.string.no_internet_connection));
                }
                break;
        }
    }

    public void setCustomFont() {
        Typeface typeface = FontUtil.getFontStyle(getContext());
        // Only the cart label and the search field get the custom typeface here.
        tv_carttext.setTypeface(typeface);
        et_search.setTypeface(typeface);
    }
}
