/*
 * Collects a help query from the user and posts it as JSON together with contact, device and city
 * details. initializeView fills the read-only info lines from stored preferences and device
 * information, and the submit button calls submit only when the message box has text. submit reads
 * the launching intent's "name" and "orderno" extras, sends the request, and on a success reply
 * shows a confirmation and closes the screen. A failure shows the error text and keeps the screen
 * open so the query can be sent again.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.ui.ProgressHUD;
import base.util.DeviceInfoUtil;
import base.util.FontUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.Locale;

import org.json.JSONObject;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;

public class NeedHelpActivity extends BaseActivity {

    TextView tv_heading, tv_title, tv_email, tv_mobile, tv_appversion, tv_androidversion, tv_city, tv_submit, tv_userinfo;
    RelativeLayout layout_submit;
    EditText et_message;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lang = PreferenceUtil.getLANGUAGE(NeedHelpActivity.this);
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_need_help);
        // initializeView must run first, because setCustomFont styles the views it looks up.
        initializeView();
        setCustomFont();

    }


    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }


    private void initializeView() {
        tv_email = (TextView)findViewById(R.id.tv_email);
        tv_mobile = (TextView)findViewById(R.id.tv_mobile);
        tv_appversion = (TextView)findViewById(R.id.tv_appversion);
        tv_androidversion = (TextView)findViewById(R.id.tv_androidversion);
        tv_city = (TextView)findViewById(R.id.tv_city);
        tv_submit = (TextView)findViewById(R.id.tv_submit);
        et_message = (EditText)findViewById(R.id.et_message);
        layout_submit = (RelativeLayout)findViewById(R.id.layout_submit);
        iv_back = (ImageView)findViewById(R.id.btn_back);
        tv_heading = (TextView)findViewById(R.id.tv_heading);
        tv_title = (TextView)findViewById(R.id.title_txt_view);
        tv_userinfo = (TextView)findViewById(R.id.tv_userinfo);

        // Each info line is a localized label, a space, then the stored or device value, so the
        // user sees exactly what submit will send.
        tv_email.setText(getString(R.string.emailaddress) + " " +PreferenceUtil.getEmail(NeedHelpActivity.this));
        tv_mobile.setText(getString(R.string.mobileno) + " " + PreferenceUtil.getMobileNumber(NeedHelpActivity.this));
        tv_androidversion.setText(getString(R.string.androidversion) + " " + DeviceInfoUtil.getMobileOs(NeedHelpActivity.this));
        tv_appversion.setText(getString(R.string.lplpppversion) + " " + DeviceInfoUtil.getAppVersion(NeedHelpActivity.this));

        // The same stored city model is read again in submit for the "City" field.
        BookTestCitiesModel citiesModel = PreferenceUtil.getSelectedCity(NeedHelpActivity.this);
        tv_city.setText(getString(R.string.city) + " " + citiesModel.getCityName());

        layout_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects zero-length text, so a message made of spaces,
                // such as "  ", still counts and is submitted.
                if(!TextUtils.isEmpty(et_message.getText().toString()))
                    submit();
                else
                {
                    ToastUtil.showToastShort(getApplicationContext(), "Please enter a query !!"  );
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void submit() {
        try {
            // The user's name and the order number come from the launching intent's extras, while
            // mobile, email and city come from stored preferences.
            Bundle bundle = getIntent().getExtras();
           ProgressHUD.showDialog(NeedHelpActivity.this, "", false);
            AsyncHttpClient client = new AsyncHttpClient();
            JSONObject params = new JSONObject();
            BookTestCitiesModel model = PreferenceUtil.getSelectedCity(NeedHelpActivity.this);
            params.put("uname", bundle.getString("name"));
            params.put("mobile", PreferenceUtil.getMobileNumber(NeedHelpActivity.this));
            params.put("email", PreferenceUtil.getEmail(NeedHelpActivity.this));
            params.put("query", et_message.getText().toString());
            params.put("City", model.getCityName());
            params.put("orderNumber", bundle.getString("orderno"));
            params.put("AppVersion", DeviceInfoUtil.getAppVersion(NeedHelpActivity.this));
            params.put("DeviceVersion", DeviceInfoUtil.getMobileOs(NeedHelpActivity.this));
            params.put("UserIp", Utility.getIPAddress(true));
            Log.e("help_request", params.toString());
            // The body is encoded as UTF-8 explicitly, so non-ASCII characters in the query reach
            // the server intact.
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            client.post(NeedHelpActivity.this, "https://www.healthorders.example/api/publish/AddHelpQuery", entity, "application/json",
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                            ProgressHUD.dismissDialog();
                            String serverResponse = new String(bytes);
                            Log.e("Submit_response",serverResponse);
                            // The application context keeps the toast showing after finish closes
                            // this screen on the next line.
                            ToastUtil.showToastShort(getApplicationContext(),getString(R.string.querysubmitted));
                            finish();

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                            // String.valueOf turns a null exception message into "null" instead of
                            // throwing inside the log call.
                            Log.e("Submit_error",String.valueOf(throwable.getMessage()));
                            ToastUtil.showToastShort(NeedHelpActivity.this, throwable.getLocalizedMessage());
                            ProgressHUD.dismissDialog();
                        }
                    });
        } catch (Exception e) {
            ProgressHUD.dismissDialog();
        }
    }


    /**
     * The screen title gets the bold face; every other label and the message box get the regular
     * face.
     */
    public void setCustomFont() {
        Typeface regularFace = FontUtil.getFontStyle(NeedHelpActivity.this);
        Typeface boldFace = FontUtil.getBoldFontStyle(NeedHelpActivity.this);

        tv_heading.setTypeface(regularFace);
        tv_title.setTypeface(boldFace);
        tv_submit.setTypeface(regularFace);
        tv_androidversion.setTypeface(regularFace);
        tv_appversion.setTypeface(regularFace);
        tv_city.setTypeface(regularFace);
        tv_email.setTypeface(regularFace);
        tv_mobile.setTypeface(regularFace);
        et_message.setTypeface(regularFace);
        tv_userinfo.setTypeface(regularFace);

    }
}
