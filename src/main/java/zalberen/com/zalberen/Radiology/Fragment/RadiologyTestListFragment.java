/*
 * Lists the radiology tests of one center, lets the user filter them by investigation name, and
 * adds a chosen test to the cart after two server calls. init sends the "/radiologyTests" request,
 * and handleResponse fills the full list and the shown list and attaches the adapter. Tapping add
 * goes from addtocart to checktestinCenter, then to notifyServerAboutCartItem, and finally to the
 * "/addToradiologycart" branch of handleResponse, which marks the row and updates the stored cart.
 * addtocart keeps the tapped position, test id, center id and icon in fields, and that later
 * response reads them, so only one add can be in flight at a time. The cart count and total live
 * in preferences, and the fields here only mirror them.
 */
package zalberen.com.zalberen.Radiology.Fragment;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.Radiology.Adapter.RadiologyTestAdapter;
import zalberen.com.zalberen.Radiology.Controller.RequestController;
import zalberen.com.zalberen.Radiology.Listener.RadiologyTestListener;
import zalberen.com.zalberen.Radiology.Models.AddToCartRequestModel;
import zalberen.com.zalberen.Radiology.Models.RadiologyTestModel;

public class RadiologyTestListFragment extends BaseFragment implements IScreen, RadiologyTestListener, View.OnClickListener
{
    EditText et_search;
    RecyclerView rv_testlist;
    RelativeLayout cv_cart;
    /**
     * Holds every test from the server and is never filtered. filtertestarraylist is the list the
     * adapter shows, so any position coming from the adapter indexes filtertestarraylist.
     */
    ArrayList<RadiologyTestModel> testarraylist = new ArrayList<RadiologyTestModel>();
    ArrayList<RadiologyTestModel> filtertestarraylist = new ArrayList<RadiologyTestModel>();
    RadiologyTestAdapter radiologyTestAdapter;
    RadiologyTestModel testList[];
    TextView tvCartCounter;
    TextView tvPrice;
    /**
     * These mirror the preference keys "radiology_cart_items_counter" and
     * "radiology_cart_items_total_price" and are reloaded from them before each use.
     */
    int cartItemCounter;
    float cartItemTotlaPrice;
    int positionToAddedItem;
    TextView tv_carttext;
    View layouttoast;
    String addedtest_id = "", testcenter_id = "";
    /**
     * The add icon of the row being added or opened. addtocart and onClick set it, and the add
     * response and setAddedTest turn it into a disabled check mark.
     */
    public static ImageView iv_check;
    /**
     * Both maps are keyed by test id: test maps to the icon that was checked, and center maps to
     * that test's center id. They are shared with MainActivity.
     */
    HashMap<String,ImageView> test;
    HashMap<String,String> center;
    private static final String REQUEST_PAGE = "request_page";
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        GoogleAnalytics.logScreen("Radiology TestList");
        // The stored language becomes the default locale before inflation, so the layout's strings
        // resolve in that language. filter also uses this locale for lowercasing.
        String language = PreferenceUtil.getLANGUAGE(getContext());
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());
        View v = inflater.inflate(R.layout.fragment_radiology_testlist, container, false);
        // Inflated once and reused for every custom toast that shows a server cart message.
        layouttoast = inflater.inflate(R.layout.customtoast, (ViewGroup) v.findViewById(R.id.custom_toast_layout));
        test = MainActivity.test;
        center = MainActivity.center;
        // The maps are MainActivity's shared instances, so clearing them here drops any marks left
        // from an earlier visit to this screen.
        test.clear();
        center.clear();
        init(v);
        setCustomFont();
        return v;
    }
    public void setAmountVisibility()
    {
        // Compares the shown text with the two zero forms. A total of 0.0f is written as "₹
        // 0.0/-", which matches, so the price is hidden. A total of 150.5f gives "₹ 150.5/-",
        // which stays visible.
        if (!(tvPrice.getText().toString().equalsIgnoreCase("₹ 0.00/-") || tvPrice.getText().toString().equalsIgnoreCase("₹ 0.0/-")))
        {
            tvPrice.setVisibility(View.VISIBLE);
        }
        else
        {
            tvPrice.setVisibility(View.INVISIBLE);
        }
    }
    public void init(View v)
    {
        et_search = (EditText)v.findViewById(R.id.et_searchtests);
        rv_testlist = (RecyclerView)v.findViewById(R.id.recycler_tests_list);
        View lv_cartCounter = v.findViewById(R.id.lv_cartCounter);
        tvCartCounter = (TextView) lv_cartCounter.findViewById(R.id.tv_cartCounter);
        tvPrice = (TextView) v.findViewById(R.id.tv_price);
        tv_carttext = (TextView)v.findViewById(R.id.tv_carttext);
        Bundle bundle = getArguments();
        // The dialog stays up until handleResponse or handleErrorMessage dismisses it.
        ProgressHUD.showDialog(getContext(), "", false);
        cv_cart = (RelativeLayout)v.findViewById(R.id.cv_cart);
        RequestController controller=new RequestController();
        // The arguments must hold "center_id". The tag "/radiologyTests" routes the reply to the
        // first branch of handleResponse.
        controller.getRequestForRadiologyTests(getContext(),this,bundle.getString("center_id"),PreferenceUtil.getSelectedCity(getContext()).getCityName(),"/radiologyTests");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters again after every edit, using the whole current text.
                filter(et_search.getText().toString());
            }
        });
        cv_cart.setOnClickListener(this);
    }
    @Override
    public void handleResponse(String result, String reuquestTag) {
        ProgressHUD.dismissDialog();
        // One callback serves both requests, and the request tag decides the branch.
        if(reuquestTag.equalsIgnoreCase("/radiologyTests")) {
            // The reply is a JSON array of tests, and each one is appended to both lists.
            testList = new Gson().fromJson(result, RadiologyTestModel[].class);
            for (RadiologyTestModel testmodel : testList) {
                testarraylist.add(testmodel);
                filtertestarraylist.add(testmodel);
            }
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_testlist.setLayoutManager(manager);
            // The adapter gets the filtered list object itself, so filter changes it in place and
            // only needs to notify.
            radiologyTestAdapter = new RadiologyTestAdapter(getContext(), filtertestarraylist, this);
            rv_testlist.setAdapter(radiologyTestAdapter);
        }
        else if(reuquestTag.equalsIgnoreCase("/addToradiologycart"))
        {
            ProgressHUD.dismissDialog();
            try
            {
                // Disabling the icon stops the same row from being added again while this screen
                // is shown.
                iv_check.setImageDrawable(getResources().getDrawable(R.drawable.icon_check));
                iv_check.setEnabled(false);
                test.put(addedtest_id,iv_check);
                center.put(addedtest_id,testcenter_id);
                Log.e("hashmapsize",test.size()+"");
                // Uses the position captured in addtocart, applied to filtertestarraylist as it is
                // now. The cart is updated before the reply is parsed.
                addToLocalDatabase(positionToAddedItem);
                JSONObject jsonObject = new JSONObject(result);
                // optString returns "" when CartMessage is absent, so the custom long toast
                // appears only when the server sends text.
                String cartMessage = jsonObject.optString("CartMessage");
                ToastUtil.showToastShort(getActivity(), getString(R.string.added_test_successfully));
                updateTilte();
                if (!cartMessage.equals("")) {
                    TextView textView = (TextView) layouttoast.findViewById(R.id.custom_toasttext);
                    textView.setText(cartMessage);
                    Toast toast = new Toast(getContext());
                    toast.setView(layouttoast);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleErrorMessage(Object error) {
        // Any request error dismisses the dialog and leaves this screen through the activity's
        // back handling.
        ProgressHUD.dismissDialog();
        ((BaseActivity) getActivity()).onBackPressed();
    }

    @Override
    public void addtocart(int position, ImageView tv_add) {
        // Only records what the later add response needs. The server check and the add request
        // follow from checktestinCenter.
        GoogleAnalytics.logEvent("Radiology","Add Test","click");
        positionToAddedItem = position;
        addedtest_id = filtertestarraylist.get(position).getTestId();
        testcenter_id = filtertestarraylist.get(position).getCenterId();
        iv_check = tv_add;
        checktestinCenter(filtertestarraylist.get(position));
    }

    @Override
    public void onClick(RadiologyTestModel model,ImageView iv_add) {
        // Opens the details screen only when online, passing the center and test ids as "cid" and
        // "tid". It also sets iv_check, so the details flow can later mark this row through
        // setAddedTest.
        if (NetworkUtil.checkInternetConnection(getContext())) {
            iv_check = iv_add;
            RadiologyTestDetailsFragment details = new RadiologyTestDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cid", model.getCenterId());
            bundle.putString("tid", model.getTestId());
            bundle.putString(REQUEST_PAGE, "radiology_testdetails");
            details.setArguments(bundle);
            setFragment(details, "radiology_testdetails");
        }
        else
        {
            ToastUtil.showToastShort(getContext(), getString(R.string.no_internet_connection));
        }
    }
    @Override
    public void updateTilte()
    {
        // Reads the count and total from preferences instead of the fields, so the header shows
        // whatever is stored.
        super.updateTilte();
        ((BaseActivity)getActivity()).setTitle(getString(R.string.bookradiologytest));
        cartItemCounter = PreferenceUtil.getInt(getActivity(),"radiology_cart_items_counter");
        tvCartCounter.setText(cartItemCounter+"");
        cartItemTotlaPrice = PreferenceUtil.getFloat(getActivity(),"radiology_cart_items_total_price");
        tvPrice.setText("₹ " + cartItemTotlaPrice + "/-");
        setAmountVisibility();

    }
    public void filter(String charText) {
        // Lowercases both sides with the default locale for a case-insensitive substring match.
        // For example, "MRI" becomes "mri" and keeps "Brain MRI". Empty text restores the full
        // list.
        charText = charText.toLowerCase(Locale.getDefault());
        filtertestarraylist.clear();
        if (charText.length() == 0) {
            filtertestarraylist.addAll(testarraylist);
        }
        else
        {
            for (RadiologyTestModel s : testarraylist)
            {
                if (s.getInvestigation().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    filtertestarraylist.add(s);
                }
            }
        }
        radiologyTestAdapter.notifyDataSetChanged();
    }
    @Override
    public void removeFromCart(RadiologyTestModel model) {
    }
    public void addToLocalDatabase(int position)
    {
        RadiologyTestModel selectedPlan = null;
        if(filtertestarraylist != null && filtertestarraylist.size() > 0)
        {
            selectedPlan = filtertestarraylist.get(position);
        }
        else
        {
            selectedPlan = filtertestarraylist.get(position);
        }
        // Reads the stored cart list, appends the test, copies it into an array and writes the
        // whole array back as JSON.
        ArrayList<RadiologyTestModel> rCartItems = PreferenceUtil.getRCartItems(getActivity());
        Gson gson = new Gson();
        rCartItems.add(selectedPlan);
        RadiologyTestModel[] mTest = new RadiologyTestModel[rCartItems.size()];
        for (int i = 0; i < rCartItems.size(); i++)
        {
            mTest[i] = rCartItems.get(i);
        }
        String json = gson.toJson(mTest);
        PreferenceUtil.setRCartItems(getActivity(),json);
        cartItemCounter = PreferenceUtil.getInt(getActivity(),"radiology_cart_items_counter");
        // Increments the stored counter. For example, 2 becomes 3, which is saved and shown.
        cartItemCounter++;
        PreferenceUtil.setInt(getActivity(),"radiology_cart_items_counter",cartItemCounter);
        tvCartCounter.setText(cartItemCounter+"");
        cartItemTotlaPrice = PreferenceUtil.getFloat(getActivity(), "radiology_cart_items_total_price");
        // Price is stored as a string, and a non-numeric value throws NumberFormatException here.
        // For example, a total of 300.0 plus "450" gives 750.0, shown as "₹ 750.0/-".
        float price = Float.parseFloat(selectedPlan.getPrice());
        cartItemTotlaPrice+=price;
        PreferenceUtil.setFloat(getActivity(),"radiology_cart_items_total_price",cartItemTotlaPrice);
        tvPrice.setText("₹ " + cartItemTotlaPrice + "/-");
        setAmountVisibility();
    }
    private void notifyServerAboutCartItem(RadiologyTestModel selectedPlan)
    {
        // Checks the stored cart first, so a test already there only gets a toast and no request
        // is sent.
        if(Utility.radiology_itemExistInMyCart(PreferenceUtil.getRCartItems(getActivity()), selectedPlan))
        {
            ToastUtil.showToastShort(getActivity(), getString(R.string.duplicate_test));
        }
        else
        {
            AddToCartRequestModel addToCartRequestModel = new AddToCartRequestModel();
            addToCartRequestModel.setCityId(selectedPlan.getCityid());
            addToCartRequestModel.setTestId(selectedPlan.getTestId());
            addToCartRequestModel.setCenterId(selectedPlan.getCenterId());
            // The request carries city, test and center ids, the device IP from Utility and the
            // stored session.
            addToCartRequestModel.setIp(Utility.getIPAddress(true));
            addToCartRequestModel.setSession(PreferenceUtil.getString(getActivity(), "session"));
            if (NetworkUtil.checkInternetConnection(getActivity()))
            {
                ProgressHUD.showDialog(getActivity(), "", false);
                RequestController controller = new RequestController();
                // The reply arrives in handleResponse under this tag, and that branch dismisses
                // the dialog.
                controller.addToCart(addToCartRequestModel, this, "/addToradiologycart");
            }
            else
            {
                ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
            }
        }
    }
    @Override
    public void onClick(View v)
    {
        // Only the cart card is handled. Offline, it shows a toast instead of opening the cart
        // view.
        switch (v.getId())
        {
            case R.id.cv_cart:
                if (NetworkUtil.checkInternetConnection(getContext()))
                {
                CartViewDetailFragment detailFragment = new CartViewDetailFragment();
                setFragment(detailFragment, "radiology_cartview");
                }
                else
                {
                    ToastUtil.showToastShort(getContext(), getString(R.string.no_internet_connection));
                }
                break;
        }
    }

    public void checktestinCenter(final RadiologyTestModel model)
    {
        try{
            final AsyncHttpClient client = new AsyncHttpClient();
            // The timeout is 50000 ms, and the dialog shown next is dismissed in both handlers or
            // in the catch block.
            client.setTimeout(50000);
            ProgressHUD.showDialog(getContext(), "", false);
            String url = "https://labs.example/api/publish/CheckRadiologyTestInCenter";
            JSONObject jsonParams = new JSONObject();
            // The body is a JSON object with CityId, centerId and session, sent as
            // application/json.
            jsonParams.put("CityId", model.getCityid());
            jsonParams.put("centerId", model.getCenterId());
            jsonParams.put("session", PreferenceUtil.getString(getContext(), "session"));
            StringEntity entity = new StringEntity(jsonParams.toString());
            // the session is left out of the log
            Log.e("checktest_request", "CityId=" + model.getCityid() + ", centerId=" + model.getCenterId());
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            client.post(getContext(), url, entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    ProgressHUD.dismissDialog();
                    String result = new String(bytes);
                    Log.d("checktest_response", result);

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only an exact "Ok" goes on to the duplicate check and the add request.
                        // Any other Response text is shown to the user as it is.
                        if (jsonObject.getString("Response").equals("Ok"))
                        {
                            if(filtertestarraylist.size()>0) {
                                    notifyServerAboutCartItem(model);
                            }
                        }
                        else
                        {
                            ToastUtil.showToastLong(getContext(),jsonObject.getString("Response"));
                        }
                    } catch (JSONException j) {
                        // Covers a reply that is not JSON or lacks the "Response" key.
                        Toast.makeText(getContext(), "Some Error Occurred !!", Toast.LENGTH_SHORT).show();
                        j.printStackTrace();
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    Log.e("error", throwable.toString() + statusCode);
                    // Runs on transport errors and non-2xx statuses, and shows a fixed message
                    // whatever the status.
                    Toast.makeText(getContext(), "Internal Server Error !!", Toast.LENGTH_SHORT).show();
                    ProgressHUD.dismissDialog();
                }
            });
        }catch(Exception e){
            // Catches failures while building the body, such as a JSONException from put, after
            // the dialog was already shown, so it is dismissed here.
            e.printStackTrace();
            ProgressHUD.dismissDialog();
        }
    }
    /**
     * Gives the same visual mark and map entries as the add response, but with the given ids and
     * without changing the stored cart. It acts on the last icon stored in iv_check.
     */
    public void setAddedTest(String test_id,String center_id)
    {
        iv_check.setImageDrawable(getResources().getDrawable(R.drawable.icon_check));
        iv_check.setEnabled(false);
        test.put(test_id,iv_check);
        center.put(test_id,center_id);
    }
    public void setCustomFont()
    {
        // Only the search field and the cart label get the regular typeface.
        Typeface typeface = FontUtil.getFontStyle(getContext());
        FontUtil.getBoldFontStyle(getContext());
        et_search.setTypeface(typeface);
        tv_carttext.setTypeface(typeface);
    }
}
