/*
 * Shows a patient's lab results grouped by test, one CumulativeListRow per test, and lets the user
 * narrow the rows with a search box. onCreateView applies the saved language, inflates the layout
 * and calls initializeView, which reads the report list from the arguments, fills the name and
 * gender header and posts a search to the observation service through getObservation. The response
 * is parsed into LabReportModel objects and grouped by test name and unit into tendsmap. When the
 * screen is opened from an order detail, newtendsmap holds the same groups with the chosen test
 * first. filterData redraws the rows from those maps on each search change, and onItemClick hands
 * one group's history to TrendsFragment.
 */
package zalberen.com.zalberen.TestReports.Fragment;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.fragment.BaseFragment;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.LogUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.facebook.FacebookSdk;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Activity.TestReportActivity;
import zalberen.com.zalberen.TestReports.Adapters.CumulativeListRow;
import zalberen.com.zalberen.TestReports.Model.CreportModel;
import zalberen.com.zalberen.TestReports.Model.OrderedReportModel.LabReportModel;
import zalberen.com.zalberen.TestReports.Model.OrderedReportModel.Value;

/**
 * Receives row clicks through onItemClick, because every CumulativeListRow built here is given
 * this fragment as its listener.
 */
public class CumulativeReportFragment extends BaseFragment implements CumulativeListRow.CumulativeReportListener {
    View childviewToFocus;
    LinearLayout cparentLayout;
    TextView mNameTv, tv_gender, tv_text1, tv_text2;
    private ProgressBar progressHUD;
    /**
     * Report ids from the arguments, in argument order; grouping keeps only results whose order id
     * is in this list, and walks the list in this order.
     */
    ArrayList<String> rids = new ArrayList<>();
    /**
     * Every result parsed from the response, before grouping.
     */
    ArrayList<LabReportModel> totalReports = new ArrayList<>();
    /**
     * Groups results by display key, which is the test name plus an optional grey unit span; as a
     * LinkedHashMap it keeps keys in the order each was first seen, and that order becomes the row
     * order.
     */
    LinkedHashMap<String, ArrayList<CreportModel>> tendsmap = new LinkedHashMap<>();
    /**
     * Scratch map that each filterData call clears and refills from the source map, so an earlier
     * search leaves nothing behind.
     */
    LinkedHashMap<String, ArrayList<CreportModel>> filtertendsmap = new LinkedHashMap<>();
    /**
     * Same groups as tendsmap, but with the entry matching displayName inserted first; it is
     * filled only when isFromOrderDetail is true.
     */
    LinkedHashMap<String, ArrayList<CreportModel>> newtendsmap = new LinkedHashMap<>();
    /**
     * Test name passed as "component" when opened from an order detail; it is compared
     * case-insensitively with keys whose span markup has been stripped.
     */
    String displayName = "";
    ScrollView sv_list;
    public static ArrayList<LinearLayout> details_list = new ArrayList<>();
    public static ArrayList<ImageView> list_images = new ArrayList<>();
    /**
     * Set in initializeView when the arguments contain "ordered_report_detail"; it selects
     * newtendsmap over tendsmap, turns on marking of the chosen test's row and hides the share
     * button.
     */
    boolean isFromOrderDetail = false;
    int indexValue = 0;
    /**
     * Reports passed in under "cumulative user report"; the code reads index 0, so the list must
     * hold at least one report.
     */
    ArrayList<Value> list;
    ImageView btnshare;
    RelativeLayout rl_progress;
    EditText et_search;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GoogleAnalytics.logScreen("cumulative report");
        GoogleAnalytics.logEvent("Reports","Cumulative Report","click");
        // The stored language becomes the default locale and is pushed into the base context
        // resources before inflating, so the layout and later getString calls resolve text in that
        // language; filterData also lowercases with this default locale.
        String changedLanguage= PreferenceUtil.getLANGUAGE(getActivity());
        Locale myLocale=new Locale(changedLanguage);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View rootView = inflater.inflate(R.layout.cumulativefagment, container, false);
        // initializeView has to run before setCustomFont, which uses the views it looks up.
        initializeView(rootView);
        setCustomFont();
        return rootView;
    }

    /**
     * Looks up the views, fills the header from the first report, records every report id, starts
     * the network load and installs the search watcher; getArguments must be non-null and carry
     * the report list.
     */
    private void initializeView(View rootView) {
        ((TestReportActivity) getActivity()).setTitle(getString(R.string.cumulativeReport));
        mNameTv = (TextView) rootView.findViewById(R.id.name_tv);
        tv_gender = (TextView) rootView.findViewById(R.id.tv_gender);
        progressHUD = (ProgressBar) rootView.findViewById(R.id.progress_loader);
        cparentLayout = (LinearLayout) rootView.findViewById(R.id.lv_cReportParent);
        rl_progress= (RelativeLayout) rootView.findViewById(R.id.rl_progress);
        sv_list= (ScrollView) rootView.findViewById(R.id.sv_list);
        tv_text1= (TextView) rootView.findViewById(R.id.tv_text1);
        tv_text2= (TextView) rootView.findViewById(R.id.tv_text2);
        et_search= (EditText) rootView.findViewById(R.id.et_search);
        // Stays hidden until getObservation starts a request.
        rl_progress.setVisibility(View.GONE);

        Bundle args = getArguments();
        list = args.getParcelableArrayList("cumulative user report");
        // Any sex code other than "M" (case ignored), an empty one included, is shown as Female.
        String gender = list.get(0).getPatientSex();
        if (gender.equalsIgnoreCase("M")) {
            gender = "Male";
        } else {
            gender = "Female";
        }
        if (args.containsKey("ordered_report_detail")) {
            displayName = args.getString("component");
            isFromOrderDetail = true;
            // The share button is part of the activity layout rather than this fragment's view, so
            // it is looked up through getActivity; onStop and onDestroyView touch it only on this
            // path, where it was assigned.
            btnshare = (ImageView) getActivity().findViewById(R.id.btn_share);
            btnshare.setVisibility(View.GONE);
        }

        // The trailing comma is part of the TextView text, so it also ends up in the patient_name
        // that onItemClick passes on.
        mNameTv.setText(list.get(0).getPatientName()+",");
        tv_gender.setText(gender);
        for(int i=0;i<list.size();i++){
            rids.add(list.get(i).getId());
        }
        // The body has the shape {"constraints":{"request":<id>}} and carries only the first
        // report id; results for the other ids are grouped only if the server returns them for
        // this request.
        JSONObject constraints = new JSONObject();
        JSONObject paramIdsObj = new JSONObject();
        try {
            constraints.put("request",rids.get(0));
            paramIdsObj.put("constraints", constraints);
            Log.e("request",paramIdsObj.toString());
            getObservation(paramIdsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        et_search.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String sort = s.toString();
                // A single typed character does not filter, so the rows stay as they were until a
                // second character is typed; clearing the box to zero characters restores the full
                // list.
                if (s.length() > 1 || s.length() == 0) {
                    LogUtil.showErrorLog("string", sort);
                    filterData(s.toString());
                }

            }
        });
    }

    /**
     * Does nothing when there is no connection, so no overlay or toast appears then. Otherwise it
     * shows the progress overlay, posts the JSON with the stored auth token, and in onSuccess
     * parses, groups and draws the rows; each handled outcome hides the overlay again.
     */
    public void getObservation(JSONObject jsonObject) {
        if(NetworkUtil.checkInternetConnection(getContext())){
            try{
                rl_progress.setVisibility(View.VISIBLE);

                AsyncHttpClient client = new AsyncHttpClient();
                client.addHeader("x-auth-token", PreferenceUtil.getToken(FacebookSdk.getApplicationContext()));
                // AsyncHttpClient reads this value in milliseconds, so the request may wait up to
                // 200 seconds.
                client.setTimeout(200000);

                StringEntity entity = new StringEntity(jsonObject.toString());
                entity.setContentType(new BasicHeader("Content-Type","application/json"));

                client.post(getContext(), "https://api.clinic.example/minerva/Observation/search", entity, "application/json", new AsyncHttpResponseHandler() {
                    // The library delivers this callback on the thread that created the handler,
                    // which lets it change views directly.
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String response = new String(responseBody);
                        Log.e("response",response);

                        try {
                            JSONObject responseObj = new JSONObject(response);
                            JSONArray reportsArray = responseObj.getJSONArray("list");
                            // Each element of "list" becomes one LabReportModel. A missing
                            // "extension" array throws JSONException and sends control to the
                            // catch below before any row is drawn.
                            for (int i = 0; i < reportsArray.length(); i++) {
                                LabReportModel model = new LabReportModel();
                                JSONObject jsonObject = reportsArray.getJSONObject(i);
                                if (jsonObject.has("issued")) {
                                    JSONObject issubeDateobj = jsonObject.getJSONObject("issued");
                                    // Only the first ten characters of the issued value are kept
                                    // and passed to DateAndTimeUtil for reformatting.
                                    String issuedDate = DateAndTimeUtil.rchangeYyMmDdToDdMmYy(issubeDateobj.getString("value").substring(0, 10));
                                    model.setDate(issuedDate);
                                }
                                JSONArray extArry = jsonObject.getJSONArray("extension");
                                // The first extension carries the ids, read from the first object
                                // of its value array; every later extension is read as a reference
                                // range, so with several of them the last one wins.
                                for (int k = 0; k < extArry.length(); k++) {
                                    JSONObject extobj = extArry.getJSONObject(k);
                                    JSONArray valuearray = extobj.getJSONArray("value");
                                    if (k == 0) {
                                        JSONObject ids = valuearray.getJSONObject(k);
                                        String rID = ids.optString("diagnosticOrderId");
                                        String tId = ids.optString("diagnosticReportId");
                                        model.setDiagnosticOrderId(rID);
                                        model.setTestId(tId);
                                    } else {
                                        String range = valuearray.optString(0);
                                        if (range != null) {
                                            model.setTestReferenceRange(range);
                                        }
                                    }
                                }
                                // An absent or empty range is stored as "-", so every group entry
                                // has a range value.
                                if (model.getTestReferenceRange() == null || model.getTestReferenceRange().equalsIgnoreCase("")) {
                                    model.setTestReferenceRange("-");
                                }

                                JSONObject codeobj = jsonObject.optJSONObject("code");
                                if (codeobj != null) {
                                    model.setTestName(codeobj.optString("text"));
                                }
                                // optString yields an empty string for a missing unit or value,
                                // and the grouping below treats an empty unit as no unit.
                                JSONObject valobj = jsonObject.optJSONObject("value");
                                if (valobj != null) {
                                    model.setUnits(valobj.optString("unit"));
                                    model.setTestScore(valobj.optString("value"));
                                }
                                // Only the first coding entry decides the flag: code "A" in any
                                // case marks the result red, any other code marks it not red, and
                                // without interpretation or coding the model keeps its default.
                                if (jsonObject.has("interpretation")) {
                                    JSONObject interpretationObj = jsonObject.getJSONObject("interpretation");
                                    if (interpretationObj.has("coding")) {
                                        JSONArray codingArray = interpretationObj.getJSONArray("coding");
                                        JSONObject unitobj = (JSONObject) codingArray.get(0);

                                        if(unitobj.getString("code")!=null) {

                                            if (unitobj.getString("code").equalsIgnoreCase("A")) {
                                                model.setRed(true);
                                            } else {
                                                model.setRed(false);
                                            }
                                        }else{
                                            model.setRed(false);
                                        }
                                    }
                                }
                                totalReports.add(model);
                            }
                            // Results are grouped in rids order, so groups for orders listed
                            // earlier in the arguments come first; a result whose order id is not
                            // in rids is dropped.
                            for (int j = 0; j < rids.size(); j++) {
                                for (LabReportModel labmodel : totalReports) {
                                    if (labmodel.getDiagnosticOrderId().equals(rids.get(j))) {
                                        String unit = "";
                                        // The unit is shown in grey brackets after the name unless
                                        // it is empty or the literal text "null". For test
                                        // "Glucose" with unit "mg/dL" the key is "Glucose <span
                                        // style='color:#b8b8b8'>(mg/dL)</span>", while a Glucose
                                        // result without a unit keys on "Glucose" alone, so the
                                        // two become separate rows.
                                        if (!labmodel.getUnits().equalsIgnoreCase("") && !labmodel.getUnits().equalsIgnoreCase("null")) {
                                            unit = labmodel.getTestName() + " <span style='color:#b8b8b8'>" + "(" + labmodel.getUnits() + ")" + "</span>";
                                        } else {
                                            unit = labmodel.getTestName();
                                        }
                                        // These rewrites give results spelled with a double space,
                                        // or with the comma in the TSH name, the same key as the
                                        // single-space, comma-free spelling, so they fall into one
                                        // group.
                                        if(unit.contains("Cholesterol  Total")){
                                            unit=unit.replace("Cholesterol  Total","Cholesterol Total");
                                        }
                                        if(unit.contains("TSH, Ultrasensitive")){
                                            unit=unit.replace("TSH, Ultrasensitive","TSH Ultrasensitive");
                                        }
                                        if (tendsmap.containsKey(unit)) {
                                            // The red flag is stored as the string "true" or
                                            // "false", and onItemClick passes it on unchanged.
                                            tendsmap.get(unit).add(new CreportModel(unit, labmodel.getDate(), labmodel.getRed() + "", labmodel.getTestReferenceRange(), labmodel.getTestScore()));
                                        } else {
                                            ArrayList<CreportModel> list = new ArrayList<CreportModel>();
                                            list.add(new CreportModel(unit, labmodel.getDate(), labmodel.getRed() + "", labmodel.getTestReferenceRange(), labmodel.getTestScore()));
                                            tendsmap.put(unit, list);
                                        }
                                    }
                                }
                            }
                            // The entry of the selected component is put first
                            for (Map.Entry<String, ArrayList<CreportModel>> entry : tendsmap.entrySet()) {
                                String key = entry.getKey();
                                ArrayList<CreportModel> list = tendsmap.get(key);
                                if (isFromOrderDetail) {
                                    try {
                                        // Markup is stripped before comparing, so the key "Glucose
                                        // <span style='color:#b8b8b8'>(mg/dL)</span>" compares as
                                        // "Glucose (mg/dL)" against displayName; the break stops
                                        // after the first match.
                                        String extKey = key.replace("<span style='color:#b8b8b8'>", "").replace("</span>", "");
                                        if (extKey.equalsIgnoreCase(displayName)) {
                                            newtendsmap.put(key, list);
                                            break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (isFromOrderDetail) {
                                // Adding the remaining entries after the chosen one gives tendsmap
                                // order with that entry moved to the front, and containsKey keeps
                                // it from being added twice. If no key matched, newtendsmap
                                // becomes a copy of tendsmap in the same order.
                                for (Map.Entry<String, ArrayList<CreportModel>> entry : tendsmap.entrySet()) {
                                    String key = entry.getKey();
                                    ArrayList<CreportModel> list = tendsmap.get(key);
                                    try {
                                       if(!newtendsmap.containsKey(key)) {
                                           newtendsmap.put(key, list);
                                       }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                for (Map.Entry<String, ArrayList<CreportModel>> entry : newtendsmap.entrySet()) {
                                    String key = entry.getKey();
                                    ArrayList<CreportModel> list = newtendsmap.get(key);

                                    try {

                                        // A failure while building one row is printed and skipped,
                                        // so the other rows still appear.
                                        CumulativeListRow reportRow = new CumulativeListRow(getActivity());
                                        boolean isselectedData = false;
                                        if (isFromOrderDetail) {
                                            String extraKey = key.replace("<span style='color:#b8b8b8'>", "").replace("</span>", "");
                                            if (extraKey.equalsIgnoreCase(displayName)) {
                                                isselectedData = true;
                                            }
                                        }
                                        // The last argument marks the row whose stripped key
                                        // equals displayName; only that one row is flagged,
                                        // because keys are unique.
                                        reportRow.setDataToLebReport(key, list, CumulativeReportFragment.this, isselectedData);
                                        cparentLayout.addView(reportRow);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // isFromOrderDetail is false on this branch, so the check below
                                // never flags a row and rows follow tendsmap order.
                                for (Map.Entry<String, ArrayList<CreportModel>> entry : tendsmap.entrySet()) {
                                    String key = entry.getKey();
                                    ArrayList<CreportModel> list = tendsmap.get(key);
                                    try {

                                        CumulativeListRow reportRow = new CumulativeListRow(getActivity());
                                        boolean isselectedData = false;
                                        if (isFromOrderDetail) {
                                            String extraKey = key.replace("<span style='color:#b8b8b8'>", "").replace("</span>", "");
                                            if (extraKey.equalsIgnoreCase(displayName)) {
                                                isselectedData = true;
                                            }
                                        }
                                        reportRow.setDataToLebReport(key, list, CumulativeReportFragment.this, isselectedData);
                                        cparentLayout.addView(reportRow);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            rl_progress.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            // A JSON failure hides the overlay and shows a short error toast; no
                            // rows are drawn, because grouping starts only after the whole list
                            // has been parsed.
                            e.printStackTrace();
                            rl_progress.setVisibility(View.GONE);
                            ToastUtil.showToastShort(getContext(),"Internal Server Error !!");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // HTTP or network errors also hide the overlay and show a toast; any
                        // exception thrown while doing so is printed and ignored.
                        try{
                            rl_progress.setVisibility(View.GONE);
                            Log.e("error",error.toString());
                            ToastUtil.showToastShort(getContext(),"Internal Server Error !!");
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
            }catch(Exception e){
                // Exceptions while building the request, such as one from the StringEntity
                // constructor, also hide the overlay and show the localized error text.
                rl_progress.setVisibility(View.GONE);
                ToastUtil.showToastShort(getContext(),getString(R.string.internalservererror));
            }
        }
    }
    @Override
    public void onItemClick(String testName, ArrayList<CreportModel> list) {
        TrendsFragment trendsFragment = new TrendsFragment();
        getActivity().setTitle(getString(R.string.cumulativeReport));
        Bundle data = new Bundle();
        ArrayList<String> date = new ArrayList<>();
        ArrayList<String> score = new ArrayList<>();
        ArrayList<String> red = new ArrayList<>();
        ArrayList<String> referncerange = new ArrayList<>();
        for (CreportModel model : list) {
            date.add(model.getDate());
            score.add(model.getValue());
            red.add(model.getIsRed());
            referncerange.add(model.getReferncerange());
        }
        data.putString("patient_name",""+mNameTv.getText());
        data.putString("name", testName);
        data.putStringArrayList("date", date);
        data.putStringArrayList("score", score);
        data.putStringArrayList("red", red);
        data.putStringArrayList("range", referncerange);
        trendsFragment.setArguments(data);
        setFragment(trendsFragment, "trends");

    }


    @Override
    public void onStop() {
        // Leaving the screen sets the title to the report details string in both modes; the share
        // button is hidden again only in order-detail mode, the one mode where btnshare was
        // assigned.
        super.onStop();
        if (isFromOrderDetail) {
            ((TestReportActivity) getActivity()).setTitle(getString(R.string.reportDetails));
            btnshare.setVisibility(View.GONE);
        }else{
            ((TestReportActivity) getActivity()).setTitle(getString(R.string.reportDetails));
        }
    }

    @Override
    public void onDestroyView() {
        // When the view is torn down the title becomes the report string; as in onStop, btnshare
        // is only touched when it was looked up.
        super.onDestroyView();
        if (isFromOrderDetail) {
            ((TestReportActivity) getActivity()).setTitle(getString(R.string.report));
            btnshare.setVisibility(View.GONE);
        }else{
            ((TestReportActivity) getActivity()).setTitle(getString(R.string.report));
        }
    }

    /**
     * Applies the font from FontUtil to the header, the two labels and the search box; it depends
     * on initializeView having assigned all five views.
     */
    public void setCustomFont() {
        Typeface mFont = FontUtil.getFontStyle(getContext());
        mNameTv.setTypeface(mFont);
        tv_gender.setTypeface(mFont);
        tv_text1.setTypeface(mFont);
        tv_text2.setTypeface(mFont);
        et_search.setTypeface(mFont);
    }

    /**
     * Redraws the rows for a search text. Empty text copies the whole source map into
     * filtertendsmap, and other text keeps only keys whose lowercased form contains the text. The
     * source is newtendsmap in order-detail mode, so the chosen test stays first and flagged, and
     * tendsmap otherwise. Each branch clears cparentLayout and creates a new CumulativeListRow for
     * every kept entry.
     */
    public void filterData(String charText){
        charText = charText.toLowerCase(Locale.getDefault());
        filtertendsmap.clear();
        if (charText.length() == 0) {
            // Restoring from newtendsmap rather than tendsmap keeps the chosen test at the top
            // after the search box is cleared.
            if(isFromOrderDetail){
                for (Map.Entry<String, ArrayList<CreportModel>> entry : newtendsmap.entrySet()) {
                    String key = entry.getKey();
                    ArrayList<CreportModel> list = newtendsmap.get(key);
                    filtertendsmap.put(key, list);
                }
            }else {
                for (Map.Entry<String, ArrayList<CreportModel>> entry : tendsmap.entrySet()) {
                    String key = entry.getKey();
                    ArrayList<CreportModel> list = tendsmap.get(key);
                    filtertendsmap.put(key, list);
                }
            }
            LogUtil.showErrorLog("tendsmap",""+tendsmap.size());
            LogUtil.showErrorLog("filtersize",""+filtertendsmap.size());

            if(isFromOrderDetail){
                cparentLayout.removeAllViews();
                for (Map.Entry<String, ArrayList<CreportModel>> entry : filtertendsmap.entrySet()) {
                    String key = entry.getKey();
                    ArrayList<CreportModel> list = filtertendsmap.get(key);
                    try {
                        CumulativeListRow reportRow = new CumulativeListRow(getActivity());
                        boolean isselectedData = false;
                        if (isFromOrderDetail) {
                            String extraKey = key.replace("<span style='color:#b8b8b8'>", "").replace("</span>","");
                            if (extraKey.equalsIgnoreCase(displayName)) {
                                isselectedData = true;
                            }
                        }
                        reportRow.setDataToLebReport(key, list, CumulativeReportFragment.this,isselectedData);
                        cparentLayout.addView(reportRow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else {
                cparentLayout.removeAllViews();
                for (Map.Entry<String, ArrayList<CreportModel>> entry : filtertendsmap.entrySet()) {
                    String key = entry.getKey();
                    ArrayList<CreportModel> list = filtertendsmap.get(key);
                    try {
                        CumulativeListRow reportRow = new CumulativeListRow(getActivity());
                        boolean isselectedData = false;
                        if (isFromOrderDetail) {
                            String extraKey = key.replace("<span style='color:#b8b8b8'>", "").replace("</span>","");
                            if (extraKey.equalsIgnoreCase(displayName)) {
                                isselectedData = true;
                            }
                        }
                        reportRow.setDataToLebReport(key, list, CumulativeReportFragment.this,isselectedData);
                        cparentLayout.addView(reportRow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }else if(isFromOrderDetail){
            for (Map.Entry<String, ArrayList<CreportModel>> entry : newtendsmap.entrySet()) {
                String key = entry.getKey();
                // The key still holds the grey span markup and the bracketed unit, so the unit is
                // searched as well: typing "mg/dl" matches "Glucose <span
                // style='color:#b8b8b8'>(mg/dL)</span>".
                if (key.toLowerCase().contains(charText)) {
                    ArrayList<CreportModel> list = newtendsmap.get(key);
                    filtertendsmap.put(key, list);
                }
            }
            // Old rows are removed before the matches are added, so a search with no match leaves
            // the list empty.
            cparentLayout.removeAllViews();
            LogUtil.showErrorLog("tendsmap",""+newtendsmap.size());
            LogUtil.showErrorLog("filtersize",""+filtertendsmap.size());
            for (Map.Entry<String, ArrayList<CreportModel>> entry : filtertendsmap.entrySet()) {
                String key = entry.getKey();
                ArrayList<CreportModel> list = filtertendsmap.get(key);
                try {
                    CumulativeListRow reportRow = new CumulativeListRow(getActivity());
                    boolean isselectedData = false;
                    if (isFromOrderDetail) {
                        String extraKey = key.replace("<span style='color:#b8b8b8'>", "").replace("</span>","");
                        if (extraKey.equalsIgnoreCase(displayName)) {
                            isselectedData = true;
                        }
                    }
                    reportRow.setDataToLebReport(key, list, CumulativeReportFragment.this,isselectedData);
                    cparentLayout.addView(reportRow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else {
            for (Map.Entry<String, ArrayList<CreportModel>> entry : tendsmap.entrySet()) {
                String key = entry.getKey();
                // Matching runs on the full key here too, unit text included, and keeps tendsmap
                // order for the rows that match.
                if (key.toLowerCase().contains(charText)) {
                    ArrayList<CreportModel> list = tendsmap.get(key);
                    filtertendsmap.put(key, list);
                }
            }
            LogUtil.showErrorLog("tendsmap",""+tendsmap.size());
            LogUtil.showErrorLog("filtersize",""+filtertendsmap.size());
            // Same redraw as the order-detail branch, but no row is flagged because
            // isFromOrderDetail is false here.
            cparentLayout.removeAllViews();
            for (Map.Entry<String, ArrayList<CreportModel>> entry : filtertendsmap.entrySet()) {
                String key = entry.getKey();
                ArrayList<CreportModel> list = filtertendsmap.get(key);
                try {
                    CumulativeListRow reportRow = new CumulativeListRow(getActivity());
                    boolean isselectedData = false;
                    if (isFromOrderDetail) {
                        String extraKey = key.replace("<span style='color:#b8b8b8'>", "").replace("</span>","");
                        if (extraKey.equalsIgnoreCase(displayName)) {
                            isselectedData = true;
                        }
                    }
                    reportRow.setDataToLebReport(key, list, CumulativeReportFragment.this,isselectedData);
                    cparentLayout.addView(reportRow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
