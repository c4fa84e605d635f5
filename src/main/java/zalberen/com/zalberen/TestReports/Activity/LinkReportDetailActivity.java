/*
 * Shows a patient's details from a JSON string passed in the linkresponse intent extra and lets
 * the user link that patient to their account. onCreate applies the saved language, inflates the
 * layout, binds the views, fills them from the extra, then sets the fonts. Tapping tv_link posts
 * the patient id and relation to the linking endpoint with the stored token. The reply's keys
 * decide which toast appears and whether the screen closes. Back and Cancel both just close the
 * screen.
 */
package zalberen.com.zalberen.TestReports.Activity;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.R;

public class LinkReportDetailActivity extends BaseActivity {
    TextView tvBirthday, tvPhone, tvGender, tvName, tvRelation, titleTxtView;
    TextView tvLink;
    String response;
    /**
     * patientId and relation start empty and are filled only by setDataToView. callLinkReport
     * reads both.
     */
    String patientId = "";
    String relation = "";
    ImageView btnBack;
    Button btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String state = PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(state);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_link_report_detail);
        initializeView();


        // setCustomFont must follow initializeView, because it sets typefaces on views that
        // initializeView looks up. Called earlier, those fields would still be null.
        setCustomFont();
    }

    private void setDataToView() {
        // relation is read from the relation extra before the try, so it is kept even if the JSON
        // parsing below fails.
        relation = getIntent().getStringExtra("relation");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String birthday = jsonObject.getJSONObject("birthDate").getString("value");
            String genderString = jsonObject.getString("gender");
            // patientId is set after birthday and gender are read. A missing birthDate or gender
            // key therefore leaves it empty, while a later failure, such as a bad date, still
            // leaves it set for linking.
            patientId = jsonObject.getString("id");
            JSONArray name = jsonObject.getJSONArray("name");
            // Only the first name entry and the first telecom entry are used. An empty array
            // throws and skips every setText below.
            String nameString = name.getJSONObject(0).getString("text");
            JSONArray phone = jsonObject.getJSONArray("telecom");
            String phoneString = phone.getJSONObject(0).getString("value");
            // Pattern Z reads an RFC 822 offset, so 1990-05-14T00:00:00.000+0530 parses, and
            // displayFormat turns it into 14 May 1990 because yyy prints the full year. A value
            // without millis or an offset makes parse throw. MMM uses the default locale set in
            // onCreate, so the month name follows the saved language.
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Date birthDate = serverFormat.parse(birthday);
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyy");
            Log.e("f", displayFormat.format(birthDate));
            birthday = displayFormat.format(birthDate);
            String genderLocal = "";
            // Only F, in either case, maps to Female. Any other value, including M, an empty
            // string or any other code, shows Male.
            if (genderString.equalsIgnoreCase("F"))
                genderLocal = "Female";
            else
                genderLocal = "Male";
            tvGender.setText(genderLocal);
            tvName.setText(nameString);
            tvBirthday.setText(birthday);
            tvPhone.setText(phoneString);
            tvRelation.setText(relation);

        } catch (Exception ex) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initializeView() {
        btnBack = (ImageView) findViewById(R.id.btn_back);
        titleTxtView = (TextView) findViewById(R.id.title_txt_view);
        titleTxtView.setText("Link Your Report Manually");
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvRelation = (TextView) findViewById(R.id.tv_relation);
        tvLink = (TextView) findViewById(R.id.tv_link);
        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callLinkReport();
            }
        });
        // The response is read and setDataToView is run only after every TextView is bound,
        // because setDataToView writes into them.
        response = getIntent().getStringExtra("linkresponse");
        setDataToView();

    }

    private void callLinkReport() {
        try {
            // The dialog is shown first and dismissed on every path: the outer catch, onSuccess
            // and onFailure.
            ProgressHUD.showDialog(this, "", false);
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-auth-token", PreferenceUtil.getToken(this));

            JSONObject jsonBodyNew = new JSONObject();

            // patientId is sent as a number. If setDataToView never set it, parseInt("") throws,
            // and the outer catch dismisses the dialog and shows the error toast without sending
            // anything.
            jsonBodyNew.put("patientId", Integer.parseInt(patientId));
            jsonBodyNew.put("relationship", relation);
            // The body is the JSON text, for example {"patientId":1234,"relationship":"Spouse"},
            // and it is sent as application/json.
            StringEntity entityNew = new StringEntity(jsonBodyNew.toString());
            entityNew.setContentType(new BasicHeader("Content-Type", "application/json"));
            client.post(this, "https://account.diagnostics.example/minerva/patientLinking/linkDependentPatientWithUser", entityNew, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    ProgressHUD.dismissDialog();
                    // The reply bytes are decoded with the platform default charset.
                    String response = new String(responseBody);
                    Log.e("linking success", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // isAlreadyLink is checked before accessRequestDetermination. If
                        // isAlreadyLink is false, or the determination is anything other than
                        // GRANTED, the error toast appears and the screen stays open. The error
                        // toast also shows when neither key is present.
                        if (jsonObject.has("isAlreadyLink")) {
                            boolean alreadylinked = jsonObject.getBoolean("isAlreadyLink");
                            if (alreadylinked) {
                                ToastUtil.showToastShort(LinkReportDetailActivity.this, getString(R.string.report_linked_already));
                                finish();
                            } else {
                                ToastUtil.showToastShort(LinkReportDetailActivity.this, getString(R.string.report_link_error));
                            }
                        } else if (jsonObject.has("accessRequestDetermination")) {
                            String respo = jsonObject.getString("accessRequestDetermination");
                            if (respo.equalsIgnoreCase("GRANTED")) {
                                ToastUtil.showToastShort(LinkReportDetailActivity.this, getString(R.string.report_link_success));
                                // Only the GRANTED path sets this static flag on
                                // LinkReportMainActivity before closing. The already-linked path
                                // closes without setting it.
                                LinkReportMainActivity.shouldFinish = true;
                                finish();

                            } else {
                                ToastUtil.showToastShort(LinkReportDetailActivity.this, getString(R.string.report_link_error));
                            }
                        } else {
                            ToastUtil.showToastShort(LinkReportDetailActivity.this, getString(R.string.report_link_error));
                        }

                    } catch (Exception ex) {
                        ToastUtil.showToastShort(LinkReportDetailActivity.this, getString(R.string.report_link_error));
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Log.e("linking fail", String.valueOf(error.getMessage()));
                    // The toast text is the throwable's localized message. The dialog is dismissed
                    // only after the toast is shown.
                    ToastUtil.showToastShort(LinkReportDetailActivity.this, error.getLocalizedMessage());

                    ProgressHUD.dismissDialog();
                }
            });

        } catch (Exception ex) {
            ProgressHUD.dismissDialog();
            ToastUtil.showToastShort(this, getString(R.string.report_link_error));

        }

    }

    private boolean validate() {
        boolean valid = true;

        return valid;
    }

    @Override
    public void init() {

    }

    public void setCustomFont() {
        Typeface typefaceRegular = FontUtil.getFontStyle(this);
        Typeface typefaceMedium = FontUtil.getBoldFontStyle(this);
        titleTxtView.setTypeface(typefaceMedium);
        tvBirthday.setTypeface(typefaceRegular);
        tvGender.setTypeface(typefaceRegular);
        tvLink.setTypeface(typefaceRegular);
        tvName.setTypeface(typefaceRegular);
        tvPhone.setTypeface(typefaceRegular);
        tvRelation.setTypeface(typefaceRegular);
        // Only the title gets the bold face. Every other view, including the tappable tv_link,
        // gets the regular face.
        btnCancel.setTypeface(typefaceRegular);


    }

    @Override
    public void setDateToView() {

    }
}
