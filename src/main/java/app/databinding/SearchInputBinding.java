package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/** Layout with a search input, two RecyclerViews and a text. */
public final class SearchInputBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * A Material TextInputEditText. getRoot still returns the ConstraintLayout root.
     */
    @NonNull public final TextInputEditText searchInput;
    /**
     * firstList and secondList share a type and are assigned by constructor position. Swapping the
     * arguments compiles but exchanges the lists.
     */
    @NonNull public final RecyclerView firstList;
    @NonNull public final RecyclerView secondList;
    @NonNull public final ToolbarBinding2 adapter;
    @NonNull public final TextView emptyText;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #searchInput}. */
    @NonNull
    public final TextInputEditText edtSearchBar;
    /** The same view as {@link #firstList}. */
    @NonNull
    public final RecyclerView rvTotalDetails;
    /** The same view as {@link #secondList}. */
    @NonNull
    public final RecyclerView rvWellnessItems;
    /** The same view as {@link #adapter}. */
    @NonNull
    public final ToolbarBinding2 toolbarLayout;
    /** The same view as {@link #emptyText}. */
    @NonNull
    public final TextView tvNoItemsLabel;

    public SearchInputBinding(@NonNull ConstraintLayout rootView,
   @NonNull TextInputEditText searchInput,
   @NonNull RecyclerView firstList,
   @NonNull RecyclerView secondList,
   @NonNull ToolbarBinding2 adapter,
   @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.firstList = firstList;
        this.secondList = secondList;
        this.adapter = adapter;
        this.emptyText = emptyText;
        this.edtSearchBar = this.searchInput;
        this.rvTotalDetails = this.firstList;
        this.rvWellnessItems = this.secondList;
        this.toolbarLayout = this.adapter;
        this.tvNoItemsLabel = this.emptyText;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

}
