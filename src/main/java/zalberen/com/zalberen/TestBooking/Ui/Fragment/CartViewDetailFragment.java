/*
 * Shows the cart of tests as a fragment, drawing its rows from the cart list stored through
 * PreferenceUtil. On create it posts the session to the cart endpoint, adds each returned TestList
 * entry back into that stored list, fills the price totals and chooses which discount and
 * corporate panels show. Checkout is a chain of posts: a pre-checkout check may raise the glucose
 * alert, otherwise a duplicate check may raise the duplicate panel, otherwise the user goes to
 * PatientDetailFragment, or to LoginActivity with divertToPatientDetail set so onResume continues
 * afterwards. Removing a row goes through a confirmation dialog whose positive click sends
 * /CartDelete through RequestController, and handleResponse then adjusts the stored counter and
 * total and reloads. Responses from the alert actions and strings passed to onRefresh are applied
 * by setCartData, while a pager of similar items, filled by its own request, adds tests through
 * onAddToCart.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.fragment.CustomAlertDialog;
import base.ui.CartItemView;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Activity.TestDetailActivity;
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.DuplicateTestFragment;
import zalberen.com.zalberen.TestBooking.Ui.LikeTestListener;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CartRefreshListener;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.TestListClickListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.AddToCartRequestModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.CartSimilarItemsModel;
import zalberen.com.zalberen.TestPackage.Activity.TestPackageActivity;
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity;

/**
 * One object receives every callback the cart uses: clicks from the views wired in initializeView,
 * the delete dialog's answers, RequestController responses through handleResponse and
 * handleErrorMessage, row events from each CartItemView, refreshes through onRefresh and page
 * changes from the similar-items pager. All these flows share the fields below, so a value set in
 * one callback, such as removeItemModel or glucose_pid, is what a later callback reads.
 */
public class CartViewDetailFragment extends BaseFragment implements TestListClickListener, LikeTestListener,
        View.OnClickListener, IScreen, CustomAlertDialog.AlertDialogListener, CartRefreshListener, ViewPager.OnPageChangeListener {
    LinearLayout ltCartListParent;
    TextView tvAddMoreTest, tvCheckout, tvNoItems;
    RelativeLayout rlOptionParent;
    ScrollView svMain;
    /**
     * Rows currently drawn. setDataInView replaces it with the stored list each time, and the
     * delete path in handleResponse removes the deleted entry from it before saveCartList writes
     * it back.
     */
    List<TestListModel> cartList;
    Button btnBookTest;
    LinearLayout lvNoItems, layout_details, layout_duplicatetest, layout_gluocsealert, layout_dots, layout_corporate,
            layout_similaritems;
    double total, hcc;
    ImageView iv_close;
    TextView tvSubTotal, tv_discount, tv_testtotalcost, tv_testcalculations, tv_removetest, tv_corpdiscountmessage,
            tv_proceedcorpdiscount, tvhomecollection, tv_applydiscount, tv_discount_alert,
            tv_addmoretests, tv_close, tv_glucosemsg,
            tv_removediscount, tv_removeglucose, tv_discountappied, tv_testmsg, tv_addgluocse, tv_itemstitle, tv_carttext,
            tv_pricettext,
            tv_cost, tv_subTotalLabel, tv_homecolllectionLabel;
    LinearLayout layout_discountcode, layout_corpdiscount, layout_similar_items;
    RelativeLayout rl_discount, layout_applydiscount, rlOfferParent, layout_discount;
    private CartViewPagerAdapter mAdapter;
    private ViewPager pager_items;
    /**
     * After a successful getCompanyfromApi these are passed to CorporateFragment under the keys
     * "companies" and "id".
     */
    ArrayList<String> complist = new ArrayList<String>();
    ArrayList<String> compidlist = new ArrayList<String>();
    /**
     * duplicatetest_details holds the PID string from the last duplicate check that came back
     * invalid, and DuplicateTests passes it on; it stays null until such a response arrives.
     * cityName is refreshed from "cityname" in every cart response and is sent as CTURL by
     * check_Discount. IsAnydiscount takes part in the visibility rules, where "-" counts as no
     * discount.
     */
    String duplicatetest_details, IsAnydiscount, cityId, cityName;
    /**
     * PID from the last pre-checkout response whose Valid was "false"; both glucose alert actions
     * send it as "pid", so they depend on check_before_cart having run first.
     */
    String glucose_pid;
    ArrayList<String> ecomCitiesList;
    EditText et_discountcode;
    CheckBox corporatecustomer;
    /**
     * One indicator image per similar item, in pager order. onPageSelected indexes it by page
     * position, so it is rebuilt together with cartSimilarItemViews in callGetCartSimilarItems.
     */
    ArrayList<ImageView> dots = new ArrayList<ImageView>();
    /**
     * Models behind the similar-items pager; the adapter built in callGetCartSimilarItems receives
     * this list.
     */
    ArrayList<CartSimilarItemsModel> cartSimilarItemViews = new ArrayList<>();
    /**
     * Set just before LoginActivity starts from a checkout path. onResume reads it once and then
     * clears it, so the patient details step opens after login only on the first resume, and only
     * if login or guest checkout is then on.
     */
    boolean divertToPatientDetail;
    /**
     * Cart endpoint; callGetCartDataAPI posts a JSON object holding the stored session to it.
     */
    String URLnewcart = "https://www.shop.example/api/publish/getNewCartData";
    ImageView imvDelete;
    /**
     * Row waiting for delete confirmation. removeFromCart sets it, onPositiveClick sends its TID,
     * and handleResponse uses it to match the entry in cartList and to subtract its price from the
     * stored total.
     */
    TestListModel removeItemModel;
    /**
     * Similar item being added. onAddToCart sets it before the /addTocartMatrix request, and
     * handleResponse stores this same model once the server replies.
     */
    TestListModel testListModel;
    BookTestCitiesModel[] bookTestCitiesModels;
    /**
     * corpPopUpMessage and corpPopUpBtnMessage are refreshed from every cart response and copied
     * into the corporate panel; the button text later decides which branch the tv_proceed click
     * takes.
     */
    String corpTestCount, corpPopUpMessage, corpPopUpBtnMessage;
    /**
     * Boxed and null until the first cart response. It is read only right after being set from
     * CanApplyDiscountCode, and optBoolean gives false when that key is missing.
     */
    Boolean discountflag;

    /**
     * The stored language becomes the default locale and is applied to the activity's base
     * resources before inflating, so the layout's strings load in that language. The order below
     * matters: initializeView binds the fields that the other steps use. setDataInView shows the
     * stored rows at once, and callGetCartDataAPI redraws them when its response arrives. Fonts
     * are applied after the views exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //LOCATION LANGUAGE CHANGE...
        String languageToLoad = PreferenceUtil.getLANGUAGE(getContext());
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());
        View contentView = inflater.inflate(R.layout.newcart_detail_layout, container, false);
        setHasOptionsMenu(false);

        initializeView(contentView);
        setDataInView(); //show cart data from local DB
        callGetCartDataAPI();
        setCustomFont();
        // The keyboard stays closed when the screen opens, even though et_discountcode can take
        // focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return contentView;
    }

    /**
     * Title hook from the base fragment. Besides setting the cart title it hides the host's city
     * spinner through requestToHideCity.
     */
    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.mycart));
        requestToHideCity();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Continues a checkout that was paused for login. If the user is now logged in or has
        // chosen guest checkout, the patient details step opens under the tag "booking_preview".
        if (divertToPatientDetail) {
            if (PreferenceUtil.getLoginStatus(getActivity()) || PreferenceUtil.getGuestCheckout(getActivity())) {
                PatientDetailFragment patientDetailFragment = new PatientDetailFragment();
                setFragment(patientDetailFragment, "booking_preview");
            }
        }
        // Cleared whether or not the step opened, so backing out of login returns to the cart and
        // later resumes do not reopen patient details.
        divertToPatientDetail = false;
        ((BaseActivity) getActivity()).setTitle(getString(R.string.mycart));

        GoogleAnalytics.logScreen("My Cart");
    }

    /**
     * Only BookATestActivity and TestPackageActivity have a city spinner here; under any other
     * host activity nothing changes.
     */
    public void requestToHideCity() {
        if (getActivity() instanceof BookATestActivity) {
            ((BookATestActivity) getActivity()).setVisiblityCitySpinner(false);
        } else if (getActivity() instanceof TestPackageActivity) {
            ((TestPackageActivity) getActivity()).setVisiblityCitySpinner(false);
        }
    }

    /**
     * Redraws every row from the stored list rather than from the last response, which is why
     * every failure path falls back to it. removeAllViews comes first so that repeated calls do
     * not stack duplicate rows.
     */
    private void setDataInView() {
        cartList = PreferenceUtil.getCartItems(getActivity());
        ltCartListParent.removeAllViews();
        // An empty list hides the option bar and the scroll view and shows the empty-cart block
        // with the book button; otherwise rows are added in stored order and the cart views are
        // shown again.
        if (cartList.size() == 0) {
            rlOptionParent.setVisibility(View.GONE);
            svMain.setVisibility(View.GONE);
            lvNoItems.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < cartList.size(); i++) {
                addItemToCart(cartList.get(i));
            }
            rlOptionParent.setVisibility(View.VISIBLE);
            svMain.setVisibility(View.VISIBLE);
            lvNoItems.setVisibility(View.GONE);
        }
    }

    private void parseCities(String cities) {
        Gson gson = new Gson();
        ecomCitiesList=new ArrayList<String>();
        ecomCitiesList.add("Select City");
        bookTestCitiesModels = gson.fromJson(cities, BookTestCitiesModel[].class);
        for (int j = 0; j < bookTestCitiesModels.length; j++) {
            if (getActivity() instanceof BookATestActivity) {
                if (!bookTestCitiesModels[j].getCityName().equalsIgnoreCase("other"))
                    ecomCitiesList.add(bookTestCitiesModels[j].getCityName());
            }
        }

        if (getActivity() instanceof BookATestActivity) {
            ((BookATestActivity) getActivity()).setCitySpinner(ecomCitiesList, bookTestCitiesModels);
        } else if (getActivity() instanceof TestPackageActivity) {
            ((TestPackageActivity) getActivity()).setCitySpinner(ecomCitiesList);
        }
    }


    /**
     * Binds every view field and wires the listeners. It has to run before setDataInView, the
     * network callbacks and setCustomFont, because they use these fields without null checks.
     */
    private void initializeView(View view) {
        setHasOptionsMenu(false);

        lvNoItems = (LinearLayout) view.findViewById(R.id.lv_noItems);
        tvSubTotal = (TextView) view.findViewById(R.id.tv_subTotal);
        tvAddMoreTest = (TextView) view.findViewById(R.id.tv_addMoreTest);
        tvCheckout = (TextView) view.findViewById(R.id.tv_checkout);
        ltCartListParent = (LinearLayout) view.findViewById(R.id.lt_cartListParent);
        rlOptionParent = (RelativeLayout) view.findViewById(R.id.rl_optionParent);
        svMain = (ScrollView) view.findViewById(R.id.sv_main);
        btnBookTest = (Button) view.findViewById(R.id.btn_bookTest);
        tvNoItems = (TextView) view.findViewById(R.id.tv_noItems);
        tvhomecollection = (TextView) view.findViewById(R.id.tv_homecollectionTotal);
        corporatecustomer = (CheckBox) view.findViewById(R.id.check_corporatecustomer);
        tv_discount = (TextView) view.findViewById(R.id.tv_discount);
        tv_removediscount = (TextView) view.findViewById(R.id.tv_removediscount);
        tv_discountappied = (TextView) view.findViewById(R.id.tv_discountapplied);
        layout_applydiscount = (RelativeLayout) view.findViewById(R.id.layout_applydiscount);
        layout_duplicatetest = (LinearLayout) view.findViewById(R.id.lv_duplicatetest);
        tv_testmsg = (TextView) view.findViewById(R.id.tv_duplicatetestmsg);
        tv_removetest = (TextView) view.findViewById(R.id.tv_remove_test);
        tv_testcalculations = (TextView) view.findViewById(R.id.tv_testcalculations);
        layout_corpdiscount = (LinearLayout) view.findViewById(R.id.lv_corpdiscount);
        tv_corpdiscountmessage = (TextView) view.findViewById(R.id.tv_corpdiscmessage);
        tv_addmoretests = (TextView) view.findViewById(R.id.tv_addmore);
        tv_proceedcorpdiscount = (TextView) view.findViewById(R.id.tv_proceed);
        tv_testtotalcost = (TextView) view.findViewById(R.id.tv_totalcost);
        iv_close = (ImageView) view.findViewById(R.id.iv_closecorpdiscount);
        layout_discountcode = (LinearLayout) view.findViewById(R.id.layout_discount);
        rl_discount = (RelativeLayout) view.findViewById(R.id.rl_discount);
        et_discountcode = (EditText) view.findViewById(R.id.et_discountcode);
        tv_applydiscount = (TextView) view.findViewById(R.id.tv_applydiscount);
        tv_discount_alert = (TextView) view.findViewById(R.id.tv_discount_alert);
        // The link text is set again as an underlined SpannableString; the span covers the whole
        // text, from 0 to its length, so tv_testcalculations reads as a link.
        String temp = tv_testcalculations.getText().toString();
        SpannableString ss = new SpannableString(temp);
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        tv_testcalculations.setText(ss);
        tv_close = (TextView) view.findViewById(R.id.tv_close);
        //GLUOCSE ALERT
        tv_glucosemsg = (TextView) view.findViewById(R.id.tv_glucosemsg);
        tv_removeglucose = (TextView) view.findViewById(R.id.tv_removeglucose);
        tv_addgluocse = (TextView) view.findViewById(R.id.tv_addgluocse);
        tv_itemstitle = (TextView) view.findViewById(R.id.tv_itemstitle);
        layout_gluocsealert = (LinearLayout) view.findViewById(R.id.lv_glucosealert);
        layout_details = (LinearLayout) view.findViewById(R.id.layout_details);
        layout_dots = (LinearLayout) view.findViewById(R.id.layout_dots);
        layout_corporate = (LinearLayout) view.findViewById(R.id.layout_corporate);
        layout_similaritems = (LinearLayout) view.findViewById(R.id.layout_similar_items);
        pager_items = (ViewPager) view.findViewById(R.id.pager_similar_items);
        // layout_similar_items and layout_similaritems are bound to the same view id, so showing
        // or hiding either one changes the same section.
        layout_similar_items = (LinearLayout) view.findViewById(R.id.layout_similar_items);
        tv_carttext = (TextView) view.findViewById(R.id.tv_carttext);
        tv_pricettext = (TextView) view.findViewById(R.id.tv_pricettext);
        tv_cost = (TextView) view.findViewById(R.id.tv_cost);
        tv_homecolllectionLabel = (TextView) view.findViewById(R.id.tv_homecolllectionLabel);
        tv_subTotalLabel = (TextView) view.findViewById(R.id.tv_subTotalLabel);
        Bundle args = this.getArguments();
        // checkcorp comes from the fragment arguments and counts as 0 when there are none. Any
        // nonzero value hides the corporate option outright. At 0 the option shows only while the
        // stored corporate flag is off. For example, checkcorp 1 hides both views even when the
        // flag is false.
        int checkcorp = args != null ? args.getInt("checkcorp") : 0;
        if (checkcorp == 0) {
            if (PreferenceUtil.getCheckCorporate(getActivity())) {
                corporatecustomer.setVisibility(View.GONE);
                layout_corporate.setVisibility(View.GONE);
            } else {
                layout_corporate.setVisibility(View.VISIBLE);
                corporatecustomer.setVisibility(View.VISIBLE);
            }
        } else {
            layout_corporate.setVisibility(View.GONE);
            corporatecustomer.setVisibility(View.GONE);
        }
        // Checking the box only opens the corporate discount panel; unchecking does nothing here.
        // The panel's close and proceed actions, and later cart changes, uncheck it themselves.
        corporatecustomer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (corporatecustomer.isChecked()) {
                    layout_corpdiscount.setVisibility(View.VISIBLE);
                }
            }
        });
        et_discountcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Apply is enabled only while the field holds at least one character, and Android
                // sends no clicks to a disabled view, so this button cannot send check_Discount
                // with an empty code.
                if (s.length() > 0) {
                    tv_applydiscount.setEnabled(true);
                } else {
                    tv_applydiscount.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvAddMoreTest.setOnClickListener(this);
        tvCheckout.setOnClickListener(this);
        btnBookTest.setOnClickListener(this);
        tv_removediscount.setOnClickListener(this);
        tv_removetest.setOnClickListener(this);
        tv_testcalculations.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        tv_addmoretests.setOnClickListener(this);
        tv_proceedcorpdiscount.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_removeglucose.setOnClickListener(this);
        tv_addgluocse.setOnClickListener(this);
        tv_applydiscount.setOnClickListener(this);
        // The pager's page changes go to onPageSelected, which moves the selected dot.
        pager_items.setOnPageChangeListener(this);

    }


    /**
     * Each row is a CartItemView built with this fragment as its listener argument and the flag
     * set to true; rows are appended in call order.
     */
    public void addItemToCart(final TestListModel listModel) {
        CartItemView cartItemView = new CartItemView(getActivity(), this, listModel, true);
        ltCartListParent.addView(cartItemView);
    }

    @Override
    public void addToCart(int pos) {

    }

    /**
     * Shows a confirmation instead of deleting at once. removeItemModel keeps the row so the
     * dialog's answer can act on it later.
     */
    @Override
    public void removeFromCart(final View view, TestListModel testListModel) {
        GoogleAnalytics.logEvent("My Cart - HC", "Remove Test", "click");

        FragmentManager ft = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        // Any dialog already tagged "delete_dialog" is removed in the same transaction that shows
        // the new one, so at most one of these confirmations is open.
        Fragment prev = ft.findFragmentByTag("delete_dialog");
        if (prev != null) {
            transaction.remove(prev);
        }
        CustomAlertDialog customAlertDialog = CustomAlertDialog.newInstance(this, getString(R.string.delete_alert),
                getString(R.string.delet_item), getString(R.string.delet_item));
        customAlertDialog.show(transaction, "delete_dialog");
        removeItemModel = testListModel;
    }

    /**
     * One switch over the ids of the views wired in initializeView; an id with no case reaches
     * default and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_addMoreTest:
                GoogleAnalytics.logEvent("My Cart - HC", "Add More Test", "click");
                // A stored location named "other", compared ignoring case, blocks browsing for
                // more tests and only shows a toast. Otherwise BookATestActivity opens with
                // cart_detail "TEST_LIST" and RequestType 4, and the host activity finishes,
                // leaving BookATestActivity in its place.
                if (!PreferenceUtil.getLocationName(getActivity()).equalsIgnoreCase("other")) {
                    Intent intent = new Intent(getActivity(), BookATestActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cart_detail", "TEST_LIST");
                    bundle.putInt("RequestType", 4);
                    intent.putExtras(bundle);

                    startActivity(intent);
                    getActivity().finish();
                } else {
                    ToastUtil.showToastShort(getActivity(), getString(R.string.choose_other_location));
                }
                break;
            // Opens the breakdown of duplicate tests, using the PID string kept by the last
            // duplicate check.
            case R.id.tv_testcalculations:
                DuplicateTests();
                break;
            // Dismissing the duplicate panel keeps the cart unchanged and continues checkout:
            // logged-in users go straight to patient details, others go to LoginActivity with
            // divertToPatientDetail set, so onResume picks the flow up again.
            case R.id.tv_close:
                layout_duplicatetest.setVisibility(View.GONE);
                if (PreferenceUtil.getLoginStatus(getActivity())) {
                    PatientDetailFragment patientDetailFragment = new PatientDetailFragment();
                    setFragment(patientDetailFragment, "booking_preview");
                } else {
                    divertToPatientDetail = true;
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("cart_detail", "booking_preview");
                    startActivity(intent);

                }

                break;
            // Asks the server to drop the duplicates; the response rebuilds the cart through
            // setCartData.
            case R.id.tv_remove_test:
                optimize_cart();
                break;
            case R.id.tv_checkout:
                GoogleAnalytics.logEvent("My Cart - HC", "Add More Test", "click");
                // Starts the checkout chain with the pre-checkout check; nothing moves forward
                // until its response arrives.
                check_before_cart();
                break;
            case R.id.tv_removediscount:
                // The discount removal dialog is shown as non-cancelable, so back presses and
                // outside taps do not close it; only its own buttons do.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DiscountremovealertFragment editNameDialogFragment = new DiscountremovealertFragment();
                editNameDialogFragment.setCancelable(false);
                editNameDialogFragment.show(fm, "removediscount");
                break;
            case R.id.tv_addmore:
                if (!PreferenceUtil.getLocationName(getActivity()).equalsIgnoreCase("other")) {
                    Intent intent = new Intent(getActivity(), BookATestActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cart_detail", "TEST_LIST");
                    bundle.putInt("RequestType", 4);
                    intent.putExtras(bundle);

                    startActivity(intent);
                    getActivity().finish();
                } else {
                    ToastUtil.showToastShort(getActivity(), getString(R.string.choose_other_location));
                }
                break;
            // The branch depends on the button's current text, which came from corpPopUpBtnMessage
            // in the last cart response. Only the text "Proceed with Corporate booking", ignoring
            // case, fetches the company list. Any other text closes the panel, unchecks the box
            // and continues to patient details or login, like tv_close.
            case R.id.tv_proceed:
                if (tv_proceedcorpdiscount.getText().toString().equalsIgnoreCase("Proceed with Corporate booking")) {
                    getCompanyfromApi();
                } else {
                    layout_corpdiscount.setVisibility(View.GONE);
                    if (corporatecustomer.isChecked()) {
                        corporatecustomer.setChecked(false);
                    }
                    if (PreferenceUtil.getLoginStatus(getActivity())) {
                        PatientDetailFragment patientDetailFragment = new PatientDetailFragment();
                        setFragment(patientDetailFragment, "booking_preview");
                    } else {
                        divertToPatientDetail = true;
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("cart_detail", "booking_preview");
                        startActivity(intent);

                    }
                }
                break;
            // Closing the corporate panel also unchecks the box, so checking it again reopens the
            // panel through the change listener.
            case R.id.iv_closecorpdiscount:
                layout_corpdiscount.setVisibility(View.GONE);
                if (corporatecustomer.isChecked()) {
                    corporatecustomer.setChecked(false);
                }
                break;
            // Same launch as add-more, but under MainActivity the host activity is kept and stays
            // underneath; under other hosts it finishes. The "other" location still blocks with a
            // toast in both cases.
            case R.id.btn_bookTest:
                if (getActivity() instanceof MainActivity) {
                    if (!PreferenceUtil.getLocationName(getActivity()).equalsIgnoreCase("other")) {
                        Intent intent = new Intent(getActivity(), BookATestActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("cart_detail", "TEST_LIST");
                        bundle.putInt("RequestType", 4);
                        intent.putExtras(bundle);

                        startActivity(intent);
                    } else {
                        ToastUtil.showToastShort(getActivity(), getString(R.string.choose_other_location));
                    }
                } else {
                    if (!PreferenceUtil.getLocationName(getActivity()).equalsIgnoreCase("other")) {
                        Intent intent = new Intent(getActivity(), BookATestActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("cart_detail", "TEST_LIST");
                        bundle.putInt("RequestType", 4);
                        intent.putExtras(bundle);

                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        ToastUtil.showToastShort(getActivity(), getString(R.string.choose_other_location));
                    }
                }
                break;
            // Both glucose alert actions send glucose_pid from the last pre-checkout response;
            // remove posts to the delete-test endpoint and add posts to the update-test endpoint.
            case R.id.tv_removeglucose:
                on_cart_deletetest();
                break;
            case R.id.tv_addgluocse:
                on_cart_updatetest();
                break;
            case R.id.tv_applydiscount:
                // Any earlier invalid-code notice is hidden before the new check, so it shows
                // again only if this attempt is rejected.
                tv_discount_alert.setVisibility(View.GONE);
                check_Discount();
                break;
            default:
                break;
        }
    }


    /**
     * Method to get cart dta from API
     */
    private void callGetCartDataAPI() {
        // Offline, only the stored rows are drawn. Online, Utility.clearCartItemsFromCache runs
        // before the request, and the success path adds each TestList entry back through
        // addTestToLocalDatabase. The failure paths draw whatever the store holds at that point.
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            Utility.clearCartItemsFromCache(getActivity()); //Clear existing data
            try {
                Log.e("carturl", URLnewcart);
                AsyncHttpClient client = new AsyncHttpClient();
                // The lang header is added only when the stored language is "hi"; other languages
                // send no header.
                if (PreferenceUtil.getLANGUAGE(getContext()).equalsIgnoreCase("hi")) {
                    client.addHeader("lang", PreferenceUtil.getLANGUAGE(getContext()));
                }
                // Each exit of the request dismisses this progress dialog: onSuccess, onFailure
                // and the catch below.
                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject object = new JSONObject();
                // The body is a single JSON object with the stored session under "session", sent
                // as application/json.
                object.put("session", PreferenceUtil.getString(getActivity(), "session"));
                Log.e("session", PreferenceUtil.getString(getActivity(), "session"));
                StringEntity entity = new StringEntity(object.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                client.post(getActivity(), URLnewcart, entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        ProgressHUD.dismissDialog();
                        String json_string = new String(responseBody);
                        Gson gson = new Gson();
                        Log.e("Cart Item SUCCESS", json_string);
                        try {
                            // The similar-items request starts before this body is parsed, so it
                            // runs even when parsing fails later; it shows and dismisses its own
                            // progress dialog.
                            callGetCartSimilarItems();
                            JSONArray jArray = new JSONObject(json_string).getJSONArray("TestList");
                            int lengthOfArray = jArray.length();

                            for (int i = 0; i < lengthOfArray; i++) {
                                // Each TestList entry is parsed by Gson into a TestListModel and
                                // stored; addTestToLocalDatabase skips an entry already in the
                                // store and shows the duplicate toast instead.
                                TestListModel testListModel = gson.fromJson(jArray.get(i).toString(), TestListModel.class);
                                //-save in database
                                addTestToLocalDatabase(testListModel);
                            }
                            JSONObject jsonObject = new JSONObject(json_string);
                            // Totals show the server's strings wrapped in the rupee sign and "/-".
                            // optString gives an empty string for a missing key, so a missing
                            // TotalPrice shows as "₹ /-".
                            tvhomecollection.setText("₹ " + jsonObject.optString("HCC") + "/-");
                            tvSubTotal.setText("₹ " + jsonObject.optString("TotalPrice") + "/-");
                            tv_testtotalcost.setText("₹ " + jsonObject.optString("TestTotalPrice") + "/-");
                            cityName = jsonObject.optString("cityname");
                            discountflag = jsonObject.optBoolean("CanApplyDiscountCode");
                            IsAnydiscount = jsonObject.optString("IsAnydiscount");
                            corpTestCount = jsonObject.optString("corpTestCount");
                            corpPopUpMessage = jsonObject.optString("corpPopUpMessage");
                            corpPopUpBtnMessage = jsonObject.optString("corpPopUpBtnMessage");
                            // When a discount code may be applied, the stored corporate flag
                            // decides first: if set, the corporate option and the code entry are
                            // hidden; if not, the code field is emptied, the code entry hidden and
                            // the corporate option shown. Then a stored discount for the same
                            // city, with IsAnydiscount not "-" and no corporate flag, hides the
                            // corporate option too and shows the stored code in tv_discountappied.
                            if (discountflag) {
                                if (PreferenceUtil.getCheckCorporate(getActivity())) {
                                    rl_discount.setVisibility(View.GONE);
                                    tv_discount_alert.setVisibility(View.GONE);
                                    corporatecustomer.setVisibility(View.GONE);
                                    layout_corporate.setVisibility(View.GONE);
                                } else {
                                    et_discountcode.setText("");
                                    layout_discountcode.setVisibility(View.GONE);
                                    rl_discount.setVisibility(View.GONE);
                                    layout_applydiscount.setVisibility(View.GONE);
                                    tv_discount_alert.setVisibility(View.GONE);
                                    layout_corporate.setVisibility(View.VISIBLE);
                                    corporatecustomer.setVisibility(View.VISIBLE);
                                }
                                // The stored city is compared with the response's cityname
                                // ignoring case. For example, a discount stored for "Pune", a
                                // response cityname "pune" and IsAnydiscount "10" pass this test;
                                // IsAnydiscount "-" fails it.
                                if (PreferenceUtil.getCheckDiscount(getActivity()) && PreferenceUtil.getDiscountCity(getActivity()).equalsIgnoreCase(cityName)
                                        && !IsAnydiscount.equalsIgnoreCase("-") && !PreferenceUtil.getCheckCorporate(getActivity())) {
                                    layout_discountcode.setVisibility(View.GONE);
                                    layout_corporate.setVisibility(View.GONE);
                                    corporatecustomer.setVisibility(View.GONE);
                                    rl_discount.setVisibility(View.GONE);
                                    layout_applydiscount.setVisibility(View.GONE);
                                    tv_discount_alert.setVisibility(View.GONE);
                                    tv_discountappied.setText(PreferenceUtil.getDiscountCode(getActivity()));
                                }
                            } else {
                                if (PreferenceUtil.getCheckDiscount(getActivity()) && PreferenceUtil.getDiscountCity(getActivity()).equalsIgnoreCase(cityName)
                                        && !IsAnydiscount.equalsIgnoreCase("-") && !PreferenceUtil.getCheckCorporate(getActivity())) {
                                    layout_discountcode.setVisibility(View.GONE);
                                    corporatecustomer.setVisibility(View.GONE);
                                    layout_corporate.setVisibility(View.GONE);
                                    layout_applydiscount.setVisibility(View.GONE);
                                    rl_discount.setVisibility(View.GONE);
                                    tv_discount_alert.setVisibility(View.GONE);
                                    tv_discountappied.setText(PreferenceUtil.getDiscountCode(getActivity()));
                                } else {
                                    if (PreferenceUtil.getCheckCorporate(getActivity())) {
                                        rl_discount.setVisibility(View.GONE);
                                        corporatecustomer.setVisibility(View.GONE);
                                        layout_corporate.setVisibility(View.GONE);
                                    } else {
                                        layout_corporate.setVisibility(View.VISIBLE);
                                        corporatecustomer.setVisibility(View.VISIBLE);
                                        rl_discount.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // The panel texts are refreshed from every response. The button text
                            // set here is what the tv_proceed case in onClick compares later.
                            tv_corpdiscountmessage.setText(corpPopUpMessage);
                            tv_proceedcorpdiscount.setText(corpPopUpBtnMessage);
                            layout_details.setVisibility(View.VISIBLE);
                            // Rows are redrawn after the totals and visibility are set; a parse
                            // error skips the whole block, and the catch redraws the stored rows.
                            setDataInView();
                        } catch (Exception ex) {
                            Log.e("Cart Item parse fail", "" + ex);
                            setDataInView(); //show cart data from local DB
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // The error message is logged and the stored rows are drawn from whatever
                        // the store holds.
                        Log.e("Cart Item fail", "" + error.getMessage());
                        ProgressHUD.dismissDialog();
                        setDataInView(); //show cart data from local DB;
                    }
                });
            } catch (Exception ex) {
                // A failure while building the request, in the JSON or the entity, only closes the
                // dialog; the rows already on screen stay.
                ProgressHUD.dismissDialog();
            }
        } else {
            setDataInView(); //show cart data from local DB
        }
    }

    /**
     * Writes cartList back as a Gson JSON array of TestListModel, replacing the stored list. The
     * delete path calls it after removing the entry and before setDataInView reads the store
     * again.
     */
    public void saveCartList() {
        // Save cart list to data base with recently added items
        Gson gson = new Gson();
        TestListModel[] testArr = new TestListModel[cartList.size()];
        for (int i = 0; i < cartList.size(); i++) {
            testArr[i] = cartList.get(i);
        }
        String jsonString = gson.toJson(testArr);
        PreferenceUtil.setCartItems(getActivity(), jsonString);
    }

    /**
     * Dispatches on the tag handed to RequestController, compared ignoring case. Any other tag
     * only closes the dialog.
     */
    @Override
    public void handleResponse(String response, String urlType) {
        ProgressHUD.dismissDialog();
        if (urlType.equalsIgnoreCase("/CartDelete")) {
            for (int i = 0; i < cartList.size(); i++) {
                // Entries are matched to removeItemModel by TID, ignoring case; every matching
                // entry runs the reset and counter steps below.
                if (removeItemModel.getTID().equalsIgnoreCase(cartList.get(i).getTID())) {
                    try {
                        // The removed test's add buttons elsewhere in the app are reset to the add
                        // icon and enabled: the shared PathologyTest map keyed by test name and
                        // the static add-cart images of BookATestActivity and TestDetailActivity.
                        // An exception here is printed and skipped, so the counter update below
                        // still runs.
                        if (MainActivity.PathologyTest.containsKey(cartList.get(i).getTestName())) {
                            if (BookATestActivity.addCartImage != null) {
                                BookATestActivity.addCartImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_newadd));
                                BookATestActivity.addCartImage.setEnabled(true);
                            }
                            MainActivity.PathologyTest.get(removeItemModel.getTestName()).setImageDrawable(
                                    getResources().getDrawable(R.drawable.icon_newadd));
                            MainActivity.PathologyTest.get(removeItemModel.getTestName()).setEnabled(true);
                            MainActivity.PathologyTest.remove(cartList.get(i).getTestName());
                            LogUtil.showErrorLog("deleted", "deleted");
                        }
                        if (TestDetailActivity.addCartImage != null) {
                            TestDetailActivity.addCartImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_newadd));
                            TestDetailActivity.addCartImage.setEnabled(true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    //-------updating counter------//
                    float oldPrice = PreferenceUtil.getFloat(getActivity(), "cart_items_total_price");
                    // The stored total drops by the removed item's price parsed as a float; for
                    // example, a total of 1500 and a price of 400 leave 1100. A price that does
                    // not parse throws NumberFormatException before the list and counter change.
                    float newTotalCost = oldPrice - Float.parseFloat(removeItemModel.getPrice());
                    PreferenceUtil.setFloat(getActivity(), "cart_items_total_price", newTotalCost);
                    cartList.remove(i);
                    // The stored counter drops by one, and a MainActivity host also gets the new
                    // value for its cart badge.
                    int oldCartSize = PreferenceUtil.getInt(getActivity(), "cart_items_counter");
                    oldCartSize = oldCartSize - 1;
                    PreferenceUtil.setInt(getActivity(), "cart_items_counter", oldCartSize);
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).setCartCounter(oldCartSize);
                    }
                    //-------updating counter------//
                    saveCartList();
                    setDataInView();
                    callGetCartDataAPI();
                    // Any change to the cart cancels a pending corporate choice by unchecking the
                    // box.
                    if (corporatecustomer.isChecked()) {
                        corporatecustomer.setChecked(false);
                    }
                }
            }
        } else if (urlType.equalsIgnoreCase("/addTocartMatrix")) {
            ProgressHUD.dismissDialog();
            try {
                JSONObject object = new JSONObject(response);
                // CartMessage, when present and non-empty, shows as a long toast after the short
                // success toast; optString gives an empty string when the key is missing.
                String cartMesg = object.optString("CartMessage");
                ToastUtil.showToastShort(getActivity(), getString(R.string.added_test_successfully));
                if (!cartMesg.equals(""))
                    Toast.makeText(getActivity(), cartMesg, Toast.LENGTH_LONG).show();
                // The model kept by onAddToCart is stored only now, after the server replied, and
                // the cart is then refetched so the totals match.
                addTestToLocalDatabase(testListModel);
                callGetCartDataAPI();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The error object is cast to String, so RequestController has to pass a String here; any
     * other type throws ClassCastException.
     */
    @Override
    public void handleErrorMessage(Object errorMessage) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastLong(getActivity(), (String) errorMessage);
    }

    /**
     * Any positive answer, whatever its type argument, is treated as a confirmed delete of
     * removeItemModel. IP, session, city id, the row's TID and the token are sent under the
     * /CartDelete tag, so handleResponse completes the removal.
     */
    @Override
    public void onPositiveClick(String type) {
        ProgressHUD.showDialog(getActivity(), "", false);
        Log.e("SESSION", PreferenceUtil.getString(getActivity(), "session"));
        Log.e("Utility.getCityID", Utility.getCityID(getActivity()));
        new RequestController().deleteCartItem(Utility.getIPAddress(true),
                PreferenceUtil.getString(getActivity(), "session"),
                Utility.getCityID(getActivity()), removeItemModel.getTID(),
                PreferenceUtil.getToken(getActivity()),
                this, "/CartDelete");
    }

    /**
     * Cancelling keeps the item; the rows are only redrawn from the store.
     */
    @Override
    public void onNagetiveClick(String type) {
        setDataInView();
    }

    /**
     * Fetches the corporate company list and then opens the corporate booking screens. Offline
     * nothing happens and no message shows.
     */
    public void getCompanyfromApi() {
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {

                AsyncHttpClient client = new AsyncHttpClient();
                if (PreferenceUtil.getLANGUAGE(getContext()).equalsIgnoreCase("hi")) {
                    client.addHeader("lang", PreferenceUtil.getLANGUAGE(getContext()));
                }
                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject object = new JSONObject();
                object.put("", "");

                StringEntity entity = new StringEntity(object.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                client.post(getActivity(), "https://www.shop.example/api/publish/CorpCustName", entity, "application/json", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        ProgressHUD.dismissDialog();
                        String str = new String(responseBody);
                        try {

                            // The response has to be a bare JSON array of objects carrying
                            // companyName and companyId. A missing key throws, and the empty catch
                            // drops the whole result, so neither fragment opens.
                            JSONArray jsonArray = new JSONArray(str);
                            complist = new ArrayList<String>();
                            compidlist = new ArrayList<String>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jb = jsonArray.getJSONObject(i);
                                // complist and compidlist are fields that are appended to, staying
                                // index-aligned: name i belongs to id i. Each successful call starts
                                // from fresh lists.
                                complist.add(jb.getString("companyName"));
                                compidlist.add(jb.getString("companyId"));
                                Log.e("sddsd", jb.getString("companyId") + jb.getString("companyName"));

                            }
                            // The corporate selection and panel are cleared before the fragments
                            // are set.
                            if (corporatecustomer.isChecked()) {
                                corporatecustomer.setChecked(false);
                            }
                            layout_corpdiscount.setVisibility(View.GONE);
                            // Two fragments are set in this order, CorporateBookingFragment and
                            // then CorporateFragment; only CorporateFragment receives the company
                            // lists.
                            CorporateBookingFragment corporatefn = new CorporateBookingFragment();
                            setFragment(corporatefn, "Corporate Booking");
                            CorporateFragment corporate_criteria_Fragment = new CorporateFragment();
                            Bundle args = new Bundle();
                            args.putStringArrayList("companies", complist);
                            args.putStringArrayList("id", compidlist);
                            corporate_criteria_Fragment.setArguments(args);
                            setFragment(corporate_criteria_Fragment, "corporate_fragment");

                        } catch (Exception ex) {

                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        ProgressHUD.dismissDialog();
                        // Failure shows the Throwable's toString in a long toast.
                        Toast.makeText(getActivity(), "" + error, Toast.LENGTH_LONG).show();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * First step of checkout. The response's Valid field, compared as text ignoring case, decides
     * the path: "false" shows the glucose alert with the server's message and button text and
     * keeps its PID in glucose_pid; any other value moves on to check_duplicate_tests.
     */
    public void check_before_cart() {
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {

                AsyncHttpClient client = new AsyncHttpClient();
                if (PreferenceUtil.getLANGUAGE(getContext()).equalsIgnoreCase("hi")) {
                    client.addHeader("lang", PreferenceUtil.getLANGUAGE(getContext()));
                }
                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject object = new JSONObject();
                object.put("session", PreferenceUtil.getString(getActivity(), "session"));
                Log.e("request", object.toString());
                StringEntity entity = new StringEntity(object.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                client.post(getActivity(), "https://www.shop.example/api/publish/onCartBeforeCheckout", entity, "application/json", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        ProgressHUD.dismissDialog();
                        String str = new String(responseBody);
                        Log.e("response", str);
                        // A body that is not JSON or lacks Valid, ButtonValue, Message or PID
                        // throws inside this try and is dropped, so checkout goes no further and
                        // the dialog is already closed.
                        try {
                            JSONObject js = new JSONObject(str);

                            if (js.getString("Valid").equalsIgnoreCase("false")) {
                                tv_removeglucose.setText(js.getString("ButtonValue"));
                                tv_glucosemsg.setText(js.getString("Message"));
                                glucose_pid = js.getString("PID");
                                layout_gluocsealert.setVisibility(View.VISIBLE);

                            } else {
                                check_duplicate_tests();
                            }


                        } catch (Exception ex) {

                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {

                        // Failure closes the dialog and toasts the error; checkout goes no
                        // further.
                        try {
                            ProgressHUD.dismissDialog();
                            Toast.makeText(getContext(), "" + error, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    /**
     * Keeps the flagged test. Posts session and glucose_pid; on success the alert is hidden and
     * the cart rebuilt from the response with setCartData, and on failure the alert is hidden and
     * the cart refetched with callGetCartDataAPI. Neither path resumes checkout, so the user
     * starts it again from tv_checkout. No lang header is sent with this request.
     */
    public void on_cart_updatetest() {
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {

                AsyncHttpClient client = new AsyncHttpClient();
                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject object = new JSONObject();
                object.put("session", PreferenceUtil.getString(getActivity(), "session"));
                object.put("pid", glucose_pid);
                Log.e("request", object.toString());
                StringEntity entity = new StringEntity(object.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                client.post(getActivity(), "https://www.shop.example/api/publish/onCartUpdateNewTest", entity, "application/json", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        ProgressHUD.dismissDialog();
                        String str = new String(responseBody);
                        Log.e("response", str);
                        try {
                            layout_gluocsealert.setVisibility(View.GONE);
                            setCartData(str);

                        } catch (Exception ex) {

                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        ProgressHUD.dismissDialog();
                        layout_gluocsealert.setVisibility(View.GONE);
                        Log.e("error", error.toString());
                        callGetCartDataAPI();

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Same request shape and handling as on_cart_updatetest, but it posts to the delete-test
     * endpoint. Both send the same glucose_pid, and only the endpoint decides whether the test
     * stays or goes.
     */
    public void on_cart_deletetest() {
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {


                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject object = new JSONObject();
                object.put("session", PreferenceUtil.getString(getActivity(), "session"));
                object.put("pid", glucose_pid);
                Log.e("request", object.toString());
                StringEntity entity = new StringEntity(object.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                AsyncHttpClient client = new AsyncHttpClient();
                client.post(getActivity(), "https://www.shop.example/api/publish/onCartDeleteTest", entity, "application/json", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        ProgressHUD.dismissDialog();
                        String str = new String(responseBody);
                        Log.e("response", str);
                        try {

                            // The alert is hidden before setCartData runs, so a parse failure
                            // inside setCartData, which refetches the cart, still leaves it
                            // closed.
                            layout_gluocsealert.setVisibility(View.GONE);
                            setCartData(str);

                        } catch (Exception ex) {

                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        ProgressHUD.dismissDialog();
                        layout_gluocsealert.setVisibility(View.GONE);
                        Log.e("error", error.toString());
                        callGetCartDataAPI();


                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Second step of checkout, reached only when the pre-checkout response was valid. "false" in
     * Valid, ignoring case, shows the duplicate panel with the server's message and button text
     * and keeps the PID for DuplicateTests. Any other value continues checkout: patient details if
     * logged in, otherwise LoginActivity with divertToPatientDetail set.
     */
    public void check_duplicate_tests() {
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {


                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject object = new JSONObject();
                object.put("session", PreferenceUtil.getString(getActivity(), "session"));
                Log.e("request", object.toString());
                StringEntity entity = new StringEntity(object.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                AsyncHttpClient client = new AsyncHttpClient();
                client.post(getActivity(), "https://www.shop.example/api/publish/onCartDuplicateTest", entity, "application/json", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        ProgressHUD.dismissDialog();
                        String str = new String(responseBody);
                        Log.e("response", str);
                        try {
                            JSONObject js = new JSONObject(str);
                            if (js.getString("Valid").equalsIgnoreCase("false")) {
                                tv_removetest.setText(js.getString("ButtonValue"));
                                tv_testmsg.setText(js.getString("Message"));
                                layout_duplicatetest.setVisibility(View.VISIBLE);
                                // The PID is stored after the panel is shown; if the PID key is
                                // missing, the panel still shows but duplicatetest_details keeps
                                // its earlier value.
                                duplicatetest_details = js.getString("PID");
                                Log.d("testdetails", duplicatetest_details);
                            } else {
                                if (PreferenceUtil.getLoginStatus(getActivity())) {
                                    PatientDetailFragment patientDetailFragment = new PatientDetailFragment();
                                    setFragment(patientDetailFragment, "booking_preview");
                                } else {
                                    divertToPatientDetail = true;
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    intent.putExtra("cart_detail", "booking_preview");
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception ex) {

                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        ProgressHUD.dismissDialog();
                        Toast.makeText(getActivity(), "" + error, Toast.LENGTH_LONG).show();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Asks the server to remove the duplicates. Success hides the panel and rebuilds the cart with
     * setCartData; failure only hides the panel and logs, leaving the cart as it was.
     */
    public void optimize_cart() {
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {


                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject object = new JSONObject();
                object.put("session", PreferenceUtil.getString(getActivity(), "session"));
                Log.e("request", object.toString());
                StringEntity entity = new StringEntity(object.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                AsyncHttpClient client = new AsyncHttpClient();
                client.post(getActivity(), "https://www.shop.example/api/publish/onCartDuplicateTestRemove", entity, "application/json", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        ProgressHUD.dismissDialog();
                        String str = new String(responseBody);
                        Log.e("response", str);
                        try {

                            layout_duplicatetest.setVisibility(View.GONE);
                            setCartData(str);

                        } catch (Exception ex) {

                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        ProgressHUD.dismissDialog();
                        layout_duplicatetest.setVisibility(View.GONE);
                        Log.e("error", error.toString());

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Opens DuplicateTestFragment with the PID string from the last duplicate check under
     * "testdetails"; it is null if no check has flagged duplicates yet.
     */
    public void DuplicateTests() {
        DuplicateTestFragment duplicateTestFragment = new DuplicateTestFragment();
        Bundle args = new Bundle();
        args.putString("testdetails", duplicatetest_details);
        duplicateTestFragment.setArguments(args);
        setFragment(duplicateTestFragment, "duplicate_tests");
    }

    /**
     * Rebuilds the stored cart and the totals from a full cart response. The same routine handles
     * the update, delete and duplicate-removal responses and onRefresh.
     * Utility.clearCartItemsFromCache runs first, and then every entry in TestList goes back
     * through addTestToLocalDatabase. That method skips an item already in the stored list and
     * bumps the stored counter and total for each one it adds. On any exception, such as a body
     * without TestList, the cart is fetched again through callGetCartDataAPI.
     */
    public void setCartData(String json_string) {
        Utility.clearCartItemsFromCache(getActivity());
        Gson gson = new Gson();
        try {
            // Similar items are fetched again on every rebuild, before TestList is read.
            callGetCartSimilarItems();
            JSONArray jArray = new JSONObject(json_string).getJSONArray("TestList");
            int lengthOfArray = jArray.length();

            for (int i = 0; i < lengthOfArray; i++) {
                TestListModel testListModel = gson.fromJson(jArray.get(i).toString(), TestListModel.class);
                //-save in database
                addTestToLocalDatabase(testListModel);
            }
            JSONObject jsonObject = new JSONObject(json_string);
            tvhomecollection.setText("₹ " + jsonObject.optString("HCC") + "/-");
            tvSubTotal.setText("₹ " + jsonObject.optString("TotalPrice") + "/-");
            tv_testtotalcost.setText("₹ " + jsonObject.optString("TestTotalPrice") + "/-");
            cityName = jsonObject.optString("cityname");
            discountflag = jsonObject.optBoolean("CanApplyDiscountCode");
            IsAnydiscount = jsonObject.optString("IsAnydiscount");
            corpTestCount = jsonObject.optString("corpTestCount");
            corpPopUpMessage = jsonObject.optString("corpPopUpMessage");
            corpPopUpBtnMessage = jsonObject.optString("corpPopUpBtnMessage");
            // The same checks as the success handler of callGetCartDataAPI decide which discount
            // and corporate views show, so a change to one set of rules needs the same change in
            // the other.
            if (discountflag) {
                if (PreferenceUtil.getCheckCorporate(getActivity())) {
                    rl_discount.setVisibility(View.GONE);
                    tv_discount_alert.setVisibility(View.GONE);
                    corporatecustomer.setVisibility(View.GONE);
                    layout_corporate.setVisibility(View.GONE);
                } else {
                    et_discountcode.setText("");
                    rl_discount.setVisibility(View.GONE);
                    layout_discountcode.setVisibility(View.GONE);
                    layout_applydiscount.setVisibility(View.GONE);
                    tv_discount_alert.setVisibility(View.GONE);
                    layout_corporate.setVisibility(View.VISIBLE);
                    corporatecustomer.setVisibility(View.VISIBLE);
                }
                if (PreferenceUtil.getCheckDiscount(getActivity()) && PreferenceUtil.getDiscountCity(getActivity()).equalsIgnoreCase(cityName)
                        && !IsAnydiscount.equalsIgnoreCase("-") && !PreferenceUtil.getCheckCorporate(getActivity())) {
                    layout_discountcode.setVisibility(View.GONE);
                    layout_corporate.setVisibility(View.GONE);
                    corporatecustomer.setVisibility(View.GONE);
                    layout_applydiscount.setVisibility(View.VISIBLE);
                    layout_applydiscount.setVisibility(View.GONE);
                    rl_discount.setVisibility(View.GONE);
                    tv_discount_alert.setVisibility(View.GONE);
                    tv_discountappied.setText(PreferenceUtil.getDiscountCode(getActivity()));
                }
            } else {
                if (PreferenceUtil.getCheckDiscount(getActivity()) && PreferenceUtil.getDiscountCity(getActivity()).equalsIgnoreCase(cityName)
                        && !IsAnydiscount.equalsIgnoreCase("-") && !PreferenceUtil.getCheckCorporate(getActivity())) {
                    layout_discountcode.setVisibility(View.GONE);
                    layout_applydiscount.setVisibility(View.GONE);
                    rl_discount.setVisibility(View.GONE);
                    tv_discount_alert.setVisibility(View.GONE);
                    corporatecustomer.setVisibility(View.GONE);
                    layout_corporate.setVisibility(View.GONE);
                    tv_discountappied.setText(PreferenceUtil.getDiscountCode(getActivity()));
                } else {
                    if (PreferenceUtil.getCheckCorporate(getActivity())) {
                        rl_discount.setVisibility(View.GONE);
                        tv_discount_alert.setVisibility(View.GONE);
                        corporatecustomer.setVisibility(View.GONE);
                        layout_corporate.setVisibility(View.GONE);
                    } else {
                        layout_corporate.setVisibility(View.VISIBLE);
                        corporatecustomer.setVisibility(View.VISIBLE);
                        rl_discount.setVisibility(View.GONE);
                        tv_discount_alert.setVisibility(View.GONE);
                    }
                }
            }
            // Panel texts come from this response, so the tv_proceed branch follows the latest
            // button text.
            tv_corpdiscountmessage.setText(corpPopUpMessage);
            tv_proceedcorpdiscount.setText(corpPopUpBtnMessage);
            layout_details.setVisibility(View.VISIBLE);
            // Rows are redrawn after the store was rebuilt above, so the screen matches this
            // response.
            setDataInView();
        } catch (Exception ex) {
            Log.e("Cart data fail", "" + ex);
            callGetCartDataAPI();
        }
    }

    /**
     * The string has two meanings. The exact word "submitted", ignoring case, hides the corporate
     * option and refetches the cart. Any other value is treated as a full cart JSON body and goes
     * to setCartData after the duplicate panel is hidden. A string that is neither ends in
     * setCartData's catch, which refetches the cart.
     */
    @Override
    public void onRefresh(String fragName) {
        if (fragName.equalsIgnoreCase("submitted")) {
            layout_corporate.setVisibility(View.GONE);
            corporatecustomer.setVisibility(View.GONE);
            callGetCartDataAPI();
        } else {
            layout_duplicatetest.setVisibility(View.GONE);
            setCartData(fragName);
        }
    }


    /**
     * Sends cityName as CTURL together with the typed code, the device IP and the session. Before
     * any cart response cityName is null, and JSONObject.put with a null value leaves CTURL out of
     * the body. Offline the button does nothing.
     */
    public void check_Discount() {
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {


                AsyncHttpClient client = new AsyncHttpClient();
                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject object = new JSONObject();
                object.put("CTURL", cityName);
                object.put("DisCode", et_discountcode.getText().toString());
                object.put("UserIp", Utility.getIPAddress(true));
                object.put("session", PreferenceUtil.getString(getActivity(), "session"));
                Log.e("check", object.toString());
                StringEntity entity = new StringEntity(object.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                client.post(getActivity(), "https://www.shop.example/api/publish/Adddis", entity, "application/json", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        ProgressHUD.dismissDialog();
                        String str = new String(responseBody);
                        try {
                            JSONObject first = new JSONObject(str);
                            Log.e("save_discount", str);
                            // Only a Response of "Submitted", ignoring case, counts as accepted.
                            // The code, city and returned DisId are stored, the corporate flag is
                            // cleared, and the cart is refetched so the cart response's discount
                            // rules show the applied code.
                            if (first.getString("Response").equalsIgnoreCase("Submitted")) {
                                PreferenceUtil.setCheckDiscount(getActivity(), true, et_discountcode.getText().toString(), cityName, first.getString("DisId"));
                                PreferenceUtil.setCheckCorporate(getActivity(), false);
                                callGetCartDataAPI();
                            } else {
                                // Any other Response shows the invalid-code notice and leaves the
                                // stored discount unchanged.
                                tv_discount_alert.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // Failure only logs and closes the dialog; the user gets no message.
                        Log.e("Discount fail", "" + error.getMessage());
                        ProgressHUD.dismissDialog();
                    }
                });
            } catch (Exception ex) {
                ProgressHUD.dismissDialog();
            }
        }
    }

    //-- adds test to list
    private void addTestToLocalDatabase(TestListModel itemList) {
        //-save in database
        Gson gson = new Gson();
        // Reads the stored list. If Utility.itemExistInMyCart finds the item, only the duplicate
        // toast shows, and the counter and total stay the same.
        ArrayList<TestListModel> arrCart = PreferenceUtil.getCartItems(getActivity());
        if (Utility.itemExistInMyCart(arrCart, itemList)) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.duplicate_test));
        } else {
            // Otherwise the item is appended and the whole list rewritten as a JSON array. The
            // counter then rises by one and the total by the price: a counter of 2 and a total of
            // 800 with a price of 350 become 3 and 1150.
            arrCart.add(itemList);

            TestListModel[] testArr = new TestListModel[arrCart.size()];
            for (int i = 0; i < arrCart.size(); i++) {
                testArr[i] = arrCart.get(i);
            }

            String jsonString = gson.toJson(testArr);

            PreferenceUtil.setCartItems(getActivity(), jsonString);
            //-------updating counter------//
            int oldCartSize = PreferenceUtil.getInt(getActivity(), "cart_items_counter");
            oldCartSize = oldCartSize + 1;
            PreferenceUtil.setInt(getActivity(), "cart_items_counter", oldCartSize);
            float oldPrice = PreferenceUtil.getFloat(getActivity(), "cart_items_total_price");
            // The price has to parse as a float. If it does not, NumberFormatException is thrown
            // after the list and counter were already saved, so only the total stays behind.
            float newTotalCost = oldPrice + Float.parseFloat(itemList.getPrice());
            PreferenceUtil.setFloat(getActivity(), "cart_items_total_price", newTotalCost);
            //-------updating counter------//
        }
    }

    /**
     * Checks the stored cart first, so an item already there never reaches the server. Otherwise
     * it sends the item's Cid, its TID as pid, the IP and the session under the /addTocartMatrix
     * tag. The item is stored later, in handleResponse, after the server replies.
     */
    private void notifyServerAboutCartItem(TestListModel testListModel) {
        if (Utility.itemExistInMyCart(PreferenceUtil.getCartItems(getActivity()), testListModel)) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.duplicate_test));
        } else {
            AddToCartRequestModel requestModel = new AddToCartRequestModel();
            requestModel.setCid(testListModel.getCid());
            requestModel.setPid(testListModel.getTID());
            requestModel.setIp(Utility.getIPAddress(true));
            requestModel.setSession(PreferenceUtil.getString(getActivity(), "session"));
            if (NetworkUtil.checkInternetConnection(getActivity())) {
                ProgressHUD.showDialog(getActivity(), "", false);
                new RequestController().addToCartMatrix(requestModel,
                        this, "/addTocartMatrix");
            } else {
                // Offline, the add is refused with a toast and nothing is stored.
                ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Rebuilds the similar-items pager and its dot row from a bare JSON array. Offline it does
     * nothing, and the section keeps its current state.
     */
    private void callGetCartSimilarItems() {
        if (NetworkUtil.checkInternetConnection(getContext())) {
            try {
                String requesturl = "https://www.shop.example/api/publish/getCartDataMatrix";
                Log.e("requesturl", requesturl);
                AsyncHttpClient client = new AsyncHttpClient();
                if (PreferenceUtil.getLANGUAGE(getContext()).equalsIgnoreCase("hi")) {
                    client.addHeader("lang", PreferenceUtil.getLANGUAGE(getContext()));
                }
                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject object = new JSONObject();
                object.put("session", PreferenceUtil.getString(getActivity(), "session"));
                StringEntity entity = new StringEntity(object.toString());
                Log.e("request", object.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                client.post(getActivity(), requesturl, entity, "application/json", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        ProgressHUD.dismissDialog();
                        String str = new String(responseBody);
                        Log.e("SIMILAR ITEMS SUCCESS", str);
                        try {
                            // Dots, models and adapter are all cleared first, so an empty array
                            // leaves no dots, an adapter over an empty list and the section hidden
                            // by the flag check below.
                            layout_dots.removeAllViews();
                            dots.clear();
                            cartSimilarItemViews.clear();
                            pager_items.setAdapter(null);
                            JSONArray jsonArray = new JSONArray(str);
                            boolean flag = false;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jb = jsonArray.getJSONObject(i);
                                CartSimilarItemsModel cartSimilarItemsModel = new CartSimilarItemsModel();
                                // Every key is read with getString, so an entry missing any field
                                // throws and ends the loop. The pager then has no adapter, while
                                // the dots already added stay on screen.
                                cartSimilarItemsModel.setCID(jb.getString("CID"));
                                cartSimilarItemsModel.setPID(jb.getString("PID"));
                                cartSimilarItemsModel.setTestURL(jb.getString("TestURL"));
                                cartSimilarItemsModel.setMrp(jb.getString("mrp"));
                                cartSimilarItemsModel.setDiscount(jb.getString("discount"));
                                cartSimilarItemsModel.setPrice(jb.getString("price"));
                                cartSimilarItemsModel.setTestName(jb.getString("TestName"));
                                cartSimilarItemsModel.setTest_pre_test_info(jb.getString("Test_pre_test_info"));
                                cartSimilarItemsModel.setTestDescription(jb.getString("TestDescription"));
                                cartSimilarItemsModel.setNoOfParameters(jb.getString("NoOfParameters"));
                                cartSimilarItemsModel.setReport(jb.getString("Report"));
                                cartSimilarItemViews.add(cartSimilarItemsModel);
                                ImageView imageView = new ImageView(getActivity());
                                // Each dot is 25 by 25 pixels with 10-pixel side margins; only the
                                // first starts with the selected image.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
                                params.setMargins(10, 0, 10, 0);
                                imageView.setLayoutParams(params);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                if (i == 0) {
                                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));
                                } else {
                                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                                }
                                dots.add(imageView);
                                layout_dots.addView(imageView);
                                tv_itemstitle.setVisibility(View.VISIBLE);
                                layout_similar_items.setVisibility(View.VISIBLE);
                                // The flag turns true as soon as one entry parses, and it decides
                                // below whether the section shows.
                                flag = true;

                            }
                            // A new adapter is built for every response and the pager reset to
                            // page 0, matching the first dot, which is already selected.
                            mAdapter = new CartViewPagerAdapter(getContext(), CartViewDetailFragment.this, cartSimilarItemViews);
                            pager_items.setAdapter(mAdapter);
                            pager_items.setCurrentItem(0);
                            if (flag)
                                layout_similaritems.setVisibility(View.VISIBLE);
                            else
                                layout_similaritems.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            Log.e("pager fail", ex.toString());

                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        Log.e("Similar Items fail", "" + error.getMessage());
                        ProgressHUD.dismissDialog();
                    }
                });
            } catch (Exception ex) {
                Log.e("Similar Items fail", ex.toString());
                ProgressHUD.dismissDialog();
            }
        }
    }

    /**
     * Called from a similar-item page. The model is kept in testListModel because the server's
     * reply comes later, in handleResponse, which stores that field.
     */
    @Override
    public void onAddToCart(TestListModel testListModel, ImageView addToCartImage) {
        GoogleAnalytics.logEvent("My Cart - HC", "Add to Cart - HC", "click");
        Log.e("test", testListModel.getTID());
        this.testListModel = testListModel;
        notifyServerAboutCartItem(testListModel);
    }

    @Override
    public void onDetailClick(TestListModel testListModel) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    /**
     * Every dot is reset to the unselected image, then the dot at the new page position is marked;
     * dots needs one entry per page for this index.
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        LogUtil.showErrorLog("dotsize", dots.size() + "");
        LogUtil.showErrorLog("pos", position + "");
        dots.get(position).setImageDrawable(getResources().getDrawable(R.drawable.selectionitem_dot));

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Applies the regular typeface from FontUtil to the labels, totals, buttons and the code
     * field. It runs last in onCreateView because it uses the fields bound by initializeView, and
     * setting the same typeface on a view more than once has no further effect.
     */
    public void setCustomFont() {
        Typeface mFont = FontUtil.getFontStyle(getContext());
        FontUtil.getBoldFontStyle(getContext());
        tv_carttext.setTypeface(mFont);
        tv_pricettext.setTypeface(mFont);
        tv_cost.setTypeface(mFont);
        tv_subTotalLabel.setTypeface(mFont);
        tv_homecolllectionLabel.setTypeface(mFont);
        tv_discount_alert.setTypeface(mFont);
        tv_discount.setTypeface(mFont);
        tv_addmoretests.setTypeface(mFont);
        tv_close.setTypeface(mFont);
        tvCheckout.setTypeface(mFont);
        corporatecustomer.setTypeface(mFont);
        tvSubTotal.setTypeface(mFont);
        corporatecustomer.setTypeface(mFont);
        tv_discount_alert.setTypeface(mFont);
        tvSubTotal.setTypeface(mFont);
        tv_testtotalcost.setTypeface(mFont);
        tvhomecollection.setTypeface(mFont);
        tvAddMoreTest.setTypeface(mFont);
        tvCheckout.setTypeface(mFont);
        tvNoItems.setTypeface(mFont);
        tv_testmsg.setTypeface(mFont);
        tvNoItems.setTypeface(mFont);

        tv_close.setTypeface(mFont);
        tv_testcalculations.setTypeface(mFont);
        tv_removetest.setTypeface(mFont);
        tv_removeglucose.setTypeface(mFont);
        tv_glucosemsg.setTypeface(mFont);
        tv_addgluocse.setTypeface(mFont);
        et_discountcode.setTypeface(mFont);
        tv_corpdiscountmessage.setTypeface(mFont);
        tv_addmoretests.setTypeface(mFont);
        tv_proceedcorpdiscount.setTypeface(mFont);
        btnBookTest.setTypeface(mFont);
        tv_itemstitle.setTypeface(mFont);
        tv_applydiscount.setTypeface(mFont);
        tv_removediscount.setTypeface(mFont);

        btnBookTest.setTypeface(mFont);
        tvCheckout.setTypeface(mFont);
        tv_corpdiscountmessage.setTypeface(mFont);
        tv_corpdiscountmessage.setTypeface(mFont);
        tv_corpdiscountmessage.setTypeface(mFont);
    }
}
