/*
 * Holds a RelativeLayout root with two buttons, a status icon, a loading progress bar, a
 * RecyclerView and three text views. The class has no inflate or bind, so a binding is made by
 * passing the views to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding2 implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatImageView iconView;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView itemsRecyclerView;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;

    /**
     * Parameter names differ from field names: btnAction goes to primaryButton, btnNoData to
     * secondaryButton, ivStatus to iconView, recycler to itemsRecyclerView, and tvHeading1,
     * tvHeading2 and tvStatus to firstLabel, secondLabel and thirdLabel.
     */
    public ProgressListBinding2(RelativeLayout rootView, AppCompatButton btnAction, AppCompatButton btnNoData, AppCompatImageView ivStatus, ContentLoadingProgressBar progressBar, RecyclerView recycler, AppCompatTextView tvHeading1, AppCompatTextView tvHeading2, AppCompatTextView tvStatus) {
        this.rootView = rootView;
        this.primaryButton = btnAction;
        this.secondaryButton = btnNoData;
        this.iconView = ivStatus;
        this.progressBar = progressBar;
        this.itemsRecyclerView = recycler;
        this.firstLabel = tvHeading1;
        this.secondLabel = tvHeading2;
        this.thirdLabel = tvStatus;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
