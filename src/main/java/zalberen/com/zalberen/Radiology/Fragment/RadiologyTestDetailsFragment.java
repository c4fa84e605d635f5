/*
 * Shows the details of one radiology test at one center and lets the user add it to a radiology
 * cart. init reads "cid", "tid" and the request-page marker from the arguments and asks
 * RequestController for the details; the reply returns through handleResponse under the
 * "/RadiologyTestDetails" tag, which fills the screen and stores the city, center and test ids in
 * fields. Tapping the add icon runs checktestinCenter, whose "Ok" reply leads to
 * notifyServerAboutCartItem and a second request tagged "/addToradiologycart". Its success updates
 * the test list fragment, the shared maps in MainActivity and the cart kept in preferences. The
 * add flow reads the ids and rTestModel that only the detail reply sets, so it depends on that
 * reply having arrived first.
 */
package zalberen.com.zalberen.Radiology.Fragment;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.Radiology.Controller.RequestController;
import zalberen.com.zalberen.Radiology.Models.AddToCartRequestModel;
import zalberen.com.zalberen.Radiology.Models.RadiologyTestDetailModel;
import zalberen.com.zalberen.Radiology.Models.RadiologyTestModel;

/**
 * Implementing IScreen lets RequestController report back through handleResponse and
 * handleErrorMessage, and the url argument of each callback decides which branch runs.
 */
public class RadiologyTestDetailsFragment extends BaseFragment implements View.OnClickListener, IScreen {
    /**
     * newInstance stores only these two keys. The "cid", "tid" and REQUEST_PAGE keys that init
     * reads come from whatever Bundle the caller set as arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Argument key whose value "ELASTIC_SEARCH" hides the bottom cart bar and skips filling the
     * price and offer views.
     */
    private static final String REQUEST_PAGE = "request_page";
    ImageView iv_addToCart;
    RelativeLayout rl_bottomparent;
    TextView tvPricePresent, tvOffer, tvCartCounter, tvPrice, tvCode, tvReportAvailable, tvAppointment;
    TextView tvPriceBefore;
    TextView tvtype,tvreport,tvappoint;
    RelativeLayout rlAddCartParent;
    RelativeLayout rl_offer;
    /**
     * Working copies of the cart count and total. Both are re-read from preferences before each
     * change or display, so the stored values stay the source of truth.
     */
    int cartItemCounter;
    float cartItemTotlaPrice;
    TextView tv_carttext;
    TextView tvOff;
    LinearLayout ll_doctorheader, ll_patientheader;
    TextView tv_doctorheader, tv_patientheader;
    LinearLayout ll_patientinfo, ll_doctorinfo;
    TextView tv_testname, tv_code, tv_reportavailabiltity, tv_appointment, tv_testtype, tv_patient_appointment, tv_reportdelivery;
    TextView tv_offer;
    ScrollView sv_main;
    /**
     * Cart entry built from the detail reply. addToLocalDatabase appends this object to the stored
     * cart and takes the price to add to the total from it.
     */
    RadiologyTestModel rTestModel;
    String cid;

    Bundle bundle;
    /**
     * Static handle that init points at this instance's add-to-cart icon, so other code can reach
     * the icon of the most recently initialized screen.
     */
    public static ImageView  addCartImage;
    /**
     * The city, center and test ids from the detail reply. Both the center check and the
     * add-to-cart request send these values, so they stay null until handleResponse has run.
     */
    String cityId;
    String centerId;
    String testId;
    String tid;

    public static RadiologyTestDetailsFragment newInstance(String param1, String param2) {
        RadiologyTestDetailsFragment fragment = new RadiologyTestDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Applies the stored language as the default locale and updates the base context resources
        // before inflating, so strings in the inflated layout resolve in that language. If the
        // layout were inflated first, it would keep the old locale.
        String languageToLoad = PreferenceUtil.getLANGUAGE(getContext());
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view=inflater.inflate(R.layout.fragment_radiology_test_details, container, false);
        // init must run before setCustomFont, because setCustomFont uses the view fields that init
        // assigns.
        init(view);
        setCustomFont();
        return view;
    }

    public void init(View view) {
        ll_patientheader = (LinearLayout) view.findViewById(R.id.layout_patientheader);
        ll_doctorheader = (LinearLayout) view.findViewById(R.id.layout_doctorheader);
        tv_doctorheader = (TextView) view.findViewById(R.id.tv_doctorinfo);
        tv_patientheader = (TextView) view.findViewById(R.id.tv_patientinfo);
        ll_patientinfo = (LinearLayout) view.findViewById(R.id.layout_patientinfo);
        ll_doctorinfo = (LinearLayout) view.findViewById(R.id.layout_doctorinfo);
        tv_testname = (TextView) view.findViewById(R.id.tv_testname);
        tv_code = (TextView) view.findViewById(R.id.tv_code);
        tv_reportavailabiltity = (TextView) view.findViewById(R.id.tv_reportAvailable);
        tv_appointment = (TextView) view.findViewById(R.id.tv_appointment);
        tv_testtype = (TextView) view.findViewById(R.id.tv_testtype);
        tv_patient_appointment = (TextView) view.findViewById(R.id.tv_patient_appointment);
        tv_reportdelivery = (TextView) view.findViewById(R.id.tv_reportdelivery);
        iv_addToCart = (ImageView) view.findViewById(R.id.iv_addToCart);
        rl_bottomparent = (RelativeLayout) view.findViewById(R.id.rl_bottomParent);

        tvPricePresent= (TextView) view.findViewById(R.id.tv_pricePresent);
        tvPriceBefore= (TextView) view.findViewById(R.id.tv_priceBefore);
        tvOffer= (TextView) view.findViewById(R.id.tv_offer);
        // The counter text sits inside the lv_cartCounter container, so it is looked up within
        // that view rather than the whole layout.
        tvCartCounter = (TextView) view.findViewById(R.id.lv_cartCounter).findViewById(R.id.tv_cartCounter);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        rlAddCartParent= (RelativeLayout) view.findViewById(R.id.cv_cart);
        rl_offer= (RelativeLayout) view.findViewById(R.id.rl_offer);
        tv_offer= (TextView) view.findViewById(R.id.tv_offer);
        tvOff= (TextView) view.findViewById(R.id.tvOff);
        sv_main=(ScrollView) view.findViewById(R.id.sv) ;
        tv_carttext = (TextView) view.findViewById(R.id.tv_carttext);

        tvtype = (TextView) view.findViewById(R.id.tv_type);
        tvreport = (TextView) view.findViewById(R.id.tv_report);
        tvappoint = (TextView) view.findViewById(R.id.tv_appoint);

        tvReportAvailable = (TextView) view.findViewById(R.id.tvReportAvailable);
        tvAppointment= (TextView)view.findViewById(R.id.tvAppointment);
        tvCode = (TextView) view.findViewById(R.id.tvCode);

        addCartImage = iv_addToCart;
        bundle= getArguments();
        cid=bundle.getString("cid");
        tid=bundle.getString("tid");


        // This reads REQUEST_PAGE from the same arguments as "cid" and "tid". An "ELASTIC_SEARCH"
        // entry hides the bottom bar; any other value shows it.
        if(bundle.getString(REQUEST_PAGE).equalsIgnoreCase("ELASTIC_SEARCH")) {
            rl_bottomparent.setVisibility(View.GONE);
        } else {
            rl_bottomparent.setVisibility(View.VISIBLE);
        }
        // The progress dialog shown here is dismissed in handleResponse or handleErrorMessage.
        // With no connection, only a toast appears and the screen keeps its layout defaults.
        if (NetworkUtil.checkInternetConnection(getContext())) {
            ProgressHUD.showDialog(getContext(),"",false);
            RequestController requestController = new RequestController();
            // "/RadiologyTestDetails" is the tag that handleResponse compares its url argument
            // against to pick the detail branch.
            requestController.getTestDetails(cid, tid, PreferenceUtil.getToken(getContext()), this,
                    "/RadiologyTestDetails");
        } else {
            ToastUtil.showToastShort(getContext(), getString(R.string.no_internet_connection));
        }

        ll_patientheader.setOnClickListener(this);
        ll_doctorheader.setOnClickListener(this);
        iv_addToCart.setOnClickListener(this);
        rlAddCartParent.setOnClickListener(this);
    }

    /**
     * Compares the whole price text. A zero total written as "₹ 0.0/-" (the form the float
     * concatenation in this class produces) or as "₹ 0.00/-" is made INVISIBLE, so it keeps its
     * layout space, while any other text such as "₹ 1500.0/-" is shown.
     */
    public void setAmountVisibility() {
        if (tvPrice.getText().toString().equalsIgnoreCase("\u20B9 0.00/-") || tvPrice.getText().toString().equalsIgnoreCase("\u20B9 0.0/-")) {
            tvPrice.setVisibility(View.INVISIBLE);
        } else  {
            tvPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The two header layouts act as tabs, the icon starts
        // the add flow, and the cart card opens the cart screen.
        switch (view.getId()) {

            // Acts only while the doctor panel is hidden, so tapping the tab that is already
            // active changes nothing. Otherwise it swaps which panel is visible and swaps the
            // white and dark blue colours between the two headers.
            case R.id.layout_doctorheader:
                if (ll_doctorinfo.getVisibility() == View.GONE) {
                    ll_doctorinfo.setVisibility(View.VISIBLE);
                    ll_patientinfo.setVisibility(View.GONE);
                    tv_doctorheader.setTextColor(getResources().getColor(R.color.white));
                    tv_patientheader.setTextColor(getResources().getColor(R.color.text_grey_new));
                    tv_patientheader.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_doctorheader.setBackgroundColor(getResources().getColor(R.color.dark_blue_new));

                }
                break;
            // Mirror of the doctor tab: shows the patient panel, hides the doctor panel and gives
            // the patient header the active colours.
            case R.id.layout_patientheader:
                if (ll_patientinfo.getVisibility() == View.GONE) {
                    ll_patientinfo.setVisibility(View.VISIBLE);
                    ll_doctorinfo.setVisibility(View.GONE);
                    tv_patientheader.setTextColor(getResources().getColor(R.color.white));
                    tv_doctorheader.setTextColor(getResources().getColor(R.color.text_grey_new));
                    tv_patientheader.setBackgroundColor(getResources().getColor(R.color.dark_blue_new));
                    tv_doctorheader.setBackgroundColor(getResources().getColor(R.color.white));
                }
                break;
            // The icon is disabled once the test is known to be in the cart, both from the stored
            // cart check and after a successful add.
            case R.id.iv_addToCart:
                checktestinCenter();
                break;
            // Opening the cart also needs a connection. Without one, only a toast appears.
            case R.id.cv_cart:
                if (NetworkUtil.checkInternetConnection(getContext())) {
                    setFragment(new CartViewDetailFragment(),"radiology_cartview");
                } else {
                    ToastUtil.showToastShort(getContext(), getString(R.string.no_internet_connection));
                }
        }
    }

    @Override
    public void handleResponse(String response, String url) {
        // The dialog is dismissed first, whichever request tag is answering.
        ProgressHUD.dismissDialog();
        if(url.equalsIgnoreCase("/RadiologyTestDetails")) {
            sv_main.setVisibility(View.VISIBLE);
            // Gson maps the raw reply onto RadiologyTestDetailModel. The ids and fields kept here
            // feed both the later add-to-cart flow and the stored cart entry.
            RadiologyTestDetailModel radiologyTestDetailModel = new Gson().fromJson(response, RadiologyTestDetailModel.class);
            cityId = radiologyTestDetailModel.getCityId();
            centerId = radiologyTestDetailModel.getCenterId();
            testId = radiologyTestDetailModel.getTestId();
            // Copies the reply into a cart model. The investigation URL is set to an empty string
            // because the reply supplies none.
            rTestModel = new RadiologyTestModel();
            rTestModel.setCityid(cityId);
            rTestModel.setCenterId(centerId);
            rTestModel.setTestId(testId);
            rTestModel.setTestCode(radiologyTestDetailModel.getTestCode());
            rTestModel.setAppointment(radiologyTestDetailModel.getAppointment());
            rTestModel.setReportingTAT(radiologyTestDetailModel.getReportingTAT());
            rTestModel.setPrice(radiologyTestDetailModel.getPrice());
            rTestModel.setMrp(radiologyTestDetailModel.getMrp());
            rTestModel.setDiscount(radiologyTestDetailModel.getDiscount());
            rTestModel.setInvestigation(radiologyTestDetailModel.getInvestigation());
            rTestModel.setInvestigationUrl("");

            // Type, reporting time and appointment are rendered as HTML in the patient panel,
            // while plain tv_appointment and tv_reportavailabiltity show the same appointment and
            // reporting values as raw text.
            tv_testtype.setText(Html.fromHtml(radiologyTestDetailModel.getTestType()));
            tv_reportdelivery.setText(Html.fromHtml(radiologyTestDetailModel.getReportingTAT()));
            tv_patient_appointment.setText(Html.fromHtml(radiologyTestDetailModel.getAppointment()));
            tv_testname.setText(radiologyTestDetailModel.getInvestigation());
            tv_appointment.setText(radiologyTestDetailModel.getAppointment());
            tv_code.setText(radiologyTestDetailModel.getTestCode());
            tv_reportavailabiltity.setText(radiologyTestDetailModel.getReportingTAT());
            GoogleAnalytics.logEvent("Radiology",radiologyTestDetailModel.getInvestigation(),
                    "click");
            // Marks the test as already added when a stored cart entry matches both the test id
            // and the center id, ignoring case. For example, the same test stored for a different
            // center leaves the icon enabled.
            List<RadiologyTestModel> radiologyTestModelList = PreferenceUtil.getRCartItems(getContext());
            for (int i=0; i<radiologyTestModelList.size(); i++) {
                if (radiologyTestModelList.get(i).getTestId().equalsIgnoreCase(radiologyTestDetailModel.getTestId()) &&
                        radiologyTestModelList.get(i).getCenterId().equalsIgnoreCase(radiologyTestDetailModel.getCenterId())) {
                    iv_addToCart.setImageDrawable(getResources().getDrawable(R.drawable.icon_check));
                    iv_addToCart.setEnabled(false);
                }
            }
            // Price and offer views are filled only outside the "ELASTIC_SEARCH" entry, matching
            // the bottom bar hidden in init.
            if(!bundle.getString(REQUEST_PAGE).equalsIgnoreCase("ELASTIC_SEARCH")) {
                tvPriceBefore.setText("₹ "+radiologyTestDetailModel.getMrp());
                tvPricePresent.setText("₹ "+radiologyTestDetailModel.getPrice()+"/-");
                tvPriceBefore.setPaintFlags(tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The discount string is truncated to an int. For example, "12.75" parses to 12.75
                // and shows "12%", and text that cannot be parsed leaves 0 and shows "0%".
                int discountVal = 0;
                if (radiologyTestDetailModel.getDiscount()!=null && !radiologyTestDetailModel.getDiscount().equalsIgnoreCase("")) {
                    try {
                        float discount = Float.parseFloat(radiologyTestDetailModel.getDiscount());
                        discountVal = (int)discount;
                    } catch ( Exception e) {
                    }
                    tvOffer.setText((discountVal)+"%");
                }
                // Hides the struck-through MRP and the whole offer block only when the discount is
                // null or the exact text "0.00". A value such as "0" still leaves the block
                // visible with "0%".
                if (radiologyTestDetailModel.getDiscount() == null || radiologyTestDetailModel.getDiscount().equalsIgnoreCase("0.00")) {
                    tvPriceBefore.setVisibility(View.GONE);
                    tv_offer.setVisibility(View.GONE);
                    rl_offer.setVisibility(View.GONE);
                    tvOff.setVisibility(View.GONE);
                }
            }
        } else if (url.equalsIgnoreCase("/addToradiologycart")) {
            // JSONException from a malformed reply is caught and printed, and nothing on screen
            // changes.
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Only a Response of "Added To Cart" (in any letter case) counts as success. Any
                // other reply is ignored without a message.
                if (jsonObject.optString("Response").equalsIgnoreCase("Added To Cart")) {
                    // Records the added test in MainActivity's shared maps, keyed by test id: one
                    // holds the list fragment's static check icon and the other holds the center
                    // id.
                    MainActivity.test.put(testId,RadiologyTestListFragment.iv_check);
                    MainActivity.center.put(testId,centerId);
                    iv_addToCart.setImageDrawable(getResources().getDrawable(R.drawable.icon_check));
                    iv_addToCart.setEnabled(false);
                    // Finds the list fragment by its "Radiology TestList" tag so its row for this
                    // test and center is marked as added too.
                    RadiologyTestListFragment radiologyTestListFragment =  ((RadiologyTestListFragment) getFragmentManager().findFragmentByTag("Radiology TestList"));
                    radiologyTestListFragment.setAddedTest(testId,centerId);
                    ToastUtil.showToastShort(getActivity(), getString(R.string.added_test_successfully));
                    // The local cart, count and total are updated last, after the server has
                    // confirmed the add.
                    addToLocalDatabase();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(Object errorMessage) {
        // Any request error dismisses the dialog and closes the whole hosting activity, not just
        // this fragment.
        ProgressHUD.dismissDialog();
        getActivity().finish();
    }

    // Checks with the server that the test is offered at the center before adding it to the cart
    public void checktestinCenter() {
        try {
            String url = "https://api.diagnostics.example/api/publish/CheckRadiologyTestInCenter";
            AsyncHttpClient client = new AsyncHttpClient();
            // Timeout in milliseconds, so 50000 allows 50 seconds.
            client.setTimeout(50000);
            ProgressHUD.showDialog(getContext(), "", false);
            // The JSON body carries the city id, center id and stored session string under the
            // exact key spellings the server reads.
            final JSONObject jsonParams = new JSONObject();

            jsonParams.put("CityId", cityId);
            jsonParams.put("centerId", centerId);
            jsonParams.put("session", PreferenceUtil.getString(getContext(), "session"));

            StringEntity entity = new StringEntity(jsonParams.toString());

            Log.e("checktest_request", "CityId=" + cityId + ", centerId=" + centerId);
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));


            // The post runs asynchronously. The dialog shown above stays up until onSuccess or
            // onFailure dismisses it.
            client.post(getContext(), url, entity, "application/json",
                    new AsyncHttpResponseHandler() {


                        @Override
                        public void onSuccess(int Statuscode, Header[] headers,
                                              byte[] responseBody) {

                            ProgressHUD.dismissDialog();
                            String responseText = new String(responseBody);
                            Log.d("checktest_response", responseText);

                            try {
                                JSONObject response = new JSONObject(new String(responseBody));

                                // Only an exact, case-sensitive "Ok" continues to the add-to-cart
                                // step. Any other Response text is shown to the user as a long
                                // toast. A missing "Response" key throws JSONException, which
                                // leads to the generic error toast.
                                if (response.getString("Response").equals("Ok")) {
                                    // Only the three ids are copied in, because the duplicate
                                    // check and the add request read nothing else from this model.
                                    RadiologyTestModel model = new RadiologyTestModel();
                                    model.setCenterId(centerId);
                                    model.setTestId(testId);
                                    model.setCityid(cityId);
                                    notifyServerAboutCartItem(model);
                                } else {
                                    ToastUtil.showToastLong(getContext(), response.getString("Response"));
                                }
                            } catch (JSONException e) {
                                Toast.makeText(getContext(), "Some Error Occurred !!", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int StatusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {

                            // An HTTP or network failure logs the error with its status code,
                            // shows a fixed toast and dismisses the dialog. The screen itself
                            // stays open.
                            Log.e("error", error.toString()+StatusCode);
                            Toast.makeText(getContext(), "Internal Server Error !!", Toast.LENGTH_SHORT).show();
                            ProgressHUD.dismissDialog();


                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            ProgressHUD.dismissDialog();
        }
    }

    /**
     * Checks the stored cart for this test before asking the server. A duplicate produces a toast
     * and no request. Otherwise it sends city, test and center ids plus the device IP and session,
     * and the reply returns to handleResponse under the "/addToradiologycart" tag.
     */
    private void notifyServerAboutCartItem(RadiologyTestModel model) {
        List<RadiologyTestModel> cartItems = PreferenceUtil.getRCartItems(getActivity());
        boolean itemExist = Utility.radiology_itemExistInMyCart(cartItems, model);
        if (itemExist) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.duplicate_test));
        } else {
            AddToCartRequestModel cartItem = new AddToCartRequestModel();
            cartItem.setCityId(model.getCityid());
            cartItem.setTestId(model.getTestId());
            cartItem.setCenterId(model.getCenterId());
            cartItem.setIp(Utility.getIPAddress(true));
            cartItem.setSession(PreferenceUtil.getString(getActivity(),"session"));

            if (NetworkUtil.checkInternetConnection(getActivity())) {
                ProgressHUD.showDialog(getActivity(),"",false);
                RequestController requestController = new RequestController();
                requestController.addToCart(cartItem, this,
                        "/addToradiologycart");
            } else {
                ToastUtil.showToastShort(getActivity(),
                        getString(R.string.no_internet_connection));
            }
        }
    }


    /**
     * Appends rTestModel to the stored cart, rewrites the whole list as a JSON array, and then
     * adds one to the counter and the test price to the total. For example, a count of 2, a total
     * of 1500.0 and a price of "800" become 3 and 2300.0, shown as "₹ 2300.0/-".
     */
    public void addToLocalDatabase() {
        ArrayList<RadiologyTestModel> cartItems =  PreferenceUtil.getRCartItems(getActivity());
        Gson gson = new Gson();
        cartItems.add(rTestModel);
        // The list is copied into an array so Gson writes a plain JSON array of models, the format
        // setRCartItems stores.
        RadiologyTestModel[] organTestModels = new RadiologyTestModel[cartItems.size()];
        for (int i=0; i<cartItems.size(); i++) {
            organTestModels[i] = cartItems.get(i);
        }
        String gsonOrganListItems = gson.toJson(organTestModels);
        PreferenceUtil.setRCartItems(getActivity(), gsonOrganListItems);
        cartItemCounter = PreferenceUtil.getInt(getActivity(), "radiology_cart_items_counter");
        cartItemCounter = cartItemCounter + 1;
        PreferenceUtil.setInt(getActivity(),"radiology_cart_items_counter", cartItemCounter);
        tvCartCounter.setText(cartItemCounter+"");
        cartItemTotlaPrice = PreferenceUtil.getFloat(getActivity(), "radiology_cart_items_total_price");
        // A price that Float.parseFloat cannot read throws NumberFormatException here, after the
        // cart list and counter have already been saved.
        float price = Float.parseFloat(rTestModel.getPrice());
        cartItemTotlaPrice = cartItemTotlaPrice + price;
        PreferenceUtil.setFloat(getActivity(),"radiology_cart_items_total_price", cartItemTotlaPrice);
        tvPrice.setText("₹ "+cartItemTotlaPrice+"/-");
        setAmountVisibility();
    }

    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity)getActivity()).setTitle(getString(R.string.radiology_details));
        cartItemCounter = PreferenceUtil.getInt(getActivity(), "radiology_cart_items_counter");
        tvCartCounter.setText(cartItemCounter+"");
        cartItemTotlaPrice = PreferenceUtil.getFloat(getActivity(), "radiology_cart_items_total_price");
        tvPrice.setText("₹ "+cartItemTotlaPrice+"/-");
        setAmountVisibility();
    }
    /**
     * Serializes the test-to-icon map with Gson and stores the JSON through PreferenceUtil.
     */
    public void saveTest(Map<String, ImageView> test){
        Gson gson = new Gson();
        String json = gson.toJson(test);
        PreferenceUtil.saveRadiologyTests(getContext(), json);

    }
    /**
     * Serializes the test-to-center map with Gson and stores the JSON through PreferenceUtil.
     */
    public void saveCenter(Map<String, String> center){
        Gson gson = new Gson();
        String json = gson.toJson(center);
        PreferenceUtil.saveRadiologyCenter(getContext(), json);

    }

    /**
     * Uses the bold face only for the current price and the test name. Every other listed label
     * gets the normal app font.
     */
    public void setCustomFont() {
        Typeface typefaceNormal = FontUtil.getFontStyle(getContext());
        Typeface typefaceBold = FontUtil.getBoldFontStyle(getContext());
        tv_carttext.setTypeface(typefaceNormal);

        tvtype.setTypeface(typefaceNormal);
        tvreport.setTypeface(typefaceNormal);
        tvappoint.setTypeface(typefaceNormal);

        tvPricePresent.setTypeface(typefaceBold);
        tvReportAvailable.setTypeface(typefaceNormal);
        tvAppointment.setTypeface(typefaceNormal);
        tvCode.setTypeface(typefaceNormal);

        tv_testname.setTypeface(typefaceBold);
        tv_testtype.setTypeface(typefaceNormal);
        tv_patientheader.setTypeface(typefaceNormal);
        tv_doctorheader.setTypeface(typefaceNormal);
        tv_offer.setTypeface(typefaceNormal);
        tvOff.setTypeface(typefaceNormal);
        tvOffer.setTypeface(typefaceNormal);
    }
}
