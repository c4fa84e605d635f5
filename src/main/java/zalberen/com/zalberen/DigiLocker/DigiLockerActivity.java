/*
 * Manages the user's stored documents through one JSON service. post sends a named call with its
 * JSON body, and onReply routes the reply by that same name. The list reply fills llFiles with
 * DigiLockerRow views, whose actions come back through edit, download and remove. Rename and
 * delete replies reload the whole list, while a download reply opens the returned file path in a
 * viewer. Every request passes through the connection check and progress dialog in post.
 */
package zalberen.com.zalberen.DigiLocker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.ui.ProgressHUD;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.DigiLocker.Listener.DigilockerClickListener;
import zalberen.com.zalberen.DigiLocker.Model.DigiLockerModel;
import zalberen.com.zalberen.R;

/**
 * The user's DigiLocker: the documents kept under the stored mobile number (prescriptions, ID
 * proofs), each of which can be opened, renamed or removed.
 */
public class DigiLockerActivity extends BaseActivity implements DigilockerClickListener {
    private static final String API = "https://www.diagnostics.example/digilocker/api/";

    LinearLayout llFiles;
    TextView tvNoFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digilocker);
        setToolBar(0);
        setTitle(getString(R.string.digilocker));
        llFiles = (LinearLayout) findViewById(R.id.ll_files);
        tvNoFiles = (TextView) findViewById(R.id.tv_nofiles);
        getFiles();
    }

    private void getFiles() {
        JSONObject params = new JSONObject();
        // A failure to fill the body is only logged, and the request is still sent with whatever
        // was put.
        try {
            params.put("mobilenumber", PreferenceUtil.getMobileNumber(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        post("GetDigilockerFile", params);
    }

    /** Posts the JSON to the DigiLocker service; the reply goes to onReply under the same name. */
    private void post(final String call, JSONObject params) {
        // Offline, the call stops here with a toast, before any dialog is shown or request is
        // made.
        if (!NetworkUtil.checkInternetConnection(this)) {
            ToastUtil.showToastShort(this, getString(R.string.no_internet_connection));
            return;
        }
        try {
            StringEntity entity = new StringEntity(params.toString());
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            ProgressHUD.showDialog(this, "", false);
            // The call name is appended to the service base, so one name selects both the endpoint
            // and the reply branch in onReply.
            new AsyncHttpClient().post(this, API + call, entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The dialog is closed before onReply because that method may start another
                    // request with its own dialog.
                    ProgressHUD.dismissDialog();
                    onReply(call, new String(responseBody));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Every HTTP failure gets the same generic toast; the status and body are not
                    // shown.
                    ProgressHUD.dismissDialog();
                    ToastUtil.showToastShort(DigiLockerActivity.this, getString(R.string.error_msg));
                }
            });
        } catch (Exception e) {
            // Errors while building the entity or starting the request close the dialog and are
            // only logged, with no toast.
            ProgressHUD.dismissDialog();
            e.printStackTrace();
        }
    }

    private void onReply(String call, String response) {
        try {
            JSONObject reply = new JSONObject(response);
            if (call.equals("GetDigilockerFile")) {
                showFiles(reply.optJSONArray("filedetails"));
            } else if (call.equals("DowloadDigilockerFile")) {
                // getString throws when filepath is absent; the catch below then shows the error
                // toast.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(reply.getString("filepath"))));
            } else {
                // Any other call, here RenameDigilockerFile and DeleteDigilockerFile, answers by
                // reloading the list so the rows reflect the change.
                getFiles();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToastShort(this, getString(R.string.error_msg));
        }
    }

    /** Rows in mode 0, with their delete and rename icons; an absent list means an empty locker. */
    private void showFiles(JSONArray details) throws Exception {
        // Rows are rebuilt from scratch on each list reply.
        llFiles.removeAllViews();
        for (int i = 0; details != null && i < details.length(); i++) {
            JSONObject file = details.getJSONObject(i);
            DigiLockerRow row = new DigiLockerRow(this);
            // optString does not throw on a missing key, so one incomplete entry does not stop the
            // rest of the list.
            row.setDataToLebReport(new DigiLockerModel(file.optString("UserFileName"), file.optString("NewFileName"),
                    file.optString("FileSize"), file.optString("date"), file.optString("fid")), this, 0);
            llFiles.addView(row);
        }
        // The empty-state text depends on the rows actually added and is shown only when none
        // were.
        tvNoFiles.setVisibility(llFiles.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void edit(final String fileId, String name) {
        // The field starts with the current name, so the user edits it rather than retyping it.
        final EditText etName = new EditText(this);
        etName.setText(name);
        new AlertDialog.Builder(this).setTitle(getString(R.string.rename_document)).setView(etName)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject params = new JSONObject();
                        try {
                            params.put("fid", fileId);
                            params.put("UserFileName", etName.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        post("RenameDigilockerFile", params);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null).show();
    }

    @Override
    public void download(String fileName, String name) {
        JSONObject params = new JSONObject();
        try {
            // Only the stored file name is sent; the name argument plays no part in the request.
            params.put("FileName", fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post("DowloadDigilockerFile", params);
    }

    @Override
    public void remove(final String fileId) {
        // Deletion waits for confirmation; cancel just closes the dialog and sends nothing.
        new AlertDialog.Builder(this).setMessage(getString(R.string.remove_document_msg))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject params = new JSONObject();
                        try {
                            params.put("fid", fileId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        post("DeleteDigilockerFile", params);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null).show();
    }
}
