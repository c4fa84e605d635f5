/*
 * Parses the server's order from the arguments, fills the summary views, then runs booking as a
 * chain of server calls. Every reply comes back to handleResponse, which picks the next step by
 * its tag. For a home collection, setDate fetches slots ("/visit_slotnew") and showSlots lets the
 * user pick one; the book button then sends "/book_slotnew", and that reply calls pay(). Other
 * bookings call pay() straight from the button. pay() either posts a cash request, whose reply
 * opens the confirmation with its invoice id, or creates an online payment order, whose reply
 * payOnline hands to the payment service. The fields visitDate and slot are shared by the date
 * picker, the slot list and the booking request.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.google.gson.Gson;

import in.dortarix.hyperinteg.HyperServiceHolder;
import in.dortarix.hypersdk.data.DortarixResponseHandler;
import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Activity.ThankUActivty;
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController;
import zalberen.com.zalberen.TestBooking.Ui.Models.CocModel.CocResponseModel;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail.OrderDetails;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail.OrderTests;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail.Patient;
import zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail.PatientDetailResponseModel;

/**
 * The last booking step: the order the server made from the patient details ("patient_detail",
 * its raw reply) is shown with its tests and amounts; a home collection ("pageid" "0") also needs a
 * visit date and slot; radiology ("1") is done at the centre. The order is then paid cash on
 * collection or online, and the confirmation opens.
 */
public class BookingPreviewFragment extends BaseFragment implements View.OnClickListener, DateTimeListeners, IScreen {
    /**
     * Only the exact string "0" takes the home-collection branches. Any other value, including
     * null, takes the radiology branches throughout.
     */
    String pageId;
    OrderDetails order;
    /**
     * visitDate is the zero-padded year-month-day string built in setDate. slot stays empty until
     * a slot row is tapped, and it is reset to empty on every new date; an empty slot blocks
     * booking when pageId is "0".
     */
    String visitDate = "", slot = "";
    TextView tvScheduleDate, tvSlot;
    LinearLayout llSlotDetails, llTests;
    View rlSlots;
    RadioGroup rgPaymentMethod;
    /**
     * A new holder is created on each online payment in payOnline.
     */
    HyperServiceHolder paymentService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_preview_layout, container, false);
        // The arguments must carry "pageid" and "patient_detail".
        pageId = getArguments().getString("pageid");
        // The raw reply is parsed with Gson and only its OrderDetails is kept; every later step
        // reads patient, tests, payment and order id from this field, so it must be set before
        // setDataInView runs.
        order = new Gson().fromJson(getArguments().getString("patient_detail"), PatientDetailResponseModel.class).getOrderDetails();
        tvScheduleDate = (TextView) view.findViewById(R.id.tv_scheduledate);
        tvSlot = (TextView) view.findViewById(R.id.tv_slot);
        llSlotDetails = (LinearLayout) view.findViewById(R.id.ll_slotdetails);
        llTests = (LinearLayout) view.findViewById(R.id.lt_testDetailParent);
        rlSlots = view.findViewById(R.id.rl_slots);
        rgPaymentMethod = (RadioGroup) view.findViewById(R.id.rg_paymentMethod);
        tvScheduleDate.setOnClickListener(this);
        view.findViewById(R.id.iv_closeslot).setOnClickListener(this);
        view.findViewById(R.id.btn_bookTest).setOnClickListener(this);
        // Radiology tests are done at the centre, so only a home collection picks a visit slot.
        view.findViewById(R.id.cv_datetime).setVisibility("0".equals(pageId) ? View.VISIBLE : View.GONE);
        setDataInView(view);
        updateTilte();
        return view;
    }

    @Override
    public void updateTilte() {
        ((BaseActivity) getActivity()).setTitle(getString(R.string.ordersummary));
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("Booking Preview");
    }

    private void setDataInView(View view) {
        // The address line joins house number, society, locality, city and PIN, with commas
        // between the first four parts and a space before the PIN.
        Patient patient = order.getPatient();
        ((TextView) view.findViewById(R.id.tv_name)).setText(patient.getFName() + " " + patient.getLName());
        ((TextView) view.findViewById(R.id.tv_email)).setText(patient.getEmail());
        ((TextView) view.findViewById(R.id.tv_phone)).setText(patient.getMobile());
        ((TextView) view.findViewById(R.id.tv_gender)).setText(patient.getGender());
        ((TextView) view.findViewById(R.id.tv_date)).setText(patient.getDOB());
        ((TextView) view.findViewById(R.id.tv_address)).setText(patient.getHNo() + ", " + patient.getSociety() + ", "
                + patient.getLocality() + ", " + patient.getCity() + " " + patient.getPIN());
        // Without a center, the lab address views keep whatever text the layout gives them.
        if (order.getCenter() != null) {
            ((TextView) view.findViewById(R.id.tv_labAddr1)).setText(order.getCenter().getCenter());
            ((TextView) view.findViewById(R.id.tv_labAddr2)).setText(order.getCenter().getCenterAddress());
            ((TextView) view.findViewById(R.id.tv_labAddrPhone)).setText(order.getCenter().getCenterContact());
        }
        // Each test becomes a plain TextView row with its name, a currency sign and its price,
        // appended to llTests in the order the server lists them.
        for (OrderTests test : order.getOrderTests()) {
            TextView row = new TextView(getActivity());
            row.setText(test.getTestName() + "   \u20B9 " + test.getPrice());
            llTests.addView(row);
        }
        ((TextView) view.findViewById(R.id.tv_hcc)).setText("\u20B9 " + order.getPayment().getHCC());
        ((TextView) view.findViewById(R.id.tv_totalAmount)).setText("\u20B9 " + order.getPayment().getPayable_amt());
    }

    @Override
    public void onClick(View v) {
        // All three clickable views share this handler, and the branch is chosen by view id.
        if (v.getId() == R.id.tv_scheduledate) {
            DatePickerFragment datePicker = new DatePickerFragment();
            // The picked date comes back through setDate, with this fragment as the listener.
            datePicker.setDateTimeListeners(this, v);
            datePicker.setDefaultYear(0, false);
            datePicker.setMinimumDateInDatePicker(0);
            datePicker.show(getActivity().getFragmentManager(), "datePicker");
        } else if (v.getId() == R.id.iv_closeslot) {
            // Closing the panel keeps any slot already chosen.
            rlSlots.setVisibility(View.GONE);
        } else if (v.getId() == R.id.btn_bookTest) {
            // Checks run in this order: slot (home collection only), payment method, then network.
            // The first one that fails shows its toast and nothing is sent; RadioGroup returns -1
            // when no button is checked.
            if ("0".equals(pageId) && slot.isEmpty()) {
                ToastUtil.showToastShort(getActivity(), getString(R.string.selectslots));
            } else if (rgPaymentMethod.getCheckedRadioButtonId() == -1) {
                ToastUtil.showToastShort(getActivity(), getString(R.string.select_payment_mode));
            } else if (!NetworkUtil.checkInternetConnection(getActivity())) {
                ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
            } else if ("0".equals(pageId)) {
                // A home collection books its slot first. pay() runs only after the
                // "/book_slotnew" reply reaches handleResponse, and that reply also dismisses the
                // dialog shown here.
                Map<String, String> data = new HashMap<>();
                data.put("OrderID", order.getOrderId());
                data.put("Date", visitDate);
                data.put("Slot", slot);
                ProgressHUD.showDialog(getActivity(), "", false);
                new RequestController().bookSlot(data, PreferenceUtil.getToken(getActivity()), this, "/book_slotnew");
            } else {
                pay();
            }
        }
    }

    @Override
    public void setDate(int year, int month, int day, View v) {
        // The month arrives zero-based, so it is incremented before formatting. The year is padded
        // to four digits and the month and day to two.
        visitDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
        tvScheduleDate.setText(visitDate);
        // Slots belong to one date, so a slot picked for the previous date is dropped.
        slot = "";
        tvSlot.setText("");
        Map<String, String> data = new HashMap<>();
        // Slots are requested per city and date; the reply is tagged "/visit_slotnew" and is drawn
        // by showSlots.
        data.put("CID", Utility.getCityID(getActivity()));
        data.put("Date", visitDate);
        ProgressHUD.showDialog(getActivity(), "", false);
        new RequestController().getSlots(getActivity(), data, this, "/visit_slotnew");
    }

    @Override
    public void setTime(int hourOfDay, int minute) {
        // Slots are picked from the list, not with a time picker.
    }

    /** Cash on collection settles at once; any other method pays online first. */
    private void pay() {
        // The dialog is dismissed by handleResponse or handleErrorMessage when the next reply
        // arrives.
        ProgressHUD.showDialog(getActivity(), "", false);
        // The stored "session" value goes with both the cash and the online request.
        String session = PreferenceUtil.getString(getActivity(), "session");
        String token = PreferenceUtil.getToken(getActivity());
        // Only the cash radio button takes the cash path; any other checked button pays online.
        if (rgPaymentMethod.getCheckedRadioButtonId() == R.id.rd_cashPayment) {
            if ("0".equals(pageId)) {
                new RequestController().cocPayment(order.getOrderId(), session, token, this, "/cocpayment");
            } else {
                // Radiology cash goes through the Radiology package's controller, still with this
                // fragment as callback; its reply tag "/RadiologyCOCPayment" is handled with
                // "/cocpayment".
                new zalberen.com.zalberen.Radiology.Controller.RequestController().cocPayment(order.getOrderId(), session, token, this, "/RadiologyCOCPayment");
            }
        } else {
            Map<String, String> data = new HashMap<>();
            data.put("OrderID", order.getOrderId());
            data.put("session", session);
            // The reply, tagged "/DortaRixOrder", is parsed as JSON and passed to payOnline.
            new RequestController().createDortaRixOrder(data, token, this, "/DortaRixOrder");
        }
    }

    /** The payment order goes to the payment service; only a charged result confirms the booking. */
    private void payOnline(final JSONObject paymentOrder) throws Exception {
        paymentService = new HyperServiceHolder(getActivity());
        paymentService.setCallback(new HyperPaymentsCallbackAdapter() {
            @Override
            public void onEvent(JSONObject data, @Nullable DortarixResponseHandler handler) {
                // Only the "process_result" event decides the outcome; every other event from the
                // service is ignored.
                if (!"process_result".equals(data.optString("event"))) {
                    return;
                }
                JSONObject result = data.optJSONObject("payload");
                // Success needs three things: no error flag, a payload, and a status of "charged"
                // in any letter case. Anything else shows the event's "errorMessage", or the
                // payment_failed text when that key is missing.
                if (!data.optBoolean("error") && result != null && "charged".equalsIgnoreCase(result.optString("status"))) {
                    // The invoice number shown is the "OrderID" from the payment-order reply, not
                    // order.getOrderId().
                    openConfirmation(paymentOrder.optString("OrderID"));
                } else {
                    ToastUtil.showToastLong(getActivity(), data.optString("errorMessage", getString(R.string.payment_failed)));
                }
            }
        });
        // Missing keys in the payment-order reply become empty strings through optString.
        JSONObject payload = new JSONObject()
                .put("action", "paymentPage")
                .put("orderId", paymentOrder.optString("order_id"))
                .put("amount", paymentOrder.optString("amount"))
                .put("customerId", paymentOrder.optString("customer_id"))
                .put("clientAuthToken", paymentOrder.optString("client_auth_token"));
        // Each payment gets a fresh random requestId, and the same request object is passed to
        // both initiate and process.
        JSONObject request = new JSONObject()
                .put("requestId", UUID.randomUUID().toString())
                .put("service", "in.dortarix.hyperpay")
                .put("payload", payload);
        paymentService.initiate(request);
        paymentService.process(request);
    }

    private void openConfirmation(String invoiceNumber) {
        Intent intent = new Intent(getActivity(), ThankUActivty.class);
        // ThankUActivty receives the invoice number and the page id, so it can tell home
        // collection from radiology.
        intent.putExtra("invoice_number", invoiceNumber);
        intent.putExtra("page_id", pageId);
        startActivity(intent);
        // Finishing the host activity closes the booking screens once a payment is confirmed.
        getActivity().finish();
    }

    @Override
    public void handleResponse(String response, String tag) {
        // The progress dialog is dismissed first for every tag, so any step that calls pay() shows
        // a fresh one.
        ProgressHUD.dismissDialog();
        // A JSON or Gson parse failure, or a failure inside payOnline, ends in the generic error
        // toast; the booking chain stops there.
        try {
            if (tag.equalsIgnoreCase("/visit_slotnew")) {
                showSlots(new JSONArray(response));
            } else if (tag.equalsIgnoreCase("/book_slotnew")) {
                pay();
            } else if (tag.equalsIgnoreCase("/cocpayment") || tag.equalsIgnoreCase("/RadiologyCOCPayment")) {
                // Both cash replies share one model; the invoice id comes from its COCResponse
                // part.
                CocResponseModel cocResponse = new Gson().fromJson(response, CocResponseModel.class);
                openConfirmation(cocResponse.getCOCResponse().getInvoiceID());
            } else if (tag.equalsIgnoreCase("/DortaRixOrder")) {
                payOnline(new JSONObject(response));
            }
        } catch (Exception e) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.error_msg));
        }
    }

    /** Slots come as [{"Slot", "IsAvailable"}]; only the available ones can be picked. */
    private void showSlots(JSONArray slots) {
        // Rows from an earlier date are removed before the new list is drawn.
        llSlotDetails.removeAllViews();
        for (int i = 0; i < slots.length(); i++) {
            final JSONObject item = slots.optJSONObject(i);
            // Only an "IsAvailable" of exactly "1" is shown. A missing key, or a null entry, reads
            // as empty through optString and is skipped.
            if (!"1".equals(item.optString("IsAvailable"))) {
                continue;
            }
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.layout_slotrow, llSlotDetails, false);
            ((TextView) row.findViewById(R.id.tv_slot)).setText(item.optString("Slot"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row captures its own item, so a tap stores that row's slot text, shows
                    // it and closes the panel.
                    slot = item.optString("Slot");
                    tvSlot.setText(slot);
                    rlSlots.setVisibility(View.GONE);
                }
            });
            llSlotDetails.addView(row);
        }
        // The panel opens only when at least one available slot was added; with none it stays
        // hidden and a toast explains why.
        rlSlots.setVisibility(llSlotDetails.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        if (llSlotDetails.getChildCount() == 0) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.slot_not_available));
        }
    }

    @Override
    public void handleErrorMessage(Object error) {
        // String.valueOf turns a null error into the text "null" rather than throwing.
        ProgressHUD.dismissDialog();
        ToastUtil.showToastShort(getActivity(), String.valueOf(error));
    }
}
