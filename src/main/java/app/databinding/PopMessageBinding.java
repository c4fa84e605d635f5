/*
 * Inflates layout_pop_message and holds its buttons, icons, message and title views, plus a nested
 * ProfileCardBinding for the embedded family member view. inflate checks the children one by one
 * in a fixed order, so a binding it returns has every field filled. The first missing id stops it
 * with a NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class PopMessageBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatButton btnCancel;

    public final AppCompatButton btnSubmit;

    public final AppCompatImageView ivClose;

    public final AppCompatImageView ivMoneyAddedSuccess;

    public final FrameLayout layoutFamilyMember;

    public final AppCompatTextView tvMsg;

    public final TextView tvTitle;

    /**
     * A binding, not a view: it wraps the view_family_member child as bound by
     * ProfileCardBinding.bind.
     */
    public final ProfileCardBinding viewFamilyMember;

    public PopMessageBinding(
            ConstraintLayout constraintLayout,
            AppCompatButton btnCancel,
            AppCompatButton btnSubmit,
            AppCompatImageView ivClose,
            AppCompatImageView ivMoneyAddedSuccess,
            FrameLayout layoutFamilyMember,
            AppCompatTextView tvMsg,
            TextView tvTitle,
            ProfileCardBinding viewFamilyMember) {
        this.rootView = constraintLayout;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.ivClose = ivClose;
        this.ivMoneyAddedSuccess = ivMoneyAddedSuccess;
        this.layoutFamilyMember = layoutFamilyMember;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
        this.viewFamilyMember = viewFamilyMember;
    }

    public static PopMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        // attachToRoot is false, so the popup view is not added to parent here; parent only
        // informs the root's layout parameters.
        View view = layoutInflater.inflate(R.layout.layout_pop_message, parent, false);

        // i is set before each lookup, so it always holds the id currently being looked up and the
        // error path reports the exact missing view.
        int i = R.id.barrier;

        // The barrier must be present, but it is not kept; a layout without it fails here even
        // though no field needs it.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier);
        if (barrier != null) {
            i = R.id.btn_cancel;

            AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_cancel);
            if (btnCancel != null) {
                i = R.id.btn_submit;

                AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_submit);
                if (btnSubmit != null) {
                    i = R.id.ivClose;

                    AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
                    if (ivClose != null) {
                        i = R.id.ivMoneyAddedSuccess;

                        AppCompatImageView ivMoneyAddedSuccess = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivMoneyAddedSuccess);
                        if (ivMoneyAddedSuccess != null) {
                            i = R.id.layout_family_member;

                            FrameLayout layoutFamilyMember = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_family_member);
                            if (layoutFamilyMember != null) {
                                i = R.id.tv_msg;

                                AppCompatTextView tvMsg = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_msg);
                                if (tvMsg != null) {
                                    i = R.id.tv_title;

                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                    if (tvTitle != null) {
                                        i = R.id.view_family_member;

                                        // Looked up as a plain View because it is handed to
                                        // ProfileCardBinding.bind rather than stored directly.
                                        View viewFamilyMember = ViewBindings.findChildViewById(view, R.id.view_family_member);
                                        if (viewFamilyMember != null) {
                                            // Nothing here catches exceptions, so a failure inside
                                            // ProfileCardBinding.bind leaves this method the same
                                            // way.
                                            ProfileCardBinding binding = ProfileCardBinding.bind(viewFamilyMember);
                                            return new PopMessageBinding((ConstraintLayout)view, btnCancel, btnSubmit, ivClose, ivMoneyAddedSuccess, layoutFamilyMember, tvMsg, tvTitle, binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any of the nine lookups returns null, with i naming that id. For example,
        // if every view up to tv_msg is found but tv_title is not, the message names tv_title.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
