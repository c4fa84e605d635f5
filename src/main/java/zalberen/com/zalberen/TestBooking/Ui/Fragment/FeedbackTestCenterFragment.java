/*
 * Collects a visitor's feedback about a test-center visit and posts it as JSON to a web service.
 * onCreateView applies the saved language, inflates the form, and wires listeners and fonts. The
 * radio-group callback and the date-picker callback store answers in string fields that start
 * empty. Tapping submit runs validate, which checks the fields in a fixed order and stops at the
 * first gap with a toast, and only then calls callCenterFeedbackApi. For logged-in users the name
 * and mobile rows are hidden and pre-filled from stored preferences, so the same checks and
 * payload apply to both kinds of user.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.fragment.BaseFragment;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.DeviceInfoUtil;
import base.util.FontUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.Locale;

import org.json.JSONObject;

import zalberen.com.zalberen.R;

/**
 * Acts as its own listener for both radio groups, the submit button and the date picker, so each
 * callback dispatches on view ids.
 */
public class FeedbackTestCenterFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, DateTimeListeners {
    public static final String ARG_PAGE = "ARG_PAGE";
    EditText edtCollectionProcessFeedback, edtMobile, edtName, edtCenterAddress;
    TextView tvVisitDate, tv_submit;
    RadioButton rd_option1, rd_option2, rd_option3, rd_option4;
    RadioButton rd_cp_yes, rd_cp_no;
    TextView tv1, tv2;
    /**
     * Text of the checked waiting-time option; stays empty until the user picks one, which
     * validate treats as unanswered.
     */
    String registrationWaitingTime = "";
    /**
     * Text of the checked collection-process option, used the same way and sent as
     * Technicalskills.
     */
    String collectionProcessFeedback = "";
    RelativeLayout btnSubmitFeedback;
    RelativeLayout relayVisitDate;
    /**
     * Formatted visit date set by setDate; empty means no date has been chosen yet.
     */
    String selectedVisitDate = "";
    RelativeLayout relayMobile;
    RelativeLayout relayName;
    TextView titleTxtView;
    private int mPage;

    View view;

    /**
     * Stores the page index in the arguments bundle so the system restores it when it re-creates
     * the fragment. onCreate reads it back, so the fragment has to be created through this factory
     * or getArguments() is null there.
     */
    public static FeedbackTestCenterFragment newInstance(int i) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, i);
        FeedbackTestCenterFragment fragment = new FeedbackTestCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Forces the stored language onto the activity's base resources before inflating, so the
        // layout's texts and later getString calls resolve in that language.
        String language = PreferenceUtil.getLANGUAGE(getContext());
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());


        view = inflater.inflate(R.layout.fragment_feedback_center, container, false);
        initializeView(view);
        setCustomFont();
        return view;
    }


    private void initializeView(View view) {

        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_regiter_time);
        RadioGroup radioGroup2 = (RadioGroup) view.findViewById(R.id.rg_collection_procedure);
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup2.setOnCheckedChangeListener(this);
        edtMobile = (EditText) view.findViewById(R.id.edt_mobile);
        edtName = (EditText) view.findViewById(R.id.edt_name);
        tvVisitDate = (TextView) view.findViewById(R.id.tv_visit_date);
        edtCenterAddress = (EditText) view.findViewById(R.id.edt_center_address);
        relayVisitDate = (RelativeLayout) view.findViewById(R.id.relay_center_visit_date);
        relayVisitDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(relayVisitDate);
            }
        });
        edtCenterAddress = (EditText) view.findViewById(R.id.edt_center_address);
        relayMobile = (RelativeLayout) view.findViewById(R.id.relay_mobile);
        relayName = (RelativeLayout) view.findViewById(R.id.relay_name);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        btnSubmitFeedback = (RelativeLayout) view.findViewById(R.id.btn_submitFeedback);
        rd_cp_yes = (RadioButton) view.findViewById(R.id.rd_cp_yes);
        rd_cp_no = (RadioButton) view.findViewById(R.id.rd_cp_no);
        rd_option1 = (RadioButton) view.findViewById(R.id.rd_option1);
        rd_option2 = (RadioButton) view.findViewById(R.id.rd_option2);
        rd_option3 = (RadioButton) view.findViewById(R.id.rd_option3);
        rd_option4 = (RadioButton) view.findViewById(R.id.rd_option4);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        btnSubmitFeedback.setOnClickListener(this);
        edtCollectionProcessFeedback = (EditText) view.findViewById(R.id.edt_collection_process_feedback);
        // The free-text explanation starts hidden and appears only after the second question's no
        // option is checked.
        edtCollectionProcessFeedback.setVisibility(View.GONE);
        // Logged-in users don't see the name and mobile rows, but the hidden fields are still
        // filled, so validate passes and the payload carries the stored values.
        if (PreferenceUtil.getLoginStatus(getActivity())) {
            relayMobile.setVisibility(View.GONE);
            relayName.setVisibility(View.GONE);
            edtMobile.setText(PreferenceUtil.getMobileNumber(getActivity()));
            edtName.setText(PreferenceUtil.getUserName(getActivity()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submitFeedback:
                if (validate())
                    callCenterFeedbackApi();
                break;
        }
    }

    /**
     * Both radio groups report here, and the checked id alone decides which answer to store. The
     * stored value is the button's displayed text, which is sent as-is. An id of -1, meaning a
     * cleared group, matches no case and leaves the answers unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rd_option1:
                registrationWaitingTime = ((RadioButton) view.findViewById(R.id.rd_option1)).getText().toString();
                break;
            case R.id.rd_option2:
                registrationWaitingTime = ((RadioButton) view.findViewById(R.id.rd_option2)).getText().toString();
                break;
            case R.id.rd_option3:
                registrationWaitingTime = ((RadioButton) view.findViewById(R.id.rd_option3)).getText().toString();
                break;
            case R.id.rd_option4:
                registrationWaitingTime = ((RadioButton) view.findViewById(R.id.rd_option4)).getText().toString();
                break;
            case R.id.rd_cp_yes:
                collectionProcessFeedback = ((RadioButton) view.findViewById(R.id.rd_cp_yes)).getText().toString();
                // Switching to yes hides and clears the explanation, so earlier text is not sent
                // as Technicalskills_Query.
                edtCollectionProcessFeedback.setVisibility(View.GONE);
                edtCollectionProcessFeedback.setText("");
                break;
            case R.id.rd_cp_no:
                collectionProcessFeedback = ((RadioButton) view.findViewById(R.id.rd_cp_no)).getText().toString();
                // Switching to no shows an emptied box for the explanation.
                edtCollectionProcessFeedback.setVisibility(View.VISIBLE);
                edtCollectionProcessFeedback.setText("");
                break;
        }
    }

    /**
     * Checks address, date, name, mobile, first answer and second answer in that order, with a
     * toast for the first failure only. For example, an empty address with everything else filled
     * reports only the address message. Text made only of spaces counts as filled, because isEmpty
     * is used without trimming.
     */
    private boolean validate() {
        if (edtCenterAddress.getText().toString().isEmpty()) {
            ToastUtil.showToastShort(getContext(), getString(R.string.pleaseenteraddress));
            return false;
        }

        if (selectedVisitDate.isEmpty()) {
            ToastUtil.showToastShort(getContext(), getString(R.string.pleaseentervisitdate));
            return false;
        }
        if (edtName.getText().toString().isEmpty()) {
            ToastUtil.showToastShort(getContext(), getString(R.string.pleaseenteryourname));
            return false;
        }
        if (edtMobile.getText().toString().isEmpty()) {
            ToastUtil.showToastShort(getContext(), getString(R.string.pleaseenteryourmobileno));
            return false;
        }

        if (registrationWaitingTime.isEmpty()) {
            ToastUtil.showToastShort(getContext(), getString(R.string.pleaseselectoneoptionforfirstqns));
            return false;
        }

        if (collectionProcessFeedback.isEmpty()) {
            ToastUtil.showToastShort(getContext(), getString(R.string.pleaseselectoneoptionforSecondqns));
            return false;
        }

        // The explanation is required only when the stored answer text equals Poor, ignoring case;
        // any other answer passes with the box empty.
        if (collectionProcessFeedback.equalsIgnoreCase("Poor"))
            if (edtCollectionProcessFeedback.getText().toString().isEmpty()) {
                ToastUtil.showToastShort(getContext(), getString(R.string.pleaseenterfeedbackforsecondqns));
                return false;
            }
        return true;
    }

    /**
     * Passes this fragment and the tapped view to the picker so setDate can tell which row asked;
     * only the visit-date row turns on the maximum-date option.
     */
    public void showDatePickerDialog(View view) {
        DatePickerFragment frag = new DatePickerFragment();
        frag.setDateTimeListeners(this, view);

        if (view.getId() == R.id.relay_center_visit_date) {
            frag.setMaximumDateInDatePicker(true);
        }

        // Shown through the activity's framework fragment manager under a fixed tag.
        frag.show(getActivity().getFragmentManager(), "timePicker");
    }

    @Override
    public void setTime(int hour, int min) {

    }

    @Override
    public void setDate(int day, int month, int year, View view) {

        // Dates for any other view are ignored. The visit date is formatted by StringUtil, and the
        // same string is both displayed and sent.
        if (view.getId() == R.id.relay_center_visit_date) {
            selectedVisitDate = StringUtil.getPastCollectionDateWithMmDdYy(getActivity(), day, month, year, "");
            tvVisitDate.setText(selectedVisitDate);
        }

    }


    /**
     * Shows a blocking progress dialog, builds the JSON body from the form and preferences, and
     * posts it asynchronously; the success, failure and exception paths each dismiss the dialog.
     */
    private void callCenterFeedbackApi() {

        try {

            ProgressHUD.showDialog(getActivity(), "", false);

            AsyncHttpClient client = new AsyncHttpClient();
            JSONObject jsonObj = new JSONObject();

            jsonObj.put("name", edtName.getText().toString());
            // Email comes from preferences only for logged-in users; guests send an empty string.
            jsonObj.put("email", PreferenceUtil.getLoginStatus(getActivity()) ? PreferenceUtil.getEmail(getActivity()) : "");
            jsonObj.put("mobile", edtMobile.getText().toString());
            jsonObj.put("address", edtCenterAddress.getText().toString());
            jsonObj.put("date", selectedVisitDate);
            jsonObj.put("RegistrationWaitingtime", registrationWaitingTime);
            // The first question has no free-text box, so its query field is always sent empty.
            jsonObj.put("RegistrationWaitingtime_Query", "");
            jsonObj.put("Technicalskills", collectionProcessFeedback);
            // Empty unless the no option was chosen, because onCheckedChanged clears this box on
            // every change.
            jsonObj.put("Technicalskills_Query", edtCollectionProcessFeedback.getText().toString());

            jsonObj.put("APP_OS_VERSION", DeviceInfoUtil.getMobileOs(getActivity()));
            jsonObj.put("APP_VERSION", DeviceInfoUtil.getAppVersion(getActivity()));

            Log.e("json_request", jsonObj.toString());

            // The UTF-8 charset keeps non-ASCII names and addresses intact in the request body.
            StringEntity str = new StringEntity(jsonObj.toString(), "UTF-8");
            str.setContentType(new BasicHeader("Content-Type", "application/json"));

            client.post(getActivity(), "https://www.labservice.example/api/publish/feedbackcenter", str, "application/json",
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] res) {
                            // Dismisses before the isAdded check so the dialog closes even when
                            // the fragment was detached while the request ran; in that case
                            // getString and getActivity are not used.
                            ProgressHUD.dismissDialog();
                            if (!isAdded()) return;

                            String resp = new String(res);

                            ToastUtil.showToastShort(getActivity(), getString(R.string.feedback_submitted));
                            // On success the whole activity is closed, taking this form with it.
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] res, Throwable error) {
                            Log.e("linking fail", String.valueOf(error.getMessage()));
                            // The error's localized message is shown directly to the user as the
                            // failure notice.
                            ToastUtil.showToastShort(getActivity(), error.getLocalizedMessage());

                            ProgressHUD.dismissDialog();
                        }
                    });

        } catch (Exception e) {
            // Reached when building the JSON or the entity throws, before any request is sent; the
            // dialog is closed and nothing else is reported.
            ProgressHUD.dismissDialog();
        }
    }


    /**
     * Applies the app font to every text-bearing view of the form; must run after initializeView,
     * which assigns these fields.
     */
    public void setCustomFont() {
        Typeface fontStyle = FontUtil.getFontStyle(getContext());
        tv_submit.setTypeface(fontStyle);
        tvVisitDate.setTypeface(fontStyle);
        edtCenterAddress.setTypeface(fontStyle);
        edtCollectionProcessFeedback.setTypeface(fontStyle);
        edtMobile.setTypeface(fontStyle);
        edtName.setTypeface(fontStyle);
        rd_option1.setTypeface(fontStyle);
        rd_option2.setTypeface(fontStyle);
        rd_option3.setTypeface(fontStyle);
        rd_option4.setTypeface(fontStyle);
        rd_cp_no.setTypeface(fontStyle);
        rd_cp_yes.setTypeface(fontStyle);
        tv1.setTypeface(fontStyle);
        tv2.setTypeface(fontStyle);

    }


}
