package zalberen.com.zalberen.Main.Ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import base.fragment.CustomAlertDialog;
import base.util.FontUtil;

import zalberen.com.zalberen.R;

public class CustomCallDialog  extends DialogFragment implements View.OnClickListener {

    static CustomAlertDialog.AlertDialogListener dialogListener;
    static String dialogMsg;
    static String dialogType;
    TextView btnCancel;
    TextView btnOk;
    TextView tvContent,tvTitle;
    AlertDialog.Builder builder;
    static String title;
    ImageView iv_close;

    public CustomCallDialog() {
    }

    /**
     * Arguments go into static fields shared by every instance, so a showing dialog reads whatever
     * the latest newInstance call stored.
     */
    public static CustomCallDialog newInstance(CustomAlertDialog.AlertDialogListener myDialogListener, String msg, String mType,
                                               String title) {
        CustomCallDialog alertDailog = new CustomCallDialog();
        CustomCallDialog.dialogListener = myDialogListener;
        CustomCallDialog.dialogMsg = msg;
        CustomCallDialog.dialogType = mType;
        CustomCallDialog.title = title;
        return alertDailog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.call_alert_layout, container, false);
        tvContent = (TextView) v.findViewById(R.id.tv_content);
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        iv_close = (ImageView)v.findViewById(R.id.iv_close);
        // Title and message come from those static fields at view creation, not from arguments
        // saved with the fragment.
        tvTitle.setText(title);
        tvContent.setText(dialogMsg);
        btnCancel = (TextView) v.findViewById(R.id.btn_cancel);
        btnOk = (TextView) v.findViewById(R.id.btn_ok);

        // Must run after all four TextViews are looked up, because setCustomFont sets each one's
        // typeface directly.
        setCustomFont();
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        return v;
    }


    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog alertDialog = super.onCreateDialog(bundle);
        // Window features must be requested before content is set; the dialog from super is not
        // yet showing, so dropping the title bar works here.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // dialogType is passed back so one listener can tell which dialog fired. The
                // listener runs before dismiss.
                dialogListener.onPositiveClick(dialogType);
                dismiss();
                break;
            case R.id.btn_cancel:
                dialogListener.onNagetiveClick(dialogType);
                dismiss();
                break;

            // Close only dismisses. Unlike cancel, it sends no callback.
            case R.id.iv_close:
                dismiss();
                break;

        }
    }


    public void setCustomFont() {
        Typeface tf = FontUtil.getFontStyle(getContext());
        Typeface boldTf = FontUtil.getBoldFontStyle(getContext());
        tvContent.setTypeface(tf);
        tvTitle.setTypeface(boldTf);
        btnCancel.setTypeface(tf);
        btnOk.setTypeface(tf);
    }
}
