/*
 * Shows a confirm dialog with a title, a message, OK and Cancel buttons and a close icon, and
 * tells a listener which button was pressed. newInstance puts the texts and a type string into the
 * fragment arguments and keeps the listener, and onAttach falls back to the host screen as
 * listener. onCreateView reads the arguments back, fills and styles the views and routes all three
 * clicks to onClick. OK and Cancel pass the type to the listener and dismiss, while the close icon
 * only dismisses.
 */
package zalberen.com.zalberen.Main.Ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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

    /**
     * May stay null when neither newInstance nor onAttach supplies one; onClick then just
     * dismisses.
     */
    CustomAlertDialog.AlertDialogListener dialogListener;
    String dialogMsg;
    /**
     * Handed back unchanged to the listener on OK or Cancel, so one listener can tell which dialog
     * answered.
     */
    String dialogType;
    TextView btnCancel;
    TextView btnOk;
    TextView tvContent,tvTitle;
    AlertDialog.Builder builder;
    String title;
    ImageView iv_close;

    public CustomCallDialog() {
    }

    /**
     * Text, type and title go into the fragment arguments, so a dialog the system recreates
     * (rotation, process death) shows them again; the listener is kept on this instance.
     */
    public static CustomCallDialog newInstance(CustomAlertDialog.AlertDialogListener myDialogListener, String msg, String mType,
                                               String title) {
        CustomCallDialog alertDailog = new CustomCallDialog();
        alertDailog.dialogListener = myDialogListener;
        Bundle args = new Bundle();
        args.putString("msg", msg);
        args.putString("type", mType);
        args.putString("title", title);
        alertDailog.setArguments(args);
        return alertDailog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A recreated dialog has no listener of its own; it reports to its new screen when that
        // screen is the listener.
        if (dialogListener == null && context instanceof CustomAlertDialog.AlertDialogListener) {
            dialogListener = (CustomAlertDialog.AlertDialogListener) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.call_alert_layout, container, false);
        tvContent = (TextView) v.findViewById(R.id.tv_content);
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        iv_close = (ImageView)v.findViewById(R.id.iv_close);
        // Title and message come from the arguments saved with the fragment.
        Bundle args = getArguments();
        if (args != null) {
            dialogMsg = args.getString("msg");
            dialogType = args.getString("type");
            title = args.getString("title");
        }
        // If the arguments are missing, title and dialogMsg keep their earlier values, which are
        // null on a fresh instance.
        tvTitle.setText(title);
        tvContent.setText(dialogMsg);
        btnCancel = (TextView) v.findViewById(R.id.btn_cancel);
        btnOk = (TextView) v.findViewById(R.id.btn_ok);

        // Must come after the findViewById calls above, since setCustomFont reads tvContent,
        // tvTitle, btnCancel and btnOk.
        setCustomFont();
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        return v;
    }


    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog alertDialog = super.onCreateDialog(bundle);
        // Removes the system title bar so only the layout's own tv_title shows; the feature
        // request works here because no content has been set on the new dialog yet.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, and the close icon skips the listener entirely,
        // so closing is not reported as a cancel.
        switch (v.getId()) {
            case R.id.btn_ok:
                if (dialogListener != null) {
                    dialogListener.onPositiveClick(dialogType);
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                if (dialogListener != null) {
                    dialogListener.onNagetiveClick(dialogType);
                }
                dismiss();
                break;

            case R.id.iv_close:
                dismiss();
                break;

        }
    }


    /**
     * Only valid once onCreateView has assigned the views; the title gets the bold face and the
     * message and both buttons get the regular one.
     */
    public void setCustomFont() {
        Typeface tf = FontUtil.getFontStyle(getContext());
        Typeface boldTf = FontUtil.getBoldFontStyle(getContext());
        tvContent.setTypeface(tf);
        tvTitle.setTypeface(boldTf);
        btnCancel.setTypeface(tf);
        btnOk.setTypeface(tf);
    }
}
