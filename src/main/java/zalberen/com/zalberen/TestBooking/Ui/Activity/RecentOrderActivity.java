/*
 * Shows the user's most recent test booking as a five-step progress track, or an alert card when
 * there is nothing to track. Each onResume calls getRecentOrder, and its "/myorderstatusbyuid"
 * reply arrives in handleResponse. When that reply has entries, the handler also calls getOrders,
 * and the "/myorderlistbyuid" reply then picks the full Data record whose id matches order_id. The
 * track's starting backgrounds and mark drawables are copied once in initTrackLayout and restored
 * by resetTrackLayout before each redraw, so every refresh starts from the same look. The
 * view-details button hands the chosen record and id to BookingDetailActivity.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.ui.ProgressHUD;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.google.gson.Gson;

import java.util.Locale;

import zalberen.com.zalberen.Main.Controler.RequestController;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Models.Orders.Data;
import zalberen.com.zalberen.TestBooking.Ui.Models.Orders.OrderResponse;
import zalberen.com.zalberen.TestBooking.Ui.Models.TrackOrder.OrderStatus;
import zalberen.com.zalberen.TestBooking.Ui.Models.TrackOrder.TrackOrderModel;

public class RecentOrderActivity extends BaseActivity implements View.OnClickListener, IScreen {
    ImageView btnBack, iv_mark1, iv_mark2, iv_mark3, iv_mark4, iv_mark5;
    TextView titleTxtView, tv_text1, tv_text2, tv_booknow, tv_showorders, tv_viewdetails, tv_status1, tv_status2,
            tv_status3, tv_status4, tv_status5, tv_orderdate, tv_orderId, tv_scheduledate;
    LinearLayout ll_phlebo;
    CardView cv_alert, cv_track;
    /**
     * Id from the status entry that handleResponse wrote last. It starts empty, so a view-details
     * tap before any reply sends an empty id together with a null orderDetail.
     */
    String order_id = "";
    View view1, view2, view3, view4, view5, view6;
    TextView tv_ordertext, tv_amount, tv_amounttext, tv_scheduletext, tv_phleboname, tv_phlebotext;
    /**
     * Set only by the order-list reply, when an entry's id matches order_id (case-insensitive). If
     * no entry matches, it keeps its previous value.
     */
    Data orderDetail;
    /**
     * trackViews holds six connector views and trackMarks holds five marks. trackViewBgs and
     * trackMarkDrawables are parallel arrays holding index-matched copies of their starting
     * drawables.
     */
    View[] trackViews;
    ImageView[] trackMarks;
    Drawable[] trackViewBgs, trackMarkDrawables;
    /**
     * Visibility of the phlebo row as inflated. It is restored on each reset because status code
     * 60 makes the row visible.
     */
    int phleboVisibility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied before setContentView so that the layout inflates with
        // that locale's string resources.
        String language = PreferenceUtil.getLANGUAGE(this);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_recent_order);
        // init must run before initTrackLayout, because initTrackLayout reads ll_phlebo, which
        // only init assigns.
        init();
        initTrackLayout();
        setCustomFont();
    }

    public void initTrackLayout() {
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);
        view6 = findViewById(R.id.view6);
        iv_mark1 = findViewById(R.id.iv_mark1);
        iv_mark2 = findViewById(R.id.iv_mark2);
        iv_mark3 = findViewById(R.id.iv_mark3);
        iv_mark4 = findViewById(R.id.iv_mark4);
        iv_mark5 = findViewById(R.id.iv_mark5);
        tv_status1 = findViewById(R.id.tv_status1);
        tv_status2 = findViewById(R.id.tv_status2);
        tv_status3 = findViewById(R.id.tv_status3);
        tv_status4 = findViewById(R.id.tv_status4);
        tv_status5 = findViewById(R.id.tv_status5);
        trackViews = new View[]{view1, view2, view3, view4, view5, view6};
        trackMarks = new ImageView[]{iv_mark1, iv_mark2, iv_mark3, iv_mark4, iv_mark5};
        trackViewBgs = new Drawable[trackViews.length];
        trackMarkDrawables = new Drawable[trackMarks.length];
        // Copies are kept rather than the live drawables, because handleResponse later recolours
        // or replaces what the views show, and the snapshot has to stay as it was at inflation.
        for (int i = 0; i < trackViews.length; i++)
            trackViewBgs[i] = copyOf(trackViews[i].getBackground());
        for (int i = 0; i < trackMarks.length; i++)
            trackMarkDrawables[i] = copyOf(trackMarks[i].getDrawable());
        phleboVisibility = ll_phlebo.getVisibility();
    }

    /**
     * A fresh copy of each snapshot is put back rather than the snapshot itself. The stored
     * originals are therefore never attached to a view and stay unchanged across resets.
     */
    private void resetTrackLayout() {
        for (int i = 0; i < trackViews.length; i++)
            trackViews[i].setBackground(copyOf(trackViewBgs[i]));
        for (int i = 0; i < trackMarks.length; i++)
            trackMarks[i].setImageDrawable(copyOf(trackMarkDrawables[i]));
        ll_phlebo.setVisibility(phleboVisibility);
    }

    /**
     * Builds a separate instance from the drawable's constant state and mutates it so that it does
     * not share state with other instances from the same resource. A null drawable, or one without
     * a constant state, is returned as is, so in that case the original object is shared.
     */
    private Drawable copyOf(Drawable d) {
        if (d == null || d.getConstantState() == null)
            return d;
        return d.getConstantState().newDrawable().mutate();
    }

    @Override
    public void init() {
        btnBack = findViewById(R.id.btn_back);
        titleTxtView = findViewById(R.id.title_txt_view);
        tv_text1 = findViewById(R.id.tv_text1);
        tv_text2 = findViewById(R.id.tv_text2);
        tv_booknow = findViewById(R.id.tv_booknow);
        tv_showorders = findViewById(R.id.tv_showorders);
        tv_viewdetails = findViewById(R.id.tv_viewdetails);
        cv_alert = findViewById(R.id.cv_alert);
        cv_track = findViewById(R.id.cv_track);
        tv_ordertext = findViewById(R.id.tv_ordertext);
        tv_orderId = findViewById(R.id.tv_orderid);
        tv_orderdate = findViewById(R.id.tv_invoiceDate);
        tv_scheduledate = findViewById(R.id.tv_scheduledate);
        tv_scheduletext = findViewById(R.id.tv_scheduletext);
        tv_amount = findViewById(R.id.tv_amount);
        tv_amounttext = findViewById(R.id.tv_amounttext);
        tv_phleboname = findViewById(R.id.tv_phleboname);
        tv_phlebotext = findViewById(R.id.tv_phlebotext);
        ll_phlebo = findViewById(R.id.ll_phlebo);
        titleTxtView.setText(R.string.myorders);
        btnBack.setOnClickListener(this);
        tv_booknow.setOnClickListener(this);
        tv_showorders.setOnClickListener(this);
        tv_viewdetails.setOnClickListener(this);
    }


    /**
     * Body text gets the regular face, and the title and amount get the bold face. The status
     * fields are assigned in initTrackLayout, so this must run after it.
     */
    public void setCustomFont() {
        Typeface face = FontUtil.getFontStyle(this);
        Typeface boldFace = FontUtil.getBoldFontStyle(this);
        titleTxtView.setTypeface(boldFace);
        tv_showorders.setTypeface(face);
        tv_booknow.setTypeface(face);
        tv_text2.setTypeface(face);
        tv_text1.setTypeface(face);
        tv_viewdetails.setTypeface(face);
        tv_orderdate.setTypeface(face);
        tv_orderId.setTypeface(face);
        tv_ordertext.setTypeface(face);
        tv_scheduledate.setTypeface(face);
        tv_scheduletext.setTypeface(face);
        tv_amounttext.setTypeface(boldFace);
        tv_amount.setTypeface(boldFace);
        tv_status1.setTypeface(face);
        tv_status2.setTypeface(face);
        tv_status3.setTypeface(face);
        tv_status4.setTypeface(face);
        tv_status5.setTypeface(face);
        tv_phleboname.setTypeface(face);
        tv_phlebotext.setTypeface(face);
    }

    @Override
    public void setDateToView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_booknow:
                // Passing false makes openTestPackageList send RequestType 4.
                openTestPackageList(false);
                break;
            case R.id.tv_showorders:
                Intent intent = new Intent(RecentOrderActivity.this, MyBookingsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_viewdetails:
                Intent intentBookingDetail = new Intent(this, BookingDetailActivity.class);
                // orderDetail and order_id come from the latest replies. Request code 2 tags the
                // result that comes back from the detail screen.
                intentBookingDetail.putExtra("clicked_object", orderDetail);
                intentBookingDetail.putExtra("order_id", order_id);
                intentBookingDetail.putExtra("type", 1);
                startActivityForResult(intentBookingDetail, 2);
                break;
        }
    }

    void openTestPackageList(boolean isShowSelection) {
        Intent intent = new Intent(this, BookATestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cart_detail", "TEST_LIST");
        // true maps to 1 and false maps to 4. Within this screen only false is ever passed.
        bundle.putInt("RequestType", isShowSelection ? 1 : 4);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The user id, mobile number and token from preferences are sent with each request, and the
     * url tag passed last is what handleResponse switches on. Without a connection only a toast is
     * shown and the screen keeps its previous content.
     */
    public void getRecentOrder() {
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            RequestController controller = new RequestController();
            controller.getRecentOrder(PreferenceUtil.getUserId(this), PreferenceUtil.getMobileNumber(this), PreferenceUtil.getToken(this),
                    this, "/myorderstatusbyuid");
        } else {
            ToastUtil.showToastShort(this, this.getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void handleResponse(String responseData, String url) {
        // The dialog is dismissed for every reply, including the reply to the list request that
        // getOrders starts.
        ProgressHUD.dismissDialog();
        if (url.equalsIgnoreCase("/myorderstatusbyuid")) {
            try {
                Gson gson = new Gson();
                TrackOrderModel trackOrderModel = gson.fromJson(responseData, TrackOrderModel.class);
                zalberen.com.zalberen.TestBooking.Ui.Models.TrackOrder.Data[] data = trackOrderModel.getResponse().getData();
                // A non-empty status array shows the track card and the show-orders link. It also
                // requests the full order list, which the details button needs.
                if (data.length > 0) {
                    getOrders();
                    cv_track.setVisibility(View.VISIBLE);
                    cv_alert.setVisibility(View.GONE);
                    tv_showorders.setVisibility(View.VISIBLE);
                    // Each status entry overwrites the id, amount and dates, so the last entry
                    // processed wins. Step markers are reset to their initial look first, then
                    // switched on per entry, so markers from earlier entries stay lit.
                    resetTrackLayout();
                    // Only the first data element's status list is read. Example: entries with
                    // codes 40 then 60 light mark1 and mark2, show the phlebo row with the second
                    // entry's name, and leave the second entry's id and amount on screen. Codes
                    // other than the six checked below only update the text fields.
                    for (OrderStatus o : data[0].getOrderstatus()) {
                        tv_orderId.setText(o.getOrder_id());
                        order_id = o.getOrder_id();
                        tv_amount.setText("₹" + o.getTotal_amount() + "/-");
                        // substring(0, 10) passes the first ten characters of booking_date to the
                        // date util. A shorter string throws and ends in the catch below.
                        tv_orderdate.setText("Booked on " + DateAndTimeUtil.changeYyMmDdToDdMmYy(o.getBooking_date().substring(0, 10)));
                        // An empty visit slot shows only the formatted date, with no trailing
                        // comma and slot.
                        if (!o.getVisit_slot().equalsIgnoreCase(""))
                            tv_scheduledate.setText(DateAndTimeUtil.changeDatetoScheduleDateFormat(o.getVisit_date()) + ", " + o.getVisit_slot());
                        else
                            tv_scheduledate.setText(DateAndTimeUtil.changeDatetoScheduleDateFormat(o.getVisit_date()));
                        // status 50 replaces the tracking card with the alert and stops processing
                        if (o.getStatus_code().equalsIgnoreCase("50")) {
                            cv_track.setVisibility(View.GONE);
                            cv_alert.setVisibility(View.VISIBLE);
                            // return skips the remaining entries. Markers already lit by earlier
                            // entries stay set on the now hidden track card.
                            return;
                        } else if (o.getStatus_code().equalsIgnoreCase("40")) {
                            view1.setBackgroundColor(getResources().getColor(R.color.new_button_bg));
                            iv_mark1.setImageDrawable(getResources().getDrawable(R.drawable.green_circle_track));
                        } else if (o.getStatus_code().equalsIgnoreCase("60")) {
                            view2.setBackgroundColor(getResources().getColor(R.color.new_button_bg));
                            ll_phlebo.setVisibility(View.VISIBLE);
                            tv_phleboname.setText(o.getPhlebo_name());
                            iv_mark2.setImageDrawable(getResources().getDrawable(R.drawable.green_circle_track));
                        } else if (o.getStatus_code().equalsIgnoreCase("70")) {
                            view3.setBackgroundColor(getResources().getColor(R.color.new_button_bg));
                            iv_mark3.setImageDrawable(getResources().getDrawable(R.drawable.green_circle_track));
                        } else if (o.getStatus_code().equalsIgnoreCase("80")) {
                            view4.setBackgroundColor(getResources().getColor(R.color.new_button_bg));
                            iv_mark4.setImageDrawable(getResources().getDrawable(R.drawable.green_circle_track));
                        } else if (o.getStatus_code().equalsIgnoreCase("90")) {
                            view5.setBackgroundColor(getResources().getColor(R.color.new_button_bg));
                            // Code 90 lights both the fifth and sixth connectors, because there
                            // are six connector views but only five marks.
                            view6.setBackgroundColor(getResources().getColor(R.color.new_button_bg));
                            iv_mark5.setImageDrawable(getResources().getDrawable(R.drawable.green_circle_track));
                        }
                    }
                } else {
                    // An empty array shows the alert instead. The order list is not requested, so
                    // orderDetail keeps any earlier value.
                    cv_alert.setVisibility(View.VISIBLE);
                    cv_track.setVisibility(View.GONE);
                    tv_showorders.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // A parse or null failure is only printed. The cards keep whatever visibility and
                // text they had at that point.
                e.printStackTrace();
            }
        } else if (url.equalsIgnoreCase("/myorderlistbyuid")) {
            LogUtil.showErrorLog("orders_response", responseData);
            Gson gson = new Gson();
            OrderResponse orderResponse = gson.fromJson(responseData, OrderResponse.class);
            Data[] data = orderResponse.getResponse().getData();
            if (data.length > 0) {
                for (Data data1 : data) {
                    // Every entry is compared, so if ids repeat, the last match wins.
                    if (order_id.equalsIgnoreCase(data1.getOrder_id()))
                        orderDetail = data1;
                }
            }
        }
    }


    @Override
    public void handleErrorMessage(Object result) {
        // Errors only dismiss the dialog. No message is shown and the screen keeps its previous
        // state.
        ProgressHUD.dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume also redraws the track after the user returns from the
        // detail, bookings or booking screens.
        getRecentOrder();
    }

    public void getOrders() {
        if (NetworkUtil.checkInternetConnection(this)) {
            ProgressHUD.showDialog(this, "", false);
            RequestController controller = new RequestController();
            controller.getBookingListNew(PreferenceUtil.getUserId(this), PreferenceUtil.getMobileNumber(this), PreferenceUtil.getToken(this),
                    this, "/myorderlistbyuid");
        } else {
            ToastUtil.showToastShort(this, this.getString(R.string.no_internet_connection));
        }
    }

}
