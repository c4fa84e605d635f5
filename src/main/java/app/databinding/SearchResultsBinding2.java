/*
 * Holds a ConstraintLayout root with a search field, a clear icon, a progress bar, a RecyclerView
 * named rvResults, a text view named tvEmpty and one more message view. The constructor stores
 * each view as given, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchResultsBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText etSearch;
    public final AppCompatImageView ivClear;
    public final ProgressBar pbRootView;
    public final RecyclerView rvResults;
    public final AppCompatTextView tvEmpty;
    public final TextView twoFingerSlideUpMsg;

    /**
     * No lookups or null checks happen here, so whatever code builds this binding must supply all
     * seven views.
     */
    public SearchResultsBinding2(ConstraintLayout rootView, EditText etSearch, AppCompatImageView ivClear, ProgressBar pbRootView, RecyclerView rvResults, AppCompatTextView tvEmpty, TextView twoFingerSlideUpMsg) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.pbRootView = pbRootView;
        this.rvResults = rvResults;
        this.tvEmpty = tvEmpty;
        this.twoFingerSlideUpMsg = twoFingerSlideUpMsg;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
