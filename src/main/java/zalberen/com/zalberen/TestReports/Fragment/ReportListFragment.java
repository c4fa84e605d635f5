/*
 * Shows two lists of lab reports and switches between them with two tab labels. The first list
 * holds ordered reports: a JSON POST with an auth token fetches them, each entry's first extension
 * value becomes a Value, and arrangeList groups the Values by trimmed patient name into
 * uniquePatientList and a flat allPatientList, which the adapter and the item taps index into. The
 * second list holds other-lab files, fetched and deleted through RequestController, with responses
 * routed back into handleResponse by their source path. Tapping a file stores its name, asks the
 * server for its file path, classifies the path into flag, checks storage permission, and then
 * FileDownload saves the file and opens it in a chooser. Fields such as filenewname, filelink,
 * flag and delete_fid carry values between these asynchronous steps, so each must be set before
 * the step that reads it.
 */
package zalberen.com.zalberen.TestReports.Fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.fragment.CustomAlertDialog;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;
import base.util.Utility;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Activity.LinkReportMainActivity;
import zalberen.com.zalberen.TestReports.Activity.TestReportActivity;
import zalberen.com.zalberen.TestReports.Adapters.OtherReportsAdapter;
import zalberen.com.zalberen.TestReports.Adapters.ReportListAdapter;
import zalberen.com.zalberen.TestReports.Listeners.OtherReportsListener;
import zalberen.com.zalberen.TestReports.Listeners.ReportListListener;
import zalberen.com.zalberen.TestReports.Model.OrderedReportModel.List;
import zalberen.com.zalberen.TestReports.Model.OrderedReportModel.OrderedReportModel;
import zalberen.com.zalberen.TestReports.Model.OrderedReportModel.Value;
import zalberen.com.zalberen.TestReports.Model.OtherReports.Filedetails;
import zalberen.com.zalberen.TestReports.Model.OtherReports.OtherLabsModel;
import zalberen.com.zalberen.TestReports.controler.RequestController;

/**
 * Receives callbacks from several sources: RequestController responses through IScreen,
 * ordered-report taps through ReportListListener, other-lab taps and deletes through
 * OtherReportsListener, and the delete confirmation through CustomAlertDialog.AlertDialogListener.
 */
public class ReportListFragment extends BaseFragment implements View.OnClickListener, IScreen, ReportListListener, OtherReportsListener, CustomAlertDialog.AlertDialogListener {
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Request code for the storage permission; onRequestPermissionsResult acts only on results
     * with this code.
     */
    public static final int WRITE_STOARGE_DOWNLOAD = 102;
    /**
     * Public and static, so it is shared by all instances and can be set from outside this class;
     * onResume consumes it by refetching the ordered reports once and then resetting it.
     */
    public static boolean shouldRefresh = false;
    /**
     * Distinct trimmed patient names. As a HashSet its iteration order is not insertion order, and
     * arrangeList builds the patient groups in that iteration order.
     */
    Set<String> mReportSet = new HashSet<>();
    /**
     * One inner list per name in mReportSet, in the set's iteration order; the same object is
     * handed to the adapter and cleared and refilled in place by arrangeList.
     */
    ArrayList<ArrayList<Value>> uniquePatientList = new ArrayList<>();
    /**
     * All grouped Values laid end to end in group order; onItemClick(int, int) reads it with a
     * position taken as an index across all groups.
     */
    private ArrayList<Value> allPatientList;
    /**
     * Other-lab file rows from the last successful /GetOLabRecord parse; adapter positions index
     * into it for both download and delete.
     */
    Filedetails[] filedetails;
    /**
     * Parallel by index to orderedReportModel.getList(), since both come from the same response
     * body's "list" array.
     */
    Value[] valueArr;
    RecyclerView rvReportlist, rvOtherLabReportlist;
    LinearLayout lvReportParent, ll_myreport,  ll_otherlabreport, ll_zalberen, ll_uploads, ll_otherlabreport_msg;
    OrderedReportModel orderedReportModel;
    TextView tvNoRecordFound, tvLink, tv_mylab, tv_otherlabs, tv_uploadreport,tv_text1,tv_text2,tv_uploadnow,tv_uploadmsg;
    RelativeLayout rl_progress;
    private ProgressBar progressHUD;
    View view_mylab, view_otherslab;
    /**
     * delete_fid is set by onDelete and read by onPositiveClick; filelink comes from the download
     * response and is reused after a permission grant; filenewname becomes the saved file's name.
     */
    String delete_fid,filelink,filenewname;
    /**
     * File kind from download_file: 0 means unrecognised, then 1 image, 2 PDF, 3 Word;
     * FileDownload.onPostExecute reads it to choose the MIME type.
     */
    int flag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Applies the saved language to the base context's resources before inflating, so strings
        // in the layout resolve in that locale; Locale.setDefault also changes the process-wide
        // default.
        String languageToLoad = PreferenceUtil.getLANGUAGE(getActivity());
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(configuration, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.my_reports_layout, viewGroup, false);
        // initializeView also starts both network fetches, so the views must be bound before the
        // request code touches rl_progress.
        initializeView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalytics.logScreen("My Reports List");
        ((TestReportActivity) getActivity()).setTitle(getString(R.string.report));

        // Only the ordered reports are refetched here, not the other-lab list. The flag is cleared
        // even when offline, so a refresh skipped for lack of network is not retried.
        if (shouldRefresh) {
            if (NetworkUtil.checkInternetConnection(getActivity())) {
                callMyOrderApi(getActivity());

            } else {
                ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
            }
            shouldRefresh = false;
        }
    }


    private void initializeView(View view) {
        rvReportlist = (RecyclerView) view.findViewById(R.id.recycler_report_list);
        rvOtherLabReportlist = (RecyclerView) view.findViewById(R.id.recycler_otherlabreport_list);
        lvReportParent = (LinearLayout) view.findViewById(R.id.lv_reportParent);
        tvNoRecordFound = (TextView) view.findViewById(R.id.tv_noRecordFound);
        tvLink = (TextView) view.findViewById(R.id.tv_link);
        tv_mylab = (TextView) view.findViewById(R.id.tv_mylab);
        tv_otherlabs = (TextView) view.findViewById(R.id.tv_otherlabs);
        tv_uploadreport = (TextView) view.findViewById(R.id.tv_uploadreport);
        ll_myreport = (LinearLayout) view.findViewById(R.id.ll_myreport);
        ll_otherlabreport = (LinearLayout) view.findViewById(R.id.ll_otherreport);
        ll_otherlabreport_msg = (LinearLayout) view.findViewById(R.id.ll_otherlabreport_message);
        view_mylab = view.findViewById(R.id.view_mylab);
        view_otherslab = view.findViewById(R.id.view_otherlab);
        progressHUD = (ProgressBar) view.findViewById(R.id.progress_loader);
        rl_progress = (RelativeLayout) view.findViewById(R.id.rl_progress);
        ll_uploads = (LinearLayout) view.findViewById(R.id.ll_uploads);
        ll_zalberen = (LinearLayout) view.findViewById(R.id.ll_lallabs);
        tv_uploadnow = (TextView) view.findViewById(R.id.tv_uploadnow);
        tv_uploadmsg = (TextView) view.findViewById(R.id.tv_uploadmsg);
        tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
        tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
        // Each RecyclerView gets its own LinearLayoutManager, because one LayoutManager instance
        // cannot be attached to two RecyclerViews.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvReportlist.setLayoutManager(layoutManager);
        RecyclerView.LayoutManager layoutManagerotherlab = new LinearLayoutManager(getActivity());
        rvOtherLabReportlist.setLayoutManager(layoutManagerotherlab);
        setCustomFont();
        // Both lists load only if a connection exists at creation. Offline, a toast shows and the
        // lists stay empty until a later refresh through shouldRefresh.
        if (NetworkUtil.checkInternetConnection(getActivity())) {
            callMyOrderApi(getActivity());
            getOtherlabReports();
        } else {
            ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
        }

        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(getActivity(), LinkReportMainActivity.class);
                startActivity(mainIntent);
            }
        });
        // Switching to the other-labs tab only swaps highlight colours and visibility; nothing is
        // refetched.
        tv_otherlabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_mylab.setBackgroundColor(getResources().getColor(R.color.light_gray));
                view_otherslab.setBackgroundColor(getResources().getColor(R.color.gold_action_bar));
                ll_uploads.setBackgroundResource(R.drawable.grey_bg_round);
                ll_zalberen.setBackgroundResource(R.drawable.white_stroke_round);
                tv_mylab.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_otherlabs.setTextColor(getResources().getColor(R.color.white));
                ll_myreport.setVisibility(View.GONE);
                ll_otherlabreport.setVisibility(View.VISIBLE);
            }
        });
        // Mirror of the other-labs tab: restores the my-lab highlight and shows the ordered-report
        // container.
        tv_mylab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_mylab.setBackgroundColor(getResources().getColor(R.color.gold_action_bar));
                view_otherslab.setBackgroundColor(getResources().getColor(R.color.light_gray));
                ll_zalberen.setBackgroundResource(R.drawable.grey_bg_round);
                ll_uploads.setBackgroundResource(R.drawable.white_stroke_round);
                tv_mylab.setTextColor(getResources().getColor(R.color.white));
                tv_otherlabs.setTextColor(getResources().getColor(R.color.dark_gray));
                ll_myreport.setVisibility(View.VISIBLE);
                ll_otherlabreport.setVisibility(View.GONE);
            }
        });
        tv_uploadreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the upload screen through BaseFragment.setFragment with its tag.
                OtherLabReportUploadFragment otherLabReportUploadFragment = new OtherLabReportUploadFragment();
                setFragment(otherLabReportUploadFragment, "other Lab Reports");
            }
        });
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Dispatches on the request path, compared case-insensitively; cNo is the raw response body.
     */
    @Override
    public void handleResponse(String cNo, String source) {
        if (source.equalsIgnoreCase("/minerva/DiagnosticOrder/search")) {
            Gson gson = new Gson();
            // Gson gives the item lists used by the adapter, while the org.json walk below builds
            // the Values that the model does not expose directly.
            orderedReportModel = gson.fromJson(cNo, OrderedReportModel.class);
            try {
                JSONObject myobject = new JSONObject(cNo);
                JSONArray myjBArray = myobject.getJSONArray("list");
                // If "list" or a nested key is missing, JSONException jumps to the catch, which
                // hides the spinner, shows an error toast and returns, leaving the previous
                // adapter in place.
                valueArr = new Value[myjBArray.length()];

                for (int i = 0; i < myjBArray.length(); i++) {
                    JSONObject myfeed = myjBArray.getJSONObject(i);
                    JSONArray extensions = myfeed.getJSONArray("extension");
                    String orderid = myfeed.getString("id");
                    // Example: for an entry {"id":"A7","extension":[{"value":[{...}]}]}, the inner
                    // object becomes a Value and its id is overwritten with "A7", so the Value can
                    // later be matched against the list entry's id.
                    Value value = gson.fromJson(String.valueOf(extensions.getJSONObject(0).getJSONArray("value").getJSONObject(0)), Value.class);
                    value.setId(orderid);
                    valueArr[i] = value;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                handleErrorMessage(e);
                return;
            }
            // The loop bound is the Gson list length, which matches valueArr because both come
            // from the same body. When valueArr is empty, the set keeps its earlier contents.
            if (valueArr.length > 0) {
                mReportSet.clear();
                for (int i = 0; i < orderedReportModel.getList().length; i++) {
                    // Trimming collapses names that differ only by surrounding spaces into one
                    // group.
                    mReportSet.add(valueArr[i].getPatientName().trim());
                }
            }
            // arrangeList refills uniquePatientList in place and replaces allPatientList, so both
            // are current before the new adapter is created.
            arrangeList(valueArr, mReportSet, uniquePatientList, orderedReportModel.getList());
            if (orderedReportModel.getList().length > 0) {
                ReportListAdapter reportListAdapter = new ReportListAdapter(getActivity(), orderedReportModel.getList(), valueArr, this, mReportSet, uniquePatientList);
                rvReportlist.setAdapter(reportListAdapter);
                lvReportParent.setVisibility(View.VISIBLE);
                tvNoRecordFound.setVisibility(View.GONE);
            } else {
                lvReportParent.setVisibility(View.GONE);
                tvNoRecordFound.setVisibility(View.VISIBLE);
            }


            // Hides the spinner that callMyOrderApi shows.
            rl_progress.setVisibility(View.GONE);
        } else if (source.equalsIgnoreCase("/GetOLabRecord")) {
            Gson gson = new Gson();
            try {
                // A parse failure, or a null filedetails array (which fails at .length), lands in
                // the catch, which shows the empty message and detaches the adapter.
                OtherLabsModel model = gson.fromJson(cNo, OtherLabsModel.class);
                filedetails = model.getFiledetails();
                if (filedetails.length == 0) {
                    ll_otherlabreport_msg.setVisibility(View.VISIBLE);
                } else {
                    OtherReportsAdapter otherReportsAdapter = new OtherReportsAdapter(getActivity(), filedetails, this);
                    rvOtherLabReportlist.setAdapter(otherReportsAdapter);
                    ll_otherlabreport_msg.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ll_otherlabreport_msg.setVisibility(View.VISIBLE);
                rvOtherLabReportlist.setAdapter(null);
            }
        } else if (source.equalsIgnoreCase("/DeleteOLabRecord")) {
            // The delete has finished: this dismisses the HUD shown by onPositiveClick and
            // refetches the list, whose response comes back here under /GetOLabRecord.
            ProgressHUD.dismissDialog();
            RequestController orderController = new RequestController(getContext());
            orderController.getOLabRecord(PreferenceUtil.getMobileNumber(getContext()), this, "/GetOLabRecord");
        }

    }

    @Override
    public void handleErrorMessage(Object error) {

        // Wrapped because the callback can arrive after the fragment has detached, when
        // getResources() throws IllegalStateException.
        try {
            rl_progress.setVisibility(View.GONE);
            ProgressHUD.dismissDialog();
            ToastUtil.showToastShort(getActivity(), getResources().getString(R.string.error_msg));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(int position, int groupPosition) {
        try {
            // Offline shows a toast and does not navigate.
            if (NetworkUtil.checkInternetConnection(getContext())) {
                OrderedReportDetail fragment = new OrderedReportDetail();
                Log.e("position", position + "**" + groupPosition);
                Bundle bundle = new Bundle();
                bundle.putString("report_id", allPatientList.get(position).getId());
                bundle.putString("lab_number", allPatientList.get(position).getOrderId());
                bundle.putString("disease_name", allPatientList.get(position).getText());
                bundle.putString("patient_name", allPatientList.get(position).getPatientName());
                bundle.putString("patient_dob", allPatientList.get(position).getPatientDob());
                bundle.putString("paitent_gender", allPatientList.get(position).getPatientSex());
                bundle.putString("patient_id", allPatientList.get(position).getPatientId());
                // The whole patient group is passed; putParcelableArrayList requires Value to be
                // Parcelable.
                bundle.putParcelableArrayList("list", uniquePatientList.get(groupPosition));
                fragment.setArguments(bundle);
                setFragment(fragment, "ordered_report_detail");
            } else {
                ToastUtil.showToastShort(getActivity(), getString(R.string.no_netwok_msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Stores the display name before the download starts, because FileDownload reads
        // filenewname when it creates the file.
        filenewname = filedetails[position].getTestname();
        download_file(filedetails[position].getNewFileName());

    }

    @Override
    public void onDelete(int position) {
        // Remembers the file id for onPositiveClick, and removes any existing dialog under the
        // same tag so only one confirmation is shown.
        delete_fid = filedetails[position].getFid();
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag("yourTag");
        if (prev != null) {
            ft.remove(prev);
        }
        new CustomAlertDialog();
        CustomAlertDialog suggestionDailog = CustomAlertDialog.newInstance(this, getString(R.string.deletefile_alert), getString(R.string.otherlabs),
                getString(R.string.otherlabs));
        // show(ft, tag) commits the transaction, including the removal of the earlier dialog.
        suggestionDailog.show(ft, "yourTag");
    }

    @Override
    public void clickOnReport(int itemPosition) {

    }

    @Override
    public void onItemClick(View view, int position) {
        CumulativeReportFragment fragment = new CumulativeReportFragment();
        String arr = "";
        for (int i = 0; i < orderedReportModel.getList()[position].getItem().length; i++) {
            if (i != 0) {
                arr += ",";
            }
            arr += orderedReportModel.getList()[position].getItem()[i].getCode().getText();

        }
        Log.e("test_orders", arr);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("cumulative user report", uniquePatientList.get(position));
        fragment.setArguments(bundle);
        setFragment(fragment, "cumulative report");
    }

    /**
     * Posts the order search, sorted descending by scheduledDate with skip 0 and an empty
     * item-code. The response is handled by the inline handler rather than by handleResponse, but
     * it goes through the same parse and group steps.
     */
    public void callMyOrderApi(final Context context) {
        try {
            rl_progress.setVisibility(View.VISIBLE);
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-auth-token", PreferenceUtil.getToken(context));
            // AsyncHttpClient takes this value in milliseconds, so the timeout is 200 seconds.
            client.setTimeout(200000);
            JSONObject jsonobj = new JSONObject();
            JSONObject jsonTestComment = new JSONObject();
            jsonTestComment.put("_sort:desc", "extension.0.value.scheduledDate");
            jsonTestComment.put("item-code", "");
            jsonTestComment.put("_skip", "0");
            new JSONArray();
            jsonobj.put("constraints", jsonTestComment);
            Log.e("request_report", "https://myaccount.labreports.example/minerva/DiagnosticOrder/search" + jsonobj.toString());
            StringEntity entity = new StringEntity(jsonobj.toString());
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            // The response handler runs on the thread that created it, here the main thread, which
            // is why it can update views directly.
            client.post(context, "https://myaccount.labreports.example/minerva/DiagnosticOrder/search", entity, "application/json", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        String output = new String(responseBody);
                        // Rewrites every occurrence of "class" before parsing, inside string
                        // values as well as keys; for example "subclass" becomes "submyClass".
                        output = output.replaceAll("class", "myClass");
                        Log.e("Report Response success", output);
                        Gson gson = new Gson();
                        orderedReportModel = gson.fromJson(output, OrderedReportModel.class);
                        // Unlike handleResponse, a JSONException here is only logged and the steps
                        // below still run; any exception that follows reaches the outer catch,
                        // which just hides the spinner.
                        try {

                            JSONObject myobject = new JSONObject(output);
                            JSONArray myjBArray = myobject.getJSONArray("list");
                            valueArr = new Value[myjBArray.length()];
                            for (int i = 0; i < myjBArray.length(); i++) {
                                JSONObject myfeed = myjBArray.getJSONObject(i);
                                JSONArray extensions = myfeed.getJSONArray("extension");
                                String orderid = myfeed.getString("id");

                                Value value = gson.fromJson(String.valueOf(extensions.getJSONObject(0).getJSONArray("value").getJSONObject(0)), Value.class);
                                value.setId(orderid);
                                valueArr[i] = value;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (valueArr.length > 0) {
                            mReportSet.clear();
                            for (int i = 0; i < orderedReportModel.getList().length; i++) {
                                mReportSet.add(valueArr[i].getPatientName().trim());
                            }
                        }
                        arrangeList(valueArr, mReportSet, uniquePatientList, orderedReportModel.getList());
                        if (orderedReportModel.getList().length > 0) {
                            ReportListAdapter reportListAdapter = new ReportListAdapter(getActivity(), orderedReportModel.getList(), valueArr, ReportListFragment.this, mReportSet, uniquePatientList);
                            rvReportlist.setAdapter(reportListAdapter);
                            lvReportParent.setVisibility(View.VISIBLE);
                            tvNoRecordFound.setVisibility(View.GONE);
                        } else {
                            lvReportParent.setVisibility(View.GONE);
                            tvNoRecordFound.setVisibility(View.VISIBLE);
                        }

                        rl_progress.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        rl_progress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // The try keeps a failure while logging or touching the view from escaping the
                    // callback.
                    try {
                        rl_progress.setVisibility(View.GONE);
                        Log.e("Report Response failed", error.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            });
        } catch (Exception e) {
            // Covers JSONException from building the body and encoding failures from StringEntity;
            // only the spinner is hidden.
            rl_progress.setVisibility(View.GONE);
        }
    }

    /**
     * For each name in the set, scans every Value and keeps those whose trimmed name matches
     * case-insensitively, in array order. Values whose name is not in the set are dropped. Each
     * kept Value goes into its group and into allPatientList. Example: names {Ann, Raj} and values
     * [Ann, Raj, Ann] give groups [[v0,v2],[v1]] (or the reverse, depending on set order) and
     * allPatientList in the same order.
     */
    public void arrangeList(Value[] listObjects, Set<String> mLabNumberList, ArrayList<ArrayList<Value>> uniquePatientList, List[] lists) {
        new ArrayList<>();
        allPatientList = new ArrayList<>();
        // Cleared rather than replaced, because the adapter holds a reference to this same list
        // object.
        uniquePatientList.clear();
        for (String set : mLabNumberList) {
            ArrayList<Value> tempItem = new ArrayList<>();
            for (int j = 0; j < listObjects.length; j++) {
                if (set.trim().equalsIgnoreCase(listObjects[j].getPatientName().trim())) {
                    // Compares the value and the list entry at the same index; it holds when both
                    // arrays come from the same response. On a match, the text becomes the item
                    // codes each prefixed with a space, for example " CBC TSH".
                    if (listObjects[j].getId().equals(lists[j].getId())) {
                        String itemcode = "";
                        for (int i = 0; i < lists[j].getItem().length; i++) {
                            itemcode += " " + lists[j].getItem()[i].getCode().getText();
                        }
                        listObjects[j].setText(itemcode);
                    }
                    tempItem.add(listObjects[j]);
                    allPatientList.add(listObjects[j]);
                }
            }
            // A group is added even when no Value matched, so group count always equals the set
            // size.
            uniquePatientList.add(tempItem);
        }
    }

    @Override
    public void onStop() {
        // Restores the parent title that onResume replaced with the report title.
        super.onStop();
        ((TestReportActivity) getActivity()).setTitle(getString(R.string.my_report));
    }

    @Override
    public void onDestroyView() {
        // Same title restore for when the view is torn down without passing through onStop first.
        super.onDestroyView();
        ((TestReportActivity) getActivity()).setTitle(getString(R.string.my_report));

    }

    /**
     * Does nothing when offline. Otherwise it posts the stored file name; the "filepath" in the
     * response is the URL that FileDownload fetches. The HUD shown here is dismissed as soon as a
     * response arrives.
     */
    public void download_file(String newFileName) {
        if (NetworkUtil.checkInternetConnection(getContext())) {
            try {
                AsyncHttpClient client = new AsyncHttpClient();
                ProgressHUD.showDialog(getContext(), "", false);

                JSONObject json = new JSONObject();
                json.put("fileName", newFileName);
                StringEntity entity = new StringEntity(json.toString());
                Log.e("request", json.toString());
                entity.setContentType(new BasicHeader("Content-Type", "application/json"));
                client.post(getContext(), "https://www.labreports.example/digilocker/api/DowloadOLabRecord", entity, "application/json", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {

                        ProgressHUD.dismissDialog();
                        String data = new String(bytes);
                        try {
                            JSONObject myobject = new JSONObject(data);
                            filelink = myobject.getString("filepath");
                            // 1 = image, 2 = pdf, 3 = word document
                            flag = 0;
                            // Classification uses substring checks anywhere in the path, in the
                            // order image, PDF, Word. Example: "x/report.PDF" gives 2, while
                            // "scan.jpeg.pdf" gives 1 because images are checked first. ".doc"
                            // also matches ".docx". An unmatched path leaves flag 0 and nothing
                            // further happens.
                            if (filelink.contains(".jpg") || filelink.contains(".png") || filelink.contains(".JPG") || filelink.contains(".JPEG") || filelink.contains(".jpeg") || filelink.contains(".PNG")) {
                                flag = 1;
                            } else if (filelink.contains(".pdf") || filelink.contains(".PDF")) {
                                flag = 2;
                            } else if (filelink.contains(".doc") || filelink.contains(".DOC")|| filelink.contains(".docx") || filelink.contains(".DOCX")) {
                                flag = 3;
                            }
                            if (flag != 0) {
                                // Runtime permission is checked only on API 23 and above; below
                                // that, the download starts at once.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (ContextCompat.checkSelfPermission(getContext(),
                                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        // The stored denial count is raised in
                                        // onRequestPermissionsResult. After two denials the system
                                        // prompt is no longer used and a dialog pointing to app
                                        // settings appears instead.
                                        if (PreferenceUtil.getStoragePermissions(getActivity()) < 2) {
                                            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STOARGE_DOWNLOAD);
                                        } else {
                                            showRequestAlert();
                                        }
                                    } else {
                                        new FileDownload(filelink,getContext()).execute();
                                    }
                                } else {
                                    new FileDownload(filelink,getContext()).execute();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Uses the application context so the toast can be shown even if the
                            // fragment has detached.
                            ToastUtil.showToastShort(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getString(R.string.error_msg));
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        try {
                            ProgressHUD.dismissDialog();
                            // Shows the throwable's toString as the message.
                            Toast.makeText(FacebookSdk.getApplicationContext(), "" + throwable, Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A non-static inner class, so it reads filenewname and flag from the fragment when it runs,
     * not when it is built. The constructor shows the HUD on the calling thread.
     */
    class FileDownload extends AsyncTask<Void, Void, File> {
        String pdfUrl;
        Context context;

        public FileDownload(String pdfUrl, Context context) {
            ProgressHUD.showDialog(context, "", false);
            this.pdfUrl = pdfUrl;
            this.context = context;
        }

        @Override
        protected File doInBackground(Void... params) {
            File dicacheFile = null;
            HttpURLConnection conection = null;
            FileOutputStream output = null;
            InputStream input = null;
            try {
                int count;
                URL url = new URL(pdfUrl);
                conection = (HttpURLConnection) url.openConnection();
                conection.connect();
                // Files go to a "Sample_Labs" folder inside the app's external files directory;
                // the result of mkdirs is not checked, and an existing folder is fine.
                String dirPath = context.getExternalFilesDir(null) + "/Sample_Labs";
                File dirFile = new File(dirPath);
                dirFile.mkdirs();
                // The stored display name becomes the file name, checked so it cannot leave the
                // folder.
                dicacheFile = resolveInDirectory(dirFile, filenewname);
                output = new FileOutputStream(dicacheFile);
                input = conection.getInputStream();
                conection.getContentLength();
                // Copies in 512-byte chunks until read returns -1, overwriting any earlier file
                // with the same name.
                byte data[] = new byte[512];
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                // closing streams

                input.close();
                output.flush();
                output.close();

                dicacheFile.getAbsolutePath();

            } catch (MalformedURLException mue) {
                // Each catch dismisses the HUD and the method returns whatever dicacheFile holds;
                // if the failure came before the file was resolved, that is null and onPostExecute
                // shows the error toast.
                ProgressHUD.dismissDialog();
                mue.printStackTrace();
            } catch (FileNotFoundException fe) {
                ProgressHUD.dismissDialog();
                fe.printStackTrace();
            } catch (IOException ie) {
                ProgressHUD.dismissDialog();
                ie.printStackTrace();
            } catch (Exception e) {
                ProgressHUD.dismissDialog();
                e.printStackTrace();
            } finally {
                // The finally block releases both streams and disconnects the connection on every
                // path, success or failure.
                Utility.closeQuietly(input);
                Utility.closeQuietly(output);
                if (conection != null) {
                    conection.disconnect();
                }
            }
            return dicacheFile;
        }

        /**
         * Compares canonical paths. Example: with dir /a/Sample_Labs, the name "../x.pdf" resolves
         * to /a/x.pdf, which does not start with "/a/Sample_Labs/", so it throws; "r.pdf" passes.
         * The appended separator stops a sibling such as /a/Sample_Labs2 from matching. A null
         * name makes the File constructor throw NullPointerException, which doInBackground's
         * general catch handles.
         */
        private File resolveInDirectory(File dir, String name) throws IOException {
            File file = new File(dir, name);
            String base = dir.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(base)) {
                throw new IOException("Invalid file name: " + name);
            }
            return file;
        }

        @Override
        protected void onPostExecute(File dicacheFile) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    builder.detectFileUriExposure();
                }
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                Intent chooser = Intent.createChooser(intent, "Open File");
                // A null or missing file, or flag 0, ends here with an error toast instead of a
                // chooser.
                if (dicacheFile != null && dicacheFile.exists() && flag == 2) {
                    intent.setDataAndType(Uri.fromFile(dicacheFile), "application/pdf");
                    // NO_HISTORY keeps the viewer out of the back stack; NEW_TASK on the chooser
                    // lets startActivity work even when the stored context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (dicacheFile != null && dicacheFile.exists() && flag == 1) {
                    intent.setDataAndType(Uri.fromFile(dicacheFile), "image/*");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if (dicacheFile != null && dicacheFile.exists() && flag == 3) {
                    intent.setDataAndType(Uri.fromFile(dicacheFile), "application/msword");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    ProgressHUD.dismissDialog();
                    ToastUtil.showToastShort(context, context.getString(R.string.error_msg));
                    return;
                }

                ProgressHUD.dismissDialog();
                context.startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                // When no app can open the type, the HUD is dismissed and nothing else is shown.
                ProgressHUD.dismissDialog();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // On a grant, the download starts with the filelink saved earlier. On a denial, the stored
        // count is raised, and download_file reads it to decide between prompting again and
        // showing showRequestAlert.
        if (requestCode == WRITE_STOARGE_DOWNLOAD) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                new FileDownload(filelink,getActivity()).execute();
            } else {
                int denialCount = PreferenceUtil.getStoragePermissions(getActivity());
                denialCount = denialCount + 1;
                PreferenceUtil.setStoragePermissions(getActivity(), denialCount);

            }
        }
    }
    public void showRequestAlert() {
        // The positive button, labelled cancel, only dismisses the dialog; the negative one,
        // labelled settings, opens this app's details page so the permission can be granted by
        // hand.
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.permissiondenied))
                .setMessage(getResources().getString(R.string.permission_msg))
                .setPositiveButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        })
                .setNegativeButton(getResources().getString(R.string.settings),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package:" URI
                                // naming the app.
                                Uri uri = Uri.fromParts("package", FacebookSdk.getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);

                            }
                        }
                ).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void onPositiveClick(String value) {
        ProgressHUD.showDialog(getContext(), "", false);
        if (NetworkUtil.checkInternetConnection(getContext())) {
            RequestController requestController = new RequestController(getContext());
            requestController.deleteOLab(delete_fid, this, "/DeleteOLabRecord");
        } else {
            ProgressHUD.dismissDialog();
            ToastUtil.showToastLong(getContext(), getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onNagetiveClick(String value) {

    }

    public void getOtherlabReports() {
        // Fetches other-lab files by the stored mobile number; the response goes to handleResponse
        // under /GetOLabRecord.
        RequestController orderController = new RequestController(getContext());
        orderController.getOLabRecord(PreferenceUtil.getMobileNumber(getContext()), this, "/GetOLabRecord");
    }
    public void setCustomFont() {
        // Relies on initializeView having bound every one of these views first, since each is used
        // without a null check.
        Typeface font = FontUtil.getFontStyle(getContext());
        tv_mylab.setTypeface(font);
        tv_otherlabs.setTypeface(font);
        tv_uploadreport.setTypeface(font);
        tvLink.setTypeface(font);
        tvNoRecordFound.setTypeface(font);
        tv_uploadmsg.setTypeface(font);
        tv_uploadnow.setTypeface(font);
        tv_text2.setTypeface(font);
        tv_text1.setTypeface(font);
    }
}
