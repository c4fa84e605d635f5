/*
 * Shows one offer's image, coupon code and numbered terms from the fragment arguments, and sends
 * the book button to a destination chosen by the appscreenname code. onCreateView applies the
 * stored language to the base context's resources, then initializeView reads the arguments and
 * wires the views. For codes 17 and 18 the radiology centers list is requested as soon as the view
 * is built. handleResponse stores the result but opens the radiology booking screen only after a
 * code-17 tap has set radio_flag. Several codes first call cityselect, which switches the selected
 * city to the offer's city and clears cart caches when the two differ.
 */
package zalberen.com.zalberen.Offers.Fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import zalberen.com.zalberen.Blog.BlogCategoryActivity;
import zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity;
import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.Radiology.Activity.BookRadiologyTest;
import zalberen.com.zalberen.Radiology.Controller.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.Activity.FeedbackStep1Activity;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.CartViewDetailFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.TestDetailFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.TestListFragment;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;

public class OfferDetailsFragment extends BaseFragment implements IScreen {
    /**
     * Bundle key sent to BookRadiologyTest for code 18.
     */
    private static final String REQUEST_PAGE = "request_page";
    TextView tv_terms, tv_detailsTitle, tv_code, tv_offertitle, tv_booknow;
    ArrayList<String> arrayterms = new ArrayList<>();
    String code, terms;
    ImageView iv_offerimage;
    ProgressBar progressBar;
    String image_url, stateid, cityid, locationid, testid, buttontext, appscreenname;
    ArrayList<HashMap<String, String>> cityarray = new ArrayList<>();
    public BookTestCitiesModel[] cityList;
    LinearLayout layout_booktest;
    LinearLayout ll_booknow;
    String cities;
    String responseStr;
    String centers_response = "";
    /**
     * Stays false until the code-17 button is tapped, so the centers request made when the view is
     * built does not open the booking screen by itself.
     */
    boolean radio_flag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Sets the JVM default Locale and the activity base context's resources to the saved
        // language before inflating, so the layout's strings resolve in that language.
        String currentLanguage = PreferenceUtil.getLANGUAGE(getActivity());
        Locale locale = new Locale(currentLanguage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());

        View view = inflater.inflate(R.layout.layout_offers_detail, container, false);

        initializeView(view);
        setCustomFont();
        return view;
    }

    @Override
    public void updateTilte() {
        super.updateTilte();
        // The arguments must exist and carry "header"; a null arguments bundle throws here.
        Bundle bundle = getArguments();
        ((BaseActivity) getActivity()).setTitle(bundle.getString("header"));
    }

    private void initializeView(final View view) {

        tv_code = (TextView) view.findViewById(R.id.tv_couponcode);
        tv_terms = (TextView) view.findViewById(R.id.tv_terms);
        tv_offertitle = (TextView) view.findViewById(R.id.tv_offertitle);
        tv_detailsTitle = (TextView) view.findViewById(R.id.tv_detailsTitle);
        ll_booknow = (LinearLayout) view.findViewById(R.id.lt_bookNow);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        iv_offerimage = (ImageView) view.findViewById(R.id.iv_offerimage);
        tv_booknow = (TextView) view.findViewById(R.id.tv_booknow);
        // Uses the same id as ll_booknow, so the click listener and the error handler's hiding act
        // on one view.
        layout_booktest = (LinearLayout) view.findViewById(R.id.lt_bookNow);
        Bundle bundle = getArguments();
        code = bundle.getString("code");

        // A null or empty code hides both the code label and the code value.
        if (TextUtils.isEmpty(code)) {
            tv_offertitle.setVisibility(View.GONE);
            tv_code.setVisibility(View.GONE);
        }
        // terms_flag must be present, because a missing key gives null and this call then throws.
        // With "1" and terms ["A","B"], the text becomes "1: A\n\n2: B\n\n".
        if (bundle.getString("terms_flag").equalsIgnoreCase("1")) {
            arrayterms = bundle.getStringArrayList("terms");
            String terms = "";
            for (int i = 0; i < arrayterms.size(); i++) {
                terms = terms + (i + 1) + ": " + arrayterms.get(i) + "\n\n";
            }
            tv_terms.setText(terms);
        } else {
            tv_terms.setText("No T&C");
        }
        image_url = bundle.getString("url");
        stateid = bundle.getString("stateid");
        cityid = bundle.getString("cityid");
        locationid = bundle.getString("locid");
        testid = bundle.getString("testid");
        buttontext = bundle.getString("buttontext");
        appscreenname = bundle.getString("appscreenname");
        tv_booknow.setText(buttontext);
        tv_code.setText(code);
        // appscreenname must be non-null. Codes 17 and 18 fetch the centers list right away, and
        // its result is stored in centers_response.
        if (appscreenname.equalsIgnoreCase("17") || appscreenname.equalsIgnoreCase("18")) {
            getRadiologyCenters();
        }


        UrlImageViewHelper.setUrlDrawable(iv_offerimage, image_url, R.drawable.no_blog_image, new UrlImageViewCallback() {
            @Override
            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                // hide the loading indicator placed next to the image
                FrameLayout frameLayout = (FrameLayout) imageView.getParent();
                // Depends on the indicator being child 1 of the image's FrameLayout parent;
                // reordering those children changes which view is hidden.
                frameLayout.getChildAt(1).setVisibility(View.INVISIBLE);
            }
        });

        // The code is compared case by case with equals. Codes not listed here make the button do
        // nothing.
        layout_booktest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appscreenname.equals("1")) {
                    // Two back presses leave this screen and then the one before it in the
                    // activity's back handling.
                    getActivity().onBackPressed();
                    getActivity().onBackPressed();
                } else if (appscreenname.equals("2")) {
                    // cityselect runs before the fragment is shown, so any city switch and cart
                    // clearing finish before navigation.
                    cityselect();
                    TestListFragment testListFragment = new TestListFragment();
                    Bundle bundle = new Bundle();
                    // RequestType is 4 here and 1 for code 9; TestListFragment reads the value.
                    bundle.putInt("RequestType", 4);
                    testListFragment.setArguments(bundle);
                    setFragment(testListFragment, "test_list_fragment");


                } else if (appscreenname.equals("3")) {
                    cityselect();
                    // The model carries only the offer's city id and test id for the detail
                    // screen.
                    TestListModel testListModel = new TestListModel();
                    testListModel.setCityid(cityid);
                    testListModel.setTID(testid);
                    TestDetailFragment testDetailFragment = new TestDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("test_detail_model", testListModel);
                    testDetailFragment.setArguments(bundle);
                    setFragment(testDetailFragment, "test_detail_fragment");
                } else if (appscreenname.equals("4")) {
                    CartViewDetailFragment cartViewDetailFragment = new CartViewDetailFragment();
                    setFragment(cartViewDetailFragment, "cart_detail_fragment");
                } else if (appscreenname.equals("9")) {
                    cityselect();
                    TestListFragment testListFragment = new TestListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("RequestType", 1);
                    testListFragment.setArguments(bundle);
                    setFragment(testListFragment, "test_list_fragment");
                } else if (appscreenname.equals("10")) {
                    Intent intent = new Intent(getActivity(), FindLabLocationActivity.class);
                    startActivity(intent);
                } else if (appscreenname.equals("11")) {
                    Intent intent = new Intent(getActivity(), FindLabLocationActivity.class);
                    // FindLabLocationActivity receives the fragment name under "cart_detail" and
                    // the location id inside a nested "bundle" extra.
                    intent.putExtra("cart_detail", "centers_location_detail_fragment");
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("location_id", locationid);
                    intent.putExtra("bundle", bundle1);
                    startActivity(intent);
                } else if (appscreenname.equals("13")) {
                    Intent intent = new Intent(getActivity(), BlogCategoryActivity.class);
                    startActivity(intent);
                } else if (appscreenname.equals("14")) {
                    Intent intent = new Intent(getActivity(), FeedbackStep1Activity.class);
                    startActivity(intent);
                } else if (appscreenname.equals("17")) {
                    // The flag is set before the request so the reply opens booking. cityselect
                    // runs first because getRadiologyCenters sends the stored selected city's
                    // name. The booking screen opens from handleResponse, not here.
                    radio_flag = true;
                    cityselect();
                    getRadiologyCenters();

                } else if (appscreenname.equals("18")) {

                    // Code 18 opens radiology test details straight away with the city and test
                    // ids; the centers fetched earlier are not passed.
                    Intent parent = new Intent(getContext(), BookRadiologyTest.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("cart_detail", "radiology_testdetails");
                    bundle1.putString("cid", cityid);
                    bundle1.putString("tid", testid);
                    bundle1.putString(REQUEST_PAGE, "ELASTIC_SEARCH");
                    parent.putExtras(bundle1);
                    startActivity(parent);
                }

            }
        });
    }

    /**
     * Compares the stored selected city id with the offer's cityid. When they match, nothing
     * changes. When they differ, the stored city is switched first, then the cart is emptied and
     * both cart caches are cleared. getSelectedCity must return a city with a non-null id, or this
     * throws.
     */
    public void cityselect() {

        BookTestCitiesModel old;
        old = PreferenceUtil.getSelectedCity(getActivity());
        Log.e("oldcity", old.getCityName() + old.getCID());
        if (!old.getCID().equals(cityid)) {
            Utility.setCurrentCityToReorderCityWithReorderCityID(getActivity(), cityid);
            BookTestCitiesModel newcity = PreferenceUtil.getSelectedCity(getActivity());
            // The cart is cleared only after the new city has been stored.
            Utility.callCityChangeEmptyCart(getActivity());
            Utility.clearCartItemsFromCache(getActivity());
            Utility.clearRCartItemsFromCache(getActivity());
            Log.e("newcity", newcity.getCityName());


        }
    }


    /**
     * Without a connection only a toast is shown, no dialog opens and handleResponse is not
     * called. Exceptions are caught and printed.
     */
    public void getRadiologyCenters() {

        try {
            if (NetworkUtil.checkInternetConnection(getContext())) {
                ProgressHUD.showDialog(getContext(), "", false);
                RequestController requestController = new RequestController();
                // The path string also acts as the tag that handleResponse matches on.
                requestController.getRequestForRadiologyCenters(getContext(), this, PreferenceUtil.getSelectedCity(getContext()).getCityName(), "/radiologyCentersList");
            } else
                ToastUtil.showToastLong(getContext(), getString(R.string.no_internet_connection));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleResponse(String response, String from) {

        if (from.equalsIgnoreCase("/radiologyCentersList")) {
            ProgressHUD.dismissDialog();
            centers_response = response;
            // Without the flag, a reply only fills centers_response.
            if (radio_flag) {
                GoogleAnalytics.logEvent("Homescreen", "Book Now - Rd", "click");
                Intent parent = new Intent(getActivity(), BookRadiologyTest.class);
                Bundle bundle = new Bundle();
                bundle.putString("cart_detail", "radiology_centerslist");
                bundle.putString("centers", centers_response);
                parent.putExtras(bundle);
                startActivity(parent);
            }
        }

    }

    @Override
    public void handleErrorMessage(Object oErrorResponseMessage) {
        // Any failed request hides the book button for the rest of this fragment's life, except
        // for code 18, whose button does not use the centers result.
        ProgressHUD.dismissDialog();
        if (!appscreenname.equalsIgnoreCase("18")) {
            ll_booknow.setVisibility(View.GONE);
        }
    }

    /**
     * Needs initializeView to have run first, because it sets the app font on five of the text
     * views it found.
     */
    public void setCustomFont() {

        Typeface typeFace = FontUtil.getFontStyle(getContext());
        tv_booknow.setTypeface(typeFace);
        tv_code.setTypeface(typeFace);
        tv_offertitle.setTypeface(typeFace);
        tv_terms.setTypeface(typeFace);
        tv_detailsTitle.setTypeface(typeFace);


    }
}
