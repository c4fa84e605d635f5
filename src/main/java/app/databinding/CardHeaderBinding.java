/*
 * Holds the views of one of two header layouts in one type. Whichever constructor is used sets
 * variant to 0 or 1 and fills the shared fields with that layout's views, so what a field holds
 * depends on the variant. getRoot reads variant to cast rootView back to the matching root type.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class CardHeaderBinding implements ViewBinding {
    public final ViewGroup rootView;
    /**
     * Set only by the constructors: 0 for the ConstraintLayout-rooted form and 1 for the
     * CardView-rooted form; getRoot treats any other value like 1.
     */
    public final int variant;
    public final TextView tvTitle;
    public final View headerView;
    /**
     * Typed Object because the two constructors store different kinds here: nested bindings in
     * variant 0 and views in variant 1, so callers must cast according to variant.
     */
    public final Object primaryContent;
    public final Object secondaryContent;
    public final Object tertiaryContent;

    public CardHeaderBinding(ConstraintLayout rootView, AppBarLayout collapsingHeader, DownloadCardBinding downloadCard, ReportTableBinding reportInfo, ToolbarBinding2 toolbar, TextView tvTitle) {
        this.variant = 0;
        this.rootView = rootView;
        this.headerView = collapsingHeader;
        this.primaryContent = downloadCard;
        this.secondaryContent = reportInfo;
        this.tertiaryContent = toolbar;
        this.tvTitle = tvTitle;
    }

    public CardHeaderBinding(CardView rootView, Button btnBack, TextView tvTitle, ImageButton iBtnFilter, TextView tvHeading1, TextView tvHeading2) {
        this.variant = 1;
        this.rootView = rootView;
        this.headerView = btnBack;
        this.tvTitle = tvTitle;
        this.primaryContent = iBtnFilter;
        this.secondaryContent = tvHeading1;
        this.tertiaryContent = tvHeading2;
    }

    @Override // ViewBinding
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.rootView;
            default:
                return (CardView) this.rootView;
        }
    }
}
