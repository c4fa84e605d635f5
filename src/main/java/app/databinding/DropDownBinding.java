/*
 * Inflates layout_drop_down and holds its close icon, item list and title under the
 * ConstraintLayout root. inflate checks for each child in turn and fails on the first missing id,
 * so a binding it returns has every field filled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class DropDownBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatImageView closeIcon;

    public final RecyclerView itemsRecyclerView;

    public final TextView titleView;

    public DropDownBinding(
            ConstraintLayout constraintLayout,
            AppCompatImageView ivClose,
            RecyclerView recyclerView,
            TextView tvTitle) {
        this.rootView = constraintLayout;
        this.closeIcon = ivClose;
        this.itemsRecyclerView = recyclerView;
        this.titleView = tvTitle;
    }

    public static DropDownBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        // Passing false leaves attaching the view to parent up to the caller; parent still
        // supplies the root's layout parameters.
        View view = layoutInflater.inflate(R.layout.layout_drop_down, parent, false);
        // The lookups run close icon, recycler view, then title, and i is moved forward before
        // each, so after a failure it holds the id that was not found.
        int i = R.id.ivClose;
        AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
        if (ivClose != null) {
            i = R.id.recyclerView;

            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                i = R.id.tvTitle;

                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                if (tvTitle != null) {
                    // The inflated root is cast to ConstraintLayout, so the layout's root must be
                    // one, or this throws ClassCastException.
                    return new DropDownBinding((ConstraintLayout)view, ivClose, recyclerView, tvTitle);
                }
            }
        }

        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
