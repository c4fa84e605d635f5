/*
 * Builds the care screen from one JSON reply, either handed over in the dcp_report extra or
 * fetched for the stored mobile number. Each pass clears four LinearLayouts and adds a plain
 * TextView row per entry through addRow. Counselling rows open ScheduleCounsellingActivity via
 * scheduleCounselling, diet-chart rows open their file link, and report rows request a PDF url
 * that opens in a viewer. handleResponse routes each reply by the tag sent with its request, and
 * counsellingLeft is kept so that a booked row's tap can find its matching credit.
 */
package zalberen.com.zalberen.DCP.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import org.json.JSONObject;

import zalberen.com.zalberen.DCP.Controller.RequestController;
import zalberen.com.zalberen.DCP.Model.CounsellingBookedModel;
import zalberen.com.zalberen.DCP.Model.CounsellingLeftModel;
import zalberen.com.zalberen.DCP.Model.DietChartModel;
import zalberen.com.zalberen.DCP.Model.Packages;
import zalberen.com.zalberen.DCP.Model.ReportModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Model.ReportUrlResponse;

/**
 * "My care" for a member of the diabetes care programme: the tip of the week, the member's
 * packages, counselling sessions (book one for a lab number not used yet while any are left; tap a
 * booked one to change it),
 * diet charts and reports. The data is the programme's reply for the stored mobile number; it is
 * fetched again after a counselling booking changed (editflag).
 */
public class MyCareActivity extends BaseActivity implements IScreen {
    /** Set when a counselling booking changed, so the data is fetched again on return. */
    public static boolean editflag;

    LinearLayout llPackages, llCounselling, llDietCharts, llReports;
    /**
     * Starts empty, so a tap on a booked row before any data arrives finds nothing; showData
     * replaces it with each reply's CounsellingLeft array.
     */
    CounsellingLeftModel[] counsellingLeft = new CounsellingLeftModel[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_care);
        setToolBar(0);
        setTitle(getString(R.string.mycareprogram));
        ((TextView) findViewById(R.id.tv_tip)).setText(getIntent().getStringExtra("TIP_OF_WEEK"));
        llPackages = (LinearLayout) findViewById(R.id.ll_packages);
        llCounselling = (LinearLayout) findViewById(R.id.ll_counselling);
        llDietCharts = (LinearLayout) findViewById(R.id.ll_dietcharts);
        llReports = (LinearLayout) findViewById(R.id.ll_reports);
        String report = getIntent().getStringExtra("dcp_report");
        // Data handed in by the caller skips the first request; an absent or empty extra triggers
        // one.
        if (report != null && !report.isEmpty()) {
            showData(report);
        } else {
            getData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the flag is static, a change flagged from another screen is picked up by
        // whichever instance resumes next. Clearing it first means one change causes one refetch.
        if (editflag) {
            editflag = false;
            getData();
        }
    }

    private void getData() {
        // Offline, only a toast is shown and the lists keep their current rows.
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            // The tag "/dcpReportCounselling" comes back as type in handleResponse, which is how
            // this reply reaches showData.
            new RequestController().validatePatient_Report(this, PreferenceUtil.getMobileNumber(this), this, "/dcpReportCounselling");
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String response, String type) {
        ProgressHUD.dismissDialog();
        // Tags are compared case-insensitively; a reply with any other tag only closes the dialog.
        if (type.equalsIgnoreCase("/dcpReportCounselling")) {
            showData(response);
        } else if (type.equalsIgnoreCase("/json/url")) {
            ReportUrlResponse reportUrl = new Gson().fromJson(response, ReportUrlResponse.class);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(reportUrl.getPdfURL())));
        }
    }

    @Override
    public void handleErrorMessage(Object error) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastShort(this, String.valueOf(error));
    }

    /** The reply holds "Packages", "CounsellingLeft", "CounsellingBooked", "DietChart" and "Reports". */
    private void showData(String response) {
        try {
            JSONObject root = new JSONObject(response);
            Gson gson = new Gson();
            // All four lists are cleared first, so a refetch replaces their rows instead of
            // appending to them.
            llPackages.removeAllViews();
            llCounselling.removeAllViews();
            llDietCharts.removeAllViews();
            llReports.removeAllViews();
            // Each section falls back to "[]" when its key is missing, so an absent section yields
            // no rows instead of an error.
            for (Packages item : gson.fromJson(root.optString("Packages", "[]"), Packages[].class)) {
                addRow(llPackages, item.getName() + " - " + item.getPatientName() + "\n" + getString(R.string.valid_till) + " " + item.getValidDate(), null);
            }
            counsellingLeft = gson.fromJson(root.optString("CounsellingLeft", "[]"), CounsellingLeftModel[].class);
            for (final CounsellingLeftModel left : counsellingLeft) {
                // Only credits with a positive whole count left and a lab number not marked used
                // get a booking row. For example, LeftCounselling "2" with TotalCounselling "4"
                // shows "(2/4)" after the booking text, while "0" or IsLabUsed "TRUE" adds
                // nothing. A non-numeric count throws, and the catch below turns that into a
                // toast, leaving the later sections empty.
                if (left.getLeftCounselling() != null && !left.getLeftCounselling().trim().isEmpty()
                        && Integer.parseInt(left.getLeftCounselling().trim()) > 0 && !"true".equalsIgnoreCase(left.getIsLabUsed())) {
                    addRow(llCounselling, getString(R.string.book_counselling) + " (" + left.getLeftCounselling() + "/" + left.getTotalCounselling() + ")",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    scheduleCounselling(left, null);
                                }
                            });
                }
            }
            for (final CounsellingBookedModel booked : gson.fromJson(root.optString("CounsellingBooked", "[]"), CounsellingBookedModel[].class)) {
                addRow(llCounselling, booked.getDate() + ", " + booked.getSlot() + " - " + booked.getCounsellerName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A booked session is tied to its credit by DCPID. Each matching credit
                        // opens the schedule screen, and with no match the tap does nothing.
                        for (CounsellingLeftModel left : counsellingLeft) {
                            if (left.getDCPID().equals(booked.getDCPID())) {
                                scheduleCounselling(left, booked);
                            }
                        }
                    }
                });
            }
            for (final DietChartModel chart : gson.fromJson(root.optString("DietChart", "[]"), DietChartModel[].class)) {
                addRow(llDietCharts, chart.getDate(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(chart.getFileLink())));
                    }
                });
            }
            // Report rows go through the TestReports RequestController with the user's token, and
            // the "/json/url" tag routes the reply back to handleResponse.
            for (final ReportModel report : gson.fromJson(root.optString("Reports", "[]"), ReportModel[].class)) {
                addRow(llReports, report.getLabno() + "\n" + report.getDate(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProgressHUD.showDialog(MyCareActivity.this, "", false);
                        new zalberen.com.zalberen.TestReports.controler.RequestController(MyCareActivity.this)
                                .getReportUrl(report.getLabno(), PreferenceUtil.getToken(MyCareActivity.this), MyCareActivity.this, "/json/url");
                    }
                });
            }
        } catch (Exception e) {
            // Rows added before the failing section stay on screen.
            e.printStackTrace();
            ToastUtil.showToastShort(this, String.valueOf(e.getMessage()));
        }
    }

    /** Mode 0 books a new session; mode 1 moves the booked one. */
    private void scheduleCounselling(CounsellingLeftModel left, CounsellingBookedModel booked) {
        // Both modes send the credit's lab number, DCPID and code plus the stored mobile number.
        // For a new booking, no mode, date or slot extra is put at all.
        Intent intent = new Intent(this, ScheduleCounsellingActivity.class);
        intent.putExtra("labno", left.getLabno());
        intent.putExtra("DCPID", left.getDCPID());
        intent.putExtra("code", left.getCode());
        intent.putExtra("mobile", PreferenceUtil.getMobileNumber(this));
        if (booked != null) {
            intent.putExtra("mode", 1);
            intent.putExtra("date", booked.getDate());
            intent.putExtra("slot", booked.getSlot());
        }
        startActivity(intent);
    }

    private void addRow(LinearLayout list, String text, View.OnClickListener onClick) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTypeface(FontUtil.getFontStyle(this));
        // setPadding takes raw pixels, so this is 16 px above and below, not dp.
        row.setPadding(0, 16, 0, 16);
        // Package rows pass null and stay inert; every other section passes a listener.
        if (onClick != null) {
            row.setOnClickListener(onClick);
        }
        list.addView(row);
    }
}
