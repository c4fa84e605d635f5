/*
 * Loads one lab test's details from the server, shows them, lets the user add that test or a
 * suggested test to a cart stored on the device, and downloads and opens a sample report PDF.
 * onCreateView reads the test model from the arguments, binds the views, sets fonts and starts the
 * detail request. handleResponse routes each reply by its URL key: "/ecomTestDetails" is parsed
 * into packageDetailModel and rendered by setDataInView, while "/addTocart" marks the cart icons
 * and then writes the item to the local cart. The field flag, set before each add-to-cart request,
 * decides whether that reply belongs to testListModel or suggestedTestModel. The cart list, item
 * counter and total price are kept in PreferenceUtil under fixed keys, and this fragment both
 * reads and updates them.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.listeners.FileDownloadResponse;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.TestDetailPagerAdapter;
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.LikeTestListener;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CityChangeListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.AddToCartRequestModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.AlsoLikeTests;
import zalberen.com.zalberen.TestBooking.Ui.Models.PackageComponent;
import zalberen.com.zalberen.TestBooking.Ui.Models.PackageDetailModel;
import zalberen.com.zalberen.TestPackage.Activity.TestPackageActivity;

public class TestDetailFragment extends BaseFragment implements View.OnClickListener, LikeTestListener,
        IScreen, CityChangeListener, FileDownloadResponse, ViewPager.OnPageChangeListener {
    TextView tvTestName;
    TextView tvPreTestInfo;
    TextView tvComponentOfTest;
    TextView tvReportAvailablity;
    TextView tvTestUses;
    TextView tvTestCode;
    TextView tvTestCetegory;
    TextView tvPricePresent;
    TextView tvPriceBefore;
    Button btnAddToCart;
    TextView tvPrice;
    TextView tvOffer;
    TextView tvCartCounter;
    TextView tv_samplereport, tv_patientinfo, tv_doctorinfo, tv_testname, tv_reportavailable, tv_code, tv_specimen;
    TextView tv_stabilityroom, tv_stabilityrefrigerated, tv_stabilityfrozen, tv_method, tv_packagetext1, tv_packagetext2, tv_offer;
    TextView tv_pretesttext, tv_reportavailabletext, tv_testusagetext, tv_codetext, tv_categorytext, tv_carttext;
    TextView tv_sampletext, tv_userstext;
    TextView tv_reporttext, tv_codtext, tv_spectext, tv_cattext, tv_stabtext, tv_stabreftext, tv_stabfrotext, tv_methodtext;
    TextView tv_off;
    TextView tv_testcategory;
    CardView cv_components, cv_samplereport, cv_doctor, cv_patient, cv_offers;

    ImageView img_ComponentOfTest;
    LinearLayout layout_patientinfo, layout_pretest, layout_reportavailable, layout_includes;
    LinearLayout layout_usage, layout_code, layout_category, layout_doctorinfo, layout_samplereport;
    RelativeLayout rl_offer, cv_cart;
    TableRow tr_specimen, tr_stabilityfrozen, tr_stabilityrefrigerated, tr_stabilityroom, tr_method;
    ImageView iv_offer, iv_addtocart;
    /**
     * Null until the first "/ecomTestDetails" reply is parsed; updateTilte and the sample-report
     * downloads read it.
     */
    PackageDetailModel packageDetailModel;
    LinearLayout ll_doctor, ll_patient, lv_offers, lv_components;
    /**
     * testListModel comes from the "test_detail_model" argument and is filled in with name, price,
     * MRP and discount by setDataInView; suggestedTestModel holds the pager item last passed to
     * onAddToCart.
     */
    TestListModel testListModel, suggestedTestModel;
    RelativeLayout rlBottomParent;
    /**
     * Copy of the stored "cart_items_counter" value, refreshed from preferences before each
     * increment.
     */
    int cartItemCounter;
    /**
     * Copy of the stored "cart_items_total_price" value, shown in tvPrice.
     */
    float cartItemTotlaPrice;
    /**
     * Cart icon of the suggested item last passed to onAddToCart; handleResponse switches it to
     * the check icon once the server accepts the item.
     */
    public ImageView imageView;
    LinearLayout layout_dots;
    AlsoLikeTests[] alsoLikeTests;
    /**
     * Package components from the last detail reply; null hides the components card, including
     * when the patient tab is reopened.
     */
    List<PackageComponent> comps;
    private ViewPager pager_offers;
    /**
     * 0 means the pending "/addTocart" reply is for testListModel, 1 means it is for
     * suggestedTestModel; onClick and onAddToCart set it before sending.
     */
    int flag = 0;
    /**
     * One indicator per page of pager_offers, so the index of a dot equals the pager position it
     * marks.
     */
    ArrayList<ImageView> dots = new ArrayList<>();
    ScrollView scroll_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved language is applied to the default locale and the resources before inflating,
        // so strings in the layout load in that language.
        String lang_code = PreferenceUtil.getLANGUAGE(getContext());

        Locale myLocale = new Locale(lang_code);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View v = inflater.inflate(R.layout.layout_testdetail_new, container, false);
        // The fragment needs this argument; its city id and test id drive the detail request.
        testListModel = getArguments().getParcelable("test_detail_model");
        initializeView(v);
        setCustomFont();

        // Views are filled later, when the reply reaches handleResponse; until then the progress
        // dialog blocks the screen.
        getTestDetail();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Test Details");
        GoogleAnalytics.logEvent("Test Details", "Patient Info", "click");
    }


    /**
     * Shows a blocking progress dialog, which handleResponse or handleErrorMessage closes, and
     * asks for the details of the current test in the current city.
     */
    private void getTestDetail() {
        ProgressHUD.showDialog(getActivity(), "", false);
        RequestController controller = new RequestController();
        // The key "/ecomTestDetails" comes back as the url argument of handleResponse and selects
        // the detail branch there.
        controller.getTestDetail(getContext(), testListModel.getCityid(), testListModel.getTID(), this, "/ecomTestDetails");
    }

    @Override
    public void updateTilte() {
        super.updateTilte();
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitle(getString(R.string.book_a_test1));
        requestToShowCity();
        if (packageDetailModel != null) setDataInView(packageDetailModel);
    }

    /**
     * Only BookATestActivity and TestPackageActivity are handled; under any other host the spinner
     * is left as it is.
     */
    public void requestToShowCity() {
        if (getActivity() instanceof BookATestActivity)
            ((BookATestActivity) getActivity()).setVisiblityCitySpinner(true);
        else if (getActivity() instanceof TestPackageActivity)
            ((TestPackageActivity) getActivity()).setVisiblityCitySpinner(true);
    }

    /**
     * Registers this fragment so that a city picked in the host's spinner reaches onCityChange;
     * other hosts get no listener.
     */
    private void setCityChangeListener() {
        if (getActivity() instanceof BookATestActivity)
            ((BookATestActivity) getActivity()).setCityChangeListener(this);
        else if (getActivity() instanceof TestPackageActivity)
            ((TestPackageActivity) getActivity()).setCityChangeListener(this);
    }

    /**
     * Fills every section from the parsed reply, hides sections whose data is empty, copies name,
     * price, MRP and discount into testListModel for later cart use, and rebuilds the component
     * list and the suggestion pager.
     */
    private void setDataInView(PackageDetailModel packageDetailModel) {
        List<TestListModel> data = PreferenceUtil.getCartItems(FacebookSdk.getApplicationContext());
        // Compares test names ignoring case; when the cart already holds a test of the same name,
        // the add icon is shown as checked and disabled, so the test cannot be added again from
        // here.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getTestName().equalsIgnoreCase(packageDetailModel.getTestName())) {
                iv_addtocart.setImageDrawable(getResources().getDrawable(R.drawable.icon_check));
                iv_addtocart.setEnabled(false);
            }
        }

        // testListModel is what add-to-cart sends and stores, so it must carry the values from the
        // reply rather than those from the argument.
        testListModel.setTestName(packageDetailModel.getTestName());
        testListModel.setPrice(packageDetailModel.getPrice());
        testListModel.setMrp(packageDetailModel.getMrp());
        testListModel.setTest_pre_test_info(packageDetailModel.getTest_pre_test_info());
        tvTestName.setText(packageDetailModel.getTestName());
        tvPricePresent.setText(packageDetailModel.getPrice());
        tvPriceBefore.setText("\u20b9 " + packageDetailModel.getMrp());
        tvPriceBefore.setPaintFlags(tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_testname.setText(packageDetailModel.getTestName());
        tv_code.setText(packageDetailModel.getCode());
        tv_reportavailable.setText(packageDetailModel.getReportAvailability());

        // These five checks call equalsIgnoreCase on each value, so the reply must carry a
        // non-null string for each field; an empty string hides the matching table row.
        if (packageDetailModel.getSpecimen().equalsIgnoreCase(""))
            tr_specimen.setVisibility(View.GONE);
        else
            tv_specimen.setText(packageDetailModel.getSpecimen());

        if (packageDetailModel.getStabilityRoom().equalsIgnoreCase(""))
            tr_stabilityroom.setVisibility(View.GONE);
        else
            tv_stabilityroom.setText(packageDetailModel.getStabilityRoom());

        if (packageDetailModel.getStabilityFrozen().equalsIgnoreCase(""))
            tr_stabilityfrozen.setVisibility(View.GONE);
        else
            tv_stabilityfrozen.setText(packageDetailModel.getStabilityFrozen());

        if (packageDetailModel.getStabilityRefrigerated().equalsIgnoreCase(""))
            tr_stabilityrefrigerated.setVisibility(View.GONE);
        else
            tv_stabilityrefrigerated.setText(packageDetailModel.getStabilityRefrigerated());

        if (packageDetailModel.getMethod().equalsIgnoreCase(""))
            tr_method.setVisibility(View.GONE);
        else
            tv_method.setText(packageDetailModel.getMethod());


        // TextUtils.isEmpty treats both null and "" as empty, so the sample-report card appears
        // only when a PDF link is present.
        if(TextUtils.isEmpty(packageDetailModel.getPDFLink())){
            cv_samplereport.setVisibility(View.GONE);
        }else{
            cv_samplereport.setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(packageDetailModel.getTest_pre_test_info()))
            layout_pretest.setVisibility(View.GONE);

        if (TextUtils.isEmpty(packageDetailModel.getReportAvailability()))
            layout_reportavailable.setVisibility(View.GONE);


        // The components text is HTML and is rendered through Html.fromHtml; it is shown only when
        // non-empty.
        if (TextUtils.isEmpty(packageDetailModel.getTestComponents())) {
            layout_includes.setVisibility(View.GONE);
        } else {
            String testComponents = packageDetailModel.getTestComponents();
            tvComponentOfTest.setText(Html.fromHtml(testComponents));
            tvComponentOfTest.setVisibility(View.VISIBLE);
            img_ComponentOfTest.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(packageDetailModel.getUsage()))
            layout_usage.setVisibility(View.GONE);

        if (TextUtils.isEmpty(packageDetailModel.getCode()))
            layout_code.setVisibility(View.GONE);

        layout_code.setVisibility(View.GONE);
        if (TextUtils.isEmpty(packageDetailModel.getDiseaseName()))
            layout_category.setVisibility(View.GONE);

        // These values are passed to Html.fromHtml whether or not their sections were hidden
        // above.
        String testPreTest = packageDetailModel.getTest_pre_test_info();
        tvPreTestInfo.setText(Html.fromHtml(testPreTest));
        String code = packageDetailModel.getCode();
        tvTestCode.setText(Html.fromHtml(code));
        String usageTest = packageDetailModel.getUsage();
        tvTestUses.setText(Html.fromHtml(usageTest));
        String cat = packageDetailModel.getDiseaseName();
        tv_testcategory.setText(Html.fromHtml(cat));
        tvTestCetegory.setText(Html.fromHtml(cat));
        int disc = 0;
        // The discount is cut to a whole percent: "12.50" parses to 12.5 and shows "12%"; text
        // that fails to parse shows "0%".
        if (packageDetailModel.getDiscount() != null && !packageDetailModel.getDiscount().equalsIgnoreCase("")) {
            try {
                disc = (int) Float.parseFloat(packageDetailModel.getDiscount());
            } catch (Exception e) {
                disc = 0;
            }
            tvOffer.setText(disc + "%");
            tv_offer.setText(disc + "%");
            testListModel.setDiscount(packageDetailModel.getDiscount());
        }
        // Only a null discount or the exact string "0.00" hides the strike-through MRP and the
        // offer labels; "0" or "" leaves them visible.
        if (packageDetailModel.getDiscount() == null || packageDetailModel.getDiscount().equalsIgnoreCase("0.00")) {
            rl_offer.setVisibility(View.GONE);
            tvPriceBefore.setVisibility(View.GONE);
            tv_off.setVisibility(View.GONE);
            tv_offer.setVisibility(View.GONE);
        }
        if (packageDetailModel.getPrice() != null) {
            // A price of "450" shows as "₹ 450.00/-" and is stored in testListModel as "450.0";
            // text that does not parse as a float throws NumberFormatException here.
            float price = Float.parseFloat(packageDetailModel.getPrice());
            tvPricePresent.setText("\u20b9 " + String.format("%.2f", price) + "/-");
            testListModel.setPrice(price + "");
            tvPrice.setVisibility(View.VISIBLE);
            rlBottomParent.setVisibility(View.VISIBLE);
        } else {
            // Without a price the whole bottom bar is hidden, so the test cannot be added from
            // this screen.
            btnAddToCart.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            rlBottomParent.setVisibility(View.GONE);
        }
        // The bottom bar shows the running total of the whole cart, not this test's price.
        cartItemTotlaPrice = PreferenceUtil.getFloat(getActivity(), "cart_items_total_price");
        tvPrice.setText("\u20b9 " + String.format("%.2f", cartItemTotlaPrice) + "/-");
        setAmountVisibility();
        String report = packageDetailModel.getReportAvailability();
        tvReportAvailablity.setText(Html.fromHtml(report));
        // Read into a local variable, so only the badge text changes here and the field stays as
        // it was.
        int cartItemCounter = PreferenceUtil.getInt(getActivity(), "cart_items_counter");
        tvCartCounter.setText("" + cartItemCounter);

        comps = packageDetailModel.getPackageComponent();

        if (comps == null)
            cv_components.setVisibility(View.GONE);
        else {
            cv_components.setVisibility(View.VISIBLE);
            // Cleared first, because a city change loads the details again and would otherwise add
            // the rows twice.
            lv_components.removeAllViews();

            // The last component gets 1 as the third argument and every other one gets 0; with
            // three components the calls pass 0, 0 and 1.
            int i = 0;
            for (PackageComponent component : comps) {
                if (i != comps.size() - 1)
                    addView(component.getTestName(), lv_components, 0, component.getCityId(), component.getTestId());
                else
                    addView(component.getTestName(), lv_components, 1, component.getCityId(), component.getTestId());
                i++;
            }
        }

        alsoLikeTests = packageDetailModel.getAlsoLikeTests();

        lv_offers.removeAllViews();

        if (alsoLikeTests == null) {
            cv_offers.setVisibility(View.GONE);
            tv_userstext.setVisibility(View.GONE);
        } else {
            cv_offers.setVisibility(View.VISIBLE);
            // Old dots are removed from both the layout and the list so that the dot indices keep
            // matching the new adapter's pages.
            layout_dots.removeAllViews();
            dots.clear();
            pager_offers.setAdapter(new TestDetailPagerAdapter(getContext(), alsoLikeTests, TestDetailFragment.this));

            for (int i = 0; i < alsoLikeTests.length; i++) {
                ImageView imageView = new ImageView(getActivity());
                // Each dot is 25 by 25 pixels with 10-pixel side margins; the first one starts
                // selected to match page 0.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
                params.setMargins(10, 0, 10, 0);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (i == 0)
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                else
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                dots.add(imageView);
                layout_dots.addView(imageView);
            }
        }


    }

    /**
     * Binds every view from the inflated layout and registers the click and page listeners; it
     * runs before setCustomFont and setDataInView, which use these fields.
     */
    private void initializeView(View v) {
        // Registered here, before any data loads, so that a city change during the first request
        // still triggers a new one.
        setCityChangeListener();
        tvTestName = (TextView) v.findViewById(R.id.tv_testName);
        tvPreTestInfo = (TextView) v.findViewById(R.id.tv_preTestInfo);
        tvComponentOfTest = (TextView) v.findViewById(R.id.tv_componentOfTest);
        tvReportAvailablity = (TextView) v.findViewById(R.id.tv_reportAvailablity);
        tvTestUses = (TextView) v.findViewById(R.id.tv_testUses);
        tvTestCode = (TextView) v.findViewById(R.id.tv_testCode);
        // The field names and the ids are crossed here: tv_testcategory is bound to
        // R.id.tv_testCetegory and tvTestCetegory to R.id.tv_category.
        tv_testcategory = (TextView) v.findViewById(R.id.tv_testCetegory);
        tvTestCetegory = (TextView) v.findViewById(R.id.tv_category);
        tvPricePresent = (TextView) v.findViewById(R.id.tv_pricePresent);
        tvPriceBefore = (TextView) v.findViewById(R.id.tv_priceBefore);
        rl_offer = (RelativeLayout) v.findViewById(R.id.rl_offer);
        btnAddToCart = (Button) v.findViewById(R.id.btn_addToCart);
        tvPrice = (TextView) v.findViewById(R.id.tv_price);
        tvOffer = (TextView) v.findViewById(R.id.tv_offer);
        tvCartCounter = (TextView) v.findViewById(R.id.tv_cartCounter);

        tv_samplereport = (TextView) v.findViewById(R.id.tv_sample_report);
        img_ComponentOfTest = (ImageView) v.findViewById(R.id.img_componentOfTest);


        tv_patientinfo = (TextView) v.findViewById(R.id.tv_patientinfo);
        tv_doctorinfo = (TextView) v.findViewById(R.id.tv_doctorinfo);
        layout_patientinfo = (LinearLayout) v.findViewById(R.id.layout_patientinfo);
        layout_doctorinfo = (LinearLayout) v.findViewById(R.id.layout_doctorinfo);
        tv_testname = (TextView) v.findViewById(R.id.tv_testname);
        tv_reportavailable = (TextView) v.findViewById(R.id.tv_reportAvailable);
        tv_code = (TextView) v.findViewById(R.id.tv_code);
        tv_specimen = (TextView) v.findViewById(R.id.tv_specimen);
        tv_stabilityfrozen = (TextView) v.findViewById(R.id.tv_stabilityfrozen);
        tv_stabilityrefrigerated = (TextView) v.findViewById(R.id.tv_stabilityRefrigerated);
        tv_stabilityroom = (TextView) v.findViewById(R.id.tv_stabilityRoom);
        tv_method = (TextView) v.findViewById(R.id.tv_method);

        //Custom Table View Row
        tr_specimen = (TableRow) v.findViewById(R.id.tr_specimen);
        tr_stabilityroom = (TableRow) v.findViewById(R.id.tr_stabilityRoom);
        tr_stabilityfrozen = (TableRow) v.findViewById(R.id.tr_stabilityFrozen);
        tr_stabilityrefrigerated = (TableRow) v.findViewById(R.id.tr_stabilityRefrigerated);
        tr_method = (TableRow) v.findViewById(R.id.tr_method);

        layout_samplereport = (LinearLayout) v.findViewById(R.id.layout_samplereport);
        layout_pretest = (LinearLayout) v.findViewById(R.id.layout_pretestinfo);
        layout_reportavailable = (LinearLayout) v.findViewById(R.id.layout_reportavailable);
        layout_includes = (LinearLayout) v.findViewById(R.id.layout_includes);
        layout_usage = (LinearLayout) v.findViewById(R.id.layout_usage);
        layout_code = (LinearLayout) v.findViewById(R.id.layout_code);
        layout_category = (LinearLayout) v.findViewById(R.id.layout_category);


        cv_components = (CardView) v.findViewById(R.id.cv_components);
        cv_samplereport = (CardView) v.findViewById(R.id.cv_samplereport);
        cv_offers = (CardView) v.findViewById(R.id.cv_offers);
        cv_doctor = (CardView) v.findViewById(R.id.cv_doctor);
        cv_patient = (CardView) v.findViewById(R.id.cv_patient);

        ll_doctor = (LinearLayout) v.findViewById(R.id.layout_doctorheader);
        ll_patient = (LinearLayout) v.findViewById(R.id.layout_patientheader);

        // Bound to the same id as tvOffer, so both fields come from the same lookup.
        tv_offer = (TextView) v.findViewById(R.id.tv_offer);
        tv_off = (TextView) v.findViewById(R.id.tvOff);

        iv_addtocart = (ImageView) v.findViewById(R.id.iv_addToCart);
        cv_cart = (RelativeLayout) v.findViewById(R.id.cv_cart);
        // Published through a static field so that BookATestActivity can reach this fragment's
        // cart icon.
        BookATestActivity.addCartImage = iv_addtocart;


        lv_components = (LinearLayout) v.findViewById(R.id.lv_components);
        lv_offers = (LinearLayout) v.findViewById(R.id.lv_offers);

        rlBottomParent = (RelativeLayout) v.findViewById(R.id.rl_bottomParent);

        layout_dots = (LinearLayout) v.findViewById(R.id.layout_dots);
        pager_offers = (ViewPager) v.findViewById(R.id.pager_offers);


        scroll_view = (ScrollView) v.findViewById(R.id.sv);
        tv_pretesttext = (TextView) v.findViewById(R.id.tv_pretesttext);
        tv_reportavailabletext = (TextView) v.findViewById(R.id.tv_reportavailabletext);
        tv_testusagetext = (TextView) v.findViewById(R.id.tv_testusagetext);
        tv_codetext = (TextView) v.findViewById(R.id.tv_codetext);
        tv_categorytext = (TextView) v.findViewById(R.id.tv_categorytext);
        tv_carttext = (TextView) v.findViewById(R.id.tv_carttext);

        tv_sampletext = (TextView) v.findViewById(R.id.tv_sampletext);
        tv_userstext = (TextView) v.findViewById(R.id.tv_userstext);
        tv_packagetext1 = (TextView) v.findViewById(R.id.tv_packagetext1);
        tv_packagetext2 = (TextView) v.findViewById(R.id.tv_packagetext2);

        tv_reporttext = (TextView) v.findViewById(R.id.tv_reporttext);
        tv_codtext = (TextView) v.findViewById(R.id.tv_codtext);
        tv_spectext = (TextView) v.findViewById(R.id.tv_spectext);
        tv_cattext = (TextView) v.findViewById(R.id.tv_cattext);
        tv_stabtext = (TextView) v.findViewById(R.id.tv_stabtext);
        tv_stabreftext = (TextView) v.findViewById(R.id.tv_stabreftext);
        tv_stabfrotext = (TextView) v.findViewById(R.id.tv_stabfrotext);
        tv_methodtext = (TextView) v.findViewById(R.id.tv_methodtext);



        // ViewPager treats any limit below 1 as 1, so one page on each side stays loaded.
        pager_offers.setOffscreenPageLimit(0);
        // Tapping the report text downloads directly, while tapping the report card goes through
        // the storage permission check below.
        tv_samplereport.setOnClickListener(this);
        tv_patientinfo.setOnClickListener(this);
        tv_doctorinfo.setOnClickListener(this);
        cv_samplereport.setOnClickListener(this);
        pager_offers.addOnPageChangeListener(this);
        ll_doctor.setOnClickListener(this);
        ll_patient.setOnClickListener(this);
        cv_doctor.setOnClickListener(this);
        cv_patient.setOnClickListener(this);
        tv_patientinfo.setOnClickListener(this);
        tv_doctorinfo.setOnClickListener(this);
        iv_addtocart.setOnClickListener(this);
        cv_cart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Skips both the permission check and the analytics event used by the card path; any
            // exception is only logged.
            case R.id.tv_sample_report:
                try {
                    new FileDownload(packageDetailModel.getPDFLink(), getActivity()).execute();
                } catch (Exception e) {
                    Log.e("download_error", e.toString());
                }
                break;
            case R.id.iv_addToCart:
                // Marks the coming "/addTocart" reply as belonging to this screen's own test.
                flag = 0;
                GoogleAnalytics.logEvent("Test Details", "Add to Cart TD", "click");
                notifyServerAboutCartItem(testListModel);
                break;
            case R.id.cv_cart:
                setFragment(new CartViewDetailFragment(), "cart_detail_fragment");
                break;

            // Patient and doctor act as two tabs; each branch acts only when its panel is hidden,
            // so tapping the active tab again does nothing.
            case R.id.tv_patientinfo:
            case R.id.layout_patientheader:
            case R.id.cv_patient:
                if (layout_patientinfo.getVisibility() == View.GONE) {
                    GoogleAnalytics.logEvent("Test Details", "Patient Info", "click");
                    layout_patientinfo.setVisibility(View.VISIBLE);
                    if (comps == null)
                        cv_components.setVisibility(View.GONE);
                    else
                        cv_components.setVisibility(View.VISIBLE);
                    cv_patient.setCardBackgroundColor(getResources().getColor(R.color.dark_blue_new));
                    tv_patientinfo.setTextColor(Color.WHITE);
                    layout_doctorinfo.setVisibility(View.GONE);
                    cv_doctor.setCardBackgroundColor(getResources().getColor(R.color.white));
                    tv_doctorinfo.setTextColor(Color.BLACK);
                }
                break;

            case R.id.tv_doctorinfo:
            case R.id.layout_doctorheader:
            case R.id.cv_doctor:
                if (layout_doctorinfo.getVisibility() == View.GONE) {
                    GoogleAnalytics.logEvent("Test Details", "Doctor Info", "click");

                    layout_patientinfo.setVisibility(View.GONE);
                    cv_patient.setCardBackgroundColor(getResources().getColor(R.color.white));
                    tv_patientinfo.setTextColor(Color.BLACK);
                    layout_doctorinfo.setVisibility(View.VISIBLE);
                    cv_doctor.setCardBackgroundColor(getResources().getColor(R.color.dark_blue_new));
                    tv_doctorinfo.setTextColor(Color.WHITE);
                }
                break;
            case R.id.cv_samplereport:
                try {
                    // On Android 6.0 and later the storage permission is asked for at runtime
                    // while fewer than two denials are recorded; after that the alert points the
                    // user to the app settings instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (PreferenceUtil.getStoragePermissions(getActivity()) < 2)
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                            else
                                showRequestAlert();
                        } else {
                            new FileDownload(packageDetailModel.getPDFLink(), getActivity()).execute();
                        }
                    } else {
                        // The analytics event is logged only on this pre-6.0 path.
                        GoogleAnalytics.logEvent("Test Details", "Sample Report", "click");

                        new FileDownload(packageDetailModel.getPDFLink(), getActivity()).execute();
                    }
                }
                catch (Exception e) {
                    Log.e("download_error", e.toString());
                }
                break;
        }
    }

    /**
     * Appends the test to the stored cart, then raises the stored counter and total price and
     * refreshes the badge and the total; it runs only after the server accepted the item.
     */
    private void addTestToLocalDatabase(TestListModel testListModel) {
        Gson gson = new Gson();
        ArrayList<TestListModel> data = PreferenceUtil.getCartItems(getActivity());
        // Checked again even though notifyServerAboutCartItem checked already, so a repeat reply
        // cannot store the same test twice.
        boolean isAlreadyAdded = Utility.itemExistInMyCart(data, testListModel);
        if (isAlreadyAdded) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.duplicate_test));
        } else {
            data.add(testListModel);
            // The list is copied into an array in the same order and written as one JSON string,
            // which replaces the whole stored cart.
            TestListModel data1[] = new TestListModel[data.size()];
            for (int i = 0; i < data.size(); i++) {
                data1[i] = data.get(i);
            }
            String jsonString = gson.toJson(data1);
            PreferenceUtil.setCartItems(getActivity(), jsonString);
            cartItemCounter = PreferenceUtil.getInt(getActivity(), "cart_items_counter");
            cartItemCounter++;
            PreferenceUtil.setInt(getActivity(), "cart_items_counter", cartItemCounter);
            tvCartCounter.setText("" + cartItemCounter);

            // Only MainActivity gets the new count for its cart badge.
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).setCartCounter(cartItemCounter);
            cartItemTotlaPrice = PreferenceUtil.getFloat(getActivity(), "cart_items_total_price");
            // With a stored total of 500.0 and a price of "450.0", the new total is 950.0, shown
            // as "₹ 950.00/-".
            float price = Float.parseFloat(testListModel.getPrice());
            cartItemTotlaPrice += price;
            PreferenceUtil.setFloat(getActivity(), "cart_items_total_price", cartItemTotlaPrice);
            tvPrice.setText("\u20b9 " + String.format("%.2f", cartItemTotlaPrice) + "/-");
            setAmountVisibility();

        }
    }



    /**
     * Rejects a test already in the cart, then sends city id, test id, device IP and stored
     * session to "/addTocart"; the local cart is not changed until handleResponse gets the reply.
     */
    private void notifyServerAboutCartItem(TestListModel testListModel) {
        ArrayList<TestListModel> dataList = PreferenceUtil.getCartItems(getActivity());
        boolean isAlredyInsert = Utility.itemExistInMyCart(dataList, testListModel);
        if (isAlredyInsert == true) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.duplicate_test));
            return;
        }
        AddToCartRequestModel addToCartRequestModel = new AddToCartRequestModel();
        addToCartRequestModel.setCid(testListModel.getCityid());
        addToCartRequestModel.setPid(testListModel.getTID());
        addToCartRequestModel.setIp(Utility.getIPAddress(true));
        addToCartRequestModel.setSession(PreferenceUtil.getString(getActivity(), "session"));
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            ProgressHUD.showDialog(getActivity(), "", false);
            RequestController controller = new RequestController();
            controller.addToCart(addToCartRequestModel, this, "/addTocart");
        } else
            ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
    }

    @Override
    public void handleResponse(String responseString, String url) {
        // Closes the dialog opened by whichever request this reply answers.
        ProgressHUD.dismissDialog();
        if (url.equalsIgnoreCase("/ecomTestDetails")) {
            // The scroll view is made visible only once details have arrived.
            scroll_view.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            packageDetailModel = gson.fromJson(responseString, PackageDetailModel.class);
            setDataInView(packageDetailModel);
        }else if (url.equalsIgnoreCase("/addTocart")) {
            ProgressHUD.dismissDialog();
            try {
                // For a suggested item the pager icon and the matching entry in
                // BookATestActivity.items_list, keyed by test name, become checked, and that entry
                // is recorded in MainActivity.PathologyTest; errors are caught so that the cart is
                // still updated.
                if(flag == 1){
                    try {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_check));
                        imageView.setEnabled(false);
                        MainActivity.PathologyTest.put(suggestedTestModel.getTestName(),BookATestActivity.items_list.get(suggestedTestModel.getTestName()));
                        BookATestActivity.items_list.get(suggestedTestModel.getTestName()).setImageDrawable(getResources().getDrawable(R.drawable.icon_check));
                        BookATestActivity.items_list.get(suggestedTestModel.getTestName()).setEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    try {
                        // For this screen's own test, the static icon in TestListFragment and this
                        // screen's icon are both marked as added.
                        MainActivity.PathologyTest.put(testListModel.getTestName(),TestListFragment.imageView);
                        TestListFragment.imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_check));
                        TestListFragment.imageView.setEnabled(false);
                        iv_addtocart.setImageDrawable(getResources().getDrawable(R.drawable.icon_check));
                        iv_addtocart.setEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Stores whichever model the flag chose when the request was sent.
                if (flag == 0)
                    addTestToLocalDatabase(testListModel);
                else
                    addTestToLocalDatabase(suggestedTestModel);
                JSONObject jobj = new JSONObject(responseString);
                // optString returns "" when "CartMessage" is missing, so the extra long toast
                // appears only when the server sends one.
                String cartItemdetail = jobj.optString("CartMessage");
                ToastUtil.showToastShort(getActivity(), getString(R.string.added_test_successfully));
                if (!cartItemdetail.equals("")) {
                    Toast.makeText(getActivity(), cartItemdetail, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException er) {
                er.printStackTrace();
            }
        }
    }

    @Override
    public void onCityChange(String cityid) {
        testListModel.setCityid(cityid);
        getTestDetail();
    }

    @Override
    public void handleErrorMessage(Object ob) {
        try {
            ProgressHUD.dismissDialog();
            ToastUtil.showToastShort(getActivity(), getString(R.string.error_msg));
            if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).onBackPressed();
            else ((BookATestActivity) getActivity()).onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processFinish(File file) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }
            Uri path = Uri.fromFile(file);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pdfIntent.setDataAndType(path, "application/pdf");
            try {
                startActivity(pdfIntent);
            } catch (ActivityNotFoundException e) {
                // Shown when no installed app can view PDFs.
                ToastUtil.showToastShort(getActivity(), getString(R.string.no_app_found_to_open));
            }

        } catch (Exception e) {

        }
    }


    @Override
    public void onAddToCart(final TestListModel tlm, final ImageView iv) {
        Log.e("test", tlm.getTID());
        suggestedTestModel = new TestListModel();
        suggestedTestModel = tlm;
        imageView = iv;
        LogUtil.showErrorLog("image", "" + imageView);
        // A flag of 1 tells handleResponse that the /addTocart reply belongs to this upsell item,
        // so it must use suggestedTestModel and imageView. The flag is set before the request is sent
        // because the reply arrives later.
        flag = 1;
        GoogleAnalytics.logEvent("Test Details", "Add to Cart Upsell", "click");
        // The duplicate check and the request use the suggested test, not this screen's test.
        notifyServerAboutCartItem(tlm);
    }

    @Override
    public void onDetailClick(TestListModel ctm) {
        TestDetailFragment tdf = new TestDetailFragment();
        Bundle b = new Bundle();
        b.putParcelable("test_detail_model", ctm);
        tdf.setArguments(b);
        setFragment(tdf, "test_detail_fragment");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Every dot is reset before the selected one is highlighted; a position with no dot
            // throws, and the exception is only printed.
            for (int j = 0; j < dots.size(); j++) {
                dots.get(j).setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            }
            dots.get(position).setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Adds one tappable component row to the given layout; tapping the name opens a detail screen
     * built only from the component's city id and test id.
     */
    public void addView(String componentName, LinearLayout ll, int o, final String cityid, final String testid) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the row's own layout params are not applied until addView
        // attaches it.
        View view = layoutInflater.inflate(R.layout.layout_testcomponent, null);

        TextView name = (TextView) view.findViewById(R.id.tv_componentname);
        TextView boundary = (TextView) view.findViewById(R.id.tv_boundary);

        name.setText(componentName);
        Typeface tfp = FontUtil.getFontStyle(getContext());
        name.setTypeface(tfp);
        ll.addView(view);

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and price are left empty here and are filled from the server reply when the
                // new screen loads.
                TestListModel tlm = new TestListModel();
                tlm.setCityid(cityid);
                tlm.setTID(testid);
                TestDetailFragment tdf = new TestDetailFragment();
                Bundle b = new Bundle();
                b.putParcelable("test_detail_model", tlm);
                tdf.setArguments(b);
                setFragment(tdf, "test_detail_fragment");

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String permissions[], final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches the request sent from the report card in onClick.
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new FileDownload(packageDetailModel.getPDFLink(), getActivity()).execute();
                }
                else {
                    // Each denial raises the stored count: 0 becomes 1, then 2, and from 2 on
                    // onClick shows the settings alert instead of asking again.
                    int denialCount =PreferenceUtil.getStoragePermissions(getActivity())+1;
                    PreferenceUtil.setStoragePermissions(getActivity(),denialCount);
                }
                break;
            }
        }
    }

    /**
     * The positive button carries the "cancel" text and only closes the dialog; the negative
     * button opens this app's system settings page, where storage access can be granted.
     */
    public void showRequestAlert(){
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.permissiondenied))
                .setMessage(getResources().getString(R.string.permission_msg))
                .setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                       Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                         i.setData(Uri.fromParts("package", FacebookSdk.getApplicationContext().getPackageName(), null));
                        startActivity(i);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    //==========for file download======================================
    class FileDownload extends AsyncTask<Void, Void, File> {
        /**
         * Address of the PDF, taken from the loaded details.
         */
        String pdfUrl;
        /**
         * Context used to start the viewer; callers pass the hosting activity.
         */
        Context context;

        public FileDownload(String pdfUrl, Context context) {
            // Runs on the calling thread, before execute(), so the dialog is up for the whole
            // download.
            ProgressHUD.showDialog(context, "", false);
            this.pdfUrl = pdfUrl;
            this.context = context;
        }

        @Override
        protected File doInBackground(Void... voids) {
            File file = null;
            HttpURLConnection connection = null;
            FileOutputStream fileOutput = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(pdfUrl);
                connection = (HttpURLConnection) url
                        .openConnection();
                connection.connect();
                int responseCode = connection.getResponseCode();
                // Integer division keeps the first digit of the status: 200 passes, while 404
                // gives 4 and is turned into an IOException.
                if (responseCode / 100 != 2) {
                    throw new IOException("Unexpected response code " + responseCode);
                }

                // Every download goes to the same folder on external storage, under the same file
                // name, and replaces the earlier report.
                String filePath = Environment.getExternalStorageDirectory()
                        + "/Example_Labs";

                File folder = new File(filePath);

                // Check whether the PATH is exist
                if (!folder.exists()) {
                    folder.mkdirs();// If there is no folder it will be created.
                }

                file = new File(filePath, "samplereport.pdf");

                fileOutput = new FileOutputStream(file);
                inputStream = connection.getInputStream();
                connection.getContentLength();

                byte[] buffer = new byte[512];
                int bufferLength = 0;
                // Copies in 512-byte blocks until read() returns -1 at the end of the stream.
                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    fileOutput.write(buffer, 0, bufferLength);
                }

                inputStream.close();

                fileOutput.flush();
                fileOutput.close();
                file.getAbsolutePath();
            } catch (MalformedURLException e) {
                ProgressHUD.dismissDialog();
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                file = null;
                ProgressHUD.dismissDialog();
                e.printStackTrace();
            } catch (IOException e) {
                file = null;
                ProgressHUD.dismissDialog();
                e.printStackTrace();
            } finally {
                // Runs after success or failure, so the streams are closed and the connection is
                // released either way.
                Utility.closeQuietly(inputStream);
                Utility.closeQuietly(fileOutput);
                if (connection != null) connection.disconnect();
            }
            return file;
        }

        /**
         * Runs on the main thread; a null or missing file leaves nothing to open, and the failure
         * catches have already closed the dialog.
         */
        @Override
        protected void onPostExecute(File file) {
            //handle response here
            if (file != null && file.exists()) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        builder.detectFileUriExposure();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    // The viewer is kept out of the back stack, and NEW_TASK lets the chooser
                    // start from the stored context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Intent chooser = Intent.createChooser(intent, "Open File");
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The dialog is closed before the chooser starts; if no activity is found, the
                    // catch closes it instead.
                    ProgressHUD.dismissDialog();
                    context.startActivity(chooser);
                } catch (ActivityNotFoundException e) {
                    ProgressHUD.dismissDialog();
                }
            }
        }
    }

    /**
     * Applies the regular face to body text and the bold face to headings, prices and offer
     * labels; tvPricePresent is set twice, and the later bold face is the one that stays.
     */
    public void setCustomFont() {
        Typeface tfp = FontUtil.getFontStyle(getContext());
        Typeface tfb = FontUtil.getBoldFontStyle(getContext());
        tv_categorytext.setTypeface(tfp);
        tv_carttext.setTypeface(tfp);
        tv_pretesttext.setTypeface(tfp);
        tvPricePresent.setTypeface(tfp);
        tvPrice.setTypeface(tfp);
        tv_doctorinfo.setTypeface(tfp);
        tv_patientinfo.setTypeface(tfp);
        tv_testusagetext.setTypeface(tfp);
        tv_offer.setTypeface(tfb);
        tv_off.setTypeface(tfb);
        tv_code.setTypeface(tfp);
        tv_codetext.setTypeface(tfp);
        tvTestName.setTypeface(tfb);
        tvPreTestInfo.setTypeface(tfp);
        tvComponentOfTest.setTypeface(tfp);
        tvTestUses.setTypeface(tfp);
        tvTestCode.setTypeface(tfp);
        tv_testcategory.setTypeface(tfp);
        tvTestCetegory.setTypeface(tfp);
        tvPricePresent.setTypeface(tfb);
        tvPriceBefore.setTypeface(tfp);
        tvReportAvailablity.setTypeface(tfp);
        tvCartCounter.setTypeface(tfp);
        tv_samplereport.setTypeface(tfb);
        tv_reportavailable.setTypeface(tfp);
        tv_specimen.setTypeface(tfp);
        tv_stabilityroom.setTypeface(tfp);
        tv_stabilityrefrigerated.setTypeface(tfp);
        tv_stabilityfrozen.setTypeface(tfp);
        tv_method.setTypeface(tfp);
        tv_sampletext.setTypeface(tfp);
        tv_userstext.setTypeface(tfb);
        tv_packagetext1.setTypeface(tfb);
        tv_packagetext2.setTypeface(tfp);
        tv_reporttext.setTypeface(tfp);
        tv_codtext.setTypeface(tfp);
        tv_spectext.setTypeface(tfp);
        tv_cattext.setTypeface(tfp);
        tv_stabtext.setTypeface(tfp);
        tv_stabreftext.setTypeface(tfp);
        tv_stabfrotext.setTypeface(tfp);
        tv_methodtext.setTypeface(tfp);
        tv_reportavailabletext.setTypeface(tfp);
    }

    /**
     * Hides the cart total when it reads zero, which with the "%.2f" format used elsewhere in this
     * file is "₹ 0.00/-"; INVISIBLE keeps its space in the bottom bar.
     */
    public void setAmountVisibility() {
        if (tvPrice.getText().toString().equalsIgnoreCase("\u20b9 0.00/-") || tvPrice.getText().toString().equalsIgnoreCase("\u20b9 0.0/-"))
            tvPrice.setVisibility(View.INVISIBLE);
        else tvPrice.setVisibility(View.VISIBLE);
    }
}
