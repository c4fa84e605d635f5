/*
 * Shows the signed-in user's orders in a list and lets them open details, cancel, or reorder an
 * order. onCreate applies the stored language, then initializeView sends the order-list request
 * through RequestController, whose reply comes back in handleResponse keyed by the request path;
 * signed-out users are sent to the login screen instead. Detail and cancel screens are started
 * with request code 2, so onActivityResult reloads the list when they return. A reorder goes
 * through a confirm dialog, then callReOrderAPI, then callGetCartDataAPI, which rebuilds the
 * stored cart from the server's test list and hands over to the booking screen.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.CustomAlertDialog;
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
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Main.Adapter.BookingListAdapter;
import zalberen.com.zalberen.Main.Adapter.BookingListNewAdapter;
import zalberen.com.zalberen.Main.Controler.RequestController;
import zalberen.com.zalberen.Main.Listeners.BookingListListener;
import zalberen.com.zalberen.Main.Listeners.BookingListNewListener;
import zalberen.com.zalberen.Main.Model.BookingListResponseModel;
import zalberen.com.zalberen.Main.Ui.RateUsDialog;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Models.Orders.Data;
import zalberen.com.zalberen.TestBooking.Ui.Models.Orders.OrderResponse;
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity;

public class MyBookingsActivity extends BaseActivity implements IScreen, RateUsDialog.RateAlertDialogListener, BookingListNewListener, BookingListListener, CustomAlertDialog.AlertDialogListener {

    ImageView btnBack;
    RecyclerView recyclerTestList;
    TextView titleTxtView, tvNoItems;
    BookingListNewAdapter bookListAdapter;
    /**
     * Created once and reused: each "/myorderlistbyuid" reply clears and refills it, and the
     * adapter built in handleResponse is given this same list.
     */
    ArrayList<Data> ordersList = new ArrayList<>();

    BookingListAdapter bookingListAdapter;
    /**
     * Filled only by the "/GetInvoiceListWithCancelReOrder" branch of handleResponse, with a new
     * list on each such reply.
     */
    ArrayList<BookingListResponseModel> bookingListResponseModelList;
    /**
     * The row the reorder dialog is about; callReOrderAPI reads this one first and falls back to
     * clickedNewOrder only while it is null.
     */
    BookingListResponseModel clickedOrder;
    Data clickedNewOrder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale is applied before setContentView so the inflated layout and getString calls
        // pick up strings for the stored language.
        String lang = PreferenceUtil.getLANGUAGE(MyBookingsActivity.this);
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_my_bookings);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        titleTxtView = (TextView) findViewById(R.id.title_txt_view);
        titleTxtView.setText(R.string.myorders);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // initializeView must run before setCustomFont, because it looks up tvNoItems, which
        // setCustomFont styles.
        initializeView();
        setViewData();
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
        // Records a screen view named "My Orders" on every resume, including returns from the
        // detail and cancel screens.
        GoogleAnalytics.logScreen("My Orders");
    }

    private void initializeView() {
        recyclerTestList = (RecyclerView) findViewById(R.id.recycler_test_list);
        tvNoItems = (TextView) findViewById(R.id.tv_noItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyBookingsActivity.this);
        recyclerTestList.setLayoutManager(layoutManager);
        // A signed-out user gets LoginActivity with the "cart_detail" extra set to "My Orders",
        // and no request is sent; offline users only get a toast, leaving the list empty.
        if (PreferenceUtil.getLoginStatus(MyBookingsActivity.this)) {
            if (NetworkUtil.checkInternetConnection(this)) {
                // The progress dialog shown here is dismissed in handleResponse or
                // handleErrorMessage, whichever RequestController calls back.
                ProgressHUD.showDialog(this, "", false);
                // This activity is passed as the callback, and the final path argument is the
                // string handleResponse compares against to pick its parsing branch.
                new RequestController().getBookingListNew(PreferenceUtil.getUserId(MyBookingsActivity.this), PreferenceUtil.getMobileNumber(MyBookingsActivity.this), PreferenceUtil.getToken(MyBookingsActivity.this), this, "/myorderlistbyuid");
            } else {
                ToastUtil.showToastShort(MyBookingsActivity.this, getString(R.string.no_internet_connection));
            }
        } else {
            Intent intent = new Intent(MyBookingsActivity.this, LoginActivity.class);
            intent.putExtra("cart_detail", "My Orders");
            startActivity(intent);
        }
    }

    private void setViewData() {

    }

    /**
     * Picks a parser by the request path, compared case-insensitively: a top-level JSON array of
     * BookingListResponseModel for the invoice path, or an OrderResponse wrapper whose
     * getResponse().getData() holds the Data rows for the order-list path.
     */
    @Override
    public void handleResponse(String response, String url) {
        ProgressHUD.dismissDialog();
        if (url.equalsIgnoreCase("/GetInvoiceListWithCancelReOrder")) {
            Gson gson = new Gson();
            BookingListResponseModel[] array = gson.fromJson(response, BookingListResponseModel[].class);
            bookingListResponseModelList = new ArrayList<>();

            // An empty array shows the no-items text and makes the list INVISIBLE, which keeps its
            // layout space, rather than GONE.
            if (array.length > 0) {
                tvNoItems.setVisibility(View.GONE);
                recyclerTestList.setVisibility(View.VISIBLE);
                for (int i = 0; i < array.length; i++) {
                    bookingListResponseModelList.add(array[i]);
                }
                bookingListAdapter = new BookingListAdapter(MyBookingsActivity.this, bookingListResponseModelList, this);
                recyclerTestList.setAdapter(bookingListAdapter);
            } else {
                tvNoItems.setVisibility(View.VISIBLE);
                recyclerTestList.setVisibility(View.INVISIBLE);
            }

        } else
        if (url.equalsIgnoreCase("/myorderlistbyuid")) {
            LogUtil.showErrorLog("orders_response", response);
            Gson gson = new Gson();
            OrderResponse ordersResponse = gson.fromJson(response, OrderResponse.class);
            Data[] array = ordersResponse.getResponse().getData();
            // The old rows and adapter are dropped first, so a reload after returning from the
            // cancel or detail screen never shows the previous rows next to the new ones.
            ordersList.clear();
            recyclerTestList.setAdapter(null);
            if (array.length > 0) {
                for (Data object : array) {
                    ordersList.add(object);
                }
                bookListAdapter = new BookingListNewAdapter(this, ordersList, this);
                recyclerTestList.setAdapter(bookListAdapter);
            } else {
                tvNoItems.setVisibility(View.VISIBLE);
                recyclerTestList.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void handleErrorMessage(Object errorMessage) {
        ProgressHUD.dismissDialog();
        // RequestController's error object is cast to String, so it is expected to hand over
        // message text here.
        ToastUtil.showToastLong(MyBookingsActivity.this, (String)errorMessage);
    }


    @Override
    public void clickOnDetail(BookingListResponseModel clickedObject) {
        Intent intent = new Intent(MyBookingsActivity.this, BookingDetailActivity.class);
        intent.putExtra("clicked_object", clickedObject);
        // Request code 2 is the code onActivityResult checks to trigger a list reload.
        startActivityForResult(intent, 2);
    }

    @Override
    public void clickOnReorder(BookingListResponseModel clickedObject) {
        clickedOrder = clickedObject;
        showReorderAlert();
    }

    @Override
    public void clickOnCancel(BookingListResponseModel clickedObject) {
            // The cancel screen receives the invoice number under the "InvoiceID" key.
            Intent intent = new Intent(MyBookingsActivity.this, CancelOrderReasonActivity.class);
            intent.putExtra("InvoiceID", clickedObject.getInvoiceID());
            intent.putExtra("InvoiceID", clickedObject.getInvoiceID());
            startActivityForResult(intent, 2);
    }

    @Override
    public void clickOnDetail(Data clickedObject) {
        // Same detail screen as for BookingListResponseModel rows, but with an extra "type" of 0
        // sent alongside the Data row.
        Intent intent = new Intent(MyBookingsActivity.this, BookingDetailActivity.class);
        intent.putExtra("clicked_object", clickedObject);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 2);
    }

    @Override
    public void clickOnReorder(Data clickedObject) {
        clickedNewOrder = clickedObject;
        showReorderAlert();
    }

    @Override
    public void clickOnCancel(Data clickedObject) {
        Intent intent = new Intent(MyBookingsActivity.this, CancelOrderReasonActivity.class);
        // For Data rows the order id is sent under the same "InvoiceID" key the cancel screen
        // reads for older rows.
        intent.putExtra("InvoiceID", clickedObject.getOrder_id());
        startActivityForResult(intent, 2);
    }

    @Override
    public void onNagetiveClick(String type) {

    }

    @Override
    public void rateUs() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Any dialog already tagged "dialogTag" is removed in the same transaction that shows the
        // new one, so only one rating dialog is attached at a time.
        Fragment prev = fm.findFragmentByTag("dialogTag");
        if (prev != null) {
            ft.remove(prev);
        }
        RateUsDialog dialogFragment = new RateUsDialog();
        // The rate_us string passed here is the type that onHateClick and onLoveClick compare
        // against before acting.
        dialogFragment = RateUsDialog.newInstance(MyBookingsActivity.this, "", getString(R.string.rate_us));
        dialogFragment.show(ft, "dialogTag");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with code 2 reloads, whatever the result code, so backing out of the detail
        // or cancel screen also refreshes the list.
        if (requestCode == 2) {

                if (NetworkUtil.checkInternetConnection(this)) {
                    ProgressHUD.showDialog(this, "", false);
                    new RequestController().getBookingListNew(PreferenceUtil.getUserId(MyBookingsActivity.this), PreferenceUtil.getMobileNumber(MyBookingsActivity.this), PreferenceUtil.getToken(MyBookingsActivity.this), this, "/myorderlistbyuid");
                } else {
                    ToastUtil.showToastShort(MyBookingsActivity.this, getString(R.string.no_internet_connection));
                }
        }
    }

    void showReorderAlert() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Same remove-then-show pattern as rateUs, using the "reorder_tag" tag to keep a single
        // confirmation dialog.
        Fragment prev = fm.findFragmentByTag("reorder_tag");
        if (prev != null) {
            ft.remove(prev);
        }
        CustomAlertDialog dialogFragment = new CustomAlertDialog();
        // The last argument is the type string the dialog hands back to onPositiveClick, which
        // must match dialog_title_reorder for the reorder to start.
        dialogFragment = CustomAlertDialog.newInstance(MyBookingsActivity.this, getString(R.string.reorder_alert), getString(R.string.dialog_title_reorder), getString(R.string.dialog_title_reorder));
        dialogFragment.show(ft, "reorder_tag");
    }

    @Override
    public void onPositiveClick(String type) {
        if (type.equalsIgnoreCase(getString(R.string.dialog_title_reorder))) {
            initiateReorder();
        }
    }

    void initiateReorder() {
        // Checks connectivity before posting; offline, the user only sees a toast and no progress
        // dialog is shown.
        if (NetworkUtil.checkInternetConnection(this)) {
          callReOrderAPI();
        } else {
            ToastUtil.showToastShort(MyBookingsActivity.this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Posts the reorder for clickedOrder (or clickedNewOrder) as JSON along with the stored "session". Success depends
     * on the body containing "Re Ordered", not on the HTTP status. On success, the current city
     * switches to the order's reorder city before the cart is reloaded.
     */
    private void callReOrderAPI() {
        try {
            ProgressHUD.showDialog(MyBookingsActivity.this, "", false);
            AsyncHttpClient client = new AsyncHttpClient();
            final JSONObject request = new JSONObject();
            // The list loaded here holds Data rows (clickOnReorder(Data) keeps clickedNewOrder).
            final String reorderCity = clickedOrder != null ? clickedOrder.getReOrderCity() : clickedNewOrder.getReordercity();
            request.put("InvoiceID", clickedOrder != null ? clickedOrder.getInvoiceID() : clickedNewOrder.getOrder_id());
            request.put("CID", reorderCity);
            request.put("IP", Utility.getIPAddress(true));
            request.put("session", PreferenceUtil.getString(MyBookingsActivity.this, "session"));
            StringEntity entity = new StringEntity(request.toString());
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            client.post(MyBookingsActivity.this, "https://www.healthorders.example/api/publish/reorder", entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    ProgressHUD.dismissDialog();
                    String responseString = new String(bytes);
                    Log.e("Reorder success", responseString);
                    // Success is a substring match on the body, so any reply text containing "Re
                    // Ordered" counts, whatever else it says.
                    if(responseString.contains("Re Ordered")) {
                        Utility.setCurrentCityToReorderCityWithReorderCityID(MyBookingsActivity.this, reorderCity);
                        callGetCartDataAPI();
                    } else {
                        ToastUtil.showToastShort(MyBookingsActivity.this, "Unable to Re-order.");
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    // String.valueOf turns a null exception message into "null" instead of
                    // throwing inside the log call.
                    Log.e("Reorder fail", String.valueOf(throwable.getMessage()));
                    ToastUtil.showToastShort(MyBookingsActivity.this, throwable.getLocalizedMessage());
                    ProgressHUD.dismissDialog();
                }
            });
        }  catch (Exception e) {
            ProgressHUD.dismissDialog();
        }
    }

    private void callGetCartDataAPI() {
        // The cached cart is emptied first, so the stored cart ends up holding only the tests the
        // server returns for the reordered cart.
        Utility.clearCartItemsFromCache(MyBookingsActivity.this);
        try {
            ProgressHUD.showDialog(MyBookingsActivity.this, "", false);
            AsyncHttpClient client = new AsyncHttpClient();
            final JSONObject request = new JSONObject();
            request.put("session", PreferenceUtil.getString(MyBookingsActivity.this, "session"));
            StringEntity entity = new StringEntity(request.toString());
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            client.post(MyBookingsActivity.this, "https://www.healthorders.example/api/publish/getCartData", entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    ProgressHUD.dismissDialog();
                    String serverResponse = new String(bytes);
                    Gson gson = new Gson();
                    Log.e("Cart Item SUCCESS", serverResponse);
                    try {
                        JSONObject object = new JSONObject(serverResponse);
                        // The reply must be a JSON object with a "TestList" array; a missing key
                        // or bad JSON throws, and the catch below shows "Unable to Re-order." and
                        // stays on this screen.
                        JSONArray TestList = object.getJSONArray("TestList");
                        for (int i = 0; i < TestList.length(); i++) {
                            TestListModel testListModel = gson.fromJson(TestList.get(i).toString(), TestListModel.class);
                            // Each test passes through addTestToLocalDatabase, which skips tests
                            // already in the stored cart.
                            addTestToLocalDatabase(testListModel);
                        }
                        Intent intent = new Intent(MyBookingsActivity.this, BookATestActivity.class);
                        Bundle b = new Bundle();
                        b.putString("cart_detail", getString(R.string.cart_detail));
                        intent.putExtras(b);
                        startActivity(intent);
                        // This screen is finished after starting the booking screen, so going back
                        // from there does not return to the order list.
                        finish();
                    } catch (Exception e) {
                        ToastUtil.showToastShort(MyBookingsActivity.this, "Unable to Re-order.");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    ToastUtil.showToastShort(MyBookingsActivity.this, throwable.getLocalizedMessage());
                    ProgressHUD.dismissDialog();
                }
            });
        } catch (Exception e) {
            ProgressHUD.dismissDialog();
        }
    }

    /**
     * Appends one test to the cart stored in preferences and updates the stored item counter and
     * total price to match. A test already in the cart only triggers a duplicate toast and changes
     * nothing. Example: counter 2 and total 500.0, adding a test priced "350", give counter 3 and
     * total 850.0.
     */
    private void addTestToLocalDatabase(TestListModel model) {
        Gson gson = new Gson();
        ArrayList<TestListModel> newTestList = PreferenceUtil.getCartItems(MyBookingsActivity.this);
        if (Utility.itemExistInMyCart(newTestList, model)) {
            ToastUtil.showToastShort(MyBookingsActivity.this, getString(R.string.duplicate_test));
            return;
        }
        newTestList.add(model);
        // The list is copied into an array so Gson writes it as a plain JSON array of tests.
        TestListModel[] array = new TestListModel[newTestList.size()];
        for (int c = 0; c < newTestList.size(); c++) {
            array[c] = newTestList.get(c);
        }
        String jsonString = gson.toJson(array);
        PreferenceUtil.setCartItems(MyBookingsActivity.this, jsonString);
        int counter = 0;
        counter = PreferenceUtil.getInt(MyBookingsActivity.this, "cart_items_counter");
        counter++;
        PreferenceUtil.setInt(MyBookingsActivity.this, "cart_items_counter", counter);
        float totalPrice = PreferenceUtil.getFloat(MyBookingsActivity.this, "cart_items_total_price");
        // Float.parseFloat throws on a non-numeric price; during a reorder that exception is
        // caught in callGetCartDataAPI's success handler, after the cart string and counter have
        // already been saved.
        totalPrice += Float.parseFloat(model.getPrice());
        PreferenceUtil.setFloat(MyBookingsActivity.this, "cart_items_total_price", totalPrice);
    }

    /**
     * Needs titleTxtView and tvNoItems already looked up: the title gets the bold face and the
     * empty-state text the regular one.
     */
    public void setCustomFont() {
        Typeface regularFace = FontUtil.getFontStyle(MyBookingsActivity.this);
        Typeface boldFace = FontUtil.getBoldFontStyle(MyBookingsActivity.this);
        titleTxtView.setTypeface(boldFace);
        tvNoItems.setTypeface(regularFace);
    }

    @Override
    public void onHateClick(String type) {
        Log.e("type", type);
        // Only the rating dialog's type opens the feedback screen; other types are logged and
        // ignored.
        if (type.equalsIgnoreCase(getString(R.string.rate_us))) {
            Intent intent = new Intent(MyBookingsActivity.this, HateFeedbackActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onLoveClick(String type) {
        Log.e("type", type);
        // For the rating dialog, the positive choice opens the app's store listing through
        // Utility.launchMarket.
        if (type.equalsIgnoreCase(getString(R.string.rate_us))) {
            Utility.launchMarket(MyBookingsActivity.this);
        }
    }

}
