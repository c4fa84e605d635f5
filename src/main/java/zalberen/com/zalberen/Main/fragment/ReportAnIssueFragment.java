/*
 * Lets the user describe a problem and sends it to the server together with device details.
 * initializeView fills a preview text from string resources, the stored email and the device name,
 * app version and Android version. onClick checks that text was typed, builds the message body
 * from it plus the same device lines, and posts it to "/reportbug". On success handleResponse
 * shows a toast and goes back through the activity, so the fragment expects to be hosted by
 * MainActivity.
 */
package zalberen.com.zalberen.Main.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import base.controller.IScreen;
import base.fragment.BaseFragment;
import base.ui.ProgressHUD;
import base.util.DeviceInfoUtil;
import base.util.NetworkUtil;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import zalberen.com.zalberen.Main.Controler.RequestController;
import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;

public class ReportAnIssueFragment extends BaseFragment implements View.OnClickListener, IScreen{

    EditText edtContent;
    TextView tvDefaultText;
    TextView tvClickReport;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.report_an_issue_layout, container, false);
        initializeView(rootView);
        return rootView;
    }

    @Override
    public void updateTilte() {
        // The cast below requires the host activity to be MainActivity; any other host would throw
        // a ClassCastException.
        super.updateTilte();
        ((MainActivity) getActivity()).setTitle("Report an Issue");
    }

    private void initializeView(View rootView) {

        edtContent = (EditText) rootView.findViewById(R.id.edt_content);
        tvDefaultText = (TextView) rootView.findViewById(R.id.tv_defaultText);

        // The preview holds two resource messages, the stored email, then Device, App Version and
        // Android Version lines, each followed by a newline except the last.
        StringBuilder defaultText = new StringBuilder();
        defaultText.append(getString(R.string.report_issue_msg2));
        defaultText.append("\n");
        defaultText.append(getString(R.string.report_issue_msg3));
        defaultText.append("\n");
        defaultText.append(PreferenceUtil.getEmail(getActivity()));
        defaultText.append("\n");

        defaultText.append("Device: ");
        defaultText.append(DeviceInfoUtil.getMobileName(getActivity()));
        defaultText.append("\n");

        defaultText.append("App Version: ");
        defaultText.append(DeviceInfoUtil.getAppVersion(getActivity()));
        defaultText.append("\n");

        defaultText.append("Android Version: ");
        defaultText.append(DeviceInfoUtil.getMobileOs(getActivity()));

        tvDefaultText.setText(defaultText.toString());

        tvClickReport = (TextView) rootView.findViewById(R.id.tv_clickReport);
        tvClickReport.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // Only the report text view triggers sending; other clicks are ignored.
        if (v.getId() == R.id.tv_clickReport) {

            boolean isValidate = validate();
            // When validate fails it has already shown its own toast, so nothing more happens
            // here.
            if (isValidate) {

                if (NetworkUtil.checkInternetConnection(getActivity())) {
                    ProgressHUD.showDialog(getActivity(), "", false);
                    // The body is the typed text followed by the device lines, for example "App
                    // stops\nDevice: ...\nApp Version: ...\nAndroid Version: ..."; unlike the
                    // preview it leaves out the email and resource messages.
                    StringBuilder content = new StringBuilder();
                    content.append(edtContent.getText());
                    content.append("\n");
                    content.append("Device: ");
                    content.append(DeviceInfoUtil.getMobileName(getActivity()));
                    content.append("\n");

                    content.append("App Version: ");
                    content.append(DeviceInfoUtil.getAppVersion(getActivity()));
                    content.append("\n");

                    content.append("Android Version: ");
                    content.append(DeviceInfoUtil.getMobileOs(getActivity()));
                    String email="support@mail.example";
                    String password = "";
                    String toEmail = "";
                    String subject = "Report an Issue";
                    RequestController requestController = new RequestController();
                    // Sender, password, recipient and subject are sent alongside the user's token,
                    // and the reply is matched on "/reportbug".
                    requestController.reportAnIssue(email, password, toEmail, subject, content.toString(), PreferenceUtil.getToken(getActivity()), this, "/reportbug");
                } else {
                    ToastUtil.showToastShort(getActivity(), getString(R.string.no_internet_connection));
                }
            }
        }
    }

    private boolean validate() {

        // TextUtils.isEmpty only checks for null or zero length, so text made of spaces passes
        // validation.
        if (TextUtils.isEmpty(edtContent.getText().toString())) {
            ToastUtil.showToastShort(getActivity(), getString(R.string.email_content_validation));
            return false;
        }
        return true;
    }

    @Override
    public void handleResponse(String s, String relativeUri) {
        ProgressHUD.dismissDialog();
        // Replies for other paths only close the dialog; this path also confirms success and
        // leaves the screen.
        if (relativeUri.equalsIgnoreCase("/reportbug")) {
            ToastUtil.showToastShort(getActivity(),getString(R.string.reported_success));
            ((MainActivity) getActivity()).onBackPressed();
        }
    }

    @Override
    public void handleErrorMessage(Object o) {
        ProgressHUD.dismissDialog();
        // Errors use a short toast here, while the other fragments use a long one.
        ToastUtil.showToastShort(getActivity(), (String) o);
    }


}
