/*
 * Shows the details of one lab test. It applies the saved language, works out a city id for the
 * test passed in the intent, and requests "/ecomTestDetails". handleResponse then fills the views
 * from the parsed reply. The same handleResponse also takes "/addTocart" replies for either the
 * main test or a suggested test from the pager; the shared flag, imageView and suggestedTestModel
 * fields tell it which item the reply is for, before addTestToLocalDatabase stores the item and
 * updates the cart count and total kept in preferences. The screen also has doctor/patient info
 * toggles, component rows that reopen this screen, and a sample report PDF download.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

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
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.TestDetailPagerAdapter;
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.LikeTestListener;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CityChangeListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.AddToCartRequestModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.AlsoLikeTests;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.PackageComponent;
import zalberen.com.zalberen.TestBooking.Ui.Models.PackageDetailModel;

/**
 * The class is its own click listener, the page listener for the suggested-tests pager and the
 * LikeTestListener for that pager's adapter. As an IScreen it receives RequestController replies
 * in handleResponse and failures in handleErrorMessage. As a CityChangeListener it reloads when
 * the city changes.
 */
public class TestDetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, LikeTestListener, IScreen, CityChangeListener {


    TextView tvTestName, tvPreTestInfo, tvComponentOfTest, tvReportAvailablity, tvTestUses, tvTestCode, tvTestCategory, tvTestCetegory, tvPricePresent, tvPriceBefore, tvOffer, tvPrice;
    Button btnAddToCart;
    TextView tv_userstext, tv_packagetext1, tv_packagetext2, tv_reporttext, tv_codtext, tv_spectext, tv_cattext, tv_samplereport, tv_stabtext, tv_stabreftext, tv_stabfrotext, tv_methodtext, tv_reportavailabletext;
    RelativeLayout rlbottomparent, rlOfferParent;
    ScrollView scrollview;
    /**
     * Holds the last parsed "/ecomTestDetails" reply and stays null until the first reply arrives.
     * The sample report click handlers and the permission callback read its PDF link.
     */
    PackageDetailModel packageDetailModel;
    /**
     * Mirrors the "cart_items_total_price" preference. It is reread before each use rather than
     * trusted, because other screens may change the stored value.
     */
    float cartItemTotlaPrice;
    /**
     * Comes from the "test_detail_model" intent extra. setDataInView overwrites its name, price,
     * MRP, pre-test info and discount with server values, so the cart entry built from it carries
     * current data.
     */
    TestListModel testListModel;
    AlsoLikeTests[] alsoLikeTests;
    LinearLayout lv_offers, lv_components;
    /**
     * Holds one indicator per suggested test, and each dot's index matches a pager position. It is
     * cleared together with layout_dots before every reload, because setDataInView appends a fresh
     * set each time.
     */
    ArrayList<ImageView> dots = new ArrayList<>();
    LinearLayout layout_dots;
    ViewPager pager_offers;
    CardView cv_components, cv_samplereport, cv_offers, cv_doctor, cv_patient;
    /**
     * Kept after setDataInView so the patient toggle in onClick can decide whether the component
     * card may be shown again.
     */
    List<PackageComponent> comps;
    ImageView iv_addtocart;
    /**
     * Holds the button's original drawable, captured in initializeView before anything changes it.
     * setDataInView uses it to reset the button before checking the cart.
     */
    Drawable addToCartIcon;
    /**
     * A static handle to the same view as iv_addtocart, assigned in initializeView.
     */
    public static ImageView addCartImage;
    RelativeLayout cv_cart;
    ImageView img_ComponentOfTest;
    TextView tv_off;
    String cityId;
    TextView tv_patientinfo, tv_doctorinfo, btn_samplereport, tv_testname, tv_reportavailable, tv_code, tv_specimen, tv_stabilityroom, tv_stabilityrefrigerated, tv_stabilityfrozen, tv_method;
    TextView tvCartCounter, tv_pretesttext, tv_testusagetext, tv_codetext, tv_categorytext, tv_carttext, tv_sampletext;
    TableRow tr_specimen, tr_stabilityroom, tr_stabilityfrozen, tr_stabilityrefrigerated, tr_method;
    LinearLayout layout_samplereport, layout_doctorinfo, layout_patientinfo, layout_pretest, layout_reportavailable, layout_includes, layout_usage, layout_code, layout_category, ll_patient, ll_doctor;
    /**
     * Mirrors the "cart_items_counter" preference. It is reread before it is incremented so that
     * changes made elsewhere are not lost.
     */
    int cartItemCounter;
    ImageView btnBack;
    TextView titleTxtView;
    /**
     * The suggested test passed to onAddToCart. handleResponse adds it to the local cart when flag
     * is 1.
     */
    TestListModel suggestedTestModel;
    /**
     * Tells handleResponse which item an "/addTocart" reply belongs to. 0 means the main test
     * (iv_addtocart and testListModel). 1 means a suggested test (imageView and suggestedTestModel).
     * It must be set before the request is sent.
     */
    int flag = 0;
    /**
     * The suggested item's button passed to onAddToCart. On a successful "/addTocart" reply it is
     * switched to the check icon and disabled.
     */
    public ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The saved language is applied to the base resources before setContentView, so the layout
        // inflates with that locale's strings. Moving these lines after setContentView would leave
        // the first screen in the previous language.
        String LangStatus = PreferenceUtil.getLANGUAGE(TestDetailActivity.this);
        Locale locale = new Locale(LangStatus);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_test_detail);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        titleTxtView = (TextView) findViewById(R.id.title_txt_view);
        titleTxtView.setText(R.string.testdetails);

        //back press
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // onResume runs after onCreate and passes this model to getTestDetail, which reads its
        // city and test id. The extra therefore has to be present when this screen starts.
        testListModel = getIntent().getParcelableExtra("test_detail_model");
        // Views must be bound before setCustomFont, which sets typefaces on the fields assigned
        // here.
        initializeView();
        setCustomFont();

    }

    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // setDataInView appends one dot per suggested test on every load. Clearing here stops the
        // dots from doubling when the user returns from another screen.
        layout_dots.removeAllViews();
        dots.clear();
        getTestDetail();

        // The cart count and total are reread because the cart screen or another instance of this
        // activity may have changed them while this one was paused.
        cartItemCounter = PreferenceUtil.getInt(TestDetailActivity.this, "cart_items_counter");
        tvCartCounter.setText(cartItemCounter + "");
        cartItemTotlaPrice = PreferenceUtil.getFloat(TestDetailActivity.this, "cart_items_total_price");
        // Formats to two decimals, for example a stored 450.5 shows as "₹ 450.50/-".
        // setAmountVisibility then decides from this exact text whether the bar is shown.
        tvPrice.setText("\u20B9 " + String.format("%.2f", cartItemTotlaPrice) + "/-");
        GoogleAnalytics.logScreen("Test Details");

        setAmountVisibility();
    }

    /**
     * Hides the cart total when its rendered text is exactly "₹ 0.00/-" or "₹ 0.0/-" and shows it
     * otherwise. The check is on the displayed text, not on the float, so it depends on how
     * callers format tvPrice.
     */
    public void setAmountVisibility() {
        if (tvPrice.getText().toString().equalsIgnoreCase("₹ 0.00/-") || tvPrice.getText().toString().equalsIgnoreCase("₹ 0.0/-")) {
            tvPrice.setVisibility(View.INVISIBLE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
        }
    }

    /*-------------------
    Get Test Detail API
    ---------------------*/
    private void getTestDetail() {
        // The progress dialog shown here is dismissed by handleResponse or handleErrorMessage,
        // whichever the request ends in.
        ProgressHUD.showDialog(this, "", false);
        cityId = testListModel.getCityid();

        //No city on the model: look it up by the saved location name, falling back to a default id
        if (cityId == null) {
            Gson gson = new Gson();
            String responseNew = PreferenceUtil.getString(TestDetailActivity.this, "city_model");
            // The stored city list is parsed to look up a city whose name matches the saved
            // location name.
            BookTestCitiesModel[] citiesModel = gson.fromJson(responseNew, BookTestCitiesModel[].class);


            Log.e("location name", PreferenceUtil.getLocationName(TestDetailActivity.this));
            // The name comparison ignores case, and the first matching city wins.
            for (BookTestCitiesModel model : citiesModel) {
                if (model.getCityName().equalsIgnoreCase(PreferenceUtil.getLocationName(this))) {
                    cityId = model.getCID();

                    break;
                }
            }
            if (cityId == null) {
                // When no stored city name matches, this fixed id is used so that a request is
                // still sent.
                cityId = "69";
            }
            // The resolved id is written back to the model. notifyServerAboutCartItem later sends
            // testListModel's city id as the cart request's cid, so both requests use the same
            // city.
            testListModel.setCityid(cityId);
        }

        RequestController cityRequest = new RequestController();
        // The reply returns through handleResponse with endpoint "/ecomTestDetails", which parses
        // it and calls setDataInView.
        cityRequest.getTestDetail(this, cityId, testListModel.getTID(), this, "/ecomTestDetails");

    }

    /*-----------------------------
    Set data in view from response
    -------------------------------*/
    private void setDataInView(PackageDetailModel packageDetailModel) {


        //mark the add-to-cart button as done when this test is already in the local cart
        List<TestListModel> testListModels = PreferenceUtil.getCartItems(getApplicationContext());
        // The button is reset to its original icon and enabled before the loop. This method runs
        // again on every resume and city change, and without the reset a test removed from the
        // cart elsewhere would keep the check mark.
        iv_addtocart.setImageDrawable(addToCartIcon);
        iv_addtocart.setEnabled(true);
        for (int i = 0; i < testListModels.size(); i++) {
            TestListModel listModel = testListModels.get(i);
            // Items are matched by test name, ignoring case, not by id. Any match marks this test
            // as already in the cart.
            if (listModel.getTestName().equalsIgnoreCase(packageDetailModel.getTestName())) {
                iv_addtocart.setImageDrawable(getResources().getDrawable(R.drawable.icon_check));
                iv_addtocart.setEnabled(false);
            }
        }

        // Server values are copied into testListModel before it can be added to the cart, so the
        // stored entry shows the current name, price and MRP.
        testListModel.setTestName(packageDetailModel.getTestName());
        testListModel.setPrice(packageDetailModel.getPrice());
        testListModel.setMrp(packageDetailModel.getMrp());
        testListModel.setTest_pre_test_info(packageDetailModel.getTest_pre_test_info());


        tvTestName.setText(packageDetailModel.getTestName());
        tvPricePresent.setText(packageDetailModel.getPrice());
        tvPriceBefore.setText("₹ " + packageDetailModel.getMrp());
        // ORing in the strike-through flag keeps the view's other paint flags while crossing out
        // the MRP.
        tvPriceBefore.setPaintFlags(tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_testname.setText(packageDetailModel.getTestName());
        tv_code.setText(packageDetailModel.getCode());
        tv_reportavailable.setText(packageDetailModel.getReportAvailability());

        // An empty specimen hides its table row; otherwise the text is filled in. The three
        // stability rows and the method row follow the same rule.
        if (packageDetailModel.getSpecimen().equalsIgnoreCase("")) {
            tr_specimen.setVisibility(View.GONE);
        } else {
            tv_specimen.setText(packageDetailModel.getSpecimen());

        }
        if (packageDetailModel.getStabilityRoom().equalsIgnoreCase("")) {
            tr_stabilityroom.setVisibility(View.GONE);
        } else {
            tv_stabilityroom.setText(packageDetailModel.getStabilityRoom());

        }
        if (packageDetailModel.getStabilityFrozen().equalsIgnoreCase("")) {
            tr_stabilityfrozen.setVisibility(View.GONE);
        } else {
            tv_stabilityfrozen.setText(packageDetailModel.getStabilityFrozen());

        }
        if (packageDetailModel.getStabilityRefrigerated().equalsIgnoreCase("")) {
            tr_stabilityrefrigerated.setVisibility(View.GONE);
        } else {
            tv_stabilityrefrigerated.setText(packageDetailModel.getStabilityRefrigerated());

        }
        if (packageDetailModel.getMethod().equalsIgnoreCase("")) {
            tr_method.setVisibility(View.GONE);
        } else {
            tv_method.setText(packageDetailModel.getMethod());

        }
        // The sample report card appears only when the reply has a PDF link, because every
        // download path reads packageDetailModel's link.
        if (TextUtils.isEmpty(packageDetailModel.getPDFLink())) {
            cv_samplereport.setVisibility(View.GONE);

        } else {
            cv_samplereport.setVisibility(View.VISIBLE);
        }

        //hide layout if no data
        if (TextUtils.isEmpty(packageDetailModel.getTest_pre_test_info())) {
            layout_pretest.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(packageDetailModel.getReportAvailability())) {
            layout_reportavailable.setVisibility(View.GONE);
        }
        // Component text is rendered as HTML, and the text and its icon are made visible only when
        // there is something to show.
        if (TextUtils.isEmpty(packageDetailModel.getTestComponents())) {
            layout_includes.setVisibility(View.GONE);
        } else {

            String includeData = packageDetailModel.getTestComponents();
            tvComponentOfTest.setText(Html.fromHtml(includeData));
            tvComponentOfTest.setVisibility(View.VISIBLE);
            img_ComponentOfTest.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(packageDetailModel.getUsage())) {
            layout_usage.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(packageDetailModel.getCode())) {
            layout_code.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(packageDetailModel.getDiseaseName())) {
            layout_category.setVisibility(View.GONE);
        }
        layout_code.setVisibility(View.GONE);



        String testInfo = packageDetailModel.getTest_pre_test_info();
        // Html.fromHtml renders any markup the server puts in these fields instead of showing raw
        // tags.
        tvPreTestInfo.setText(Html.fromHtml(testInfo));

        String testCode = packageDetailModel.getCode();
        tvTestCode.setText(Html.fromHtml(testCode));

        String testUses = packageDetailModel.getUsage();
        tvTestUses.setText(Html.fromHtml(testUses));

        String testCategory = packageDetailModel.getDiseaseName();
        tvTestCategory.setText(Html.fromHtml(testCategory));
        tvTestCetegory.setText(Html.fromHtml(testCategory));

        // The discount is parsed as a float and truncated to a whole percent, for example "12.75"
        // becomes 12 and shows "12%". A value that cannot be parsed leaves offerAmt at 0 and shows
        // "0%".
        if (packageDetailModel.getDiscount() != null && !packageDetailModel.getDiscount().equalsIgnoreCase("")) {
            int offerAmt = 0;
            try {
                float tempAmt = Float.parseFloat(packageDetailModel.getDiscount());
                offerAmt = (int) tempAmt;

            } catch (Exception nfe) {

            }

            tvOffer.setText(offerAmt + "%");
            testListModel.setDiscount(packageDetailModel.getDiscount());

        }

        // The offer block is hidden only when the discount is null or exactly "0.00". Any other
        // text, such as "0", still reaches the visible offer views.
        if (packageDetailModel.getDiscount() == null || packageDetailModel.getDiscount().equalsIgnoreCase("0.00")) {
            rlOfferParent.setVisibility(View.GONE);
            tvPriceBefore.setVisibility(View.GONE);
            tv_off.setVisibility(View.GONE);
            tvOffer.setVisibility(View.GONE);
        }
        LogUtil.showErrorLog("price.......", ""+packageDetailModel.getPrice());
        if (packageDetailModel.getPrice() != null) {
            // The price string is parsed and stored back in float form, for example "499" becomes
            // 499.0 and is saved as "499.0" but displayed as "₹ 499.00/-". addTestToLocalDatabase
            // later parses this stored value again.
            float price = Float.parseFloat(packageDetailModel.getPrice());
            tvPricePresent.setText("₹ " + String.format("%.2f", price) + "/-");
            testListModel.setPrice(price + "");
            tvPrice.setVisibility(View.VISIBLE);
            rlbottomparent.setVisibility(View.VISIBLE);

        } else {
            // Without a price, the add button and the whole bottom bar are hidden, so the test
            // cannot be added from here.
            btnAddToCart.setVisibility(View.GONE);
            rlbottomparent.setVisibility(View.GONE);

        }

        // The bottom bar shows the cart's running total, not this test's price, so the total is
        // reread from preferences.
        cartItemTotlaPrice = PreferenceUtil.getFloat(TestDetailActivity.this, "cart_items_total_price");
        if (packageDetailModel.getPrice() != null)
            tvPrice.setText("₹ " + String.format("%.2f", cartItemTotlaPrice) + "/-");

        setAmountVisibility();

        String report = packageDetailModel.getReportAvailability();
        tvReportAvailablity.setText(Html.fromHtml(report));

        int itmesCounter = PreferenceUtil.getInt(TestDetailActivity.this, "cart_items_counter");
        tvCartCounter.setText(itmesCounter + "");

        //set data in component layout
        comps = packageDetailModel.getPackageComponent();
        // A null component list hides the card. Otherwise the rows are removed and rebuilt,
        // because this method can run several times on the same views.
        if (comps == null) {
            cv_components.setVisibility(View.GONE);
        } else {
            cv_components.setVisibility(View.VISIBLE);
            lv_components.removeAllViews();

            int count = 0;
            for (PackageComponent component : comps) {
                // The last component passes 1 to addView and every earlier one passes 0. For three
                // components the flags are 0, 0, 1.
                if (count == comps.size() - 1) {
                    addView(component.getTestName(), lv_components, 1, component.getCityId(), component.getTestId());
                } else {
                    addView(component.getTestName(), lv_components, 0, component.getCityId(), component.getTestId());
                }
                count++;
            }
        }

        //set data in also like  test
        alsoLikeTests = packageDetailModel.getAlsoLikeTests();
        lv_offers.removeAllViews();
        if (alsoLikeTests == null) {
            cv_offers.setVisibility(View.GONE);
            tv_userstext.setVisibility(View.GONE);
        } else {
            cv_offers.setVisibility(View.VISIBLE);
            // This activity is passed as the listener, so onAddToCart and onDetailClick from pager
            // items come back here.
            TestDetailPagerAdapter adapter = new TestDetailPagerAdapter(this, alsoLikeTests, this);
            pager_offers.setAdapter(adapter);


            for (int i = 0; i < alsoLikeTests.length; i++) {

                final ImageView imageView = new ImageView(this);
                // Each dot is 30 by 30 pixels with 10-pixel side margins. Only the first dot
                // starts selected, matching the pager's initial page.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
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

        // The scroll view is made visible only after every field has been filled.
        scrollview.setVisibility(View.VISIBLE);


    }

    /**
     * Binds every view used by the screen and registers this activity as the click and page-change
     * listener. It must run before setCustomFont and before any reply reaches setDataInView.
     */
    private void initializeView() {
        tvTestName = (TextView) findViewById(R.id.tv_testName);
        tvPreTestInfo = (TextView) findViewById(R.id.tv_preTestInfo);
        tvComponentOfTest = (TextView) findViewById(R.id.tv_componentOfTest);
        tvReportAvailablity = (TextView) findViewById(R.id.tv_reportAvailablity);
        tvTestUses = (TextView) findViewById(R.id.tv_testUses);
        tvTestCode = (TextView) findViewById(R.id.tv_testCode);
        tvTestCategory = (TextView) findViewById(R.id.tv_testCetegory);
        tvTestCetegory = (TextView) findViewById(R.id.tv_category);
        tvPricePresent = (TextView) findViewById(R.id.tv_pricePresent);
        tvPriceBefore = (TextView) findViewById(R.id.tv_priceBefore);
        rlOfferParent = (RelativeLayout) findViewById(R.id.rl_offer);
        btnAddToCart = (Button) findViewById(R.id.btn_addToCart);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvOffer = (TextView) findViewById(R.id.tv_offer);
        tvCartCounter = (TextView) findViewById(R.id.tv_cartCounter);
        img_ComponentOfTest = (ImageView) findViewById(R.id.img_componentOfTest);


        tv_samplereport = (TextView) findViewById(R.id.tv_sample_report);
        tv_patientinfo = (TextView) findViewById(R.id.tv_patientinfo);
        tv_doctorinfo = (TextView) findViewById(R.id.tv_doctorinfo);
        layout_patientinfo = (LinearLayout) findViewById(R.id.layout_patientinfo);
        layout_doctorinfo = (LinearLayout) findViewById(R.id.layout_doctorinfo);
        tv_testname = (TextView) findViewById(R.id.tv_testname);
        tv_reportavailable = (TextView) findViewById(R.id.tv_reportAvailable);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_specimen = (TextView) findViewById(R.id.tv_specimen);
        tv_stabilityfrozen = (TextView) findViewById(R.id.tv_stabilityfrozen);
        tv_stabilityrefrigerated = (TextView) findViewById(R.id.tv_stabilityRefrigerated);
        tv_stabilityroom = (TextView) findViewById(R.id.tv_stabilityRoom);
        tv_method = (TextView) findViewById(R.id.tv_method);
        tr_specimen = (TableRow) findViewById(R.id.tr_specimen);
        tr_stabilityroom = (TableRow) findViewById(R.id.tr_stabilityRoom);
        tr_stabilityfrozen = (TableRow) findViewById(R.id.tr_stabilityFrozen);
        tr_stabilityrefrigerated = (TableRow) findViewById(R.id.tr_stabilityRefrigerated);
        tr_method = (TableRow) findViewById(R.id.tr_method);
        layout_samplereport = (LinearLayout) findViewById(R.id.layout_samplereport);
        layout_pretest = (LinearLayout) findViewById(R.id.layout_pretestinfo);
        layout_reportavailable = (LinearLayout) findViewById(R.id.layout_reportavailable);
        layout_includes = (LinearLayout) findViewById(R.id.layout_includes);
        layout_usage = (LinearLayout) findViewById(R.id.layout_usage);
        layout_code = (LinearLayout) findViewById(R.id.layout_code);
        layout_category = (LinearLayout) findViewById(R.id.layout_category);
        cv_components = (CardView) findViewById(R.id.cv_components);
        cv_samplereport = (CardView) findViewById(R.id.cv_samplereport);
        cv_offers = (CardView) findViewById(R.id.cv_offers);
        cv_doctor = (CardView) findViewById(R.id.cv_doctor);
        cv_patient = (CardView) findViewById(R.id.cv_patient);
        ll_doctor = (LinearLayout) findViewById(R.id.layout_doctorheader);
        ll_patient = (LinearLayout) findViewById(R.id.layout_patientheader);
        tv_off = (TextView) findViewById(R.id.tvOff);

        iv_addtocart = (ImageView) findViewById(R.id.iv_addToCart);
        cv_cart = (RelativeLayout) findViewById(R.id.cv_cart);
        addCartImage = iv_addtocart;
        // The original icon is captured before anything changes it, so setDataInView can restore
        // it after a check mark.
        addToCartIcon = iv_addtocart.getDrawable();

        lv_components = (LinearLayout) findViewById(R.id.lv_components);
        btn_samplereport = (TextView) findViewById(R.id.btn_samplereport);
        lv_offers = (LinearLayout) findViewById(R.id.lv_offers);
        rlbottomparent = (RelativeLayout) findViewById(R.id.rl_bottomParent);
        layout_dots = (LinearLayout) findViewById(R.id.layout_dots);
        pager_offers = (ViewPager) findViewById(R.id.pager_offers);
        scrollview = (ScrollView) findViewById(R.id.sv);

        tv_pretesttext = (TextView) findViewById(R.id.tv_pretesttext);
        tv_reportavailabletext = (TextView) findViewById(R.id.tv_reportavailabletext);
        tv_testusagetext = (TextView) findViewById(R.id.tv_testusagetext);
        tv_codetext = (TextView) findViewById(R.id.tv_codetext);
        tv_categorytext = (TextView) findViewById(R.id.tv_categorytext);
        tv_carttext = (TextView) findViewById(R.id.tv_carttext);
        tv_sampletext = (TextView) findViewById(R.id.tv_sampletext);
        tv_userstext = (TextView) findViewById(R.id.tv_userstext);
        tv_packagetext1 = (TextView) findViewById(R.id.tv_packagetext1);
        tv_packagetext2 = (TextView) findViewById(R.id.tv_packagetext2);
        tv_reporttext = (TextView) findViewById(R.id.tv_reporttext);
        tv_codtext = (TextView) findViewById(R.id.tv_codtext);
        tv_spectext = (TextView) findViewById(R.id.tv_spectext);
        tv_cattext = (TextView) findViewById(R.id.tv_cattext);
        tv_stabtext = (TextView) findViewById(R.id.tv_stabtext);
        tv_stabreftext = (TextView) findViewById(R.id.tv_stabreftext);
        tv_stabfrotext = (TextView) findViewById(R.id.tv_stabfrotext);
        tv_methodtext = (TextView) findViewById(R.id.tv_methodtext);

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
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_addToCart:
                // Setting flag to 0 before the request tells handleResponse that the reply belongs
                // to the main test and iv_addtocart.
                flag = 0;
                notifyServerAboutCartItem(testListModel);
                break;

            case R.id.cv_doctor:
            case R.id.tv_doctorinfo:
            case R.id.layout_doctorheader:
                // The doctor toggle acts only while the doctor info is hidden, so repeated taps do
                // nothing. Opening it also hides the patient info and the component card and swaps
                // the card colours.
                if (layout_doctorinfo.getVisibility() == View.GONE) {
                    GoogleAnalytics.logEvent("Test Details", "Doctor Info", "click");
                    layout_patientinfo.setVisibility(View.GONE);
                    cv_components.setVisibility(View.GONE);
                    cv_patient.setCardBackgroundColor(getResources().getColor(R.color.white));
                    tv_patientinfo.setTextColor(getResources().getColor(R.color.dark_gray));
                    layout_doctorinfo.setVisibility(View.VISIBLE);

                    cv_doctor.setCardBackgroundColor(getResources().getColor(R.color.dark_blue_new));
                    tv_doctorinfo.setTextColor(Color.WHITE);

                }
                break;

            case R.id.cv_patient:
            case R.id.tv_patientinfo:
            case R.id.layout_patientheader:
                // Opening the patient info brings the component card back only when the last reply
                // had components, and it swaps the colours back.
                if (layout_patientinfo.getVisibility() == View.GONE) {
                    GoogleAnalytics.logEvent("Test Details", "Patient Info", "click");
                    layout_patientinfo.setVisibility(View.VISIBLE);
                    if (comps == null) {
                        cv_components.setVisibility(View.GONE);
                    } else {
                        cv_components.setVisibility(View.VISIBLE);
                    }
                    cv_patient.setCardBackgroundColor(getResources().getColor(R.color.dark_blue_new));
                    tv_patientinfo.setTextColor(Color.WHITE);
                    layout_doctorinfo.setVisibility(View.GONE);

                    cv_doctor.setCardBackgroundColor(getResources().getColor(R.color.white));
                    tv_doctorinfo.setTextColor(getResources().getColor(R.color.dark_gray));

                }
                break;

            case R.id.cv_samplereport:
                // From API 23 on, storage access needs a runtime grant. The stored count of
                // denials lets the system prompt be shown twice; after that the alert points the
                // user to settings. For example, a first denial sets the count to 1, a second to
                // 2, and the next tap shows the alert.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        if (PreferenceUtil.getStoragePermissions(getApplicationContext()) < 2)
                            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        else showRequestAlert();


                    } else {
                        new FileDownload(packageDetailModel.getPDFLink(), TestDetailActivity.this).execute();

                    }
                } else {
                    new FileDownload(packageDetailModel.getPDFLink(), TestDetailActivity.this).execute();

                }
                break;

            // This path starts the download directly, without the runtime permission check used
            // for the card, and logs any exception thrown while starting it.
            case R.id.tv_sample_report:
                try {
                    new FileDownload(packageDetailModel.getPDFLink(), TestDetailActivity.this).execute();
                } catch (Exception e) {
                    Log.e("download_error", e.toString());
                }
                break;

            case R.id.cv_cart:
                // Opens the booking screen with the "cart_detail" extra set from a string
                // resource.
                Intent intent = new Intent(this, BookATestActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putString("cart_detail", getString(R.string.cart_detail));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new FileDownload(packageDetailModel.getPDFLink(), TestDetailActivity.this).execute();


                } else
                    PreferenceUtil.setStoragePermissions(this, PreferenceUtil.getStoragePermissions(this) + 1);
                break;


        }
    }

    /**
     * Shown after repeated denials. The positive button, labelled with the cancel string, only
     * dismisses. The negative button opens this app's system details page, built from its package
     * name, so the user can grant storage access there.
     */
    public void showRequestAlert() {

        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.permissiondenied)).setMessage(getResources().getString(R.string.permission_msg)).setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();

            }
        }).setNegativeButton(getResources().getString(R.string.settings), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }).setIcon(android.R.drawable.ic_dialog_alert).show();


    }

    /*---------
    DOWNLOAD
    ------------*/
    class FileDownload extends AsyncTask<Void, Void, File> {
        /**
         * The URL of the PDF to download and the context used for the progress dialog and for
         * starting the viewer.
         */
        String pdfUrl;
        Context context;

        /**
         * The progress dialog appears as soon as the task is constructed. onPostExecute dismisses
         * it on each of its branches.
         */
        public FileDownload(String pdfUrl, Context context) {
            ProgressHUD.showDialog(context, "", false);
            this.pdfUrl = pdfUrl;
            this.context = context;
        }

        @Override
        protected File doInBackground(Void... params) {
            File file = null;
            try {
                URL url = new URL(pdfUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                String PATH = Environment.getExternalStorageDirectory() + "/Acme_Diagnostics";
                File mediaStorageDir = new File(PATH);
                mediaStorageDir.mkdirs();
                String fileName = "report.pdf";
                file = new File(PATH, fileName);
                FileOutputStream fileOutput = new FileOutputStream(file);
                InputStream inputStream = null;
                boolean complete = false;
                // complete becomes true only after the copy loop and flush finish. If the read
                // throws, the finally block deletes the partial file and nulls the reference
                // before the exception reaches the outer catch, so a truncated PDF is never
                // opened.
                try {
                    inputStream = urlConnection.getInputStream();
                    urlConnection.getContentLength();
                    // Data is copied in 512-byte chunks until read returns -1 at the end of the
                    // stream.
                    byte[] buffer = new byte[512];
                    int bufferLength;

                    while ((bufferLength = inputStream.read(buffer)) != -1) {
                        fileOutput.write(buffer, 0, bufferLength);
                    }
                    fileOutput.flush();
                    complete = true;
                } finally {
                    if (!complete) {
                        file.delete();
                        file = null;
                    }
                    // The connection is closed and both streams are closed quietly whether or not
                    // the copy succeeded.
                    urlConnection.disconnect();
                    Utility.closeQuietly(inputStream);
                    Utility.closeQuietly(fileOutput);
                }
                file.getAbsolutePath();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // This is null when the URL, connection or download fails.
            // onPostExecute opens the file only when it is not null and exists.
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            if (file != null && file.exists()) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        // A VmPolicy built from a new builder replaces the current policy before a
                        // file Uri is handed to another app.
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        builder.detectFileUriExposure();
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    // NO_HISTORY keeps the viewer out of the back stack, and the chooser lets the
                    // user pick any app that handles "application/pdf".
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Intent chooser = Intent.createChooser(intent, "Open File");
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ProgressHUD.dismissDialog();
                    context.startActivity(chooser);
                } catch (ActivityNotFoundException ex) {
                    ProgressHUD.dismissDialog();
                }
            } else {
                ProgressHUD.dismissDialog();
            }
        }
    }
    /*-------------
    Post Cart Item
    ----------------*/


    private void addTestToLocalDatabase(TestListModel model) {
        // Rechecks for a duplicate, then appends the model, copies the list into an array and
        // saves it as JSON. It also increments the counter and adds the price to the total. For
        // example, a total of 200.0 plus price "350.0" saves 550.0 and shows "₹ 550.00/-". The
        // price must parse as a float.
        Gson gson = new Gson();
        List<TestListModel> testListModels = PreferenceUtil.getCartItems(TestDetailActivity.this);

        if (Utility.itemExistInMyCart(testListModels, model)) {
            ToastUtil.showToastShort(TestDetailActivity.this, getString(R.string.duplicate_test));
        } else {
            testListModels.add(model);
            TestListModel[] newCartModel = new TestListModel[testListModels.size()];
            for (int i = 0; i < testListModels.size(); i++) {
                newCartModel[i] = testListModels.get(i);
            }
            //save in cart
            String testsString = gson.toJson(newCartModel);
            PreferenceUtil.setCartItems(TestDetailActivity.this, testsString);
            cartItemCounter = PreferenceUtil.getInt(TestDetailActivity.this, "cart_items_counter");
            cartItemCounter = cartItemCounter + 1;
            PreferenceUtil.setInt(TestDetailActivity.this, "cart_items_counter", cartItemCounter);
            tvCartCounter.setText(cartItemCounter + "");
            //set total price
            cartItemTotlaPrice = PreferenceUtil.getFloat(TestDetailActivity.this, "cart_items_total_price");
            float price = Float.parseFloat(model.getPrice());
            cartItemTotlaPrice = cartItemTotlaPrice + price;
            PreferenceUtil.setFloat(TestDetailActivity.this, "cart_items_total_price", cartItemTotlaPrice);
            tvPrice.setText("₹ " + String.format("%.2f", cartItemTotlaPrice) + "/-");
            setAmountVisibility();
        }
    }


    /**
     * Sends the server cart request, after the same duplicate check, for either the main or a
     * suggested test. The reply arrives in handleResponse under "/addTocart", and only then is the
     * local cart updated.
     */
    private void notifyServerAboutCartItem(TestListModel testListModel) {

        List<TestListModel> testListModels = PreferenceUtil.getCartItems(TestDetailActivity.this);

        if (Utility.itemExistInMyCart(testListModels, testListModel)) {
            ToastUtil.showToastShort(TestDetailActivity.this, getString(R.string.duplicate_test));
        } else {

            AddToCartRequestModel addToCartModel = new AddToCartRequestModel();
            String session = PreferenceUtil.getString(TestDetailActivity.this, "session");
            // An empty session value gets a new unique id, which is stored and reused by every
            // later cart request.
            if (session.equalsIgnoreCase("")) {
                session = Utility.getUniqId();
                PreferenceUtil.setString(TestDetailActivity.this, "session", session);

            }
            // The cart request carries the model's city id, test id, the device's IP address and
            // the session saved just above.
            addToCartModel.setCid(testListModel.getCityid());
            addToCartModel.setPid(testListModel.getTID());
            addToCartModel.setIp(Utility.getIPAddress(true));
            addToCartModel.setSession(PreferenceUtil.getString(TestDetailActivity.this, "session"));

            // With no connection the request is skipped and only a toast is shown. No progress
            // dialog is opened, so none is left waiting for a reply.
            if (NetworkUtil.checkInternetConnection(TestDetailActivity.this)) {
                ProgressHUD.showDialog(TestDetailActivity.this, "", false);
                RequestController cityRequest = new RequestController();
                cityRequest.addToCart(addToCartModel, TestDetailActivity.this, "/addTocart");
            } else {

                ToastUtil.showToastShort(TestDetailActivity.this, getString(R.string.no_internet_connection));

            }
        }

    }

    @Override
    public void handleResponse(String response, String endpoint) {
        ProgressHUD.dismissDialog();
        if (endpoint.equalsIgnoreCase("/ecomTestDetails")) {
            Gson gson = new Gson();
            // The whole reply is parsed into the model and drawn at once. The model is kept so the
            // sample report handlers can read its PDF link.
            packageDetailModel = gson.fromJson(response, PackageDetailModel.class);
            setDataInView(packageDetailModel);

        } else if (endpoint.equalsIgnoreCase("/addTocart")) {
            //add in local database
            ProgressHUD.dismissDialog();
            try {
                // flag picks which button and which model the reply belongs to: 0 for the main
                // test, 1 for the suggested test from onAddToCart. The icon change and the local
                // cart update happen before the JSON parse, so a reply that is not JSON still adds
                // the item and only the success toast is skipped.
                if (flag == 1) {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_check));
                    imageView.setEnabled(false);
                } else {
                    iv_addtocart.setImageDrawable(getResources().getDrawable(R.drawable.icon_check));
                    iv_addtocart.setEnabled(false);
                }
                if (flag == 0)
                    addTestToLocalDatabase(testListModel);
                else
                    addTestToLocalDatabase(suggestedTestModel);

                JSONObject jsonObject = new JSONObject(response);
                // The success toast appears only when the reply's "Response" field is present and
                // non-empty.
                if (!jsonObject.optString("Response").equals(""))
                    ToastUtil.showToastShort(TestDetailActivity.this, getString(R.string.added_test_successfully));


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCityChange(String cityId) {

        testListModel.setCityid(cityId);
        layout_dots.removeAllViews();
        dots.clear();
        getTestDetail();

    }

    @Override
    public void handleErrorMessage(Object errorMsg) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastShort(TestDetailActivity.this, getString(R.string.error_msg));

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            for (int i = 0; i < dots.size(); i++) {
                ImageView img = dots.get(i);
                img.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            }

            ImageView img = dots.get(position);
            img.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onAddToCart(TestListModel testlist, ImageView imageView) {
        Log.e("test", testlist.getTID());
        suggestedTestModel = new TestListModel();
        suggestedTestModel = testlist;
        flag = 1;
        this.imageView = imageView;


        notifyServerAboutCartItem(testlist);

    }

    @Override
    public void onDetailClick(TestListModel testList) {
        Intent intent = new Intent(TestDetailActivity.this, TestDetailActivity.class);
        intent.putExtra("test_detail_model", testList);
        startActivity(intent);
    }

    /**
     * Inflates one component row into the given layout with the regular font. Tapping the name
     * opens this screen for that component, using Utility.getCityID for the city and the row's
     * testid.
     */
    public void addView(String name, LinearLayout lv_components, int flag, String cityId, String testid) {
        LayoutInflater inflater = (LayoutInflater) TestDetailActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.layout_testcomponent, null);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_componentname);
        TextView tv_boudary = (TextView) convertView.findViewById(R.id.tv_boundary);
        textView.setText(name);
        textView.setTypeface(FontUtil.getFontStyle(TestDetailActivity.this));

        lv_components.addView(convertView);


        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestListModel listModel = new TestListModel();
                listModel.setCityid(Utility.getCityID(TestDetailActivity.this));
                listModel.setTID(testid);
                Intent intent = new Intent(TestDetailActivity.this, TestDetailActivity.class);
                intent.putExtra("test_detail_model", listModel);
                startActivity(intent);

            }
        });

    }

    /**
     * Applies the regular font to most labels and values and the bold font to the test name, offer
     * texts, sample report link and a few section headers.
     */
    public void setCustomFont() {
        Typeface font, font1;
        font = FontUtil.getFontStyle(this);
        font1 = FontUtil.getBoldFontStyle(this);
        tv_categorytext.setTypeface(font);
        tv_carttext.setTypeface(font);
        tv_pretesttext.setTypeface(font);
        tvPricePresent.setTypeface(font);
        tvPrice.setTypeface(font);
        tv_doctorinfo.setTypeface(font);
        tv_patientinfo.setTypeface(font);
        tv_testusagetext.setTypeface(font);
        tv_off.setTypeface(font1);
        tv_code.setTypeface(font);
        tv_codetext.setTypeface(font);
        tvTestName.setTypeface(font1);
        tvPreTestInfo.setTypeface(font);
        tvComponentOfTest.setTypeface(font);
        tvTestUses.setTypeface(font);
        tvTestCode.setTypeface(font);
        tvTestCetegory.setTypeface(font);
        tvPricePresent.setTypeface(font);
        tvPriceBefore.setTypeface(font);
        tvReportAvailablity.setTypeface(font);
        tvCartCounter.setTypeface(font);
        tv_samplereport.setTypeface(font1);
        tv_reportavailable.setTypeface(font);
        tv_specimen.setTypeface(font);
        tv_stabilityroom.setTypeface(font);
        tv_stabilityrefrigerated.setTypeface(font);
        tv_stabilityfrozen.setTypeface(font);
        tv_method.setTypeface(font);
        tv_sampletext.setTypeface(font);
        tv_userstext.setTypeface(font1);
        tv_packagetext1.setTypeface(font1);
        tv_packagetext2.setTypeface(font);
        tv_reporttext.setTypeface(font);
        tv_codtext.setTypeface(font);
        tv_spectext.setTypeface(font);
        tv_cattext.setTypeface(font);
        tv_stabtext.setTypeface(font);
        tv_stabreftext.setTypeface(font);
        tv_stabfrotext.setTypeface(font);
        tv_methodtext.setTypeface(font);
        tv_reportavailabletext.setTypeface(font);
        tvOffer.setTypeface(font1);

    }


}
