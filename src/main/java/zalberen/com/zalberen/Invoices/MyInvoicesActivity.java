/*
 * Shows the user's invoices and opens a chosen one as a PDF. On creation it applies the saved
 * language, inflates the screen, then posts the stored mobile number as JSON to the invoice
 * service and turns each element of the returned array into an InvoiceListRow. A tap on a row
 * comes back through onDownlaodClick, which stores the URL and file name in fields, then downloads
 * at once or first asks for storage permission. onRequestPermissionsResult reads those fields to
 * resume. DownloadFileUtils reports the saved file through processFinish, which hands it to a PDF
 * viewer.
 */
package zalberen.com.zalberen.Invoices;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.listeners.FileDownloadResponse;
import base.ui.ProgressHUD;
import base.util.DownloadFileUtils;
import base.util.FontUtil;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.File;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.Invoices.Listener.DownloadInvoiceListener;
import zalberen.com.zalberen.R;

public class MyInvoicesActivity extends BaseActivity implements DownloadInvoiceListener, FileDownloadResponse {

    TextView tv_title,tv_noInvoices;
    ImageView iv_back;
    LinearLayout layout_invoices;
    DownloadFileUtils fileUtils;
    /**
     * Folder name passed to DownloadFileUtils for every invoice file.
     */
    final String LPL_FOLDER ="lpl_files";
    /**
     * file_name and file_URL carry the tapped invoice from onDownlaodClick to
     * onRequestPermissionsResult, so a later tap overwrites a pending one.
     */
    String file_name="",file_URL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale is applied before setContentView so the layout's strings are resolved in the
        // saved language.
        String lang = PreferenceUtil.getLANGUAGE(this);
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_my_invoices);
        init();
        setCustomFont();
    }

    @Override
    public void init() {
        iv_back= (ImageView) findViewById(R.id.btn_back);
        layout_invoices= (LinearLayout) findViewById(R.id.layout_invoices);
        tv_title= (TextView) findViewById(R.id.title_txt_view);
        tv_noInvoices= (TextView) findViewById(R.id.tv_noInvoices);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInvoicesActivity.this.finish();
            }
        });
        // Loading starts once the views are bound, because the response handler writes into
        // layout_invoices and tv_noInvoices.
        fetch_invoices();

    }

    @Override
    public void onDownlaodClick(InvoiceModel invoice) {
        file_URL=invoice.getInvoiceURL();
        // The file name comes from the lab number, e.g. LabNo 1234 gives invoice-1234.
        file_name="invoice-"+invoice.getLabNo();

        // A new DownloadFileUtils is made per tap, with this activity as its asyncResponse so
        // processFinish receives the finished file.
        fileUtils =new DownloadFileUtils(this);
        fileUtils.asyncResponse = this;

        if(NetworkUtil.checkInternetConnection(this)){
            // From Android M, write permission is a runtime grant; the request uses code 0, which
            // onRequestPermissionsResult checks before resuming the download. Below M the download
            // starts directly.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
                int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                } else {
                    fileUtils.downloadFile(file_URL,LPL_FOLDER,file_name);
                }
            }else {
                fileUtils.downloadFile(file_URL,LPL_FOLDER,file_name);
            }
        }else {
            // With no connection nothing is downloaded; only a short toast is shown.
            ToastUtil.showToastShort(this,getString(R.string.no_internet_connection));
        }
    }

    public void fetch_invoices(){
        // When offline, no request is made and this method shows no message.
        if(NetworkUtil.checkInternetConnection(this)) {
            try {

                // The progress dialog is dismissed on each path: success, failure, and the outer
                // catch.
                ProgressHUD.showDialog(this, "", false);
                AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();

                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("MobileNo", PreferenceUtil.getMobileNumber(this));

                // The body is a one-field JSON object holding the mobile number from preferences.
                StringEntity mStringEntity = new StringEntity(mJsonObject.toString());
                mStringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));

                Log.e("request", mJsonObject.toString());

                mAsyncHttpClient.post(this, "https://dev.invoice-service.example/api/json/invoice", mStringEntity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        ProgressHUD.dismissDialog();
                        try {
                            String response = new String(responseBody);
                            Log.e("invoices_response", response);

                            // The response must be a bare JSON array; an object or malformed text
                            // throws JSONException and shows tv_noInvoices while earlier rows
                            // stay. Old rows are cleared only after parsing succeeds, so a
                            // repeated fetch doesn't duplicate them. An empty array adds no rows
                            // and leaves tv_noInvoices as it was.
                            JSONArray invoiceArray = new JSONArray(response);
                            layout_invoices.removeAllViews();
                            for (int i = 0; i < invoiceArray.length(); i++) {
                                // A missing key in any element throws and stops the loop, so rows
                                // already added stay shown and tv_noInvoices appears as well.
                                JSONObject obj = invoiceArray.getJSONObject(i);
                                InvoiceListRow row=new InvoiceListRow(MyInvoicesActivity.this);
                                InvoiceModel model=new InvoiceModel(obj.getString("Name"),
                                        obj.getString("InvoiceDate"),
                                        obj.getString("LabNo"),
                                        obj.getString("InvoiceURL"));
                                row.setDataToLebReport(model,MyInvoicesActivity.this);
                                layout_invoices.addView(row);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            tv_noInvoices.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            tv_noInvoices.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Log.e("error", String.valueOf(error.getMessage()));
                        ProgressHUD.dismissDialog();
                          tv_noInvoices.setVisibility(View.VISIBLE);
                    }
                });
            } catch (Exception e) {
                ProgressHUD.dismissDialog();
                tv_noInvoices.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void processFinish(File file) {
        try{
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            // The file is passed as a file Uri with MIME type application/pdf, so the system looks
            // for an app that views PDFs; if none exists, ActivityNotFoundException leads to a
            // toast.
            Uri path = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setDataAndType(path, "application/" + "pdf");
            LogUtil.showErrorLog("url","url"+file.getAbsolutePath()+path);
            try {
                startActivity(intent);
            }
            catch (android.content.ActivityNotFoundException anfe) {
                ToastUtil.showToastShort(MyInvoicesActivity.this,getString(R.string.no_app_found_to_open));
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the download only for request code 0 when the first result is a grant; a denial
        // or an empty result array does nothing.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fileUtils.downloadFile(file_URL,LPL_FOLDER,file_name);
        }
    }

    /**
     * Overrides BaseActivity with an empty body; this screen fills its views in fetch_invoices
     * instead.
     */
    @Override
    public void setDateToView(){

    }

    /**
     * Must run after init, since it uses the title and empty-message views that init looks up.
     */
    public void setCustomFont() {
        Typeface tf = FontUtil.getFontStyle(this);
        Typeface bold_tf=FontUtil.getBoldFontStyle(this);
        tv_noInvoices.setTypeface(tf);
        tv_title.setTypeface(bold_tf);
    }
}
