package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Layout with a list, an included binding and a title. */
public final class ListHeaderBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final RecyclerView list;
    /**
     * This is the binding of an included layout, not a view. Use its getRoot to reach the included
     * view.
     */
    @NonNull public final ToolbarBinding2 adapter;
    @NonNull public final TextView titleText;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #adapter}. */
    @NonNull
    public final ToolbarBinding2 toolbarCont;
    /** The same view as {@link #titleText}. */
    @NonNull
    public final TextView tvEmptyBlogWarning;

    /**
     * Stores the views as given. No lookup or null check happens here.
     */
    public ListHeaderBinding(@NonNull ConstraintLayout rootView,
   @NonNull RecyclerView list,
   @NonNull ToolbarBinding2 adapter,
   @NonNull TextView titleText) {
        this.rootView = rootView;
        this.list = list;
        this.adapter = adapter;
        this.titleText = titleText;
        this.toolbarCont = this.adapter;
        this.tvEmptyBlogWarning = this.titleText;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

}
