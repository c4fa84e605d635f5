/*
 * Collects feedback about a home sample collection (city, collection date, name, mobile and two
 * yes/no answers with optional free-text follow-ups) and posts it as JSON to a feedback endpoint.
 * onCreateView applies the stored language, inflates the layout, then runs init to bind views and
 * listeners and setCustomFont to style them. The spinner, radio-group and date-picker callbacks
 * write their choices into the fragment's string fields. A click on the submit button runs
 * validate over those fields in a fixed order, and only if every check passes does
 * callHomeFeedbackApi send them. A successful post closes the host activity.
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
import base.ui.CustomSpinnerView;
import base.ui.ProgressHUD;
import base.ui.SpinAdapter;
import base.util.DeviceInfoUtil;
import base.util.FontUtil;
import base.util.LogUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import zalberen.com.zalberen.R;

public class FeedbackHomeCollectionFragment extends BaseFragment
        implements RadioGroup.OnCheckedChangeListener, CustomSpinnerView.ICustomSpinnerItemSelected, View.OnClickListener, DateTimeListeners {

    View view;
    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * Page number from the arguments Bundle; it is stored in onCreate and not read again in this
     * class.
     */
    private int mPage;
    RadioButton rb_yes, rb_no, rb_kn_no, rb_kn_yes;
    EditText edtKnowledgeFeedback, edtTimeFeedback, edtMobile, edtName;
    RelativeLayout btnSubmitFeedback, relayMobile, relayName, relayCollectionDate;
    TextView tvFeedBackType, tvCollectionDate, tv1, tv2, tv_submit, tv_cccc;
    CustomSpinnerView<String> custSpinCity;
    ArrayList<String> cityStringList;
    /**
     * All four choices start as empty strings, so validate treats an empty value as "not chosen
     * yet" rather than needing null checks.
     */
    String selectedCity = "", knowledgeFeedback = "",
            personOnTimeFeedback = "", collectionDate = "";

    /**
     * onCreate reads ARG_PAGE from getArguments(), so creating the fragment without this factory
     * leaves the arguments null and onCreate fails.
     */
    public static FeedbackHomeCollectionFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FeedbackHomeCollectionFragment fragment = new FeedbackHomeCollectionFragment();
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
        // The saved language is pushed into the default Locale and the base context's resources
        // before inflating, so the layout and its strings resolve in that language; moving this
        // after inflate would leave the first inflation in the previous locale.
        String language = PreferenceUtil.getLANGUAGE(getContext());
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(configuration, getActivity().getBaseContext().getResources().getDisplayMetrics());
        view = inflater.inflate(R.layout.fragment_feedback_homecollection, container, false);
        init(view);
        setCustomFont();
        return view;
    }

    public void init(View view) {
        RadioGroup rgPersonTimeQns = (RadioGroup) view.findViewById(R.id.rg_person_time_qns);
        RadioGroup rg_knowledge = (RadioGroup) view.findViewById(R.id.rg_knowledge);
        rgPersonTimeQns.setOnCheckedChangeListener(this);
        rg_knowledge.setOnCheckedChangeListener(this);

        edtMobile = (EditText) view.findViewById(R.id.edt_mobile);
        edtName = (EditText) view.findViewById(R.id.edt_name);

        relayMobile = (RelativeLayout) view.findViewById(R.id.relay_mobile);
        relayName = (RelativeLayout) view.findViewById(R.id.relay_name);
        relayCollectionDate = (RelativeLayout) view.findViewById(R.id.relay_collection_date);
        edtTimeFeedback = (EditText) view.findViewById(R.id.edt_time_feedback);
        edtKnowledgeFeedback = (EditText) view.findViewById(R.id.edt_knowledge_feedback);

        tvCollectionDate = (TextView) view.findViewById(R.id.tv_preferd_date);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        tv_cccc = (TextView) view.findViewById(R.id.tv_cccc);

        rb_yes = (RadioButton) view.findViewById(R.id.rd_yes);
        rb_no = (RadioButton) view.findViewById(R.id.rd_no);
        rb_kn_no = (RadioButton) view.findViewById(R.id.knowledge_no);
        rb_kn_yes = (RadioButton) view.findViewById(R.id.knowledge_yes);
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);

        View viewSelectCity = view.findViewById(R.id.spin_city);
        // The spinner wrapper reports selections back through this fragment's
        // onCustomSpinnerSelection.
        custSpinCity = new CustomSpinnerView<String>(getContext(), viewSelectCity, this);
        btnSubmitFeedback = (RelativeLayout) view.findViewById(R.id.btn_submitFeedback);
        btnSubmitFeedback.setOnClickListener(this);
        cityStringList = Utility.getCityInStringList(getContext());
        // placeholder prompt shown as the first spinner entry
        cityStringList.add(0, "Select City");
        SpinAdapter spinAdapter = new SpinAdapter<String>(getContext(), R.layout.spinner_item_view, cityStringList);
        custSpinCity.setAdapter(spinAdapter);

        btnSubmitFeedback = (RelativeLayout) view.findViewById(R.id.btn_submitFeedback);
        // The date row opens the picker and passes itself as the view, so setDate can check the
        // row's id when the date comes back.
        relayCollectionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(relayCollectionDate);
            }
        });

        // For a logged-in user the name and mobile rows are hidden but still filled from
        // preferences, so validate's non-empty checks pass and the request carries the stored
        // values.
        if (PreferenceUtil.getLoginStatus(getContext())) {
            relayMobile.setVisibility(View.GONE);
            relayName.setVisibility(View.GONE);
            edtName.setText(PreferenceUtil.getUserName(getContext()));
            edtMobile.setText(PreferenceUtil.getMobileNumber(getContext()));
        }

        // Both follow-up text boxes start hidden; onCheckedChanged shows one only when its
        // question is answered with the "no" button.
        edtKnowledgeFeedback.setVisibility(View.GONE);
        edtTimeFeedback.setVisibility(View.GONE);
    }

    @Override
    public void onCustomSpinnerSelection(int position, View view) {
        if (view == custSpinCity.my_spinner) {
            // The reported position is shifted by one into the list: position 0 gives
            // cityStringList.get(1), the first city from Utility.getCityInStringList, skipping the
            // "Select City" prompt at index 0.
            selectedCity = cityStringList.get(position + 1);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each answer stores the chosen button's label text, not its id, and clears the matching
        // follow-up box so text typed for an earlier answer is not sent. Picking "no" shows the
        // box and picking "yes" hides it again.
        switch (checkedId) {
            case R.id.knowledge_no:
                RadioButton rdKnowledgeNo = (RadioButton) view.findViewById(R.id.knowledge_no);
                knowledgeFeedback = rdKnowledgeNo.getText().toString();
                edtKnowledgeFeedback.setVisibility(View.VISIBLE);
                edtKnowledgeFeedback.setText("");
                break;
            case R.id.knowledge_yes:
                RadioButton rdKnowledgeYes = (RadioButton) view.findViewById(R.id.knowledge_yes);
                knowledgeFeedback = rdKnowledgeYes.getText().toString();
                edtKnowledgeFeedback.setVisibility(View.GONE);
                edtKnowledgeFeedback.setText("");
                break;
            case R.id.rd_no:
                RadioButton rdNo = (RadioButton) view.findViewById(R.id.rd_no);
                personOnTimeFeedback = rdNo.getText().toString();
                edtTimeFeedback.setVisibility(View.VISIBLE);
                edtTimeFeedback.setText("");
                break;
            case R.id.rd_yes:
                RadioButton rdYes = (RadioButton) view.findViewById(R.id.rd_yes);
                personOnTimeFeedback = rdYes.getText().toString();
                edtTimeFeedback.setVisibility(View.GONE);
                edtTimeFeedback.setText("");
                break;
        }
    }

    public void showDatePickerDialog(View view) {
        DatePickerFragment newFragment = new DatePickerFragment();
        // The clicked view is handed to the picker and returned in setDate, where its id decides
        // which field receives the date.
        newFragment.setDateTimeListeners(this, view);
        if (view.getId() == R.id.relay_collection_date) {
            // setMaximumDateInDatePicker(true) is applied only when the collection-date row opened
            // the picker.
            newFragment.setMaximumDateInDatePicker(true);
        }
        newFragment.show(getActivity().getFragmentManager(), "timePicker");
    }

    @Override
    public void setDate(int year, int month, int day, View TimeTextView) {
        if (TimeTextView.getId() == R.id.relay_collection_date) {
            // The formatted string is kept in collectionDate, which validate checks for emptiness
            // and callHomeFeedbackApi sends as "date"; tvCollectionDate shows the same text.
            collectionDate = StringUtil.getPastCollectionDateWithMmDdYy(getContext(), year, month, day, "");
            tvCollectionDate.setText(collectionDate);
        }
    }

    @Override
    public void setTime(int hour, int minute) {

    }

    /**
     * Checks run in this order and stop at the first failure, showing one toast: city, date, name,
     * mobile, on-time answer, its follow-up, knowledge answer, its follow-up. A follow-up text is
     * required only when the stored label equals "No" ignoring case, so the check depends on the
     * radio button's label text.
     */
    private boolean validate() {
        if (custSpinCity.selectedIndex == 0) {
            ToastUtil.showToastShort(getContext(), getString(R.string.pleaseselectcity));
            return false;
        } else if (collectionDate.isEmpty()) {
            ToastUtil.showToastShort(getContext(), getString(R.string.pleaseselecthomecollectiondate));
            return false;
        } else if (edtName.getText().toString().isEmpty()) {
            ToastUtil.showToastShort(getContext(), getString(R.string.pleaseentername));
            return false;
        } else if (edtMobile.getText().toString().isEmpty()) {
            ToastUtil.showToastShort(getContext(), getString(R.string.pleaseentermobile));
            return false;
        } else if (personOnTimeFeedback.isEmpty()) {
            ToastUtil.showToastShort(getContext(), getString(R.string.pleaseselectoption));
            return false;
        } else if (personOnTimeFeedback.equalsIgnoreCase("No") && edtTimeFeedback.getText().toString().isEmpty()) {
            ToastUtil.showToastShort(getContext(), getString(R.string.enterfeedback));
            return false;
        } else if (knowledgeFeedback.isEmpty()) {
            ToastUtil.showToastShort(getContext(), getString(R.string.enteroneoption));
            return false;
        } else if (knowledgeFeedback.equalsIgnoreCase("No") && edtKnowledgeFeedback.getText().toString().isEmpty()) {
            ToastUtil.showToastShort(getContext(), getString(R.string.enterfeedbacksecond));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submitFeedback:
                // Nothing is sent unless validate returns true; a failed check has already shown
                // its toast.
                if (validate()) {
                    callHomeFeedbackApi();
                }
                break;
        }
    }

    private void callHomeFeedbackApi() {
        try {
            // The progress dialog is shown before any work, and each exit path (success, failure
            // or either catch block) dismisses it.
            ProgressHUD.showDialog(getContext(), "", false);
            AsyncHttpClient client = new AsyncHttpClient();
            JSONObject params = new JSONObject();
            try {
                params.put("name", edtName.getText().toString());
                // Email is sent only for a logged-in user and is an empty string otherwise,
                // because the form has no email field.
                params.put("email", PreferenceUtil.getLoginStatus(getContext()) ? PreferenceUtil.getEmail(getContext()) : "");
                params.put("mobile", edtMobile.getText().toString());
                params.put("city", selectedCity);
                params.put("date", collectionDate);
                params.put("knowledge", knowledgeFeedback);
                params.put("Proper_Knowledge_Query", edtKnowledgeFeedback.getText().toString());
                params.put("sample", personOnTimeFeedback);
                params.put("Sample_Collection_Query", edtTimeFeedback.getText().toString());
                params.put("APP_OS_VERSION", DeviceInfoUtil.getMobileOs(getContext()));
                params.put("APP_VERSION", DeviceInfoUtil.getAppVersion(getContext()));
                Log.e("json_request", params.toString());
                // The JSON text is sent as a UTF-8 body with an application/json content type, not
                // as form parameters.
                StringEntity entity = new StringEntity(params.toString(), "UTF-8");
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                // AsyncHttpClient returns immediately; the handler methods below run later, once
                // the request completes.
                client.post(getContext(), "https://www.diagnostics.example/api/publish/feedbackhome", entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            ProgressHUD.dismissDialog();
                            LogUtil.showVerboseLog("response", new String(responseBody));
                            ToastUtil.showToastShort(getContext(), getString(R.string.feedback_submitted));
                            // After a successful post the toast is shown and the host activity is
                            // closed; any exception raised here, such as from a detached fragment,
                            // is caught and printed.
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Log.e("fail", String.valueOf(error.getMessage()));
                        // The error's localized message is shown directly to the user as the toast
                        // text.
                        ToastUtil.showToastShort(getContext(), error.getLocalizedMessage());
                        ProgressHUD.dismissDialog();
                    }
                });
            } catch (Exception e) {
                ProgressHUD.dismissDialog();
            }
        } catch (Exception e) {
            ProgressHUD.dismissDialog();
        }
    }

    /**
     * Uses the view fields that init assigns, so it must run after init, as onCreateView does;
     * calling it earlier would dereference null views.
     */
    public void setCustomFont(){
        Typeface mFont = FontUtil.getFontStyle(getContext());
        tvCollectionDate.setTypeface(mFont);
        edtTimeFeedback.setTypeface(mFont);
        edtMobile.setTypeface(mFont);
        edtName.setTypeface(mFont);
        edtKnowledgeFeedback.setTypeface(mFont);
        tv1.setTypeface(mFont);
        tv2.setTypeface(mFont);
        rb_kn_yes.setTypeface(mFont);
        rb_kn_no.setTypeface(mFont);
        rb_yes.setTypeface(mFont);
        rb_no.setTypeface(mFont);
        tv_submit.setTypeface(mFont);
        tv_cccc.setTypeface(mFont);
    }
}
