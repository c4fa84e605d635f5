/*
 * Shows a cancellation-reason form for one order and posts the chosen reason to the order-cancel
 * endpoint. onCreate applies the stored language, binds the views, and then calls initializeView,
 * which fills the reason spinner. After that it calls setCustomFont. Spinner callbacks store the
 * picked reason in cancelReason and show the free-text box only for "Others". The cancel button
 * runs validate and then callCancelOrder, and a confirmed cancellation returns result code 2 to
 * the caller before finishing.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.ui.CustomSpinnerView;
import base.ui.ProgressHUD;
import base.ui.SpinAdapter;
import base.util.FontUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import zalberen.com.zalberen.R;

public class CancelOrderReasonActivity extends BaseActivity implements CustomSpinnerView.ICustomSpinnerItemSelected{

    ImageView btnBack;
    TextView  titleTxtView;
    TextView tv_text;
    CustomSpinnerView<String> spinCancelReason;
    ArrayList<String> cancelReasonList;
    /**
     * Holds the label of the last spinner pick and stays empty until onCustomSpinnerSelection
     * first runs; callCancelOrder sends it unless it is "Others".
     */
    String cancelReason="";
    EditText et_cancelreason;
    Button btnCancelOrder;
    static boolean shouldFinish = false;

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale has to be applied before setContentView, so that the layout's string
        // resources resolve in the stored language and not the device language.
        String languageToLoad  = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_cancel_order_reason);

        btnBack = (ImageView) findViewById(R.id.btn_back);
        titleTxtView = (TextView) findViewById(R.id.title_txt_view);
        tv_text = (TextView) findViewById(R.id.tv_text);
        et_cancelreason = (EditText) findViewById(R.id.et_cancelreason);
        et_cancelreason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    // setHeight takes pixels, so the box grows to 250 px on first focus and keeps
                    // that height after it loses focus.
                    et_cancelreason.setHeight(250);
                }
            }
        });
        titleTxtView.setText(R.string.cancellation);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initializeView();
        // This must run after initializeView, because btnCancelOrder is only assigned there and
        // would still be null before it.
        setCustomFont();
    }

    @Override
    public void setDateToView() {

    }

    private void setDataToView() {
        cancelReasonList=new ArrayList<>();
        // Index 0 is a placeholder and "Others" sits at index 4; validate relies on both positions
        // by number, so reordering this list means changing validate too.
        cancelReasonList.add("Select");
        cancelReasonList.add("Home Collection Assigned Date");
        cancelReasonList.add("Wrong Test Selected");
        cancelReasonList.add("Need to change Collection Address");
        cancelReasonList.add("Others");
        SpinAdapter adapter=new SpinAdapter<String>(this,R.layout.spinner_item_view,cancelReasonList);
        spinCancelReason.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initializeView() {
        View viewR = findViewById(R.id.spin_reason);
        spinCancelReason = new CustomSpinnerView<>(this, viewR,this);

        btnCancelOrder = (Button) findViewById(R.id.btn_cancel_order);
        btnCancelOrder.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(validate()){
                    callCancelOrder();
                }
            }
        });

        setDataToView();
    }


    private boolean validate() {
        // selectedIndex is read from the spinner view itself, not from cancelReason, so the check
        // reflects what the spinner currently shows.
        if(spinCancelReason.selectedIndex == 0){
            ToastUtil.showToastShort(this,getString(R.string.pleaseselectcancelreason));
            return false;
        }
        // Free text is only required when the "Others" entry (index 4) is selected; any other
        // reason can be sent without it.
        if(spinCancelReason.selectedIndex == 4 && TextUtils.isEmpty(et_cancelreason.getText().toString())){
            ToastUtil.showToastShort(this,getString(R.string.pleaseenteracancelreason));
            return false;
        }
        return true;
    }

    @Override
    public void onCustomSpinnerSelection(int position, View viewSpinner) {

        if (viewSpinner == spinCancelReason.my_spinner) {
            // The callback position is shifted by one against the list, skipping the placeholder;
            // for example position 3 reads index 4, "Others", which reveals the text box.
            cancelReason = cancelReasonList.get(position+1);

            if(cancelReason.equalsIgnoreCase("Others")) {
                et_cancelreason.setVisibility(View.VISIBLE);
            } else {
                et_cancelreason.setVisibility(View.GONE);
            }
        }

    }

    private void callCancelOrder() {
        try {
            ProgressHUD.showDialog(this,"",false);
            AsyncHttpClient client = new AsyncHttpClient();

            JSONObject jRequestField = new JSONObject();
            // For "Others" the typed text replaces the label in the request; otherwise the English
            // label itself is sent, whatever the UI language.
            String reason = cancelReason;
            if(cancelReason.equalsIgnoreCase("Others")){
                reason = et_cancelreason.getText().toString();
            }
            jRequestField.put("reason", reason);
            // The order id comes from the "InvoiceID" extra of the launching intent; if it is
            // absent, getStringExtra gives null.
            jRequestField.put("orderid", getIntent().getStringExtra("InvoiceID"));

            Log.e("request", jRequestField.toString());
            StringEntity entity = new StringEntity(jRequestField.toString(), "UTF-8");
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
            client.post(this, "https://www.labservice.example/api/publish/myordercancel", entity, "application/json",
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            ProgressHUD.dismissDialog();
                            String data = new String(responseBody);
                            Log.e("cancel order success",data);
                            try
                            {
                                JSONObject jsonObject = new JSONObject(data);
                                String message = jsonObject.optJSONObject("response").optString("message");
                                // Success is recognised only by this exact English phrase
                                // appearing inside response.message; any other message, including
                                // a 2xx reply with different wording, shows the failure toast.
                                if(message.contains("Booking is successfully cancelled.")) {
                                    ToastUtil.showToastShort(CancelOrderReasonActivity.this,getString(R.string.ordercancelledsuccessfully));
                                    Intent returnIntent = new Intent();
                                    // Result code 2 signals the calling screen that the order was
                                    // cancelled; a back press instead finishes without setting a
                                    // result.
                                    CancelOrderReasonActivity.this.setResult(2,returnIntent);
                                    finish();
                                }else{
                                    ToastUtil.showToastShort(CancelOrderReasonActivity.this,getString(R.string.unabletocancelorder));
                                }
                            }
                            catch (Exception e)
                            {
                                // The dialog was already dismissed above, so an unparsable body
                                // leaves the screen open with no toast.
                                e.printStackTrace();
                            }

                        }
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            Log.e("cancel order fail",String.valueOf(error.getMessage()));
                            ToastUtil.showToastShort(CancelOrderReasonActivity.this,error.getLocalizedMessage());
                            ProgressHUD.dismissDialog();
                        }
                    });
        } catch ( Exception e) {
            // This catches failures while building the request, such as JSON put errors, so the
            // progress dialog does not stay on screen.
            ProgressHUD.dismissDialog();
        }
    }

    public void setCustomFont() {
        Typeface plainFont=FontUtil.getFontStyle(this);
        Typeface boldFont=FontUtil.getBoldFontStyle(this);

        titleTxtView.setTypeface(boldFont);
        tv_text.setTypeface(plainFont);
        btnCancelOrder.setTypeface(plainFont);
    }

}
