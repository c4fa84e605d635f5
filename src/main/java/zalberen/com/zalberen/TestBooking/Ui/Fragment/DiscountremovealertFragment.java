/*
 * Shows a confirmation dialog without a title bar, built from the shared custom alert layout; OK,
 * cancel and the close icon all go to one onClick. Only OK changes anything: it clears the stored
 * discount and rebuilds the cart fragment's view. Every button dismisses the dialog.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import base.util.FontUtil;
import base.util.PreferenceUtil;

import zalberen.com.zalberen.R;

/**
 * Asks before removing the applied discount code. On yes the stored discount is cleared and the
 * cart screen is rebuilt, so it shows the cart without the discount.
 */
public class DiscountremovealertFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested on the dialog before its content is set, which is
        // why it is done here rather than in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_alert_newdialog, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btnOk = (TextView) view.findViewById(R.id.btn_ok);
        tvTitle.setText(getString(R.string.remove));
        tvContent.setText(getString(R.string.remove_discount_msg));
        tvTitle.setTypeface(FontUtil.getBoldFontStyle(getContext()));
        tvContent.setTypeface(FontUtil.getFontStyle(getContext()));
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            // Stores the discount flag as false with empty values.
            PreferenceUtil.setCheckDiscount(getActivity(), false, "", "", "");
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // The cart is found by its tag; if it is not in this manager, only the stored discount
            // changes.
            Fragment cart = fm.findFragmentByTag("cart_detail_fragment");
            if (cart != null) {
                // Detach destroys the cart's view and attach recreates it, so its onCreateView
                // runs again and reads the cleared discount. commitNow makes both happen before
                // the dialog closes.
                fm.beginTransaction().detach(cart).commitNow();
                fm.beginTransaction().attach(cart).commitNow();
            }
        }
        // Every click, including OK, closes the dialog.
        dismiss();
    }
}
