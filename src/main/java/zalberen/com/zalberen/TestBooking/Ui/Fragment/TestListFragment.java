/*
 * Shows the city's lab tests and packages as a filterable, searchable list, with a cart bar and a
 * compare bar for two items. The full list comes from the "/ecom_tests" request into
 * completeTestList, and a disease list for the filter panel is fetched after it. Every refresh
 * runs four steps in order: applyFilter picks a subset by type, applyFilterForCondition narrows by
 * the selected disease, applyFilterForSorting orders the items and snapshots them into
 * tempTestList, and applyfilterForSearchTerm narrows by the search text into filteredTestList and
 * installs a new adapter; updateTilte then runs. Filter and sort choices live as Boolean tags on
 * rows of the hidden filterView overlay. The cart count, total and items are kept in
 * PreferenceUtil, and an item is recorded there only after the server answers "/addTocart".
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.HTTP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.EcomDeseaseAdapter;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.TestListAdapterNew;
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.FilterComparator.NameComparator;
import zalberen.com.zalberen.TestBooking.Ui.FilterComparator.PriceHighLowComparator;
import zalberen.com.zalberen.TestBooking.Ui.FilterComparator.PriceLowHighComparator;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CityChangeListener;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CompareTestListener;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.DeseaseClickListener;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.TestListListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.AddToCartRequestModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.DiseaseListModel;
import zalberen.com.zalberen.TestPackage.Activity.TestPackageActivity;

/**
 * Acts as the callback target for its own network requests (IScreen), row actions, city changes,
 * disease picks and compare removals. The host activity must be BookATestActivity or
 * TestPackageActivity, and the arguments must carry an int "RequestType".
 */
public class TestListFragment extends BaseFragment implements IScreen, TestListListener, View.OnClickListener, CityChangeListener, DeseaseClickListener, CompareTestListener {
    RecyclerView recyclerTestList;
    TextView tvCartCounter, tv_cartCount1, tvPrice, tv_all, tv_packages, tv_tests, tv_noItems;
    EditText edtSearch;
    ImageView imvNextFragment;
    LinearLayout filterLinlay;
    /**
     * Every item from the last "/ecom_tests" response for cityId. Each fetch replaces it, and it
     * is never reordered, so every filter pass starts from the server order.
     */
    TestListModel[] completeTestList;
    /**
     * Items the list currently shows. Adapter positions, positionToAddedItem and compare
     * selections all index into this array, so it must be the array last given to the adapter.
     */
    TestListModel[] filteredTestList;
    TestListAdapterNew testListAdapter;
    /**
     * Copies of the values PreferenceUtil stores under "cart_items_counter" and
     * "cart_items_total_price". They are always re-read from preferences before they are changed.
     */
    int cartItemCounter;
    /**
     * Row whose add-to-cart request is in flight; it is read back when the "/addTocart" response
     * arrives.
     */
    int positionToAddedItem;
    float cartItemTotlaPrice;
    /**
     * Filter and sort overlay, inflated once in onCreateView. The Boolean tags on its rows hold
     * the current choices, and the filtering methods read them.
     */
    View filterView;
    /**
     * Both start as empty arrays so that filter loops that run before the disease response simply
     * find nothing selected.
     */
    DiseaseListModel[] deseaseListModel = new DiseaseListModel[0];
    DiseaseListModel[] allDeseaseListModel = new DiseaseListModel[0];
    String cityId;
    /**
     * Filtered and sorted list before the search term is applied. Each keystroke searches this
     * array, so deleting characters widens the results again.
     */
    TestListModel[] tempTestList;
    RelativeLayout rl_viewcart, rl_cart, rl_comparenow;
    public DataLayer datalayer;
    TextView tv_compareText;
    LinearLayout relaycompare;

    /**
     * Row icon from the last add-to-cart or detail tap. It is static, so every instance shares it,
     * and it becomes a check mark when the cart response arrives.
     */
    public static ImageView imageView;
    TextView tvCompareTestCount, tv_carttext, tv_packagetext, tv_packagecount;
    /**
     * Items chosen for comparison, at most two. CompareTestFragment receives this list as a
     * parcelable list.
     */
    ArrayList<TestListModel> compareList = new ArrayList<TestListModel>();
    /**
     * Maps each compared item to the compare checkbox on its row, so onDelete can uncheck that row
     * when the item is removed from the comparison.
     */
    HashMap<TestListModel, CheckBox> comparehashmap = new HashMap<TestListModel, CheckBox>();
    /**
     * Minimum gap in milliseconds that showToast keeps between toasts.
     */
    private static final int TIME_DELAY = 3000;
    /**
     * Time, in epoch milliseconds, of the last toast or of the next scheduled one. It is static,
     * so throttling spans every instance, and its start value of 0 lets the first toast show at
     * once.
     */
    private static long lastToastShowTime = 0;
    DiseaseListModel[] filtereddeseaseListModel;
    /**
     * Custom toast view, inflated once and reused by the delayed toasts in showToast.
     */
    View layouttoast;
    TextView tv_cart;
    RelativeLayout relayParent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applies the saved language to the base context's resources before inflation, so the
        // strings and layouts below resolve in that language.
        String lang = PreferenceUtil.getLANGUAGE(getContext());
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View mView = inflater.inflate(R.layout.layout_testlist_new, container, false);
        // City whose tests are fetched; onCityChange replaces it.
        cityId = Utility.getCityID(getActivity());
        // Binds the views and listeners and starts the test list request through getTestList.
        initializeView(mView);
        layouttoast = inflater.inflate(R.layout.customtoast, (ViewGroup) mView.findViewById(R.id.custom_toast_layout));
        // Restores the cart counter and total from preferences and registers this fragment for
        // city changes.
        setViewData();
        // Keeps the keyboard hidden when the window gains focus, so the search box does not open
        // it on entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The overlay is added to the parent once and afterwards only shown or hidden.
        // initialConfigTestPackageCheckBoxForRequestType must then seed its tags, because the
        // filter methods cast those tags to Boolean.
        filterView = getLayoutInflater(null).inflate(R.layout.filter_layout, null);
        relayParent.addView(filterView);
        filterView.setVisibility(View.GONE);
        ((BaseActivity) getActivity()).setTitle(getString(R.string.book_a_test));
        initialConfigTestPackageCheckBoxForRequestType();
        // Tag Manager data layer that onClickAdToCart uses to push the add-to-cart event.
        datalayer = TagManager.getInstance(getContext()).getDataLayer();
        setFonts();
        return mView;
    }

    /**
     * Syncs the cart summary with preferences. updateTilte also calls it, so every list refresh
     * re-reads the count and total.
     */
    private void setViewData() {
        setCityChangeListener();
        cartItemTotlaPrice = PreferenceUtil.getFloat(getActivity(), "cart_items_total_price");
        // Formats the total with two decimals, so 650.0 shows as "₹ 650.00/-"; setAmountVisibility
        // then hides a zero total.
        tvPrice.setText("\u20B9 " + String.format("%.2f", (cartItemTotlaPrice)) + "/-");
        setAmountVisibility();
        cartItemCounter = PreferenceUtil.getInt(getActivity(), "cart_items_counter");
        tvCartCounter.setText(cartItemCounter + "");
        tv_cartCount1.setText(cartItemCounter + "");

    }

    /**
     * The host must be BookATestActivity or TestPackageActivity; any other activity fails the cast
     * in the else branch.
     */
    private void setCityChangeListener() {
        if (getActivity() instanceof BookATestActivity)
            ((BookATestActivity) getActivity()).setCityChangeListener(this);
        else
            ((TestPackageActivity) getActivity()).setCityChangeListener(this);
    }

    /**
     * Asks the host to show its city spinner. Unlike setCityChangeListener, this method ignores
     * any other kind of host.
     */
    public void requestToShowCity() {
        if (getActivity() instanceof BookATestActivity)
            ((BookATestActivity) getActivity()).setVisiblityCitySpinner(true);
        else if (getActivity() instanceof TestPackageActivity)
            ((TestPackageActivity) getActivity()).setVisiblityCitySpinner(true);
    }

    private void initializeView(View mView) {
        recyclerTestList = (RecyclerView) mView.findViewById(R.id.recycler_test_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerTestList.setLayoutManager(linearLayoutManager);
        View cartLayout = mView.findViewById(R.id.lv_cartCounter);
        relayParent = (RelativeLayout) mView.findViewById(R.id.relay_parent);
        tvCartCounter = (TextView) cartLayout.findViewById(R.id.tv_cartCounter);
        tv_cartCount1 = (TextView) mView.findViewById(R.id.tv_cartCount1);
        tv_cart = (TextView) mView.findViewById(R.id.tv_cart);
        tvPrice = (TextView) mView.findViewById(R.id.tv_price);
        edtSearch = (EditText) mView.findViewById(R.id.edt_search);
        imvNextFragment = (ImageView) mView.findViewById(R.id.imv_nextFragment);
        filterLinlay = (LinearLayout) mView.findViewById(R.id.linlay_filter);
        tv_packagecount = (TextView) mView.findViewById(R.id.tv_packagecount);
        tv_packagetext = (TextView) mView.findViewById(R.id.tv_packagetext);


        relaycompare = (LinearLayout) mView.findViewById(R.id.compare_layout);
        mView.findViewById(R.id.in_compare);
        tv_noItems = (TextView) mView.findViewById(R.id.tv_noItems);
        tvCompareTestCount = (TextView) mView.findViewById(R.id.tv_comparecount);

        tv_all = (TextView) mView.findViewById(R.id.tv_all);
        tv_packages = (TextView) mView.findViewById(R.id.tv_packages);
        tv_tests = (TextView) mView.findViewById(R.id.tv_tests);
        rl_viewcart = (RelativeLayout) mView.findViewById(R.id.cv_cart);
        rl_cart = (RelativeLayout) mView.findViewById(R.id.rl_cart);
        tv_carttext = (TextView) mView.findViewById(R.id.tv_carttext);

        /*Compare*/
        rl_comparenow = (RelativeLayout) mView.findViewById(R.id.rl_compare);
        tv_compareText = (TextView) mView.findViewById(R.id.tv_comparetext);

        // RequestType 1 opens on packages. Setting clickFlag to 1 keeps a tap on the Packages tab,
        // which is already active, from refiltering.
        if (getArguments().getInt("RequestType") == 1) {
            tv_packages.setBackground(getResources().getDrawable(R.drawable.grey_bg_round));
            tv_all.setBackground(getResources().getDrawable(R.drawable.white_bg));
            tv_tests.setBackground(getResources().getDrawable(R.drawable.white_bg));
            tv_packages.setTextColor(getResources().getColor(R.color.white));
            tv_all.setTextColor(getResources().getColor(R.color.gray72));
            tv_tests.setTextColor(getResources().getColor(R.color.gray72));
            edtSearch.setHint("Search Packages");
            clickFlag = 1;
        }

        rl_comparenow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparison needs exactly two items; with fewer, a toast asks the user to add
                // more.
                if (compareList.size() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("comparelist", compareList);
                    CompareTestFragment fragment = new CompareTestFragment();
                    fragment.setArguments(bundle);
                    setFragment(fragment, "compare_test");
                } else {
                    ToastUtil.showToastLong(getContext(), getString(R.string.addmorepackage));
                }
            }
        });

        filterLinlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before the overlay opens so it does not cover the panel.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                initFilterAlert();
            }
        });
        getTestList();
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed, and it just closes the keyboard; the list
                // already follows each edit through the text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters from tempTestList, so the results follow the text as it is
                // typed.
                String searchText = s.toString();
                applyfilterForSearchTerm(searchText);
            }
        });

        // Both cart views open the same cart screen; the three tabs go to onClick.
        rl_viewcart.setOnClickListener(this);
        rl_cart.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_packages.setOnClickListener(this);
        tv_tests.setOnClickListener(this);
    }

    /**
     * Shows a blocking progress dialog and requests "/ecom_tests" for cityId. The result comes
     * back through handleResponse with that tag.
     */
    private void getTestList() {
        ProgressHUD.showDialog(getActivity(), "", false);
        RequestController requestController = new RequestController();
        requestController.getRequestForEcomTests(getActivity(), TestListFragment.this, cityId, "/ecom_tests");
    }

    @Override
    public void handleResponse(String response, String tag) {
        Log.e("testlist", response);
        ProgressHUD.dismissDialog();
        int position;
        // Two tags arrive here: "/ecom_tests" loads and filters the list, and "/addTocart"
        // confirms the cart add for positionToAddedItem. Errors go to handleErrorMessage instead.
        if (tag.equalsIgnoreCase("/ecom_tests")) {
            Gson gson = new Gson();
            position = getArguments().getInt("RequestType");
            // Gson maps the JSON array onto TestListModel. Each fetch, including one after a city
            // change, replaces the full list.
            completeTestList = gson.fromJson(response, TestListModel[].class);
            // RequestType picks the first view: 1 is packages, 2 is tests, 3 is the disease named
            // in the "Desease" argument and 4 is everything. Any other value leaves
            // filteredTestList as it was.
            switch (position) {
                case 1:
                    applyFilter(1);
                    break;
                case 2:
                    applyFilter(2);
                    break;
                case 3:
                    applyFilter(3);
                    break;
                case 4:
                    applyFilter(4);
                    break;

            }
            // The disease list is fetched only after the tests arrive; it fills the disease
            // section of the filter panel.
            getEcomDesease();
        } else if (tag.equalsIgnoreCase("/addTocart")) {
            ProgressHUD.dismissDialog();
            try {
                // The item is recorded locally only once the server accepts it.
                // positionToAddedItem is looked up in filteredTestList as that array stands when
                // the response arrives.
                MainActivity.PathologyTest.put(filteredTestList[positionToAddedItem].getTestName(), imageView);
                // The static imageView becomes a disabled check mark, so the same row cannot be
                // tapped again.
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_check));
                imageView.setEnabled(false);
                addToLocalDatabase(positionToAddedItem);
                JSONObject object = new JSONObject(response);
                // optString returns "" when CartMessage is absent, so the second toast shows only
                // for a real message, and showToast spaces it three seconds after the first.
                String message = object.optString("CartMessage");
                showToast(getString(R.string.added_test_successfully), getActivity());
                if (!message.equals(""))
                    showToast(message, getActivity());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(Object errorMessage) {
        // Only closes the progress dialog; the list and the cart stay as they were.
        ProgressHUD.dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the total so that changes made on other screens show. This path prints the
        // float as it is, for example "₹ 650.0/-", and setAmountVisibility also treats the "0.0"
        // form as zero.
        float cartItemTotlaPrice = PreferenceUtil.getFloat(getActivity(), "cart_items_total_price");
        tvPrice.setText("\u20B9 " + (cartItemTotlaPrice) + "/-");
        setAmountVisibility();
        // pagetype follows RequestType 1 or 2 and decides which analytics event onClickAdToCart
        // logs; other types keep the previous value.
        switch (getArguments().getInt("RequestType")) {
            case 1:
                pagetype = "package";
                GoogleAnalytics.logScreen("Package Results");
                break;
            case 2:
                pagetype = "test";
                GoogleAnalytics.logScreen("Test Results");
                break;
            case 3:
                GoogleAnalytics.logScreen("Desease Results");
                break;
        }
    }

    /**
     * Stays "test" unless onResume sees RequestType 1, so such fragments log the test add-to-cart
     * event.
     */
    String pagetype = "test";
    /**
     * Active tab: 0 is All, 1 is Packages and 2 is Tests. A tab tap refilters only when the tapped
     * tab differs from this value.
     */
    int clickFlag = 0;

    @Override
    public void onClickAdToCart(int position, ImageView img) {
        // Saves the position and the icon for the response handler, logs analytics according to
        // pagetype, and then sends the request through notifyServerAboutCartItem.
        this.positionToAddedItem = position;
        TestListFragment.imageView = img;
        if (pagetype.equalsIgnoreCase("test")) {
            GoogleAnalytics.logEvent("Home Collection", "Add to Cart LV", "click");
            datalayer.pushEvent("cartEvents", DataLayer.mapOf("Addtocart", "addtocart"));
            LogUtil.showErrorLog("tagmanagerhitting", "" + datalayer);
        } else {
            GoogleAnalytics.logEvent("Preventive Package", "Add to Cart - PP", "click");
        }
        if (filteredTestList != null && filteredTestList.length > 0)
            notifyServerAboutCartItem(filteredTestList[this.positionToAddedItem]);
        else
            notifyServerAboutCartItem(filteredTestList[this.positionToAddedItem]);
    }

    @Override
    public void onClickTestDetail(String testId, ImageView img) {
        TestListFragment.imageView = img;
        // Finds the row by TID, ignoring case, because this callback gives an id rather than a
        // position.
        int testPos = filteredTestList.length;
        for (int i = 0; i < filteredTestList.length; i++) {
            if (testId.equalsIgnoreCase(filteredTestList[i].getTID())) {
                testPos = i;
                break;
            }
        }
        TestListModel selectedTest = filteredTestList[testPos];
        TestDetailFragment testDetailFragment = new TestDetailFragment();
        GoogleAnalytics.logEvent("Home Collection", selectedTest.getTestName(), "click");
        Bundle bundle = new Bundle();
        // The detail screen receives the model as a parcelable under "test_detail_model".
        bundle.putParcelable("test_detail_model", selectedTest);

        testDetailFragment.setArguments(bundle);
        setFragment(testDetailFragment, "test_detail_fragment");
    }

    @Override
    public void updateTilte() {
        // Any exception is caught and printed, so a refresh never stops the filter pass that
        // called it.
        try {
            super.updateTilte();
            setViewData();
            requestToShowCity();
            // Before the first response filteredTestList is null, and only the cart summary and
            // the city spinner are refreshed.
            if (filteredTestList != null) {
                ((BaseActivity) getActivity()).setTitle(filteredTestList.length + " " + getResources().getString(R.string.results));
                tv_packagecount.setText(filteredTestList.length + " " + getResources().getString(R.string.resultsfound));
                BookTestCitiesModel bookTestCitiesModel = PreferenceUtil.getSelectedCity(getActivity());
                tv_packagetext.setText(getString(R.string.homecollectionbooking) + bookTestCitiesModel.getCityName());
                if (filteredTestList.length == 0)
                    tv_noItems.setVisibility(View.VISIBLE);
                else
                    tv_noItems.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_cart:
                setFragment(new CartViewDetailFragment(), "cart_detail_fragment");
                break;
            case R.id.rl_cart:
                setFragment(new CartViewDetailFragment(), "cart_detail_fragment");
                break;
            case R.id.tv_all:
                tv_packages.setBackground(getResources().getDrawable(R.drawable.white_bg));
                tv_all.setBackground(getResources().getDrawable(R.drawable.grey_bg_round));
                tv_tests.setBackground(getResources().getDrawable(R.drawable.white_bg));
                tv_packages.setTextColor(getResources().getColor(R.color.gray72));
                tv_all.setTextColor(getResources().getColor(R.color.white));
                tv_tests.setTextColor(getResources().getColor(R.color.gray72));
                edtSearch.setHint("Search All");
                // Refilters only when leaving another tab. It also clears the compare selection,
                // because those picks refer to rows of the old list.
                if (clickFlag != 0) {
                    clearCompareTests();
                    applyFilter(4);
                }
                clickFlag = 0;
                break;


            case R.id.tv_packages:
                tv_packages.setBackground(getResources().getDrawable(R.drawable.grey_bg_round));
                tv_all.setBackground(getResources().getDrawable(R.drawable.white_bg));
                tv_tests.setBackground(getResources().getDrawable(R.drawable.white_bg));
                tv_packages.setTextColor(getResources().getColor(R.color.white));
                tv_all.setTextColor(getResources().getColor(R.color.gray72));
                tv_tests.setTextColor(getResources().getColor(R.color.gray72));
                edtSearch.setHint("Search Packages");
                // Same rule for Packages: clickFlag 1 means packages are already showing.
                if (clickFlag != 1) {
                    clearCompareTests();
                    applyFilter(1);
                }
                clickFlag = 1;
                break;


            case R.id.tv_tests:
                tv_packages.setBackground(getResources().getDrawable(R.drawable.white_bg));
                tv_all.setBackground(getResources().getDrawable(R.drawable.white_bg));
                tv_tests.setBackground(getResources().getDrawable(R.drawable.grey_bg_round));
                tv_packages.setTextColor(getResources().getColor(R.color.gray72));
                tv_all.setTextColor(getResources().getColor(R.color.gray72));
                tv_tests.setTextColor(getResources().getColor(R.color.white));
                edtSearch.setHint("Search Tests");
                // Same rule for Tests; here the list is filtered before the compare selection is
                // cleared.
                if (clickFlag != 2) {
                    applyFilter(2);
                    clearCompareTests();
                }
                clickFlag = 2;
                break;
        }
    }

    public void clearCompareTests() {
        // Empties both compare collections, puts the cart bar back in place of the compare bar and
        // resets the count to 0.
        compareList.clear();
        comparehashmap.clear();
        relaycompare.setVisibility(View.GONE);
        rl_viewcart.setVisibility(View.VISIBLE);
        tvCompareTestCount.setText("0");
    }


    private void notifyServerAboutCartItem(TestListModel model) {
        // Rejects an item already in the saved cart with a duplicate toast. Otherwise it sends the
        // city id, the TID as product id, the device IP and the session. Nothing is sent while
        // offline, and the local cart changes only when "/addTocart" returns.
        ArrayList<TestListModel> testListModel = PreferenceUtil.getCartItems(getActivity());
        if (Utility.itemExistInMyCart(testListModel, model)) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.duplicate_test));
            return;
        }
        AddToCartRequestModel requstModel = new AddToCartRequestModel();
        requstModel.setCid(model.getCityid());
        requstModel.setPid(model.getTID());
        requstModel.setIp(Utility.getIPAddress(true));
        requstModel.setSession(PreferenceUtil.getString(getActivity(), "session"));
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            ProgressHUD.showDialog(getActivity(), "", false);
            RequestController requestController = new RequestController();
            requestController.addToCart(requstModel, TestListFragment.this, "/addTocart");
        } else {
            ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
        }

    }

    public void addToLocalDatabase(int position) {
        TestListModel model = null;
        if (filteredTestList != null && filteredTestList.length > 0)
            model = filteredTestList[position];
        else
            model = filteredTestList[position];
        // Appends the item to the saved cart, then increases the counter and the total in
        // preferences.
        ArrayList<TestListModel> testListModel = PreferenceUtil.getCartItems(getActivity());
        Gson gson = new Gson();
        testListModel.add(model);

        // The list is copied into an array so Gson writes a plain JSON array of items.
        TestListModel[] myArray = new TestListModel[testListModel.size()];
        for (int i = 0; i < testListModel.size(); i++) {
            myArray[i] = testListModel.get(i);
        }
        final String strJsonTestList = gson.toJson(myArray);
        PreferenceUtil.setCartItems(getActivity(), strJsonTestList);

        cartItemCounter = PreferenceUtil.getInt(getActivity(), "cart_items_counter");
        // The counter is re-read from preferences, so a change made on another screen is kept; for
        // example, 2 becomes 3.
        cartItemCounter++;
        PreferenceUtil.setInt(getActivity(), "cart_items_counter", cartItemCounter);
        tvCartCounter.setText(cartItemCounter + "");
        tv_cartCount1.setText(cartItemCounter + "");

        cartItemTotlaPrice = PreferenceUtil.getFloat(getActivity(), "cart_items_total_price");
        // The price text must parse as a float. With a saved total of 250.0 and a price of "400",
        // the new total is 650.0, shown as "₹ 650.0/-". A non-numeric price throws here, after the
        // item list and the counter are already saved.
        float mPrice = Float.parseFloat(model.getPrice());
        cartItemTotlaPrice = cartItemTotlaPrice + mPrice;
        PreferenceUtil.setFloat(getActivity(), "cart_items_total_price", cartItemTotlaPrice);
        tvPrice.setText("\u20B9 " + cartItemTotlaPrice + "/-");
        setAmountVisibility();
    }

    public void setAmountVisibility() {
        // Hides the total when it reads zero in either format in use: "%.2f" in setViewData gives
        // "0.00", and plain float concatenation gives "0.0". INVISIBLE keeps the view's space in
        // the layout.
        if (tvPrice.getText().toString().equalsIgnoreCase("\u20B9 0.00/-") || tvPrice.getText().toString().equalsIgnoreCase("\u20B9 0.0/-")) {
            tvPrice.setVisibility(View.INVISIBLE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCityChange(String cityId) {
        // A new city refetches the whole list. handleResponse chooses the filter again from
        // RequestType when the response arrives.
        this.cityId = cityId;
        getTestList();
    }

    public void initFilterAlert() {
        // Shows the overlay and rebinds its listeners each time it opens; setOnClickListener
        // replaces earlier listeners, so repeated opens do not stack handlers. Choices are stored
        // on row tags. Closing without Apply keeps the changed tags, and the next refilter from
        // any source still reads them.
        filterView.setVisibility(View.VISIBLE);
        // A clickable overlay consumes the taps, so they do not reach the list underneath.
        filterView.setClickable(true);
        final RelativeLayout relay_package = (RelativeLayout) filterView.findViewById(R.id.relay_package);
        final RelativeLayout relay_test = (RelativeLayout) filterView.findViewById(R.id.relay_test);
        final RecyclerView recycler_desease_list = (RecyclerView) filterView.findViewById(R.id.recycler_desease_list);
        final TextView tv_showall = (TextView) filterView.findViewById(R.id.tv_showall);
        tv_showall.setPaintFlags(tv_showall.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_showall.setVisibility(View.VISIBLE);
        TextView txt_apply = (TextView) filterView.findViewById(R.id.txt_apply);
        ImageView img_test = (ImageView) filterView.findViewById(R.id.img_test);
        ImageView img_package = (ImageView) filterView.findViewById(R.id.img_package);
        ImageView img_close = (ImageView) filterView.findViewById(R.id.img_close);

        GoogleAnalytics.logEvent("Home Collection", "Filter", "click");

        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        try {
            // Only the first three diseases are shown until "show all" is tapped
            filtereddeseaseListModel = new DiseaseListModel[3];
            // With fewer than three diseases, the remaining slots of the array stay null.
            int j = 0;
            for (DiseaseListModel model : deseaseListModel) {
                if (j == 3)
                    break;

                filtereddeseaseListModel[j] = model;
                j++;
            }

            // Mode 1 goes with this short list; the adapter reports picks through deaseaseClicked.
            final EcomDeseaseAdapter testListAdapter = new EcomDeseaseAdapter(filtereddeseaseListModel, this, getActivity(), 1);
            recycler_desease_list.setLayoutManager(llm);
            recycler_desease_list.setAdapter(testListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterView.setVisibility(View.GONE);
            }

        });
        relay_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the Boolean tag seeded by initialConfigTestPackageCheckBoxForRequestType
                // and redraws both checkboxes.
                relay_test.setTag(!(Boolean) relay_test.getTag());
                configTestPackageAppearance();
            }
        });

        relay_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relay_package.setTag(!(Boolean) relay_package.getTag());
                configTestPackageAppearance();
            }
        });

        txt_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both boxes checked or both unchecked gives all items (4); only packages gives 1,
                // and only tests gives 2. The tab highlight and clickFlag are left as they were.
                if ((Boolean) relay_package.getTag() && (Boolean) relay_test.getTag())
                    applyFilter(4);
                else if ((Boolean) relay_package.getTag())
                    applyFilter(1);
                else if ((Boolean) relay_test.getTag())
                    applyFilter(2);
                else applyFilter(4);
                filterView.setVisibility(View.GONE);
            }
        });

        tv_showall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Log.e("size", "" + deseaseListModel.length);
                    // Show all switches to the full server list held in allDeseaseListModel, passing
                    // mode 0 instead of 1.
                    final EcomDeseaseAdapter testListAdapter = new EcomDeseaseAdapter(allDeseaseListModel, TestListFragment.this, getActivity(), 0);
                    recycler_desease_list.setLayoutManager(llm);
                    recycler_desease_list.setAdapter(testListAdapter);
                    // The link is hidden once the full list is shown; it appears again the next
                    // time the overlay opens.
                    tv_showall.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        final RelativeLayout relay_popularity = (RelativeLayout) filterView.findViewById(R.id.relay_popularity);
        final RelativeLayout relay_price_low_high = (RelativeLayout) filterView.findViewById(R.id.relay_price_low_high);
        final RelativeLayout relay_price_high_low = (RelativeLayout) filterView.findViewById(R.id.relay_price_high_low);
        final RelativeLayout relay_a_to_z = (RelativeLayout) filterView.findViewById(R.id.relay_a_to_z);

        // The selected sort option is kept as a Boolean tag on its row
        class RelativeLayoutClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                RelativeLayout clickedRelLay = (RelativeLayout) v;
                int ID = v.getId();
                // Each tap sets exactly one sort tag to true and restyles the rows; the sorting
                // itself waits until applyFilter runs.
                switch (ID) {
                    case R.id.relay_popularity:
                        relay_popularity.setTag(true);
                        relay_price_high_low.setTag(false);
                        relay_price_low_high.setTag(false);
                        relay_a_to_z.setTag(false);
                        break;
                    case R.id.relay_price_high_low:
                        relay_popularity.setTag(false);
                        relay_price_low_high.setTag(false);
                        relay_price_high_low.setTag(true);
                        relay_a_to_z.setTag(false);
                        break;
                    case R.id.relay_price_low_high:
                        relay_popularity.setTag(false);
                        relay_price_low_high.setTag(true);
                        relay_price_high_low.setTag(false);
                        relay_a_to_z.setTag(false);
                        break;
                    case R.id.relay_a_to_z:
                        relay_popularity.setTag(false);
                        relay_price_low_high.setTag(false);
                        relay_price_high_low.setTag(false);
                        relay_a_to_z.setTag(true);
                        break;
                    default:
                }

                configSortingElementAppearance();
            }
        }
        relay_popularity.setOnClickListener(new RelativeLayoutClickListener());
        relay_price_high_low.setOnClickListener(new RelativeLayoutClickListener());
        relay_price_low_high.setOnClickListener(new RelativeLayoutClickListener());
        relay_a_to_z.setOnClickListener(new RelativeLayoutClickListener());

    }

    void applyFilter(int applyFilterFor) {
        // Rebuilds filteredTestList from completeTestList by type, then narrows, sorts, searches
        // and redraws it. A failure anywhere is printed, and the list stays as the last completed
        // step left it.
        try {
            Vector<TestListModel> vector;
            switch (applyFilterFor) {
                case 1:
                    vector = new Vector<>();
                    for (int j = 0; j < completeTestList.length; j++) {
                        TestListModel model = completeTestList[j];
                        // Packages are items whose isTest text is exactly "false" and tests are
                        // those with "true"; any other value appears only under type 4.
                        if (model.getIsTest().equals("false"))
                            vector.addElement(model);
                    }
                    filteredTestList = new TestListModel[vector.size()];
                    vector.copyInto(filteredTestList);
                    vector = null;
                    break;
                case 2:
                    vector = new Vector<>();
                    for (int j = 0; j < completeTestList.length; j++) {
                        TestListModel model = completeTestList[j];
                        if (model.getIsTest().equals("true"))
                            vector.addElement(model);
                    }
                    filteredTestList = new TestListModel[vector.size()];
                    vector.copyInto(filteredTestList);
                    vector = null;
                    break;
                case 3:
                    // Type 3 keeps the items whose disease matches the "Desease" argument,
                    // ignoring case.
                    String desease = getArguments().getString("Desease");
                    vector = new Vector<TestListModel>();
                    for (int j = 0; j < completeTestList.length; j++) {
                        TestListModel model = completeTestList[j];
                        if (model.getDiseaseName().equalsIgnoreCase(desease))
                            vector.addElement(model);
                    }
                    filteredTestList = new TestListModel[vector.size()];
                    vector.copyInto(filteredTestList);
                    vector = null;
                    break;
                case 4:
                    // Type 4 shares the completeTestList array. Later steps assign new arrays
                    // instead of writing into it, so the full list is never reordered.
                    filteredTestList = completeTestList;
                    break;
            }
            applyFilterForCondition();
            applyFilterForSorting();
            // A fresh layout manager and adapter are built on each pass; when the sorting step
            // reaches the search step, that step installs yet another adapter over this one.
            testListAdapter = null;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerTestList.setLayoutManager(linearLayoutManager);
            testListAdapter = new TestListAdapterNew(getContext(), filteredTestList, TestListFragment.this,this);
            recyclerTestList.setAdapter(testListAdapter);

            updateTilte();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void applyFilterForCondition() {
        // Only the first disease marked isSelected narrows the list, by disease name and ignoring
        // case. With none selected, the list passes through unchanged.
        try {
            loop:
            for (DiseaseListModel model : deseaseListModel) {
                if (model.isSelected) {
                    Vector<TestListModel> vector = new Vector<>();
                    for (TestListModel model1 : filteredTestList) {
                        if (model1.getDiseaseName().equalsIgnoreCase(model.getDiseaseName())) {
                            vector.addElement(model1);
                        }
                    }
                    filteredTestList = new TestListModel[vector.size()];
                    vector.copyInto(filteredTestList);
                    vector = null;
                    break loop;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void applyFilterForSorting() {
        // Reads the sort tags in this priority: price high to low, price low to high, then A to Z.
        // Popularity, or no choice at all, keeps the server order. In every case tempTestList
        // receives the result.
        try {
            RelativeLayout relay_popularity = (RelativeLayout) filterView.findViewById(R.id.relay_popularity);
            RelativeLayout relay_price_low_high = (RelativeLayout) filterView.findViewById(R.id.relay_price_low_high);
            RelativeLayout relay_price_high_low = (RelativeLayout) filterView.findViewById(R.id.relay_price_high_low);
            RelativeLayout relay_a_to_z = (RelativeLayout) filterView.findViewById(R.id.relay_a_to_z);
            if ((Boolean) relay_price_high_low.getTag()) {
                sortListUsingComparator(new PriceHighLowComparator());
            } else if ((Boolean) relay_price_low_high.getTag()) {
                sortListUsingComparator(new PriceLowHighComparator());
            } else if ((Boolean) relay_a_to_z.getTag()) {
                sortListUsingComparator(new NameComparator());
            } else {
                Vector<TestListModel> vector = new Vector<>();
                for (TestListModel model : filteredTestList) {
                    vector.addElement(model);
                }
                tempTestList = new TestListModel[vector.size()];
                vector.copyInto(tempTestList);
                vector = null;
            }
            // Reapplying the search here means a tab switch or a filter keeps whatever the user
            // typed.
            applyfilterForSearchTerm(edtSearch.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts a copy and writes it to both filteredTestList and tempTestList, so the search starts
     * from the sorted order. The comparator is raw, so it must accept TestListModel.
     */
    public void sortListUsingComparator(Comparator comparator) {
        Vector<TestListModel> vector = new Vector<>();
        for (TestListModel model : filteredTestList) {
            vector.addElement(model);
        }
        Collections.sort(vector, comparator);
        filteredTestList = new TestListModel[vector.size()];
        vector.copyInto(filteredTestList);
        tempTestList = new TestListModel[vector.size()];
        vector.copyInto(tempTestList);

        vector = null;
    }

    void initialConfigTestPackageCheckBoxForRequestType() {
        // Seeds every tag that the filter methods cast to Boolean: popularity is selected, and the
        // test and package boxes are set from RequestType. It must run before any filtering reads
        // filterView.
        int requestType = getArguments().getInt("RequestType");
        ImageView img_test = (ImageView) filterView.findViewById(R.id.img_test);
        ImageView img_package = (ImageView) filterView.findViewById(R.id.img_package);
        RelativeLayout relay_package = (RelativeLayout) filterView.findViewById(R.id.relay_package);
        RelativeLayout relay_test = (RelativeLayout) filterView.findViewById(R.id.relay_test);
        RelativeLayout relay_popularity = (RelativeLayout) filterView.findViewById(R.id.relay_popularity);
        RelativeLayout relay_price_low_high = (RelativeLayout) filterView.findViewById(R.id.relay_price_low_high);
        RelativeLayout relay_price_high_low = (RelativeLayout) filterView.findViewById(R.id.relay_price_high_low);
        RelativeLayout relay_a_to_z = (RelativeLayout) filterView.findViewById(R.id.relay_a_to_z);

        relay_popularity.setTag(true);
        relay_price_high_low.setTag(false);
        relay_price_low_high.setTag(false);
        relay_a_to_z.setTag(false);

        // Request type 1 preselects packages, 2 preselects tests, and any other type preselects both.
        if (requestType == 1) {
            relay_test.setTag(false);
            relay_package.setTag(true);
        } else if (requestType == 2) {
            relay_test.setTag(true);
            relay_package.setTag(false);
        } else {
            relay_test.setTag(true);
            relay_package.setTag(true);
        }

        configTestPackageAppearance();
        configSortingElementAppearance();
    }

    void configTestPackageAppearance() {
        // Redraws the two checkbox images from the package and test row tags.
        ImageView img_test = (ImageView) filterView.findViewById(R.id.img_test);
        ImageView img_package = (ImageView) filterView.findViewById(R.id.img_package);
        RelativeLayout relay_package = (RelativeLayout) filterView.findViewById(R.id.relay_package);
        RelativeLayout relay_test = (RelativeLayout) filterView.findViewById(R.id.relay_test);
        if ((Boolean) relay_package.getTag()) {
            img_package.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox));
        } else {
            img_package.setBackgroundDrawable(getResources().getDrawable(R.drawable.uncheckbox));
        }

        if ((Boolean) relay_test.getTag()) {
            img_test.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox));
        } else {
            img_test.setBackgroundDrawable(getResources().getDrawable(R.drawable.uncheckbox));
        }
    }

    void configSortingElementAppearance() {
        // Highlights the row whose tag is true, checking popularity, high to low, low to high and
        // A to Z in that order; if none is true, nothing changes.
        RelativeLayout relay_popularity = (RelativeLayout) filterView.findViewById(R.id.relay_popularity);
        RelativeLayout relay_price_low_high = (RelativeLayout) filterView.findViewById(R.id.relay_price_low_high);
        RelativeLayout relay_price_high_low = (RelativeLayout) filterView.findViewById(R.id.relay_price_high_low);
        RelativeLayout relay_a_to_z = (RelativeLayout) filterView.findViewById(R.id.relay_a_to_z);

        ImageView img_popularity = (ImageView) filterView.findViewById(R.id.img_popularity);
        ImageView img_price_low_high = (ImageView) filterView.findViewById(R.id.img_price_low_high);
        ImageView img_price_high_low = (ImageView) filterView.findViewById(R.id.img_price_high_low);
        ImageView img_a_to_z = (ImageView) filterView.findViewById(R.id.img_a_to_z);

        TextView tv_popularity = (TextView) filterView.findViewById(R.id.tv_popularity);
        TextView tv_price_low_high = (TextView) filterView.findViewById(R.id.tv_price_low_high);
        TextView tv_price_high_low = (TextView) filterView.findViewById(R.id.tv_price_high_low);
        TextView tv_a_to_z = (TextView) filterView.findViewById(R.id.tv_a_to_z);

        if ((Boolean) relay_popularity.getTag()) {
            setSelectionForItems(relay_popularity, tv_popularity, img_popularity);
            setUnSelectionForItems(relay_price_high_low, tv_price_high_low, img_price_high_low);
            setUnSelectionForItems(relay_price_low_high, tv_price_low_high, img_price_low_high);
            setUnSelectionForItems(relay_a_to_z, tv_a_to_z, img_a_to_z);
        } else if ((Boolean) relay_price_high_low.getTag()) {
            setUnSelectionForItems(relay_popularity, tv_popularity, img_popularity);
            setSelectionForItems(relay_price_high_low, tv_price_high_low, img_price_high_low);
            setUnSelectionForItems(relay_price_low_high, tv_price_low_high, img_price_low_high);
            setUnSelectionForItems(relay_a_to_z, tv_a_to_z, img_a_to_z);
        } else if ((Boolean) relay_price_low_high.getTag()) {
            setUnSelectionForItems(relay_popularity, tv_popularity, img_popularity);
            setUnSelectionForItems(relay_price_high_low, tv_price_high_low, img_price_high_low);
            setSelectionForItems(relay_price_low_high, tv_price_low_high, img_price_low_high);
            setUnSelectionForItems(relay_a_to_z, tv_a_to_z, img_a_to_z);
        } else if ((Boolean) relay_a_to_z.getTag()) {
            setUnSelectionForItems(relay_popularity, tv_popularity, img_popularity);
            setUnSelectionForItems(relay_price_high_low, tv_price_high_low, img_price_high_low);
            setUnSelectionForItems(relay_price_low_high, tv_price_low_high, img_price_low_high);
            setSelectionForItems(relay_a_to_z, tv_a_to_z, img_a_to_z);
        }
    }

    public void getEcomDesease() {
        // Posts {"CID": city} as JSON and stores the returned array as both the working disease
        // list and the full one.
        try {
            ProgressHUD.showDialog(getActivity(), "", false);

            AsyncHttpClient client = new AsyncHttpClient();

            JSONObject jsonObject = new JSONObject();
            // Uses the city id saved in Utility, not the cityId field.
            jsonObject.put("CID", Utility.getCityID(getActivity()));
            final StringEntity entity = new StringEntity(jsonObject.toString());
            entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
            String url = "https://www.diagnostics.example/api/publish/ecom_disease";
            client.post(getActivity(), url, entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    ProgressHUD.dismissDialog();
                    String jsonTemp = new String(response);
                    Log.e("ecom desease :", jsonTemp);
                    Gson gson = new Gson();
                    deseaseListModel = gson.fromJson(jsonTemp, DiseaseListModel[].class);
                    // Both fields point to the same array, so isSelected flags set on its models
                    // show in either field.
                    allDeseaseListModel = deseaseListModel;

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
                    ProgressHUD.dismissDialog();
                    Log.e("ecom desease :", "" + error.getMessage());
                }
            });
        } catch (Exception e) {
            // Building the entity can fail before any request is sent; the dialog is closed here
            // so it does not stay on screen.
            ProgressHUD.dismissDialog();
        }
    }

    void setSelectionForItems(RelativeLayout relay, TextView textView, ImageView imageView) {
        // A selected sort row gets a grey background and bold text; the unselect method below
        // restores white and the normal typeface.
        relay.setBackgroundColor(getResources().getColor(R.color.color_selected_grey));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    void setUnSelectionForItems(RelativeLayout relay, TextView textView, ImageView imageView) {
        relay.setBackgroundColor(getResources().getColor(R.color.white));
        textView.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void deaseaseClicked(int requestType, DiseaseListModel diseaseModel, DiseaseListModel[] models) {
        // Keeps the adapter's array with its isSelected flags; the choice takes effect on the next
        // applyFilter.
        deseaseListModel = models;
        Log.e("size", "" + deseaseListModel.length);
    }

    void applyfilterForSearchTerm(String searchTerm) {
        // Matches the trimmed term against test names in tempTestList as a case-insensitive
        // substring. For example, "pro " becomes "PRO" and keeps "Lipid Profile". An empty term
        // matches every item. Before the first response tempTestList is null, and the catch only
        // prints the error.
        try {
            Vector<TestListModel> vector = new Vector<>();
            for (TestListModel model : tempTestList) {
                if (model.getTestName().toUpperCase().contains(searchTerm.trim().toUpperCase())) {
                    vector.add(model);
                }
            }
            filteredTestList = new TestListModel[vector.size()];
            vector.copyInto(filteredTestList);
            testListAdapter = null;
            // Each call installs a new adapter over the new array, so row positions match
            // filteredTestList.
            testListAdapter = new TestListAdapterNew(getContext(), filteredTestList, TestListFragment.this,TestListFragment.this);
            recyclerTestList.setAdapter(testListAdapter);

            updateTilte();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelect(int position, boolean isChecked, CheckBox select, CheckBox checkBoxcompare) {
        // Keeps at most two compare picks: a third check is undone with a toast before anything is
        // added. Picking A then B shows a count of 2; picking C then unchecks C and the count
        // stays 2. Unchecking removes the item by equality.
        try {
            if (compareList.size() >= 2 && isChecked) {


                select.setChecked(false);
                ToastUtil.showToastLong(getContext(), "Sorry! You can only compare two packages at a time.");


            } else {
                if (filteredTestList != null && filteredTestList.length > 0) {

                    if (isChecked) {
                        compareList.add(filteredTestList[position]);
                        comparehashmap.put(filteredTestList[position], checkBoxcompare);
                    } else {
                        compareList.remove(filteredTestList[position]);
                        comparehashmap.remove(filteredTestList[position]);
                    }

                }
                if (compareList.size() > 2 && isChecked) {
                    select.setChecked(false);
                    ToastUtil.showToastLong(getContext(), "Sorry! You can only compare two packages at a time.");
                }
                // The compare bar replaces the cart bar while one or two items are picked; with
                // none picked, the cart bar returns.
                if (compareList.size() > 0 && compareList.size() < 3) {
                    relaycompare.setVisibility(View.VISIBLE);
                    rl_viewcart.setVisibility(View.GONE);
                    tvCompareTestCount.setText(compareList.size() + "");
                } else {
                    relaycompare.setVisibility(View.GONE);
                    rl_viewcart.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDelete(TestListModel testListModel) {
        // Called when an item is removed from the comparison; the map returns the row's checkbox
        // so it can be unchecked.
        compareList.remove(testListModel);
        tvCompareTestCount.setText(compareList.size() + "");
        comparehashmap.get(testListModel).setChecked(false);
        comparehashmap.remove(testListModel);
    }

    // Keeps consecutive toasts at least TIME_DELAY ms apart
    public void showToast(final String msg, final Context context) {

        // Example: the last toast was at 10000 ms and the call comes at 11000, so diff is 1000,
        // delay is 2000 and the next slot is 13000. Another call at 11500 gets a diff of -1500 and
        // a delay of 4500, so it shows at 16000.
        long diff = System.currentTimeMillis() - lastToastShowTime;

        if (diff > TIME_DELAY) {
            ToastUtil.showToastLong(context, msg);
            lastToastShowTime = System.currentTimeMillis();
        } else {
            final long delay = TIME_DELAY - diff;

            // Reserves the future slot, so later calls queue behind this one.
            lastToastShowTime = System.currentTimeMillis() + delay;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Delayed toasts use the reused custom layout; if showing one fails, the
                    // failure is only logged.
                    try {
                        TextView textView = (TextView) layouttoast.findViewById(R.id.custom_toasttext);
                        textView.setText(msg);
                        Toast toast = new Toast(getContext());
                        toast.setView(layouttoast);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.show();
                    } catch (Exception e) {
                        Log.e("TOAST_NOT_SHOWED", "Toast not showed: " + msg, e);
                    }

                }
            }, delay);
        }
    }

    public void setFonts() {
        // Applies the app font from FontUtil to the search box, the tabs, and the cart and compare
        // labels.
        Typeface type = FontUtil.getFontStyle(getContext());
        edtSearch.setTypeface(type);

        tv_packages.setTypeface(type);
        tv_all.setTypeface(type);
        tv_tests.setTypeface(type);

        tvCartCounter.setTypeface(type);
        tv_cartCount1.setTypeface(type);
        tvPrice.setTypeface(type);
        tv_carttext.setTypeface(type);
        tv_compareText.setTypeface(type);

        tv_noItems.setTypeface(type);
        tv_cart.setTypeface(type);
    }
}
