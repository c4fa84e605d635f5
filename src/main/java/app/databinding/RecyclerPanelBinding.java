/*
 * Holds a ConstraintLayout root with a cancel button, a menu RecyclerView, a nested
 * ToolbarBinding2 for the app bar and five text views, all passed in through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatButton cancelButton;

    public final RecyclerView menuRecyclerView;

    /**
     * Holds a nested binding, not a view, so callers reach the app bar's views through its fields.
     */
    public final ToolbarBinding2 layoutAppbar;

    public final AppCompatTextView profileNameTv;

    public final AppCompatTextView dobTv;

    public final AppCompatTextView abhaIdTv;

    public final AppCompatTextView editTv;

    public final AppCompatTextView tcTv;

    /**
     * No field is checked for null here; the constructor stores what it is given, and getRoot
     * returns the ConstraintLayout passed first.
     */
    public RecyclerPanelBinding(
            ConstraintLayout constraintLayout,
            AppCompatButton cancelButton,
            RecyclerView menuRecyclerView,
            ToolbarBinding2 layoutAppbar,
            AppCompatTextView profileNameTv,
            AppCompatTextView dobTv,
            AppCompatTextView abhaIdTv,
            AppCompatTextView editTv,
            AppCompatTextView tcTv) {
        this.rootView = constraintLayout;
        this.cancelButton = cancelButton;
        this.menuRecyclerView = menuRecyclerView;
        this.layoutAppbar = layoutAppbar;
        this.profileNameTv = profileNameTv;
        this.dobTv = dobTv;
        this.abhaIdTv = abhaIdTv;
        this.editTv = editTv;
        this.tcTv = tcTv;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
