/*
 * Screen that fetches the notification list for the stored mobile number, shows it in a
 * RecyclerView and routes each tapped item to another screen according to its purpose text.
 * Network replies arrive in handleResponse and are told apart by the request tag passed when the
 * call was made. Tapping a report notification saves its lab number and password into fields, then
 * goes through the storage permission flow. Once permission is settled, the report URL is
 * requested and the PDF is downloaded through DownloadFileUtils. processFinish finally hands the
 * downloaded file to a PDF viewer.
 */
package zalberen.com.zalberen.Notifications.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.listeners.FileDownloadResponse;
import base.ui.ProgressHUD;
import base.util.DownloadFileUtils;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.Blog.BlogCategoryActivity;
import zalberen.com.zalberen.Blog.BlogListActivity;
import zalberen.com.zalberen.Controler.RequestController;
import zalberen.com.zalberen.Notifications.Adapter.NotificationRecyclerViewAdapter;
import zalberen.com.zalberen.Notifications.Listener.NotificationListener;
import zalberen.com.zalberen.Notifications.Models.NotificationModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Activity.FeedbackStep1NewActivity;
import zalberen.com.zalberen.TestBooking.Ui.Activity.RecentOrderActivity;
import zalberen.com.zalberen.TestReports.Model.ReportUrlResponse;
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity;

public class NotificationListActivity extends BaseActivity implements View.OnClickListener, IScreen, NotificationListener,FileDownloadResponse {

    TextView tv_title;
    ImageView btn_back;

    RecyclerView rv_notifications;

    NotificationRecyclerViewAdapter adapter;

    /**
     * Filled by handleResponse. onClick(int) indexes it with the adapter position, so it must stay
     * in the same order as the adapter's data.
     */
    ArrayList<NotificationModel> notify_list = new ArrayList<>();
    /**
     * Set when a report notification is tapped, then read later by getReportToDownload and by the
     * report response handler. Both stay empty until such a tap happens.
     */
    String labno = "";
    String psd = "";

    /**
     * Created anew for each report response, and its callback is pointed back at this activity.
     */
    DownloadFileUtils fileUtils;
    final String LPL_FOLDER = "lpl_files";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //========================Changing Language if it is set in preference
        String languageToLoad = PreferenceUtil.getLANGUAGE(NotificationListActivity.this);
        // The locale is applied before setContentView so that layout and getString text resolve in
        // the language saved in preferences.
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        //==============================================================================

        GoogleAnalytics.logScreen("Notifications");
        // The layout must be set before init, because init looks up views by id.
        setContentView(R.layout.activity_notification_list);

        init();
        // Must run after init, since tv_title is only assigned there; calling it earlier would
        // throw a NullPointerException.
        setCustomFont();
    }

    /**
     * Required by the interface but left empty; the list is filled from handleResponse instead.
     */
    @Override
    public void setDateToView() {

    }

    public void setCustomFont() {
        Typeface fontStyle = FontUtil.getBoldFontStyle(NotificationListActivity.this);
        tv_title.setTypeface(fontStyle);
    }

    @Override
    public void init() {

        tv_title = findViewById(R.id.title_txt_view);
        btn_back = findViewById(R.id.btn_back);

        rv_notifications = findViewById(R.id.rv_notifications);

        tv_title.setText(getString(R.string.notifications));

        // The request is only sent when online; otherwise a toast is shown and the list stays
        // empty. The tag "/notificationlist" is what handleResponse matches on.
        if (NetworkUtil.checkInternetConnection(NotificationListActivity.this)) {
            ProgressHUD.showDialog(NotificationListActivity.this, "", false);
            RequestController requestController = new RequestController();
            requestController.getNotificationList(NotificationListActivity.this,
                    NotificationListActivity.this, PreferenceUtil.getMobileNumber(NotificationListActivity.this),
                    "/notificationlist");
        } else {
            ToastUtil.showToastLong(NotificationListActivity.this, getString(R.string.no_internet_connection));
        }

        btn_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void handleResponse(String response, String requestTag) {
        // The progress dialog is dismissed for every tag, including the report request, which
        // never showed one here.
        ProgressHUD.dismissDialog();
        if (requestTag.equalsIgnoreCase("/notificationlist")) {
            try {
                // Expected shape is
                // {"Response":[{"data":[{purpose,message,labno,pwd,msgdt},...]}]}, and only the
                // first element of Response is read. A missing key makes optJSONArray return null,
                // so the next call throws; the catch below absorbs it and no adapter is set.
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.optJSONArray("Response");
                JSONObject jsonObject1 = jsonArray.optJSONObject(0);
                JSONArray innerArray = jsonObject1.optJSONArray("data");

                // Each entry is appended to notify_list. optString yields "" for absent keys, so
                // getPurpose is never null in onClick.
                for (int i = 0; i < innerArray.length(); i++) {
                    JSONObject jobj = innerArray.optJSONObject(i);
                    notify_list.add(new NotificationModel(jobj.optString("purpose"), jobj.optString("message"), jobj.optString("labno"), jobj.optString("pwd"), jobj.optString("msgdt")));
                }

                // The adapter is built only after the loop. Passing this activity as the listener
                // routes item taps to onClick(int).
                adapter = new NotificationRecyclerViewAdapter(NotificationListActivity.this, notify_list, NotificationListActivity.this);
                rv_notifications.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestTag.equalsIgnoreCase("/json/displayreport")) {
            try {
                // asyncResponse must be set before downloadFile so that the finished file reaches
                // processFinish.
                fileUtils = new DownloadFileUtils(NotificationListActivity.this);
                fileUtils.asyncResponse = NotificationListActivity.this;
                Gson gson = new Gson();
                ReportUrlResponse reportUrlResponse = gson.fromJson(response,ReportUrlResponse.class);
                String pdfUrl = reportUrlResponse.getPdfURL();
                // The name uses the labno saved at tap time; for example, labno "123" gives
                // "report-123" inside the lpl_files folder.
                String fileName = "report-"+labno;
                fileUtils.downloadFile(pdfUrl,LPL_FOLDER,fileName);
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.showToastShort(NotificationListActivity.this, "Unable to download the report");
            }
        }
    }

    @Override
    public void handleErrorMessage(Object error) {
        // Errors only close the progress dialog; the user gets no message and the list stays as it
        // was.
        ProgressHUD.dismissDialog();
    }

    @Override
    public void onClick(int position) {
        // Dispatch is on purpose text, compared case-insensitively. A purpose matching none of the
        // branches makes the tap do nothing.
        if (notify_list.get(position).getPurpose().equalsIgnoreCase("reports")) {
            // The lab number and password are saved before asking for permission, because the
            // grant result arrives later in onRequestPermissionsResult, which then downloads using
            // these fields.
            labno = notify_list.get(position).getLabno();
            psd = notify_list.get(position).getPwd();
            getStoragePermission();

        } else if (notify_list.get(position).getPurpose().equalsIgnoreCase("PhleboAssigned") ||
                notify_list.get(position).getPurpose().equalsIgnoreCase("PhleboEnroute") ||
                notify_list.get(position).getPurpose().equalsIgnoreCase("SampleCollected")) {

            startActivity(new Intent(this, RecentOrderActivity.class));

        } else if (notify_list.get(position).getPurpose().equalsIgnoreCase("Feedback")) {
            startActivity(new Intent(this, FeedbackStep1NewActivity.class));
        } else if (notify_list.get(position).getPurpose().equalsIgnoreCase("Wellness")) {
            Intent intent = new Intent(NotificationListActivity.this, LoginActivity.class);
            intent.putExtra("cart_detail", "my_wellness");
            startActivity(intent);
        } else if (notify_list.get(position).getPurpose().equalsIgnoreCase("BookaTest")) {
            // Passing false makes openTestPackageList send RequestType 4.
            openTestPackageList(false);
        }else if (notify_list.get(position).getPurpose().equalsIgnoreCase("Offers")) {
            // Only the Offers and Blog branches check connectivity before opening their screen.
            if (checkNetwork()) {
                Intent intent = new Intent(NotificationListActivity.this, BookATestActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cart_detail", "offer");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }else if (notify_list.get(position).getPurpose().equalsIgnoreCase("Blog")) {
            if (checkNetwork()) {
                Intent intent;
                // A logged-in user whose first-view flag is false goes to the blog list. Otherwise
                // the category screen opens and the flag is reset to false, so the next tap while
                // logged in reaches the list.
                if (PreferenceUtil.getLoginStatus(this) && !PreferenceUtil.getBoolean(this, "IS_FIRST_VIEW_AFTER_LOGIN")) {
                    intent = new Intent(this, BlogListActivity.class);

                } else {
                    intent = new Intent(this, BlogCategoryActivity.class);
                    PreferenceUtil.setBoolean(this, "IS_FIRST_VIEW_AFTER_LOGIN", false);

                }
                startActivity(intent);
            }
        }
    }
    /**
     * Returns true when connected; otherwise it shows the no-connection toast and returns false.
     */
    public boolean checkNetwork() {
        if (!NetworkUtil.checkInternetConnection(NotificationListActivity.this)) {
            ToastUtil.showToastLong(NotificationListActivity.this, getString(R.string.no_internet_connection));
            return false;
        } else {
            return true;
        }
    }

    void openTestPackageList(boolean isRequestPickup) {
        Intent intent = new Intent(NotificationListActivity.this, BookATestActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("cart_detail", "TEST_LIST");
        // true maps to 1 and false to 4; within this class it is only called with false, so 4 is
        // sent.
        bundle.putInt("RequestType", isRequestPickup ? 1 : 4);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    public void getReportToDownload() {
        // The tag "/json/displayreport" routes the reply to the download branch of handleResponse,
        // where labno is read again for the file name.
        if (NetworkUtil.checkInternetConnection(getApplicationContext())) {

            zalberen.com.zalberen.TestReports.controler.RequestController requestController = new zalberen.com.zalberen.TestReports.controler.RequestController(NotificationListActivity.this);
            requestController.getReportByLabNo(labno, psd, NotificationListActivity.this, "/json/displayreport");
        } else {
            ToastUtil.showToastShort(getApplicationContext(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void processFinish(File file) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }
            Uri path = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setDataAndType(path, "application/pdf");
            // This inner catch handles the case where no installed app accepts a PDF view intent,
            // showing a toast instead of failing.
            try {
                startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToastShort(NotificationListActivity.this, getString(R.string.no_app_found_to_open));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below API 23, the download starts directly. On newer versions without the grant, the stored
     * denial count decides the next step: a count below 2 asks the system with request code 0,
     * otherwise the settings alert appears. For example, counts of 0 and 1 both ask, and after two
     * denials the third tap shows the alert.
     */
    public void getStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(NotificationListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (PreferenceUtil.getStoragePermissions(NotificationListActivity.this) < 2)
                    ActivityCompat.requestPermissions(NotificationListActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                else
                    showRequestAlert();
            } else {
                getReportToDownload();
            }
        } else {
            getReportToDownload();
        }
    }

    /**
     * Neither button starts the download. The positive button, labelled cancel, just closes the
     * dialog, while the negative button opens this app's system details page so the user can grant
     * storage there.
     */
    public void showRequestAlert() {
        new AlertDialog.Builder(NotificationListActivity.this)
                .setTitle(getResources().getString(R.string.permissiondenied))
                .setMessage(getResources().getString(R.string.permission_msg))
                .setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches the request made in getStoragePermission. A grant downloads using the
        // saved labno and psd, while a denial raises the stored count that getStoragePermission
        // checks against 2.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getReportToDownload();
            } else {
                PreferenceUtil.setStoragePermissions(NotificationListActivity.this, PreferenceUtil.getStoragePermissions(NotificationListActivity.this)+1);
            }
        }
    }

}
