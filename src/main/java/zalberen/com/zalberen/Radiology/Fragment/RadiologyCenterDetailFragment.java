/*
 * Shows one radiology center's details, taken from the fragment arguments, together with a cart
 * summary read from preferences, and lets the user open the center's test list or the cart.
 * onCreateView applies the saved language and inflates the layout. init then binds the views,
 * fills them from the arguments bundle and calls updateTilte, which sets the title and the cart
 * count and total. setCustomFont runs last, on the views init bound. The arguments bundle is kept
 * in a field and handed on unchanged when the test list is opened.
 */
package zalberen.com.zalberen.Radiology.Fragment;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.fragment.BaseFragment;
import base.util.FontUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import java.util.Locale;

import zalberen.com.zalberen.R;

public class RadiologyCenterDetailFragment extends BaseFragment implements View.OnClickListener {
    TextView tv_centeraddress, tv_centertime, tv_centerreport, tv_parking, tv_certify, tv_centerphone, tv_searchtest, tv_femaleradiology, tv_centername,
            tvPrice, tv_carttext;
    TextView tvCartCounter;

    LinearLayout ll_centertime, ll_centerreport, ll_parking, ll_certify, ll_centerphone, ll_femaleradiology;

    String title, city;
    String center_id;

    CardView ll_searchtests;

    /**
     * Arguments received from the caller; kept so onClick can pass the same keys, such as
     * center_id, on to the test list fragment.
     */
    Bundle bundle;

    /**
     * Refreshed from preferences on each updateTilte call; this fragment only displays the cart
     * values and never writes them back.
     */
    int cartItemCounter;
    float cartItemTotlaPrice;
    RelativeLayout rlAddCartParent;
    ImageView imvNextFragment;

    /**
     * The saved language is applied before inflating, so string resources in the inflated layout
     * resolve in that language.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Set pre selected language
        String languageToLoad = PreferenceUtil.getLANGUAGE(getContext());
        Locale locale = new Locale(languageToLoad);
        // Sets the process-wide default locale, so later Locale.getDefault() calls, including the
        // name filter in the list fragment, use the chosen language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.fragment_radiology_center_detail, container, false);
        // init must run before setCustomFont, because setCustomFont uses the view fields that init
        // assigns.
        init(view);
        setCustomFont();

        return view;
    }

    /**
     * Hides a zero total but keeps its layout space (INVISIBLE, not GONE). Example: a stored total
     * of 0.0f becomes the text "₹ 0.0/-" in updateTilte and is hidden; 450.5f becomes "₹ 450.5/-"
     * and stays visible.
     */
    public void setAmountVisibility() {
        if (tvPrice.getText().toString().equalsIgnoreCase("\u20b9 0.00/-") || tvPrice.getText().toString().equalsIgnoreCase("\u20b9 0.0/-"))
            tvPrice.setVisibility(View.INVISIBLE);
        else
            tvPrice.setVisibility(View.VISIBLE);
    }

    public void init(View view) {
        tv_centeraddress = (TextView) view.findViewById(R.id.tv_centeraddress);
        tv_centertime = (TextView) view.findViewById(R.id.tv_centertime);
        tv_centerreport = (TextView) view.findViewById(R.id.tv_centerreport);
        tv_parking = (TextView) view.findViewById(R.id.tv_parking);
        tv_certify = (TextView) view.findViewById(R.id.tv_certify);
        tv_centerphone = (TextView) view.findViewById(R.id.tv_centerphone);
        tv_femaleradiology = (TextView) view.findViewById(R.id.tv_female_radiology);

        ll_centerreport = (LinearLayout) view.findViewById(R.id.ll_centerreport);
        ll_centertime = (LinearLayout) view.findViewById(R.id.ll_centertime);
        ll_parking = (LinearLayout) view.findViewById(R.id.ll_parking);
        ll_certify = (LinearLayout) view.findViewById(R.id.ll_certify);
        ll_femaleradiology = (LinearLayout) view.findViewById(R.id.ll_female_radiology);
        ll_centerphone = (LinearLayout) view.findViewById(R.id.ll_centerphone);
        tv_searchtest = (TextView) view.findViewById(R.id.tv_searchtests);

        // The counter TextView sits inside the lv_cartCounter sub-layout, so it is looked up
        // within that view.
        tvCartCounter = (TextView) view.findViewById(R.id.lv_cartCounter).findViewById(R.id.tv_cartCounter);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        rlAddCartParent = (RelativeLayout) view.findViewById(R.id.cv_cart);

        ll_searchtests = (CardView) view.findViewById(R.id.ll_searchtests);

        tv_centername = (TextView) view.findViewById(R.id.tv_centername);

        tv_carttext = (TextView) view.findViewById(R.id.tv_carttext);

        // The fragment must be created with setArguments; every key read below comes from this
        // bundle.
        bundle = getArguments();

        tv_centeraddress.setText(bundle.getString("address"));
        try {
            // Any non-null time is shown. A missing time makes getString return null, so this call
            // throws, and the catch hides the time row instead.
            if (!bundle.getString("time").equalsIgnoreCase(null)) {
                tv_centertime.setText(bundle.getString("time"));
            } else {
                ll_centertime.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ll_centertime.setVisibility(View.GONE);
        }


        // Unlike time, parking, certify and female_radiology must be present. A case-insensitive
        // "yes" shows the row and any other value hides it.
        if (bundle.getString("parking").equalsIgnoreCase("yes"))
            ll_parking.setVisibility(View.VISIBLE);
        else
            ll_parking.setVisibility(View.GONE);

        if (bundle.getString("certify").equalsIgnoreCase("yes"))
            ll_certify.setVisibility(View.VISIBLE);
        else
            ll_certify.setVisibility(View.GONE);

        if (bundle.getString("female_radiology").equalsIgnoreCase("yes"))
            ll_femaleradiology.setVisibility(View.VISIBLE);
        else
            ll_femaleradiology.setVisibility(View.GONE);

        // The report row is always hidden, whatever the arguments contain.
        ll_centerreport.setVisibility(View.GONE);

        tv_centerphone.setText(bundle.getString("phone"));

        title = bundle.getString("name");
        tv_centername.setText(title);

        center_id = bundle.getString("center_id");

        // Hide test search when the center is in a different city than the selected one
        if (bundle.getString("request_page").equals("0")) {
            city = bundle.getString("city");
            if (!city.equalsIgnoreCase(PreferenceUtil.getSelectedCity(getContext()).getCityName())) {
                tv_searchtest.setVisibility(View.GONE);
                ll_searchtests.setVisibility(View.GONE);
            }
        }
        // Called only after tvCartCounter and tvPrice are bound, because updateTilte writes to
        // them.
        updateTilte();
        tv_searchtest.setOnClickListener(this);
        rlAddCartParent.setOnClickListener(this);
    }

    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle("Lab Details");
        // These preference keys are shared with the list fragment, so both screens show the same
        // cart state.
        cartItemCounter = PreferenceUtil.getInt(getActivity(), "radiology_cart_items_counter");
        tvCartCounter.setText(cartItemCounter + "");

        cartItemTotlaPrice = PreferenceUtil.getFloat(getActivity(), "radiology_cart_items_total_price");
        tvPrice.setText("\u20b9 " + cartItemTotlaPrice + "/-");
        setAmountVisibility();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_searchtests:
                if (NetworkUtil.checkInternetConnection(getContext())) {
                    RadiologyTestListFragment fragment = new RadiologyTestListFragment();

                    // The test list receives this screen's own arguments, including center_id.
                    fragment.setArguments(bundle);
                    setFragment(fragment, "Radiology TestList");
                } else {
                    ToastUtil.showToastShort(getContext(), getString(R.string.no_internet_connection));
                }
                break;
            case R.id.cv_cart:
                if (NetworkUtil.checkInternetConnection(getContext())) {
                    // The cart screen is opened without arguments.
                    setFragment(new CartViewDetailFragment(), "radiology_cartview");
                } else {
                    ToastUtil.showToastShort(getContext(), getString(R.string.no_internet_connection));
                }
                break;

        }
    }

    /**
     * Only the center name gets the bold face; the other labels use the regular font.
     */
    public void setCustomFont() {
        Typeface typeface = FontUtil.getFontStyle(getContext());
        Typeface tf = FontUtil.getBoldFontStyle(getContext());
        tv_centeraddress.setTypeface(typeface);
        tv_centername.setTypeface(tf);
        tv_centerphone.setTypeface(typeface);
        tv_centertime.setTypeface(typeface);
        tv_centerreport.setTypeface(typeface);
        tv_searchtest.setTypeface(typeface);
        tv_certify.setTypeface(typeface);
        tv_femaleradiology.setTypeface(typeface);
        tv_parking.setTypeface(typeface);
        tv_carttext.setTypeface(typeface);
    }
}
