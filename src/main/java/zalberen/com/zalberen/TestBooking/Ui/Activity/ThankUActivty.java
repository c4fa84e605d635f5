/*
 * Order confirmation screen. It applies the stored language, shows the "invoice_number" extra as
 * the order id and offers follow-up buttons. init blanks the stored "session" string and branches
 * on the "page_id" extra. A value of "0" clears the cached cart. Any other value clears
 * MainActivity's center and test lists and the cached radiology cart, hides My Orders and relabels
 * the other button "back to home". onClick checks the same "page_id" value to decide between
 * starting a new test booking and just closing the screen.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;
import base.util.Utility;

import java.util.Locale;

import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;

public class ThankUActivty extends BaseActivity implements View.OnClickListener {
    Button btnClose, btnMakeAnother;
    TextView tvTransectionId;
    ImageView btnBack;
    TextView titleTxtView;
    /**
     * Shown after the "order id" label; it stays "" only if reading the extra throws, and it
     * becomes null if the extra is absent.
     */
    String invoiceId = "";
    TextView tv_text1;
    TextView tv_text2;
    TextView tv_scheduletext;
    TextView tv_scheduletime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String languageCode = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale=locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.thanku_layout);
        titleTxtView = (TextView)findViewById(R.id.title_txt_view);
        tv_text1 = (TextView)findViewById(R.id.tv_text1);
        tv_text2 = (TextView)findViewById(R.id.tv_text2);
        tv_scheduletext = (TextView)findViewById(R.id.tv_scheduletext);
        tv_scheduletime = (TextView)findViewById(R.id.tv_scheduletime);
        btnBack =(ImageView) findViewById(R.id.btn_back);
        titleTxtView.setText(R.string.ordersummary);
        init();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Order Summary");
    }
    @Override
    public void init() {
        // Blanks "session", so later reads of that key, such as the save-search request, get an
        // empty string.
        PreferenceUtil.setString(this, "session","");
        try{
            invoiceId = getIntent().getStringExtra("invoice_number");
        }catch (Exception e){
            invoiceId = "";
        }
        btnMakeAnother = (Button) findViewById(R.id.btn_makeAnother);
        tvTransectionId = (TextView) findViewById(R.id.tv_transectionId);
        tvTransectionId.setText(getResources().getString(R.string.orderid)+" "+invoiceId);
        btnClose = (Button) findViewById(R.id.btn_myorder);
        // Guest checkouts get no My Orders button.
        if(PreferenceUtil.getGuestCheckout(this)){
            btnClose.setVisibility(View.GONE);
        }
        btnMakeAnother.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        // Callers must supply "page_id": equals is called on the extra directly, here and again in
        // onClick.
        if(getIntent().getStringExtra("page_id").equals("0")){
            Utility.clearCartItemsFromCache(this);
        }else{
            MainActivity.center.clear();
            MainActivity.test.clear();
            Utility.clearRCartItemsFromCache(this);
            btnMakeAnother.setText(getResources().getString(R.string.backtohome));
            btnClose.setVisibility(View.GONE);
        }
setCustomFont();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_makeAnother:
                // For "0", this opens BookATestActivity on its test list (cart_detail "TEST_LIST",
                // RequestType 4) and closes this screen.
                Intent intent = new Intent(this, BookATestActivity.class);
                if(getIntent().getStringExtra("page_id").equals("0")) {
                    Bundle b = new Bundle();
                    b.putString("cart_detail", "TEST_LIST");
                    b.putInt("RequestType", 4);
                    intent.putExtras(b);
                    startActivity(intent);
                    finish();
                }else{
                        // For any other page_id, this closes the offers screen if MainActivity
                        // still holds one, then this screen, without starting anything new.
                        if (MainActivity.offers_activity != null) {
                            MainActivity.offers_activity.finish();
                        }
                        finish();
                }
                break;
            case R.id.btn_myorder:
                // Opens the recent orders list and removes this screen from the back stack.
                Intent recentOrderIntent = new Intent(this, RecentOrderActivity.class);
                startActivity(recentOrderIntent);
                finish();
                break;
        }
    }

    @Override
    public void setDateToView() {

    }
    /**
     * Applies the regular font to every text view and button on the screen, title included.
     */
    public void setCustomFont() {
        Typeface normal = FontUtil.getFontStyle(this);
        tvTransectionId.setTypeface(normal);
        tv_text1.setTypeface(normal);
        tv_text2.setTypeface(normal);
        btnClose.setTypeface(normal);
        btnMakeAnother.setTypeface(normal);
        tv_scheduletext.setTypeface(normal);
        tv_scheduletime.setTypeface(normal);
        titleTxtView.setTypeface(normal);

    }
}
