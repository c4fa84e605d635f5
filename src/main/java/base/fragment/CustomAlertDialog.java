/*
 * Confirmation dialog with a title, a message, OK and Cancel buttons, and a close icon. The text
 * comes from the fragment arguments and is bound in onCreateView, which also applies the app fonts
 * and wires all three controls to onClick. OK and Cancel report the dialog's type string to the
 * listener before dismissing, so one listener can tell several dialogs apart. The close icon only
 * dismisses.
 */
package base.fragment;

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

import base.util.FontUtil;

import com.zalberen.R;

public class CustomAlertDialog extends DialogFragment implements View.OnClickListener {

    /**
     * These fields belong to each instance. The strings are restored from the fragment arguments;
     * the listener is not kept across recreation.
     */
    String dialogMsg;
    AlertDialogListener dialogListener;
    String dialogType;
    TextView tvContent;
    TextView tvTitle;
    ImageView iv_close;
    String title;
    AlertDialog.Builder builder;

   /**
    * Found in onCreateView before setCustomFont runs, because that method styles them.
    */
   TextView btnCancel, btnOk;


   /**
    * Both callbacks receive the type string that was passed to newInstance.
    */
   public interface AlertDialogListener {
        void onPositiveClick(String type);

        void onNagetiveClick(String type);
    }


    /**
     * Text, type and title go into the fragment arguments; the listener is kept on this instance.
     */
    public static CustomAlertDialog newInstance(AlertDialogListener listener, String msg, String type, String title) {
        CustomAlertDialog frag = new CustomAlertDialog();
        frag.dialogListener = listener;
        Bundle args = new Bundle();
        args.putString("msg", msg);
        args.putString("type", type);
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_alert_newdialog, container, false);
        tvContent = view.findViewById(R.id.tv_content);
        tvTitle = view.findViewById(R.id.tv_title);
        iv_close = view.findViewById(R.id.iv_close);

        // If there are no arguments, the three strings keep their previous values, which are null
        // on a new instance.
        Bundle args = getArguments();
        if (args != null) {
            dialogMsg = args.getString("msg");
            dialogType = args.getString("type");
            title = args.getString("title");
        }
        tvTitle.setText(title);
        tvContent.setText(dialogMsg);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnOk = view.findViewById(R.id.btn_ok);
        // Must come after btnCancel and btnOk are looked up, because it sets their typefaces.
        setCustomFont();
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dlg = super.onCreateDialog(savedInstanceState);
        // Drops the window's title area so that only the inflated layout's own title shows.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dlg;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_cancel:
                // The null check lets the button still dismiss the dialog when no listener is set.
                if (dialogListener != null) {
                    dialogListener.onNagetiveClick(dialogType);
                }
                dismiss();
                break;

            case R.id.btn_ok:
                if (dialogListener != null) {
                    dialogListener.onPositiveClick(dialogType);
                }
                dismiss();
                break;

            // Dismisses without calling either listener method.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void setCustomFont(){

        // Regular face for the message and buttons, bold face for the title.
        Typeface tf = FontUtil.getFontStyle(getContext());
        Typeface tfbold = FontUtil.getBoldFontStyle(getContext());

        tvContent.setTypeface(tf);
        tvTitle.setTypeface(tfbold);
        btnCancel.setTypeface(tf);
        btnOk.setTypeface(tf);
    }
}
