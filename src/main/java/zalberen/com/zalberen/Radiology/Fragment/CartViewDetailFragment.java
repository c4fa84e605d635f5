/*
 * Shows the radiology cart: cart items kept in preferences are drawn as rows, refreshed from a
 * server endpoint, and removed after a confirmation dialog. On creation it applies the saved
 * language, binds views, draws the stored list, then posts the session to the cart endpoint. Each
 * returned test is merged into preferences: new ones raise the saved counter and total, and known
 * ones only take the server's cart ID. The list is then redrawn. Deletion runs removeFromCart,
 * then the dialog's positive click, then a delete request whose response reaches handleResponse by
 * tag and updates stored list, counter, total and MainActivity's shared add-button maps. Checkout
 * opens patient details at once when logged in, or after login through a flag read in onResume.
 */
package zalberen.com.zalberen.Radiology.Fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.fragment.CustomAlertDialog;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.Utility;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.Radiology.Adapter.RadiologyCartItemView;
import zalberen.com.zalberen.Radiology.Controller.RequestController;
import zalberen.com.zalberen.Radiology.Listener.RadiologyTestListener;
import zalberen.com.zalberen.Radiology.Models.RadiologyTestModel;
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity;

/**
 * Also acts as the listener for its cart rows, the delete dialog and the request controller, so
 * row clicks, dialog answers and server replies all come back to this one instance.
 */
public class CartViewDetailFragment extends BaseFragment implements RadiologyTestListener, CustomAlertDialog.AlertDialogListener,IScreen,View.OnClickListener {


    LinearLayout lvNoItems;
    LinearLayout ltCartListParent;

    RelativeLayout rlOptionParent;
    LinearLayout layout_details;

    TextView tvAddMoreTest;
    TextView tvSubTotal;
    TextView tvCheckout;
    ScrollView svMain;
    Button btn_bookTest;
    /**
     * Set in removeFromCart before the dialog shows and read by onPositiveClick and
     * handleResponse, so a delete must always start from removeFromCart.
     */
    RadiologyTestModel removeItemModel;
    /**
     * Reloaded from preferences on every setDataInView; handleResponse removes from it and
     * saveCartList writes it back.
     */
    List<RadiologyTestModel> cartList;
    /**
     * Set when checkout needs a login; onResume consumes it once and clears it whatever the login
     * result.
     */
    boolean divertToPatientDetail;
    /**
     * Test ID of the item being deleted, used as the key into MainActivity.test and
     * MainActivity.center.
     */
    String deletetest_id = "";

    TextView tv_carttext,tv_pricetext,tv_subTotalLabel,tv_noItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The saved language becomes the process default locale and is pushed into the base
        // context's resources before inflating, so strings in the layout resolve in that language.
        String languageToLoad  = PreferenceUtil.getLANGUAGE(getContext()); // your language
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());

        View view =  inflater.inflate(R.layout.fragment_radiology_cartdetail, container, false);
        setHasOptionsMenu(false);

        // Views must be bound before setDataInView touches them; the stored list is shown at once
        // and redrawn when the cart request returns.
        initializeView(view);
        setDataInView();
        callGetCartDataAPI();
        setCustomFont();
        return view;
    }


    private void initializeView(View view){
        lvNoItems = (LinearLayout)view.findViewById(R.id.lv_noItems);
        tvSubTotal = (TextView)view.findViewById(R.id.tv_subTotal);
        tvAddMoreTest = (TextView)view.findViewById(R.id.tv_addMoreTest);
        tvCheckout = (TextView)view.findViewById(R.id.tv_checkout);
        ltCartListParent = (LinearLayout) view.findViewById(R.id.lt_cartListParent);
        layout_details = (LinearLayout) view.findViewById(R.id.layout_details);
        rlOptionParent = (RelativeLayout)view.findViewById(R.id.rl_optionParent);
        svMain = (ScrollView)view.findViewById(R.id.sv_main);
        btn_bookTest=(Button)view.findViewById(R.id.btn_bookTest);

        tv_carttext=(TextView)view.findViewById(R.id.tv_carttext);
        tv_pricetext=(TextView)view.findViewById(R.id.tv_pricetext);
        tv_subTotalLabel=(TextView)view.findViewById(R.id.tv_subTotalLabel);
        tv_noItems=(TextView)view.findViewById(R.id.tv_noItems);


        btn_bookTest.setOnClickListener(this);
        tvAddMoreTest.setOnClickListener(this);
        tvCheckout.setOnClickListener(this);
    }

    /**
     * Keeps the base title handling, then sets the cart title on the host activity.
     */
    @Override
    public void updateTilte(){
        super.updateTilte();
        ((BaseActivity)getActivity()).setTitle(getString(R.string.mycart));
    }

    /**
     * Rebuilds every row from preferences; removeAllViews keeps repeated calls from stacking
     * duplicate rows.
     */
    private void setDataInView(){



        cartList = PreferenceUtil.getRCartItems(getActivity());
        ltCartListParent.removeAllViews();



        // An empty cart hides the options bar and scroll area and shows only the empty message.
        if(cartList.size() == 0){ //True means No item in cart

            rlOptionParent.setVisibility(View.GONE);
            svMain.setVisibility(View.GONE);
            lvNoItems.setVisibility(View.VISIBLE);
        }else{
            for(int i = 0; i < cartList.size(); i++) {
                addItemToCart(cartList.get(i));
            }
            rlOptionParent.setVisibility(View.VISIBLE);
            svMain.setVisibility(View.VISIBLE);
            lvNoItems.setVisibility(View.GONE);
        }
    }

    /**
     * Each row is built with isMasterTest true and this fragment as its listener, so its remove
     * action calls removeFromCart.
     */
    public void addItemToCart(RadiologyTestModel model){
        boolean isMasterTest = true;
        RadiologyCartItemView cartItemView = new RadiologyCartItemView(getActivity(), this, model, isMasterTest);
        ltCartListParent.addView(cartItemView);
    }

    @Override
    public void removeFromCart(RadiologyTestModel model) {

        GoogleAnalytics.logEvent("My Cart - Rd","Remove Test","click");

        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A dialog left over under the same tag is removed in the same transaction, so only one
        // delete dialog is ever on screen.
        Fragment prev = fm.findFragmentByTag("delete_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        deletetest_id = model.getTestId();
        new CustomAlertDialog();
        // The dialog gets this fragment as its listener, so its buttons call onPositiveClick or
        // onNagetiveClick here.
        CustomAlertDialog.newInstance(this, getString(R.string.delete_alert), getString(R.string.delet_item), getString(R.string.delet_item)).show(ft, "delete_dialog");

        removeItemModel = model;

    }



    @Override
    public void onPositiveClick(String tag) {
        ProgressHUD.showDialog(getActivity(), "", false);
        Log.e("Utility.getCityID",Utility.getCityID(getActivity()));

        // The delete request sends the cart ID, which addTestToLocalDatabase copies from the
        // server, not the test ID; the tag passed here is what handleResponse matches on.
        new RequestController().deleteCartItem(removeItemModel.getCartID(), this, "/deleteRadiologyCart");
    }

    /**
     * Cancelling does nothing; removeItemModel stays set until the next removeFromCart.
     */
    @Override
    public void onNagetiveClick(String tag) {

    }



    /**
     * Not used by the cart screen; the row listener calls only removeFromCart here.
     */
    @Override
    public void onClick(RadiologyTestModel model,ImageView iv_addToCart) {
    }


    /**
     * Not used by the cart screen.
     */
    @Override
    public void addtocart(int position,ImageView imgView) {
    }


    @Override
    public void handleResponse(String response, String tag) {

        ProgressHUD.dismissDialog();
        // Only the delete tag is handled; any other tag just closes the progress dialog.
        if (tag.equalsIgnoreCase("/deleteRadiologyCart")) {

            for (int i = 0; i < cartList.size(); i++) {
                // Rows are matched by test ID, ignoring case.
                if (removeItemModel.getTestId().equalsIgnoreCase(cartList.get(i).getTestId())) {
                    HashMap<String, ImageView> test = MainActivity.test;
                    HashMap<String, String> center = MainActivity.center;

                    // When the test has an add button registered in MainActivity, that button and
                    // the detail screen's static addCartImage go back to the add icon and are
                    // enabled, then the ID is dropped from both maps so it can be added again.
                    if (test.containsKey(deletetest_id)) {

                        if( RadiologyTestDetailsFragment.addCartImage!=null) {
                            RadiologyTestDetailsFragment.addCartImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_newadd));
                            RadiologyTestDetailsFragment.addCartImage.setEnabled(true);
                        }
                        ImageView delimage = test.get(deletetest_id);
                        delimage.setImageDrawable(getResources().getDrawable(R.drawable.icon_newadd));
                        delimage.setEnabled(true);
                        test.remove(deletetest_id);
                        center.remove(deletetest_id);

                    }
                    Log.e("hashmapsize", "" + test.size());
                    // The stored total drops by the item's price: a total of 1500 with price "500"
                    // becomes 1000. A price that is not numeric makes parseFloat throw.
                    float subtotal = (PreferenceUtil.getFloat(getActivity(), "radiology_cart_items_total_price")) - Float.parseFloat(removeItemModel.getPrice());

                    PreferenceUtil.setFloat(getActivity(), "radiology_cart_items_total_price",subtotal );
                    cartList.remove(i);
                    // The counter drops by one and, when the host is MainActivity, its cart badge
                    // is updated to match.
                    int cartCounter = (PreferenceUtil.getInt(getActivity(), "radiology_cart_items_counter"));
                    cartCounter -= 1;
                    PreferenceUtil.setInt(getActivity(), "radiology_cart_items_counter", cartCounter);
                    if (getActivity() instanceof MainActivity) {
                        MainActivity mainActivity = ((MainActivity) getActivity());
                        mainActivity.setCartCounter(cartCounter);
                    }

                    // saveCartList must run before setDataInView, because setDataInView reloads
                    // cartList from preferences and the removed row would otherwise come back.
                    saveCartList();
                    setDataInView();
                    // Refreshes from the server so the subtotal label and cart IDs follow the
                    // deletion.
                    callGetCartDataAPI();
                }
            }
        }
    }



    @Override
    public void handleErrorMessage(Object error) {
        ProgressHUD.dismissDialog();
        // On a request error the empty-cart message is shown only when the list is empty.
        if (cartList.size() == 0) {
            lvNoItems.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the list into an array and stores it as Gson JSON under the cart key; an empty list
     * is stored as an empty array.
     */
    public  void saveCartList(){
        Gson gson = new Gson();
        RadiologyTestModel[] models = new RadiologyTestModel[cartList.size()];
        for (int i = 0; i < cartList.size(); i++){
            models[i] = cartList.get(i);
        }
        PreferenceUtil.setRCartItems(getActivity(), gson.toJson(models));
    }

    private void callGetCartDataAPI(){
        // Offline, no request is made and only the stored list is drawn.
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            try {
                AsyncHttpClient client = new AsyncHttpClient();

                // A lang header is added only for Hindi; every other language sends no lang
                // header.
                if(PreferenceUtil.getLANGUAGE(getContext()).equalsIgnoreCase("hi")){
                    client.addHeader("lang", PreferenceUtil.getLANGUAGE(getContext()));
                }

                // Every later path closes this progress dialog: success, failure and the outer
                // catch.
                ProgressHUD.showDialog(getActivity(), "", false);
                JSONObject jsonParams = new JSONObject();
                // The body is a JSON object with a single session field taken from preferences.
                jsonParams.put("session",PreferenceUtil.getString(getActivity(),"session"));

                StringEntity entity = new StringEntity(jsonParams.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));

                client.post(getActivity(), "https://www.clinic-portal.example/api/publish/getRadiologyCartData", entity,
                        "application/json", new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                ProgressHUD.dismissDialog();
                                String responseString = new String(responseBody);
                                Gson gson = new Gson();
                                Log.e("Cart Item SUCCESS", responseString);

                                try {

                                    JSONObject jsonObject = new JSONObject(responseString);
                                    // A response without a TestList array throws and lands in the
                                    // empty catch below, so the list is not redrawn and the
                                    // details layout stays hidden.
                                    JSONArray jsonArray = jsonObject.getJSONArray("TestList");

                                    for (int i = 0; i < jsonArray.length(); i++){
                                        RadiologyTestModel model = gson.fromJson(jsonArray.get(i).toString(), RadiologyTestModel.class);
                                        addTestToLocalDatabase(model);
                                    }

                                    JSONObject jsonObject1 = new JSONObject(responseString);

                                    // The subtotal shown comes from the server's TestTotalPrice,
                                    // not the stored total: "1200" is shown as "₹ 1200/-", and a
                                    // missing field leaves an empty amount.
                                    tvSubTotal.setText("\u20b9 "+jsonObject1.optString("TestTotalPrice")+"/-");
                                    layout_details.setVisibility(View.VISIBLE);
                                    // Redrawing after the merge makes tests that exist only on the
                                    // server appear.
                                    setDataInView();

                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                Log.e("Cart Item fail", String.valueOf(error.getMessage()));
                                ProgressHUD.dismissDialog();
                                // On a failed request the stored list is still drawn.
                                setDataInView();

                            }
                        }
                );
            } catch (Exception e) {
                ProgressHUD.dismissDialog();
            }
        } else {
            setDataInView();
        }
    }

    /**
     * Merges one server test into the stored cart. An item already present only has its cart ID
     * updated on every row with the same test ID, and it returns without touching the counter or
     * total. A new item is appended and raises both: with counter 2 and total 800, a test priced
     * "300" gives counter 3 and total 1100.
     */
    private void addTestToLocalDatabase(RadiologyTestModel model){
        Gson gson = new Gson();
        ArrayList<RadiologyTestModel> list = PreferenceUtil.getRCartItems(getActivity());
        if (Utility.radiology_itemExistInMyCart(list, model)) {

            for(int i=0;i<list.size();i++){

                if(model.getTestId().equalsIgnoreCase(list.get(i).getTestId())){

                    list.get(i).setCartID(model.getCartID());
                }
            }

            RadiologyTestModel[] models = new RadiologyTestModel[list.size()];
            for (int i = 0; i < list.size(); i++){
                models[i] = list.get(i);
            }
            PreferenceUtil.setRCartItems(getActivity(), gson.toJson(models));
            return;
        }

        list.add(model);

        RadiologyTestModel[] models = new RadiologyTestModel[list.size()];
        for (int i = 0; i < list.size(); i++){
            models[i] = list.get(i);
        }

        PreferenceUtil.setRCartItems(getActivity(), gson.toJson(models));
        int cartCounter = (PreferenceUtil.getInt(getActivity(), "radiology_cart_items_counter"));
        cartCounter++;
        PreferenceUtil.setInt(getActivity(), "radiology_cart_items_counter", cartCounter);

        float subtotal = (PreferenceUtil.getFloat(getActivity(), "radiology_cart_items_total_price")) + Float.parseFloat(model.getPrice());
        PreferenceUtil.setFloat(getActivity(), "radiology_cart_items_total_price", subtotal);
    }


    /**
     * Add more tests and book test both go back to the previous screen; checkout depends on login
     * state.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.tv_addMoreTest:

                GoogleAnalytics.logEvent("My Cart - Rd","Add More Test","click");

                ((BaseActivity)getActivity()).onBackPressed();

                break;
            case R.id.tv_checkout:
                //Click on booking now
                GoogleAnalytics.logEvent("My Cart - Rd","Checkout", "click");

                // A logged-in user goes straight to patient details. Otherwise the flag is set and
                // login opens with the cart_detail extra, and onResume finishes the diversion when
                // the screen returns.
                if(PreferenceUtil.getLoginStatus(getActivity())) {
                    setFragment(new PatientDetailFragment(), "booking_preview");
                }
                else{
                    divertToPatientDetail = true;
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("cart_detail","booking_preview");
                    startActivity(intent);
                }
                break;
            case R.id.btn_bookTest:

               ((BaseActivity)getActivity()).onBackPressed();



        }
    }



    @Override
    public void onResume() {
        super.onResume();
        if(divertToPatientDetail){
            // On return, either a login or a guest checkout is enough to open patient details.
            if(PreferenceUtil.getLoginStatus(getActivity()) || PreferenceUtil.getGuestCheckout(getActivity())) {
                setFragment(new PatientDetailFragment(), "booking_preview");
            }
        }
        // Cleared on every resume so later resumes do not reopen patient details.
        divertToPatientDetail = false;
        ((BaseActivity)getActivity()).setTitle(getString(R.string.mycart));

        GoogleAnalytics.logScreen("My Cart");
    }

    /**
     * Applies one typeface from FontUtil to every text view; it needs initializeView to have run
     * first.
     */
    public void setCustomFont() {
        Typeface face = FontUtil.getFontStyle(getContext());
        tvAddMoreTest.setTypeface(face);
        tvCheckout.setTypeface(face);
        btn_bookTest.setTypeface(face);
        tvSubTotal.setTypeface(face);

        tv_carttext.setTypeface(face);
        tv_pricetext.setTypeface(face);
        tv_subTotalLabel.setTypeface(face);
       tv_noItems.setTypeface(face);
    }
}
