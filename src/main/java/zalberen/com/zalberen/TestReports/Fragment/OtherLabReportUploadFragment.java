/*
 * Collects the lab name, test name, a date and a chosen file, then on submit runs two requests in
 * a row. First the file goes up as a multipart POST. Then the name, path and size the server
 * returns go, with the form, into an OtherLabReportModel that RequestController posts to
 * "/AddOLabRecord". onActivityResult stores the picked file's Uri and display name, setDate fills
 * the date field, and onClick checks all of them before anything is sent. One progress dialog
 * covers both requests; whichever callback ends the chain dismisses it, and on success the screen
 * closes.
 */
package zalberen.com.zalberen.TestReports.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.fragment.DatePickerFragment;
import base.listeners.DateTimeListeners;
import base.ui.ProgressHUD;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.StringUtil;
import base.util.ToastUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.PatientPrescriptionFragment;
import zalberen.com.zalberen.TestReports.Model.OtherLabReportModel;
import zalberen.com.zalberen.TestReports.controler.RequestController;

/**
 * Adds a report from another lab: lab and test name, test date, an optional reminder, and the
 * report file, which is uploaded first. The record is then saved under the user's mobile number.
 */
public class OtherLabReportUploadFragment extends BaseFragment implements View.OnClickListener, DateTimeListeners, IScreen {
    /**
     * Request code that ties the chooser's result back to onActivityResult; a result with any
     * other code is ignored there.
     */
    private static final int PICK_FILE = 31;

    EditText etLabName, etTestName;
    TextView tvTestDate, tvAttachFile;
    CheckBox cbReminder;
    Button btnSubmit;
    /**
     * Set only by a successful pick; while it is null, submit refuses to send.
     */
    Uri fileUri;
    /**
     * Name shown for the picked file and sent as the upload's file name; it starts empty and is
     * replaced on each pick.
     */
    String fileName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_lab_report_upload, container, false);
        etLabName = (EditText) view.findViewById(R.id.et_labname);
        etTestName = (EditText) view.findViewById(R.id.et_testname);
        tvTestDate = (TextView) view.findViewById(R.id.tv_testdate);
        tvAttachFile = (TextView) view.findViewById(R.id.tv_attachfile);
        cbReminder = (CheckBox) view.findViewById(R.id.cb_reminder);
        btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        // Taps on the date field, the file field and the submit button all route to onClick, which
        // tells them apart by view id.
        tvTestDate.setOnClickListener(this);
        tvAttachFile.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        getActivity().setTitle(getString(R.string.upload_other_lab_report));
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_testdate) {
            DatePickerFragment datePicker = new DatePickerFragment();
            // This fragment is the listener, so the chosen date comes back through setDate.
            datePicker.setDateTimeListeners(this, v);
            datePicker.setDefaultYear(0, false);
            datePicker.setMaximumDateInDatePicker(true);
            datePicker.show(getActivity().getFragmentManager(), "datePicker");
        } else if (v.getId() == R.id.tv_attachfile) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            // The broad type together with EXTRA_MIME_TYPES lets the picker offer only images and
            // PDFs, where the providing app honours the extra.
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
            startActivityForResult(Intent.createChooser(pick, getString(R.string.choosedocument)), PICK_FILE);
        } else if (v.getId() == R.id.btn_submit) {
            // All three text fields must be non-empty and a file must be picked. TextUtils.isEmpty
            // only checks length, so a field holding only spaces passes.
            if (TextUtils.isEmpty(etLabName.getText().toString()) || TextUtils.isEmpty(etTestName.getText().toString())
                    || TextUtils.isEmpty(tvTestDate.getText().toString()) || fileUri == null) {
                ToastUtil.showToastShort(getActivity(), getString(R.string.fill_all_fields));
            } else if (NetworkUtil.checkInternetConnection(getActivity())) {
                uploadFile();
            } else {
                ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no Uri, leaves the previous choice as it was.
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            fileUri = data.getData();
            // Fallback name in case the provider gives no display name: the last segment of the
            // Uri path.
            fileName = fileUri.getLastPathSegment();
            Cursor cursor = getActivity().getContentResolver().query(fileUri, null, null, null, null);
            if (cursor != null) {
                // getColumnIndex returns -1 when the provider has no DISPLAY_NAME column; in that
                // case, or for an empty cursor, the fallback name stays.
                if (cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                cursor.close();
            }
            tvAttachFile.setText(fileName);
        }
    }

    /** The file goes up as "uploaded_file"; the reply is [{"Name", "Path", "Size"}]. */
    private void uploadFile() {
        // If openInputStream throws, it does so before the dialog is shown, and the catch below
        // reports a missing file.
        try {
            RequestParams params = new RequestParams();
            // The stored mobile number is sent alongside the file.
            params.put("mobilenumber", PreferenceUtil.getMobileNumber(getActivity()));
            // The stream stays open while the upload runs asynchronously and is closed in
            // whichever callback runs.
            final InputStream fileStream = getActivity().getContentResolver().openInputStream(fileUri);
            params.put("uploaded_file", fileStream, fileName);
            ProgressHUD.showDialog(getActivity(), "", false);
            new AsyncHttpClient().post(getActivity(), PatientPrescriptionFragment.UPLOAD_URL, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    AsyncHttpClient.silentCloseInputStream(fileStream);
                    try {
                        // Only the first element of the reply array is used. An empty array, a
                        // non-JSON body or a missing key throws into the catch below.
                        JSONObject file = new JSONArray(new String(responseBody)).getJSONObject(0);
                        // The dialog stays up here: saveRecord starts the second request, and
                        // handleResponse or handleErrorMessage dismisses it.
                        saveRecord(file.getString("Name"), file.getString("Path"), file.getString("Size"));
                    } catch (Exception e) {
                        ProgressHUD.dismissDialog();
                        ToastUtil.showToastShort(getActivity(), getString(R.string.error_msg));
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    AsyncHttpClient.silentCloseInputStream(fileStream);
                    ProgressHUD.dismissDialog();
                    ToastUtil.showToastShort(getActivity(), getString(R.string.error_msg));
                }
            });
        } catch (Exception e) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.filenotfound));
        }
    }

    /**
     * The reminder is sent as "1" when checked and "0" otherwise. fileName is the name of the file
     * the user picked, while newFileName is the one the upload reply gave.
     */
    private void saveRecord(String newFileName, String filePath, String fileSize) {
        OtherLabReportModel model = new OtherLabReportModel(etLabName.getText().toString(), etTestName.getText().toString(),
                tvTestDate.getText().toString(), PreferenceUtil.getMobileNumber(getActivity()), cbReminder.isChecked() ? "1" : "0",
                fileSize, filePath, fileName, newFileName);
        // This fragment is the IScreen, so the save's result comes back to handleResponse or
        // handleErrorMessage.
        new RequestController(getActivity()).submitOtherLabReport(model, this, "/AddOLabRecord");
    }

    /**
     * The reply body and type are not read: any response counts as saved, and the screen closes.
     */
    @Override
    public void handleResponse(String response, String type) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastShort(getActivity(), getString(R.string.report_uploaded));
        getActivity().onBackPressed();
    }

    /**
     * The error is shown through String.valueOf, so a null error shows as "null".
     */
    @Override
    public void handleErrorMessage(Object error) {
        ProgressHUD.dismissDialog();
        ToastUtil.showToastShort(getActivity(), String.valueOf(error));
    }

    @Override
    public void setDate(int year, int month, int day, View v) {
        // The text StringUtil builds is what saveRecord later sends as the test date.
        tvTestDate.setText(StringUtil.getDateWithMmDdYy(getActivity(), year, month, day, ""));
    }

    @Override
    public void setTime(int hourOfDay, int minute) {
        // Only a date is asked for.
    }
}
