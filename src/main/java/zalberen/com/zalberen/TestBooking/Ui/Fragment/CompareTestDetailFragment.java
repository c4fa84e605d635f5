/*
 * Shows a side-by-side comparison of the first two tests in the "comparelist" argument and lets
 * the user add either one to the cart. Names, present price, struck-through MRP and savings come
 * from the passed models. The feature rows come from posting both test IDs to the comparison
 * endpoint and adding one row per returned item. An add-to-cart tap first checks the stored cart,
 * then sends a request through RequestController with this fragment as the IScreen callback. On
 * success the item is appended to the cart JSON in preferences, and the counter and total shown at
 * the bottom are updated from the same preference keys that initializeView and updateTilte read.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.FontUtil;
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.Models.AddToCartRequestModel;

public class CompareTestDetailFragment extends BaseFragment implements IScreen {
    TextView tv_testname1, tv_testname2, tv_test1pricebefore, tv_test1presentprice, tv_test1savings;
    TextView tv_test2pricebefore, tv_test2presentprice, tv_test2savings, tv_test1include, tv_test2include;
    TextView tv_packagetext, tv_pricetext, tvPrice, tvCartCounter;
    Button btn_addtocart_test1, btn_addtocart_test2;
    LinearLayout layout_detailrow;
    RelativeLayout lt_addCardParent;
    ArrayList<TestListModel> listarray = new ArrayList<>();
    /**
     * Test whose add-to-cart request is pending; handleResponse reads it, so a second tap before
     * the reply arrives replaces which test gets stored.
     */
    TestListModel testListModel;
    TableRow tr_detail;
    TextView tv_carttext;
    /**
     * Running cart total, mirrored from the "cart_items_total_price" preference; it is reloaded
     * from preferences before each use rather than trusted across calls.
     */
    float cartItemTotlaPrice;
    /**
     * Only addTestToLocalDatabase writes this field; initializeView and updateTilte read the
     * counter into locals of the same name.
     */
    int cartItemCounter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored language is applied before inflating, so string resources resolve in that
        // language; Locale.setDefault also changes how String.format writes decimals below.
        String language = PreferenceUtil.getLANGUAGE(getContext());
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.comparetestdetail_fragment, container, false);
        ((BaseActivity) getActivity()).setTitle(getString(R.string.packagecomparison));
        initializeView(view);
        return view;
    }


    private void initializeView(View view) {
        tv_testname1 = (TextView) view.findViewById(R.id.tv_test1);
        tv_testname2 = (TextView) view.findViewById(R.id.tv_test2);

        tv_test1presentprice = (TextView) view.findViewById(R.id.tv_test1pricePresent);
        tv_test1pricebefore = (TextView) view.findViewById(R.id.tv_test1priceBefore);

        tv_test1savings = (TextView) view.findViewById(R.id.tv_test1savings);

        tv_test2presentprice = (TextView) view.findViewById(R.id.tv_test2pricePresent);
        tv_test2pricebefore = (TextView) view.findViewById(R.id.tv_test2priceBefore);

        tv_test2savings = (TextView) view.findViewById(R.id.tv_test2savings);
        tv_test1include = (TextView) view.findViewById(R.id.tv_testinclude1);
        tv_test2include = (TextView) view.findViewById(R.id.tv_testinclude1);
        tv_packagetext = (TextView) view.findViewById(R.id.tv_packagetext);
        tv_pricetext = (TextView) view.findViewById(R.id.tv_pricetext);
        btn_addtocart_test1 = (Button) view.findViewById(R.id.btn_addToCart_test1);
        btn_addtocart_test2 = (Button) view.findViewById(R.id.btn_addToCart_test2);

        layout_detailrow = (LinearLayout) view.findViewById(R.id.layout_detailrow);

        tv_carttext = (TextView) view.findViewById(R.id.tv_carttext);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvCartCounter = (TextView) view.findViewById(R.id.tv_cartCounter);
        lt_addCardParent = (RelativeLayout) view.findViewById(R.id.lt_addCardParent);


        // Restores the cart total, e.g. 1234.5 is shown as "₹ 1234.50/-"; setAmountVisibility must
        // run after setText because it reads the displayed text.
        cartItemTotlaPrice = PreferenceUtil.getFloat(getActivity(), "cart_items_total_price");
        tvPrice.setText("\u20B9 " + String.format("%.2f", cartItemTotlaPrice) + "/-");
        setAmountVisibility();
        int cartItemCounter = PreferenceUtil.getInt(getActivity(), "cart_items_counter");
        tvCartCounter.setText("" + cartItemCounter);

        Bundle b = getArguments();
        // The list must hold at least two models: indexes 0 and 1 are read directly and any
        // further entries are ignored.
        listarray = b.getParcelableArrayList("comparelist");

        // set static names and prices for both the tests
        tv_testname1.setText(listarray.get(0).getTestName());
        tv_testname2.setText(listarray.get(1).getTestName());
        tv_test1presentprice.setText("\u20B9 " + listarray.get(0).getPrice());
        tv_test1pricebefore.setText("\u20B9 " + listarray.get(0).getMrp());
        tv_test1pricebefore.setPaintFlags(tv_test1pricebefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Discount is parsed as a float and truncated, so "12.9" gives 12; a null or unparsable
        // value throws, is swallowed, and leaves 0.
        int savings = 0;
        try {
            savings = (int) Float.parseFloat(listarray.get(0).getDiscount());
        } catch (Exception e) {

        }
        tv_test1savings.setText("(" + savings + getString(R.string.savings));
        tv_test2presentprice.setText("\u20B9 " + listarray.get(1).getPrice());
        tv_test2pricebefore.setText("\u20B9 " + listarray.get(1).getMrp());
        tv_test2pricebefore.setPaintFlags(tv_test2pricebefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Reset so a failed parse for the second test does not reuse the first test's savings.
        savings = 0;
        try {
            savings = (int) Float.parseFloat(listarray.get(1).getDiscount());
        } catch (Exception e) {

        }
        tv_test2savings.setText("(" + savings + getString(R.string.savings));
        // Feature rows load asynchronously after the static header has been filled.
        fetch_Data(listarray.get(0).getTID(), listarray.get(1).getTID());

        // Each button records its model in testListModel before sending, so the reply knows which
        // test to store.
        btn_addtocart_test1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testListModel = listarray.get(0);
                notifyServerAboutCartItem(testListModel);
            }
        });

        btn_addtocart_test2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testListModel = listarray.get(1);
                notifyServerAboutCartItem(testListModel);
            }
        });
        // Tapping the cart summary opens the cart detail screen.
        lt_addCardParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartViewDetailFragment cartViewDetailFragment = new CartViewDetailFragment();
                setFragment(cartViewDetailFragment, "cart_detail_fragment");
            }
        });
        setCustomFont();
    }


    /**
     * Inflates one comparison row and appends it to layout_detailrow. A result of "1", compared
     * without case, shows a green tick; any other value shows a red cross with 5px padding. For
     * example, result1 "1" and result2 "0" give a tick under the first test and a cross under the
     * second. Rows are never cleared, so each call adds to what is already there.
     */
    public void addView(String test, String test1, String test2) {
        //Create an object of layoutinflater service
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Use the inflater object to inflate the
        //design you created in tablerow
        View addView = inflater.inflate(R.layout.layout_comparetestdetail_row, null);
        TextView tv_compname = (TextView) addView.findViewById(R.id.tv_compname);
        ImageView iv_test1check = (ImageView) addView.findViewById(R.id.iv_test1check);
        ImageView iv_test2check = (ImageView) addView.findViewById(R.id.iv_test2check);
        tv_compname.setText(test);
        tv_compname.setTypeface(FontUtil.getFontStyle(getContext()));
        if (test1.equalsIgnoreCase("1"))
            iv_test1check.setImageDrawable(getResources().getDrawable(R.drawable.greentick_icon));
        else {
            iv_test1check.setPadding(5, 5, 5, 5);
            iv_test1check.setImageDrawable(getResources().getDrawable(R.drawable.red_cross_icon));
        }
        if (test2.equalsIgnoreCase("1"))
            iv_test2check.setImageDrawable(getResources().getDrawable(R.drawable.greentick_icon));
        else {
            iv_test2check.setPadding(5, 5, 5, 5);
            iv_test2check.setImageDrawable(getResources().getDrawable(R.drawable.red_cross_icon));
        }
        layout_detailrow.addView(addView);
    }

    /**
     * Does nothing, and shows no message, when there is no connection. Otherwise it posts
     * {"pid1":…, "pid2":…} as JSON. The progress dialog shown here is dismissed in both the
     * success and the failure callback.
     */
    public void fetch_Data(String pid1, String pid2) {
        if (NetworkUtil.checkInternetConnection(getContext())) {
            try {
                ProgressHUD.showDialog(getContext(), "", false);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pid1", pid1);
                jsonObject.put("pid2", pid2);

                StringEntity entity = new StringEntity(jsonObject.toString());
                Log.e("request", jsonObject.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                AsyncHttpClient client = new AsyncHttpClient();
                client.post(getContext(), "https://www.diagnostics.example/api/publish/getpackageComparisonData", entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // called when response HTTP status is successful
                        ProgressHUD.dismissDialog();
                        // The body is decoded with the platform default charset and must be a JSON
                        // array of objects with testname, result1 and result2.
                        String responses = new String(responseBody);
                        Log.e("response", responses);
                        try {
                            JSONArray jsonArray = new JSONArray(responses);
                            // A missing key throws JSONException, which ends the loop; rows added
                            // before that stay on screen.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                addView(jsonObject.getString("testname"), jsonObject.getString("result1"), jsonObject.getString("result2"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // On failure the error is only logged and no rows are added.
                        Log.e("error", error.toString() + statusCode);
                        ProgressHUD.dismissDialog();

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
            } catch (UnsupportedEncodingException e) {
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * The stored cart is checked first, so a duplicate only gets a toast and no request is sent.
     * The request carries the test's city id and test id, the device IP and the stored session.
     * The reply arrives in handleResponse or handleErrorMessage, tagged "/addTocart".
     */
    private void notifyServerAboutCartItem(TestListModel testListModel) {
        if (Utility.itemExistInMyCart(PreferenceUtil.getCartItems(getActivity()), testListModel)) {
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
        } else {
            ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Only replies tagged "/addTocart" are handled. The local cart is updated before the body is
     * parsed, so a non-JSON body still stores the item but skips both toasts.
     */
    @Override
    public void handleResponse(String response, String url) {
        ProgressHUD.dismissDialog();
        if (url.equalsIgnoreCase("/addTocart")) {
            ProgressHUD.dismissDialog();
            try {
                addTestToLocalDatabase(testListModel);
                JSONObject jsonObject = new JSONObject(response);
                // optString returns "" when CartMessage is absent, so the extra long toast appears
                // only for a non-empty server message.
                String message = jsonObject.optString("CartMessage");
                ToastUtil.showToastShort(getActivity(), getString(R.string.added_test_successfully));
                if (!message.equals("")) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any request error leaves this screen with a back press. The host must be MainActivity or
     * BookATestActivity, otherwise the cast throws ClassCastException.
     */
    @Override
    public void handleErrorMessage(Object error) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastShort(getActivity(), getString(R.string.error_msg));
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).onBackPressed();
        else
            ((BookATestActivity) getActivity()).onBackPressed();
    }

    /**
     * Checks the stored cart for duplicates again, because it can change while the request is
     * pending. It then appends the model and saves the whole list as JSON. The counter is
     * incremented from its preference value and the test price is added to the stored total.
     * getPrice must parse as a float; otherwise NumberFormatException escapes, since
     * handleResponse only catches JSONException. Example: a total of 500.0 plus a price of "299.5"
     * stores 799.5 and shows "₹ 799.50/-".
     */
    private void addTestToLocalDatabase(TestListModel testListModel) {
        Gson gs = new Gson();
        ArrayList<TestListModel> items = PreferenceUtil.getCartItems(getActivity());
        if (Utility.itemExistInMyCart(items, testListModel)) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.duplicate_test));
            return;
        }
        items.add(testListModel);
        // The list is copied into an array so Gson writes a plain JSON array of the models.
        TestListModel[] models = new TestListModel[items.size()];
        for (int index = 0; index < items.size(); index++) {
            models[index] = items.get(index);
        }
        String jsonString = gs.toJson(models);
        PreferenceUtil.setCartItems(getActivity(), jsonString);
        cartItemCounter = PreferenceUtil.getInt(getActivity(), "cart_items_counter");
        cartItemCounter += 1;
        PreferenceUtil.setInt(getActivity(), "cart_items_counter", cartItemCounter);
        tvCartCounter.setText("" + cartItemCounter);
        // Only MainActivity is told the new count; other hosts rely on the value in preferences.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setCartCounter(cartItemCounter);
        }

        //add total price
        cartItemTotlaPrice = PreferenceUtil.getFloat(getActivity(), "cart_items_total_price");
        float itemPrice = Float.parseFloat(testListModel.getPrice());
        cartItemTotlaPrice += itemPrice;
        PreferenceUtil.setFloat(getActivity(), "cart_items_total_price", cartItemTotlaPrice);
        tvPrice.setText("\u20B9 " + String.format("%.2f", cartItemTotlaPrice) + "/-");
        setAmountVisibility();
    }


    /**
     * Restores the title and re-reads the cart total and counter from preferences, so the bottom
     * bar matches the stored values whenever the base class triggers a title update.
     */
    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.packagecomparison));
        cartItemTotlaPrice = PreferenceUtil.getFloat(getActivity(), "cart_items_total_price");
        tvPrice.setText("\u20B9 " + String.format("%.2f", cartItemTotlaPrice) + "/-");
        int cartItemCounter = PreferenceUtil.getInt(getActivity(), "cart_items_counter");
        tvCartCounter.setText("" + cartItemCounter);
        setAmountVisibility();
    }

    /**
     * Applies the typeface from FontUtil to the header, price, savings, button and cart texts.
     */
    public void setCustomFont() {
        Typeface boldFont = FontUtil.getFontStyle(getContext());
        tv_packagetext.setTypeface(boldFont);
        tv_pricetext.setTypeface(boldFont);
        tv_test1include.setTypeface(boldFont);
        tv_test1pricebefore.setTypeface(boldFont);
        tv_test1presentprice.setTypeface(boldFont);
        tv_test1savings.setTypeface(boldFont);

        tv_test2presentprice.setTypeface(boldFont);
        tv_test2pricebefore.setTypeface(boldFont);
        tv_test2savings.setTypeface(boldFont);
        tv_testname1.setTypeface(boldFont);
        tv_testname2.setTypeface(boldFont);
        btn_addtocart_test1.setTypeface(boldFont);
        btn_addtocart_test2.setTypeface(boldFont);
        tv_carttext.setTypeface(boldFont);
    }

    /**
     * Hides the total only when it reads exactly "₹ 0.00/-" or "₹ 0.0/-", or zero as formatted
     * in the current default locale. Any other text stays visible.
     */
    public void setAmountVisibility() {
        // The third test depends on the default locale set in onCreateView; in a locale that uses
        // a decimal comma it matches "₹ 0,00/-".
        if ((tvPrice.getText().toString().equalsIgnoreCase("\u20B9 0.00/-")) || tvPrice.getText().toString().equalsIgnoreCase("\u20B9 0.0/-")
                || tvPrice.getText().toString().equals("\u20B9 " + String.format("%.2f", 0f) + "/-"))
            tvPrice.setVisibility(View.INVISIBLE);
        else
            tvPrice.setVisibility(View.VISIBLE);
    }
}
