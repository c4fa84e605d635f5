/*
 * Shows one lab-test order: the launching Intent supplies an order id and a Data object,
 * "/myorderdetail" is requested through RequestController, and handleResponse fills the patient,
 * centre, payment, test rows and tracking timeline from the reply. Replies to every
 * RequestController call come back through handleResponse or handleErrorMessage and are routed by
 * the tag string passed with the request. Reorder runs as a confirm dialog, then the reorder POST,
 * then the cart POST; each returned test is written into the preference-backed cart before
 * BookATestActivity opens. Tapping "View Report" on a status-90 step requests "/json/url", hands
 * the PDF URL to DownloadFileUtils and opens the saved file in processFinish. The Intent's
 * orderDetail also supplies the cancel and reorder flags, the cancel reason and the header shown
 * when no status entries exist.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.CustomAlertDialog;
import base.listeners.FileDownloadResponse;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.DownloadFileUtils;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Main.Controler.RequestController;
import zalberen.com.zalberen.Main.Model.BookingDetailResponseMoble;
import zalberen.com.zalberen.Main.Model.BookingListResponseModel;
import zalberen.com.zalberen.Main.Model.Center;
import zalberen.com.zalberen.Main.Model.Invoice;
import zalberen.com.zalberen.Main.Model.OrderTests;
import zalberen.com.zalberen.Main.Model.Patient;
import zalberen.com.zalberen.Main.Model.Payment;
import zalberen.com.zalberen.Main.Ui.TestDetailRow;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Models.OrderDetail.CenterData;
import zalberen.com.zalberen.TestBooking.Ui.Models.OrderDetail.OrderDetailModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.OrderDetail.Orderstatus;
import zalberen.com.zalberen.TestBooking.Ui.Models.OrderDetail.PatientData;
import zalberen.com.zalberen.TestBooking.Ui.Models.OrderDetail.PaymentMode;
import zalberen.com.zalberen.TestBooking.Ui.Models.OrderDetail.TestData;
import zalberen.com.zalberen.TestBooking.Ui.Models.Orders.Data;
import zalberen.com.zalberen.TestReports.Model.ReportUrlResponse;

/**
 * Each implemented interface is a callback route: IScreen receives RequestController replies,
 * AlertDialogListener receives the reorder confirmation and FileDownloadResponse receives the
 * downloaded report file.
 */
public class BookingDetailActivity extends BaseActivity implements IScreen, CustomAlertDialog.AlertDialogListener, FileDownloadResponse {

    /**
     * view1 to view6 are the timeline connectors that setTrackLayout recolours as steps complete;
     * view is the separator shown and hidden together with the phlebo section.
     */
    View view, view1,view2,view3,view4,view5,view6;
    TextView tvInvoidId, tvInvoiceDate, tvOrderNum, tvName, tvDob, tvGender, tvMobile, tvEmail
            , tvCollectionDate, tvHouseNo, tvSocity, tvLocality, tvPin, tvCity, tvCenterName
            , tvCenterAddr, tvCenterContect, tvLabEmail, tvPaymentMode, tvPayblAmt, tvActualAmount,
            tvCollectionCharges, tvPatientDetail, tv_patientdetailtext, tv_hometext, tv_teststext,
            tvCityPin, tvName1, tvMobile1, tvAddress;
    LinearLayout lvTestDetailParent;
    ImageView btnBack,iv_needhelp;
    Button btnReOrder, btnCancel;
    TextView titleTxtView;
    /**
     * Read only by setViewData, for its cancel and reorder flags.
     */
    BookingListResponseModel clickedOrderDetail;
    ScrollView sv_main;
    LinearLayout ll_options,ll_cancel,ll_tracking,ll_scheduleinfo,ll_phlebo;
    TextView tv_orderId, tv_orderDate,tv_cancelstatus,tv_bookstatus,tv_scheduleText,tv_scheduleDate,tv_phlebotext,tv_phleboname,
             tv_ordertext, tv_status, tv_status1, tv_status2, tv_status3, tv_status4, tv_status5;
    ImageView iv_mark1,iv_mark2,iv_mark3,iv_mark4,iv_mark5,iv_status;
    RelativeLayout layout_needhelp, rl_status;
    /**
     * Deserialized from the "clicked_object" extra. It supplies show_cancel, show_re_order, the
     * cancel reason, the reorder city and the fallback header used when the reply carries no
     * status entries.
     */
    Data orderDetail;

    /**
     * Starts empty and is set from the Intent in onCreate. setTrackLayout later overwrites it with
     * the order id of each status entry, so after a reply it holds the last processed entry's id.
     * With no "type" extra the detail request is sent with the empty string.
     */
    String order_id = "";
    /**
     * Folder name handed to DownloadFileUtils.downloadFile when a report PDF is saved.
     */
    final String LPL_FOLDER = "lpl_files";
    /**
     * A new instance is created for each "/json/url" reply, with this activity as its
     * asyncResponse so that processFinish receives the saved file.
     */
    DownloadFileUtils fileUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // apply the language chosen in the app settings
        String language = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // The layout is inflated only after the locale update above, so its string resources
        // resolve in the chosen language.
        setContentView(R.layout.activity_booking_detail_layout);

        btnBack = (ImageView) findViewById(R.id.btn_back);
        iv_needhelp=(ImageView) findViewById(R.id.iv_needhelp);
        titleTxtView = (TextView) findViewById(R.id.title_txt_view);
        titleTxtView.setText(R.string.order_details);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookingDetailActivity.this.finish();
            }
        });
        // With type 0 the order id is read from the Data object; with any other type it comes from
        // the separate "order_id" extra. Both paths load orderDetail from "clicked_object", and
        // setData, the cancel handler and the reorder calls dereference it, so callers must always
        // pass that extra.
        if (getIntent().hasExtra("type")) {
            if (getIntent().getIntExtra("type", 0) == 0) {
                orderDetail = (Data) getIntent().getSerializableExtra("clicked_object");
                order_id =  orderDetail.getOrder_id();
            } else {
                order_id =getIntent().getStringExtra("order_id");
                orderDetail = (Data) getIntent().getSerializableExtra("clicked_object");
            }
        }

        LogUtil.showErrorLog("oderid",order_id);
        // initializeView binds the detail views and sends the detail request. initTrackLayout
        // binds the timeline views. setCustomFont touches fields from both, so it has to run last.
        initializeView();
        initTrackLayout();
        setCustomFont();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the screen is logged once per resume, not
        // once per creation.
        GoogleAnalytics.logScreen("Order Details");
    }

    /**
     * Binds the five-step tracking widgets (connectors, step marks and step labels) that
     * setTrackLayout recolours once the reply arrives.
     */
    public void initTrackLayout()
    {
        view1=findViewById(R.id.view1);
        view2=findViewById(R.id.view2);
        view3=findViewById(R.id.view3);
        view4=findViewById(R.id.view4);
        view5=findViewById(R.id.view5);
        view6=findViewById(R.id.view6);


        iv_mark1=(ImageView) findViewById(R.id.iv_mark1);
        iv_mark2=(ImageView) findViewById(R.id.iv_mark2);
        iv_mark3=(ImageView) findViewById(R.id.iv_mark3);
        iv_mark4=(ImageView) findViewById(R.id.iv_mark4);
        iv_mark5=(ImageView) findViewById(R.id.iv_mark5);

        tv_status1=(TextView) findViewById(R.id.tv_status1);
        tv_status2=(TextView) findViewById(R.id.tv_status2);
        tv_status3=(TextView) findViewById(R.id.tv_status3);
        tv_status4=(TextView) findViewById(R.id.tv_status4);
        tv_status5=(TextView) findViewById(R.id.tv_status5);

    }

    /**
     * Binds the detail views, hides both action buttons until the reply decides their state, sends
     * the detail request and wires the click handlers.
     */
    private void initializeView() {
        tvInvoidId = (TextView) findViewById(R.id.tv_invoidId);
        tvOrderNum = (TextView) findViewById(R.id.tv_orderNum);
        tvInvoiceDate = (TextView) findViewById(R.id.tv_invoiceDate);
        tvPatientDetail = (TextView) findViewById(R.id.tv_patientId);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDob = (TextView) findViewById(R.id.tv_dob);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        tvCollectionDate = (TextView) findViewById(R.id.tv_collection_date);
        tvHouseNo = (TextView) findViewById(R.id.tv_houseNo);
        tvSocity = (TextView) findViewById(R.id.tv_socity);
        tvLocality = (TextView) findViewById(R.id.tv_locality);
        tvPin = (TextView) findViewById(R.id.tv_pin);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvCenterName = (TextView) findViewById(R.id.tv_centerName);
        tvCenterAddr = (TextView) findViewById(R.id.tv_centerAddr);
        tvCenterContect = (TextView) findViewById(R.id.tv_centerContect);
        tvLabEmail = (TextView) findViewById(R.id.tv_labEmail);
        tvPayblAmt = (TextView) findViewById(R.id.tv_payblAmt);
        tvActualAmount = (TextView) findViewById(R.id.tv_actualAmount);
        tvCollectionCharges = (TextView) findViewById(R.id.tv_collectionCharges);
        lvTestDetailParent = (LinearLayout) findViewById(R.id.lv_testDetailParent);
        tvPaymentMode = (TextView) findViewById(R.id.tv_paymentmode);
        tv_patientdetailtext = (TextView) findViewById(R.id.tv_patientdetailtext);
        tv_hometext = (TextView) findViewById(R.id.tv_hometext);
        tv_teststext = (TextView) findViewById(R.id.tv_teststext);
        tvCityPin = (TextView) findViewById(R.id.tv_city_pin);
        tvName1 = (TextView) findViewById(R.id.tv_name1);
        tvMobile1 = (TextView) findViewById(R.id.tv_mobile1);
        tvAddress = (TextView) findViewById(R.id.tv_address);

        btnReOrder = (Button) findViewById(R.id.btn_reorder);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        sv_main = (ScrollView) findViewById(R.id.sv_main);
        layout_needhelp = (RelativeLayout) findViewById(R.id.layout_needhelp);
        tv_ordertext = (TextView) findViewById(R.id.tv_ordertext);
        tv_orderId = (TextView) findViewById(R.id.tv_orderid);
        tv_orderDate = (TextView) findViewById(R.id.tv_orderDate);
        tv_scheduleText =(TextView) findViewById(R.id.tv_scheduletext);
        tv_scheduleDate=(TextView) findViewById(R.id.tv_scheduledate);
        tv_phleboname=(TextView) findViewById(R.id.tv_phleboname);
        ll_phlebo=(LinearLayout) findViewById(R.id.ll_phlebo);
        tv_phlebotext=(TextView) findViewById(R.id.tv_phlebotext);

        ll_cancel=(LinearLayout) findViewById(R.id.ll_cancel);
        ll_tracking=(LinearLayout) findViewById(R.id.ll_tracking);
        tv_cancelstatus =(TextView) findViewById(R.id.tv_cancelstatus);
        tv_bookstatus=(TextView) findViewById(R.id.tv_bookstatus);
        view=findViewById(R.id.view);
        ll_scheduleinfo=(LinearLayout) findViewById(R.id.ll_scheduleinfo);
        ll_options=(LinearLayout) findViewById(R.id.ll_options);
        tv_bookstatus=(TextView) findViewById(R.id.tv_bookstatus);

        tv_status=(TextView) findViewById(R.id.tv_status);
        iv_status=(ImageView) findViewById(R.id.iv_status);
        rl_status=(RelativeLayout) findViewById(R.id.rl_status);

        // Both buttons start GONE. setData or setViewData reveals each one only when its flag
        // reads "true".
        btnCancel.setVisibility(View.GONE);
        btnReOrder.setVisibility(View.GONE);
        getIntent().getStringExtra("invoice_number");
        // All the findViewById calls above must complete before this request, because its reply
        // writes into those fields.
        getOrderDetail(order_id);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launched with request code 2. onActivityResult reacts to a result code of 2 and
                // ignores the request code.
                final Intent intent = new Intent(BookingDetailActivity.this, CancelOrderReasonActivity.class);
                intent.putExtra("InvoiceID",orderDetail.getOrder_id());
                startActivityForResult(intent,2);
            }
        });

        btnReOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reorder API is never called directly from here. It runs only after the
                // dialog's positive button matches in onPositiveClick.
                showReorderAlert();

            }
        });

        iv_needhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards whatever text tvName1 and tvOrderNum currently display. Before a reply
                // is applied, that is the layout's own text.
                startActivity(new Intent(BookingDetailActivity.this,NeedHelpActivity.class)
                .putExtra("name",tvName1.getText().toString())
                        .putExtra("orderno",tvOrderNum.getText().toString()));
            }
        });

    }

    /**
     * Tagged "/getinvoicedetails", which handleResponse routes to setViewData. When offline only a
     * toast is shown and no progress dialog is opened.
     */
    private void getBookingDetail(String invoiceNumber) {
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            RequestController requestController = new RequestController();
            requestController.getBookingDetail(invoiceNumber, PreferenceUtil.getToken(this), this, "/getinvoicedetails");
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Tagged "/myorderdetail". The progress dialog opened here is closed by handleResponse or
     * handleErrorMessage, whichever callback arrives.
     */
    private void getOrderDetail(String order_id) {
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            RequestController requestController = new RequestController();
            requestController.getOrderDetail(order_id, PreferenceUtil.getToken(this), this, "/myorderdetail");
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * The progress dialog is dismissed before routing, for every method. The method strings must
     * match the tags passed with each request exactly, ignoring case. A "/myorderdetail" body that
     * fails to parse is logged and a toast is shown, so setData never runs and the views keep their
     * layout state.
     */
    @Override
    public void handleResponse(String response, String method) {
        ProgressHUD.dismissDialog();
        Gson gson = null;
        if (method.equalsIgnoreCase("/getinvoicedetails")) {
            gson = new Gson();
            // This branch parses without a try block, so a body Gson cannot read throws out of
            // handleResponse.
            BookingDetailResponseMoble bookingDetailModel = gson.fromJson(response, BookingDetailResponseMoble.class);
            setViewData(bookingDetailModel);
        }else if (method.equalsIgnoreCase("/myorderdetail")) {
            gson = new Gson();
            try{
                OrderDetailModel orderModel = gson.fromJson(response, OrderDetailModel.class);
                setData(orderModel);
            }catch (Exception e)
            {
                e.printStackTrace();
                ToastUtil.showToastShort(this, "Unable to load order details.");
            }
        }
        else if (method.equalsIgnoreCase("/json/url")) {
            // A fresh downloader is built per reply and wired back to this activity before the
            // download starts, so processFinish is the continuation of getReport.
            fileUtils = new DownloadFileUtils(this);
            fileUtils.asyncResponse = this;
            gson = new Gson();
            ReportUrlResponse mData = gson.fromJson(response, ReportUrlResponse.class);
            String pdFUrl = mData.getPdfURL();
            // Saves under LPL_FOLDER with the name "report". The saved file is delivered to
            // processFinish.
            fileUtils.downloadFile(pdFUrl, LPL_FOLDER, "report");
        }
    }

    /**
     * Maps the invoice-style reply onto the same views setData uses, reading the invoice, patient,
     * centre, payment and test sections in turn.
     */
    private void setViewData(BookingDetailResponseMoble bookingDetailModel) {
        Invoice invoice = bookingDetailModel.getInvoiceDetails().getInvoice();
        tvInvoidId.setText(invoice.getInvId());
        tvInvoiceDate.setText(DateAndTimeUtil.changeYyMmDdToDdMmYy(invoice.getInvoiceDate()));
        tvOrderNum.setText(invoice.getOrderID());

        Patient patient = bookingDetailModel.getInvoiceDetails().getPatient();
        tvName.setText(patient.getFName() + " " + patient.getLName());
        tvDob.setText((patient.getDOB()));
        tvGender.setText(patient.getGender());
        tvMobile.setText(patient.getMobile());
        tvEmail.setText(patient.getEmail());
        tvCollectionDate.setText(getString(R.string.preferredhomecollectiondate)+ " "+DateAndTimeUtil.changeYyMmDdToDdMmYy(patient.getPreferred_Date()));
        tvHouseNo.setText(patient.getHNo());
        tvSocity.setText(patient.getSociety());
        tvLocality.setText(patient.getLocality());
        tvPin.setText(patient.getPIN());
        tvCity.setText(patient.getCity());
        Center centerDetail = bookingDetailModel.getInvoiceDetails().getCenter();
        tvCenterName.setText(centerDetail.getCenter());
        tvCenterAddr.setText(centerDetail.getCenterAddress());
        tvCenterContect.setText(centerDetail.getCenterContact());
        tvLabEmail.setText(centerDetail.getHomeCollectionEmail());
        // A payment type of "COC" in any letter case shows cash on collection. Every other value
        // shows net banking.
        tvPaymentMode.setText(invoice.getPaymentType().equalsIgnoreCase("COC") ? "PAYMENT MODE : CASH ON COLLECTION" : "PAYMENT MODE : NET BANKING");
        tvMobile1.setText(patient.getMobile());
        tvName1.setText(patient.getFName() + " " + patient.getLName());
        // For example, house "12", society "Green Park" and locality "Sector 5" become "12, Green
        // Park, Sector 5", and city "Pune" with PIN "411001" becomes "Pune-411001" on the next
        // line.
        tvAddress.setText(patient.getHNo() + ", " + patient.getSociety() + ", " + patient.getLocality());
        tvCityPin.setText(patient.getCity() + "-" + patient.getPIN());


        Payment payment = bookingDetailModel.getInvoiceDetails().getPayment();
        // All three amounts are parsed before any text is set, so one null or non-numeric amount
        // leaves all three views unchanged and the exception is swallowed.
        try {
            float payble = Float.parseFloat(payment.getPayable_amt());
            float actualAmount = Float.parseFloat(payment.getActualAmt());
            float collectionCharges = Float.parseFloat(payment.getHCC());

            // Two-decimal formatting: a payable amount of "1250.5" displays as "1250.50".
            tvPayblAmt.setText(getResources().getString(R.string.totalamountpaid) + String.format("%.2f", payble));
            tvActualAmount.setText("\u20B9 " + String.format("%.2f", actualAmount) + "/-");
            // "%.0f" rounds to a whole number: charges of "99.6" display as "100".
            tvCollectionCharges.setText(getResources().getString(R.string.homecollectioncharges) + String.format("%.0f", collectionCharges));
        } catch (Exception e) {

        }

        // Each test becomes a TestDetailRow given its index. Rows are appended without clearing
        // the container, so each applied reply adds another set.
        OrderTests[] order_tests = bookingDetailModel.getInvoiceDetails().getOrderTests();
        for (int i = 0; i < order_tests.length; i++) {
            TestDetailRow testDetailRow = new TestDetailRow(this);
            testDetailRow.setDataToLebReport(order_tests[i], i);
            lvTestDetailParent.addView(testDetailRow);
        }

        // A "true" flag in any letter case makes the button visible. Any other value greys and
        // disables it but does not change its visibility, so it stays GONE from initialization.
        if (clickedOrderDetail.getShowCancel().equalsIgnoreCase("true")) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setBackgroundColor(Color.GRAY);
            btnCancel.setTextColor(Color.BLACK);
            btnCancel.setEnabled(false);
        }
        if (clickedOrderDetail.getShowReOrder().equalsIgnoreCase("true")) {
            btnReOrder.setVisibility(View.VISIBLE);
        } else {
            btnReOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the views from the order-detail reply in the same order as setViewData, then builds
     * the timeline. The cancel and reorder flags come from the Intent's orderDetail, not from this
     * reply.
     */
    private void setData(OrderDetailModel OrderDetailModel) {

        PatientData order = OrderDetailModel.getResponse().getData().getPatient_data();
        tvName.setText(order.getFirst_name() + " " + order.getLast_name());
        tvDob.setText((order.getDob()));
        tvGender.setText(order.getGender());
        tvMobile.setText(order.getMobile());
        tvEmail.setText(order.getEmail());
        tvCollectionDate.setText(getString(R.string.preferredhomecollectiondate)+ " "+DateAndTimeUtil.changeYyMmDdToDdMmYy(order.getVisit_date()));
        tvCity.setText(order.getCity());
        CenterData centerDetail = OrderDetailModel.getResponse().getData().getCenter_data();
        tvCenterName.setText(centerDetail.getCenter_name());
        tvCenterAddr.setText(centerDetail.getCenter_address());
        tvCenterContect.setText(centerDetail.getCenter_contact());
        tvLabEmail.setText(centerDetail.getHc_email());
        PaymentMode payment = OrderDetailModel.getResponse().getData().getPayment_mode();
        try{
            // "COC" in any letter case shows cash on collection. Any other mode is shown as the
            // raw server text under the heading. A null payment section or mode is caught here and
            // leaves the view as laid out.
            if (payment.getPayment_mode().equalsIgnoreCase("COC"))
            {
                tvPaymentMode.setText("PAYMENT MODE \nCASH ON COLLECTION");
            }
            else
            {
                tvPaymentMode.setText("PAYMENT MODE \n"+payment.getPayment_mode());
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        tvMobile1.setText(order.getMobile());
        tvName1.setText(order.getFirst_name() + " " + order.getLast_name());
        // This reply carries the address as a single field, unlike the house, society and locality
        // parts used by setViewData.
        tvAddress.setText(order.getAddress());


        // Same rule as setViewData: any failed parse, including a null payment section, skips all
        // three amount views.
        try {
            float payble = Float.parseFloat(payment.getTotal_amount());
            float actualAmount = Float.parseFloat(payment.getActual_amount());
            float collectionCharges = Float.parseFloat(payment.getHcc());

            tvPayblAmt.setText(getResources().getString(R.string.totalamountpaid) + String.format("%.2f", payble));
            tvActualAmount.setText("\u20B9 " + String.format("%.2f", actualAmount) + "/-");
            tvCollectionCharges.setText(getResources().getString(R.string.homecollectioncharges) + String.format("%.0f", collectionCharges));
        } catch (Exception e) {

        }

        // Rows are built with setDataToLabReport, the order-detail counterpart of
        // setDataToLebReport, and appended in array order.
        TestData[] test_data = OrderDetailModel.getResponse().getData().getTest_data();
        for (int i = 0; i < test_data.length; i++) {
            TestDetailRow testDetailRow = new TestDetailRow(this);
            testDetailRow.setDataToLabReport(test_data[i], i);
            lvTestDetailParent.addView(testDetailRow);
        }

        // Flags are read from the Intent's Data object, so the button state reflects the list item
        // the user tapped, not this reply.
        if (orderDetail.getShow_cancel().equalsIgnoreCase("true")) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setBackgroundColor(Color.GRAY);
            btnCancel.setTextColor(Color.BLACK);
            btnCancel.setEnabled(false);
        }
        if (orderDetail.getShow_re_order().equalsIgnoreCase("true")) {
            btnReOrder.setVisibility(View.VISIBLE);
        } else {
            btnReOrder.setVisibility(View.GONE);
        }

        // Runs last because setTrackLayout is what makes sv_main and ll_options visible, so
        // content appears only after every field above is filled.
        setTrackLayout(OrderDetailModel.getResponse().getData().getOrder_status());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from the cancel screen is passed on to this screen's caller, and this
        // screen then closes. Any other result leaves the screen open with its old data.
        if(resultCode==2){
            setResult(2,new Intent());
            finish();
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void handleErrorMessage(Object errorMessage) {
        // Only closes the progress dialog. The views keep their layout state and no message is
        // shown.
        ProgressHUD.dismissDialog();
    }

    /**
     * Sends the reorder request as a JSON body with the order id, reorder city, an IP string from
     * Utility and the stored session. Success is judged by the body containing "Re Ordered", not
     * by the status code. On success, the current city is switched to the reorder city before the
     * cart is fetched.
     */
    private void callReOrderAPI() {
        try {
            ProgressHUD.showDialog(this, "", false);
            AsyncHttpClient client = new AsyncHttpClient();

            JSONObject request = new JSONObject();
            request.put("orderid", orderDetail.getOrder_id());
            request.put("CID", orderDetail.getReordercity());
            request.put("IP", Utility.getIPAddress(true));
            request.put("session", PreferenceUtil.getString(this, "session"));

            LogUtil.showErrorLog("request", request.toString());
            StringEntity entity = new StringEntity(request.toString());

            entity.setContentType(new BasicHeader("Content-Type", "application/json"));

            client.post(this, "https://www.labservice.example/api/publish/myreorder", entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    // The dialog is closed here even on success, and callGetCartDataAPI then opens
                    // a new one for the cart request.
                    ProgressHUD.dismissDialog();
                    String result = new String(response);
                    Log.e("Reorder success", result);
                    if (result.contains("Re Ordered")) {
                        Utility.setCurrentCityToReorderCityWithReorderCityID(BookingDetailActivity.this, orderDetail.getReordercity());
                        callGetCartDataAPI();
                    } else {
                        ToastUtil.showToastShort(BookingDetailActivity.this, "Unable to Re-order.");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                    // String.valueOf turns a null error message into the text "null", so the log
                    // call always receives a string.
                    Log.e("Reorder fail", String.valueOf(error.getMessage()));
                    ToastUtil.showToastShort(BookingDetailActivity.this, error.getLocalizedMessage());
                    ProgressHUD.dismissDialog();
                }
            });

        } catch (Exception ex) {
            // A failure while building the JSON or the entity only closes the dialog, with no
            // message to the user.
            ProgressHUD.dismissDialog();
        }
    }

    /**
     * Clears the cached cart first, so the cart ends up holding only the tests in the server's
     * "TestList". Each entry is added through addTestToLocalDatabase before BookATestActivity is
     * started with the "cart_detail" extra.
     */
    private void callGetCartDataAPI() {
        Utility.clearCartItemsFromCache(this);
        try {
            ProgressHUD.showDialog(this, "", false);
            AsyncHttpClient client = new AsyncHttpClient();

            JSONObject request = new JSONObject();
            request.put("session", PreferenceUtil.getString(this, "session"));

            StringEntity entity = new StringEntity(request.toString());
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));

            client.post(this, "https://www.labservice.example/api/publish/getCartData", entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    ProgressHUD.dismissDialog();
                    String result = new String(response);
                    Gson gson = new Gson();
                    Log.e("Cart Item SUCCESS", result);

                    try {
                        JSONObject resultObj = new JSONObject(result);
                        JSONArray testListArray = resultObj.getJSONArray("TestList");

                        for (int index = 0; index < testListArray.length(); index++) {
                            TestListModel testListModel = gson.fromJson(testListArray.get(index).toString(), TestListModel.class);
                            addTestToLocalDatabase(testListModel);
                        }
                        final Intent intent = new Intent(BookingDetailActivity.this, BookATestActivity.class);
                        Bundle b = new Bundle();
                        b.putString("cart_detail", getString(R.string.cart_detail));
                        intent.putExtras(b);
                        startActivity(intent);
                        // Finishing here means leaving the booking screen does not return to these
                        // order details.
                        BookingDetailActivity.this.finish();
                    } catch (Exception e) {
                        // Any parse failure, or an exception from adding an item, lands here.
                        // Items added before the failure stay in the cart, and no navigation
                        // happens.
                        Log.e("Cart Item parse", String.valueOf(e.getMessage()));
                        ToastUtil.showToastShort(BookingDetailActivity.this, "Unable to load cart items.");
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                    Log.e("Cart Item fail", String.valueOf(error.getMessage()));
                    ToastUtil.showToastShort(BookingDetailActivity.this, error.getLocalizedMessage());
                    ProgressHUD.dismissDialog();
                }
            });

        } catch (Exception ex) {
            ProgressHUD.dismissDialog();
        }
    }

    /**
     * Performs a read-modify-write of the preference-stored cart. A duplicate only shows a toast,
     * and both the cart and its counters are left untouched. The counter and total are each
     * updated by one item: counter 2, total 500.0 and price "350" become 3 and 850.0. A
     * non-numeric price throws only after the cart JSON and the counter are saved, so the total is
     * the value left out of step.
     */
    private void addTestToLocalDatabase(TestListModel testListModel) {
        Gson gson = new Gson();
        ArrayList<TestListModel> testListModelsArrayList = PreferenceUtil.getCartItems(this);
        if (Utility.itemExistInMyCart(testListModelsArrayList, testListModel)) {
            ToastUtil.showToastShort(this, getString(R.string.duplicate_test));
            return;
        }
        testListModelsArrayList.add(testListModel);
        // Copies the list into an array so that Gson serializes the cart as a JSON array.
        TestListModel[] testListModels = new TestListModel[testListModelsArrayList.size()];
        for (int i = 0; i < testListModelsArrayList.size(); i++) {
            testListModels[i] = testListModelsArrayList.get(i);
        }

        PreferenceUtil.setCartItems(this, gson.toJson(testListModels));
        PreferenceUtil.setInt(this, "cart_items_counter", PreferenceUtil.getInt(this, "cart_items_counter") + 1);
        PreferenceUtil.setFloat(this, "cart_items_total_price", PreferenceUtil.getFloat(this, "cart_items_total_price") + Float.parseFloat(testListModel.getPrice()));
    }

    /**
     * Any dialog already showing under "reorder_tag" is removed in the same transaction, so at
     * most one reorder prompt exists. The type string passed here is what onPositiveClick matches
     * against.
     */
    void showReorderAlert() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("reorder_tag");
        if (prev != null) {
            ft.remove(prev);
        }
        CustomAlertDialog alertDialog = new CustomAlertDialog();

        // newInstance is called on an existing instance and its return value replaces that
        // instance, so the dialog shown is the one newInstance builds.
        alertDialog = alertDialog.newInstance(this,
                getString(R.string.reorder_alert),
                getString(R.string.dialog_title_reorder),
                getString(R.string.dialog_title_reorder));
        alertDialog.show(ft, "reorder_tag");
    }

    @Override
    public void onPositiveClick(String type) {
        // Matched against the same string resource that showReorderAlert passed as the type,
        // ignoring case.
        if (type.equalsIgnoreCase(getString(R.string.dialog_title_reorder))) {
            initiateReorder();
        }
    }

    /**
     * Checks connectivity before reordering. When offline only a toast is shown and no dialog
     * opens.
     */
    void initiateReorder() {
        if (NetworkUtil.checkInternetConnection(this)) {
            callReOrderAPI();
        } else {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
        }

    }

    /**
     * Declining the reorder prompt does nothing in this activity.
     */
    @Override
    public void onNagetiveClick(String type) {

    }

    /**
     * The title is set in bold and every other bound label in the regular font. Every field used
     * here must already be bound by initializeView or initTrackLayout.
     */
    public void setCustomFont() {
        Typeface regular = FontUtil.getFontStyle(this);
        Typeface bold = FontUtil.getBoldFontStyle(this);
        titleTxtView.setTypeface(bold);
        btnCancel.setTypeface(regular);
        btnReOrder.setTypeface(regular);
        tvActualAmount.setTypeface(regular);
        tvAddress.setTypeface(regular);
        tvCenterAddr.setTypeface(regular);
        tvCenterContect.setTypeface(regular);
        tvCenterName.setTypeface(regular);
        tvCity.setTypeface(regular);
        tvCityPin.setTypeface(regular);
        tvCollectionCharges.setTypeface(regular);
        tvCollectionDate.setTypeface(regular);
        tvDob.setTypeface(regular);
        tvEmail.setTypeface(regular);
        tvGender.setTypeface(regular);
        tvHouseNo.setTypeface(regular);
        tvInvoiceDate.setTypeface(regular);
        tvInvoidId.setTypeface(regular);
        tvLabEmail.setTypeface(regular);
        tvLocality.setTypeface(regular);
        tvMobile.setTypeface(regular);
        tvMobile1.setTypeface(regular);
        tvSocity.setTypeface(regular);
        tvPin.setTypeface(regular);
        tvPayblAmt.setTypeface(regular);
        tvPaymentMode.setTypeface(regular);
        tv_patientdetailtext.setTypeface(regular);
        tv_hometext.setTypeface(regular);
        tv_teststext.setTypeface(regular);
        tv_ordertext.setTypeface(regular);
        tv_orderId.setTypeface(regular);
        tv_scheduleDate.setTypeface(regular);
        tv_scheduleText.setTypeface(regular);
        tv_orderDate.setTypeface(regular);
        tv_phlebotext.setTypeface(regular);
        tv_phleboname.setTypeface(regular);
        tv_cancelstatus.setTypeface(regular);
        tv_bookstatus.setTypeface(regular);
        tvName.setTypeface(regular);
        tv_status.setTypeface(regular);

        tv_status1.setTypeface(regular);
        tv_status2.setTypeface(regular);
        tv_status3.setTypeface(regular);
        tv_status4.setTypeface(regular);
        tv_status5.setTypeface(regular);
    }

    /**
     * Status entries are processed in array order. The order id, booking date and schedule are
     * rewritten by each entry, so the last one processed wins. Codes 40, 60, 70, 80 and 90 each
     * light one step, and nothing is reset, so steps accumulate. For codes [40, 60, 70], steps 1
     * to 3 turn green, the phlebo name comes from the 60 entry and "Track Order" is shown. Any
     * other code only updates the header. An empty array uses the Intent's Data instead.
     */
    public void setTrackLayout(Orderstatus[] orderStatus)
    {

        if(orderStatus.length>0)
        {
            for(final Orderstatus orderstatus:orderStatus) {
                tv_orderId.setText(orderstatus.getDisplay_order_id());
                order_id=orderstatus.getOrder_id();
                // Takes the first ten characters of the booking date, the YYYY-MM-DD part of a
                // longer timestamp. A value shorter than ten characters throws
                // StringIndexOutOfBoundsException.
                tv_orderDate.setText("Booked on " + DateAndTimeUtil.changeYyMmDdToDdMmYy(orderstatus.getBooking_date().substring(0, 10)));
                // An empty slot shows only the formatted visit date, with no trailing comma.
                if(!orderstatus.getVisit_slot().equalsIgnoreCase("")) {
                    tv_scheduleDate.setText(DateAndTimeUtil.changeDatetoScheduleDateFormat(orderstatus.getVisit_date())+", "+orderstatus.getVisit_slot());
                }
                else{
                    tv_scheduleDate.setText(DateAndTimeUtil.changeDatetoScheduleDateFormat(orderstatus.getVisit_date()));
                }


                // status 50: order cancelled, tracking is hidden
                if (orderstatus.getStatus_code().equalsIgnoreCase("50")) {
                    ll_tracking.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    ll_scheduleinfo.setVisibility(View.GONE);
                    ll_phlebo.setVisibility(View.GONE);
                    ll_cancel.setVisibility(View.VISIBLE);
                    // The reason is read from the Intent's Data object, not from the status entry.
                    tv_cancelstatus.setText("Reason: " +orderDetail.getCancel_reason());
                    // Stops at the cancelled entry, so later entries are ignored. Header text and
                    // steps set by earlier entries stay as they were.
                    break;
                } else {

                    if (orderstatus.getStatus_code().equalsIgnoreCase("40")) {
                        view1.setBackgroundColor(getResources().getColor(R.color.new_button_bg));
                        iv_mark1.setImageDrawable(getResources().getDrawable(R.drawable.green_circle_track));
                        // The status button is hidden for code 40. A later 70 or 90 entry can show
                        // it again, and a later 40, 60 or 80 hides it, so the last of these codes
                        // decides.
                        rl_status.setVisibility(View.GONE);

                    } else if (orderstatus.getStatus_code().equalsIgnoreCase("60")) {
                        view2.setBackgroundColor(getResources().getColor(R.color.new_button_bg));
                        ll_phlebo.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                        tv_phleboname.setText(orderstatus.getPhlebo_name());
                        iv_mark2.setImageDrawable(getResources().getDrawable(R.drawable.green_circle_track));
                        rl_status.setVisibility(View.GONE);

                    } else if (orderstatus.getStatus_code().equalsIgnoreCase("70")) {
                        view3.setBackgroundColor(getResources().getColor(R.color.new_button_bg));
                        iv_mark3.setImageDrawable(getResources().getDrawable(R.drawable.green_circle_track));
                        rl_status.setVisibility(View.VISIBLE);
                        tv_status.setText("Track Order");
                        rl_status.setVisibility(View.VISIBLE);
                        iv_status.setImageDrawable(getResources().getDrawable(R.drawable.track));
                        // The listener captures this entry's map link. A later 70 or 90 entry
                        // replaces the listener, so only the last one is active.
                        rl_status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getApplicationContext(), TrackPhleboActivity.class);
                                intent.putExtra("track_url", orderstatus.getMap_link());
                                startActivity(intent);
                            }
                        });

                    } else if (orderstatus.getStatus_code().equalsIgnoreCase("80")) {
                        view4.setBackgroundColor(getResources().getColor(R.color.new_button_bg));
                        iv_mark4.setImageDrawable(getResources().getDrawable(R.drawable.green_circle_track));
                        rl_status.setVisibility(View.GONE);
                    } else if (orderstatus.getStatus_code().equalsIgnoreCase("90")) {

                        view5.setBackgroundColor(getResources().getColor(R.color.new_button_bg));
                        // Code 90 colours both view5 and view6 because it is the final step with
                        // the trailing connector.
                        view6.setBackgroundColor(getResources().getColor(R.color.new_button_bg));
                        iv_mark5.setImageDrawable(getResources().getDrawable(R.drawable.green_circle_track));
                        rl_status.setVisibility(View.VISIBLE);
                        tv_status.setText("View Report");
                        iv_status.setImageDrawable(getResources().getDrawable(R.drawable.view_report));
                        rl_status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Uses the lab number of the entry that set this listener. The
                                // report arrives later through handleResponse "/json/url" and then
                                // processFinish.
                                getReport(orderstatus.getLab_no());
                            }
                        });

                    }
                }
            }
        }
        else{
                // With no status entries, the header comes from the Intent's Data and the
                // schedule, tracking and phlebo sections are hidden. The banner then shows either
                // a cancelled state with its reason or a success state, depending on is_cancelled
                // being "true".
                tv_orderId.setText(orderDetail.getDisplay_order_id());
                order_id=orderDetail.getOrder_id();
                tv_orderDate.setText("Booked on " + DateAndTimeUtil.changeYyMmDdToDdMmYy(orderDetail.getBooked_date().substring(0, 10)));
                tv_scheduleDate.setVisibility(View.GONE);
                tv_scheduleText.setVisibility(View.GONE);
                ll_tracking.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                ll_scheduleinfo.setVisibility(View.GONE);
                ll_phlebo.setVisibility(View.GONE);
                ll_cancel.setVisibility(View.VISIBLE);
                if(orderDetail.getIs_cancelled().equalsIgnoreCase("true")){
                    tv_cancelstatus.setText("Reason: " +orderDetail.getCancel_reason());
                    tv_bookstatus.setText("Order Cancelled");
                    tv_bookstatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_cross_red, 0, 0, 0);
                    ll_cancel.setBackgroundColor(getResources().getColor(R.color.pink_light_bg));
                }
                else{
                    tv_bookstatus.setText("Order Successful");
                    tv_cancelstatus.setVisibility(View.GONE);
                    tv_bookstatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_check_green, 0, 0, 0);
                    ll_cancel.setBackgroundColor(getResources().getColor(R.color.green_light_bg));
                }

        }
            // Reached after both branches, including after the break on code 50, so the content
            // always becomes visible once a reply has been applied.
            sv_main.setVisibility(View.VISIBLE);
            ll_options.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the TestReports RequestController, which takes this activity as its context, with the
     * tag "/json/url". When offline only a toast is shown.
     */
    public void getReport(String labNo)
    {
        if (NetworkUtil.checkInternetConnection(this)) {
            zalberen.com.zalberen.TestReports.controler.RequestController requestController = new zalberen.com.zalberen.TestReports.controler.RequestController(this);
            requestController.getReportUrl(labNo, PreferenceUtil.getToken(this), this, "/json/url");
        } else
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
    }

    @Override
    public void processFinish(File file) {
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }

            Uri path = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setDataAndType(path, "application/pdf");
            try{
                startActivity(intent);
            }
            catch(ActivityNotFoundException e)
            {
                ToastUtil.showToastShort(this, getString(R.string.no_app_found_to_open));
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
