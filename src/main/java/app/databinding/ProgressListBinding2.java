package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list screen with a progress bar, a RecyclerView, heading and status texts, a
 * status image, and action and no-data buttons. It is built directly, so the caller passes every
 * view.
 */
public final class ProgressListBinding2 implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatButton btnAction;
    public final AppCompatButton btnNoData;
    public final AppCompatImageView ivStatus;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recycler;
    public final AppCompatTextView tvHeading1;
    public final AppCompatTextView tvHeading2;
    public final AppCompatTextView tvStatus;

    /**
     * btnAction and btnNoData share a type, as do the three text views. Argument order decides
     * which field each lands in.
     */
    public ProgressListBinding2(RelativeLayout rootView, AppCompatButton btnAction, AppCompatButton btnNoData, AppCompatImageView ivStatus, ContentLoadingProgressBar progressBar, RecyclerView recycler, AppCompatTextView tvHeading1, AppCompatTextView tvHeading2, AppCompatTextView tvStatus) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnNoData = btnNoData;
        this.ivStatus = ivStatus;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.tvHeading1 = tvHeading1;
        this.tvHeading2 = tvHeading2;
        this.tvStatus = tvStatus;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
