/*
 * onCreateView prefills the name and mobile from preferences. Picking a date calls setDate, which
 * clears any chosen slot and fetches that day's slots with the tag "/visit_slotnew". showSlots
 * adds a tappable row for each free slot, and tapping a row stores it in slot. book validates and
 * posts with the tag "/book_slotnew". handleResponse dispatches on the tag and, after a booking,
 * passes the details to VisitsScheduledFragment. The date and slot strings are the state shared
 * between these steps.
 */
package zalberen.com.zalberen.LabLocations.Ui.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController;

/**
 * Books a visit to a centre ("location_id", shown as "title"): a date, one of that day's free
 * slots, and the visitor's name and mobile. The booked visit, with its token, is shown next.
 */
public class BookSlotFragment extends BaseFragment implements IScreen, DateTimeListeners {
    TextView tvDate, tvSlot;
    LinearLayout llSlots;
    EditText etName, etMobile;
    /**
     * date and slot start as "" so book can tell that nothing has been picked yet.
     */
    String locationId, title, date = "", slot = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_slot, container, false);
        // The fragment needs arguments carrying "location_id" and "title"; both are read here.
        locationId = getArguments().getString("location_id");
        title = getArguments().getString("title");
        ((TextView) view.findViewById(R.id.tv_centername)).setText(title);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        tvSlot = (TextView) view.findViewById(R.id.tv_slot);
        llSlots = (LinearLayout) view.findViewById(R.id.ll_slots);
        etName = (EditText) view.findViewById(R.id.et_name);
        etMobile = (EditText) view.findViewById(R.id.et_mobile);
        etName.setText(PreferenceUtil.getUserName(getActivity()));
        etMobile.setText(PreferenceUtil.getMobileNumber(getActivity()));
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment datePicker = new DatePickerFragment();
                datePicker.setDateTimeListeners(BookSlotFragment.this, v);
                datePicker.setDefaultYear(0, false);
                datePicker.setMinimumDateInDatePicker(0);
                datePicker.show(getActivity().getFragmentManager(), "datePicker");
            }
        });
        view.findViewById(R.id.btn_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                book();
            }
        });
        updateTilte();
        return view;
    }

    @Override
    public void updateTilte() {
        ((BaseActivity) getActivity()).setTitle(getString(R.string.book_a_slot));
    }

    @Override
    public void setDate(int year, int month, int day, View v) {
        // The picker's month is 0-based, hence the +1: month 2 and day 5 give "-03-05".
        date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
        tvDate.setText(date);
        // A slot chosen for the previous date is cleared with its rows, so a slot from another day
        // can never be booked.
        slot = "";
        tvSlot.setText("");
        llSlots.removeAllViews();
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            Map<String, String> data = new HashMap<>();
            data.put("Locid", locationId);
            data.put("date", date);
            ProgressHUD.showDialog(getActivity(), "", false);
            // The tag passed here comes back in handleResponse, which uses it to route the reply
            // to showSlots.
            new RequestController().getSlots(getActivity(), data, this, "/visit_slotnew");
        } else {
            ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void setTime(int hourOfDay, int minute) {
        // Slots are picked from the list, not with a time picker.
    }

    private void book() {
        // A slot must be chosen, the name must be non-empty and the trimmed mobile must be exactly
        // 10 characters. "98765 43210", with its inner space, has 11 and is refused.
        if (slot.isEmpty() || TextUtils.isEmpty(etName.getText().toString()) || etMobile.getText().toString().trim().length() != 10) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.fill_all_fields));
        } else if (NetworkUtil.checkInternetConnection(getActivity())) {
            Map<String, String> data = new HashMap<>();
            data.put("Locid", locationId);
            data.put("date", date);
            data.put("slot", slot);
            data.put("Name", etName.getText().toString());
            data.put("Mobile", etMobile.getText().toString().trim());
            ProgressHUD.showDialog(getActivity(), "", false);
            // Unlike getSlots, bookSlot takes the stored token rather than a Context.
            new RequestController().bookSlot(data, PreferenceUtil.getToken(getActivity()), this, "/book_slotnew");
        } else {
            ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    /** Slots come as [{"Slot", "IsAvailable"}]; only the available ones can be picked. */
    private void showSlots(JSONArray slots) {
        for (int i = 0; i < slots.length(); i++) {
            final JSONObject item = slots.optJSONObject(i);
            // optString turns a numeric 1 into "1", so either form of IsAvailable counts as free.
            if (!"1".equals(item.optString("IsAvailable"))) {
                continue;
            }
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.layout_slotrow, llSlots, false);
            ((TextView) row.findViewById(R.id.tv_slot)).setText(item.optString("Slot"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row's listener captures its own final item, so a tap stores that row's
                    // slot text.
                    slot = item.optString("Slot");
                    tvSlot.setText(slot);
                }
            });
            llSlots.addView(row);
        }
        // No rows after the loop means the array was empty or every slot was taken.
        if (llSlots.getChildCount() == 0) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.slot_not_available));
        }
    }

    @Override
    public void handleResponse(String response, String tag) {
        ProgressHUD.dismissDialog();
        try {
            if (tag.equalsIgnoreCase("/visit_slotnew")) {
                showSlots(new JSONArray(response));
            } else if (tag.equalsIgnoreCase("/book_slotnew")) {
                JSONObject booking = new JSONObject(response);
                VisitsScheduledFragment fragment = new VisitsScheduledFragment();
                Bundle bundle = new Bundle();
                bundle.putString("webtoken", booking.optString("WebToken"));
                bundle.putString("center", title);
                bundle.putString("date", date);
                bundle.putString("contact", booking.optString("CenterContact"));
                bundle.putString("time", slot);
                // optDouble falls back to 0 when "Latitude" or "Longitude" is missing or not a
                // number.
                bundle.putDouble("lat", booking.optDouble("Latitude", 0));
                bundle.putDouble("long", booking.optDouble("Longitude", 0));
                fragment.setArguments(bundle);
                // The booking form is replaced by VisitsScheduledFragment, registered under the
                // tag "visits_scheduled".
                setFragment(fragment, "visits_scheduled");
            }
        } catch (Exception e) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.error_msg));
        }
    }

    @Override
    public void handleErrorMessage(Object error) {
        ProgressHUD.dismissDialog();
        // String.valueOf turns a null error into the text "null" instead of throwing.
        ToastUtil.showToastShort(getActivity(), String.valueOf(error));
    }
}
