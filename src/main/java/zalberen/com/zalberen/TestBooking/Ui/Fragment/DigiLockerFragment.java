/*
 * Fetches the file list when the view is created, with a JSON POST that carries the stored mobile
 * number, and turns the reply into DigiLockerModel items in a filterable list. A tap reports the
 * file to the host activity, captured in onAttach, and then leaves with back. The adapter exists
 * only after the reply arrives, so the search watcher checks for it first. Offline, network and
 * parse failures end in a toast or a logged stack trace, and the request is never sent again.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import base.BaseActivity;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.FontUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.DigiLocker.Model.DigiLockerModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.DigiLockerListAdapter;

/**
 * Searchable list of the files in the user's DigiLocker (looked up by the stored mobile number).
 * The picked file goes back through the host's OnFileSelectListener.
 */
public class DigiLockerFragment extends BaseFragment {
    EditText etSearch;
    ListView fileList;
    DigiLockerListAdapter adapter;
    /**
     * Reused on every reply: it is cleared and then refilled in showFiles.
     */
    ArrayList<DigiLockerModel> files = new ArrayList<>();
    private OnFileSelectListener mListener;

    public interface OnFileSelectListener {
        void onFileSelect(DigiLockerModel file);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.locality_popupfragment, container, false);
        etSearch = (EditText) view.findViewById(R.id.et_searchlocality);
        fileList = (ListView) view.findViewById(R.id.listview_locality);
        etSearch.setTypeface(FontUtil.getFontStyle(getContext()));
        // The listener is set before any adapter exists; rows, and so clicks, appear only after
        // showFiles sets one.
        fileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                mListener.onFileSelect(adapter.getItem(position));
                getActivity().onBackPressed();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Filtering follows the finished edit.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering follows the finished edit.
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter is null until the reply is parsed, so text typed before then filters
                // nothing.
                if (adapter != null) {
                    adapter.filter(etSearch.getText().toString());
                }
            }
        });
        getFiles();
        return view;
    }

    private void getFiles() {
        // Offline, the request is not sent and the list stays empty; nothing tries again later.
        if (!NetworkUtil.checkInternetConnection(getActivity())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("mobilenumber", PreferenceUtil.getMobileNumber(getActivity()));
            // The body is a single JSON object {"mobilenumber": ...}; the content type is set on
            // the entity and also passed to post.
            StringEntity entity = new StringEntity(params.toString());
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
            ProgressHUD.showDialog(getActivity(), "", false);
            new AsyncHttpClient().post(getActivity(), "https://www.diagnostics.example/digilocker/api/GetDigilockerFile", entity, "application/json",
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            ProgressHUD.dismissDialog();
                            // The bytes are decoded with the platform default charset by the
                            // String constructor.
                            showFiles(new String(responseBody));
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            ProgressHUD.dismissDialog();
                            // getString and getActivity need an attached fragment, so the toast is
                            // skipped once the fragment has left.
                            if (!isAdded()) return;
                            ToastUtil.showToastShort(getActivity(), getString(R.string.error_msg));
                        }
                    });
        } catch (Exception e) {
            // An exception while building the body is only logged; when it comes before
            // showDialog, no dialog is left open.
            e.printStackTrace();
        }
    }

    /** A reply without "filedetails" means the locker is empty. */
    private void showFiles(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            // optJSONArray returns null when the key is missing or is not an array.
            JSONArray details = reply.optJSONArray("filedetails");
            files.clear();
            // The null check in the loop condition turns a missing "filedetails" into an empty
            // list rather than an exception.
            for (int i = 0; details != null && i < details.length(); i++) {
                JSONObject file = details.getJSONObject(i);
                // Constructor order is user file name, stored file name, size, date and fid;
                // missing keys become empty strings.
                files.add(new DigiLockerModel(file.optString("UserFileName"), file.optString("NewFileName"),
                        file.optString("FileSize"), file.optString("date"), file.optString("fid")));
            }
            // A new adapter is made on each reply, so the search filters the latest list.
            adapter = new DigiLockerListAdapter(getContext(), R.layout.layout_lockerrow, files);
            fileList.setAdapter(adapter);
            // The empty adapter is still set, so the list shows as empty alongside the toast.
            if (files.isEmpty()) {
                ToastUtil.showToastShort(getActivity(), getString(R.string.no_documents));
            }
        } catch (Exception e) {
            // A reply that is not a JSON object is only logged; the list and adapter stay as they
            // were.
            e.printStackTrace();
        }
    }

    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.choosedocument));
    }

    /** The host activity must implement OnFileSelectListener. */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement the interface, this cast throws ClassCastException at
        // attach time.
        mListener = (OnFileSelectListener) activity;
    }
}
