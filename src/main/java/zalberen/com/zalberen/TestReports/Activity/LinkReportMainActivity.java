/*
 * Lets a signed-in user search for a lab report to link, using its lab number and last name.
 * onCreate applies the saved language, inflates the layout and wires the back and search buttons.
 * A search click runs validate and then callSearchReportsToLink, which posts a JSON body with the
 * stored auth token. When the reply is not the text null, the raw response and the relation go to
 * LinkReportDetailActivity. A static shouldFinish flag lets this screen close itself on its next
 * resume and mark the report list for refresh.
 */
package zalberen.com.zalberen.TestReports.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.ui.CustomSpinnerView;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.Locale;

import org.json.JSONObject;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Fragment.ReportListFragment;

public class LinkReportMainActivity extends BaseActivity implements CustomSpinnerView.ICustomSpinnerItemSelected {

    /**
     * Static, so it is shared by every instance. When it is true at onResume, the activity clears
     * it, flags ReportListFragment for refresh and finishes.
     */
    static boolean shouldFinish;
    TextView titleTxtView;
    ImageView btnBack;
    EditText edtLabNo, edtLastName;
    TextView tvSearch;
    /**
     * Sent as the relationship field and also passed on to the detail screen; nothing in this
     * class changes it from "Self".
     */
    String relation="Self";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language must be applied to the base context before setContentView, or the layout's
        // strings would load in the previous locale.
        final String lang =
                PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().
                getResources().getDisplayMetrics());
        setContentView(R.layout.activity_link_report_main);
        btnBack = findViewById(R.id.btn_back);
        titleTxtView = findViewById(R.id.title_txt_view);
        titleTxtView.setText(R.string.linkreportdetailtitle);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initializeView();
        setCustomFont();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldFinish)
        {
            ReportListFragment.shouldRefresh=true;
            // Reset before finishing so that a later instance of this screen is not closed as soon
            // as it resumes.
            shouldFinish=false;
            finish();
        }

    }

    private void initializeView() {
        edtLabNo = findViewById(R.id.edt_labNo);
        edtLastName = findViewById(R.id.edt_lastName);
        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(validate()) {


                        callSearchReportsToLink();

                }
            }
        });

    }


    /**
     * The lab number is checked first, so when both fields are empty only the lab number toast
     * appears. Input made only of spaces passes, because TextUtils.isEmpty only tests for null or
     * zero length.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(edtLabNo.getText().toString())) {
            ToastUtil.showToastShort(this, "Please enter lab no");
            return false;
        } else if (TextUtils.isEmpty(edtLastName.getText().toString())) {
            ToastUtil.showToastShort(this, "Please enter last name");
            return false;
        }
        return true;
    }

    /**
     * The progress dialog shown here is dismissed on each path: success, failure, or an exception
     * while the request is built.
     */
    private void callSearchReportsToLink()
    {
        try {
            ProgressHUD.showDialog(LinkReportMainActivity.this, "", false);
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-auth-token", PreferenceUtil.getToken(this));
            // AsyncHttpClient takes milliseconds, so 500000 allows about 500 seconds.
            client.setTimeout(500000);
            JSONObject jsObject = new JSONObject();
            jsObject.put("labNumber", edtLabNo.getText().toString());
            jsObject.put("lastName", edtLastName.getText().toString());
            jsObject.put("relationship", relation);

            StringEntity entity = new StringEntity(jsObject.toString(), "UTF-8");
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            client.post(this,
                    "https://myaccount.labs-service.example/minerva/patientLinking/searchPatientForLinking",
                    entity, "application/json", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            ProgressHUD.dismissDialog();
                            String res = new String(responseBody);
                            // A reply of the literal text null, in any letter case, is treated as
                            // no match.
                            if (res.equalsIgnoreCase(("null")))
                            {
                                ToastUtil.showToastShort(LinkReportMainActivity.this,"No record found.");
                            }
                            else {
                                Log.e("linking list:", res);
                                Gson gson = new Gson();
                                Intent intent=new Intent(LinkReportMainActivity.this,LinkReportDetailActivity.class);
                                // The response is passed as a raw JSON string; the detail activity
                                // does its own parsing.
                                intent.putExtra("linkresponse",res);
                                intent.putExtra("relation",relation);
                                startActivity(intent);

                            }





                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                            Log.e("linking list fail", String.valueOf(error.getMessage()));
                            ToastUtil.showToastShort(LinkReportMainActivity.this, error.getLocalizedMessage());

                            ProgressHUD.dismissDialog();
                        }
                    });
        }
        catch (Exception e)
        {
            ProgressHUD.dismissDialog();

        }

    }


    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }

    /**
     * The title gets the bold face; the search label and both inputs get the regular face from
     * FontUtil.
     */
    public void setCustomFont() {
        Typeface face = FontUtil.getFontStyle(this);
        Typeface boldFace = FontUtil.getBoldFontStyle(this);
        titleTxtView.setTypeface(boldFace);
        tvSearch.setTypeface(face);
        edtLabNo.setTypeface(face);
        edtLastName.setTypeface(face);


    }

    @Override
    public void onCustomSpinnerSelection(int position, View v) {

    }




}
