/*
 * Holds direct references to the views of one sheet layout under a ConstraintLayout root that
 * getRoot returns: a confirm button, a LinearLayout of buttons, a RecyclerView, a nested toolbar
 * binding and a footer text. The constructor only stores what it is given and does no lookup, so
 * callers must pass views already found in the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActionSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnRelationConfirm;

    @NonNull
    public final LinearLayout layoutRelationButtons;

    @NonNull
    public final RecyclerView rvRelationPatientList;

    /**
     * This is a nested binding rather than a view, and its own root is separate from the one
     * getRoot returns.
     */
    @NonNull
    public final ToolbarBinding2 toolbarHeader;

    @NonNull
    public final TextView tvRelationFooter;

    public ActionSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnRelationConfirm,
            @NonNull LinearLayout layoutRelationButtons,
            @NonNull RecyclerView rvRelationPatientList,
            @NonNull ToolbarBinding2 toolbarHeader, @NonNull TextView tvRelationFooter) {
        this.rootView = rootView;
        this.btnRelationConfirm = btnRelationConfirm;
        this.layoutRelationButtons = layoutRelationButtons;
        this.rvRelationPatientList = rvRelationPatientList;
        this.toolbarHeader = toolbarHeader;
        this.tvRelationFooter = tvRelationFooter;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
