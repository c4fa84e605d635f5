/*
 * Holds a download card's root, icon and title, built through one of two constructors or by bind,
 * which looks the children up under a CardView root. The variant set by the constructor decides
 * what getRoot casts rootView to. Only the CardView constructor fills the typed contentView,
 * iconView and titleView fields, and bind always uses that constructor, so bindings it returns
 * have them set.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class DownloadCardBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final int variant;
    public final AppCompatTextView tvTitle;

    public final View ivDownloadIcon;

    /**
     * Object because the first constructor stores a ToolbarBinding2 here and the second a
     * CardView.
     */
    public final Object llDownload;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #llDownload}; null unless built by constructor 2. */
    public final CardView contentView;
    /** The same view as {@link #ivDownloadIcon}; null unless built by constructor 2. */
    public final AppCompatImageView iconView;
    /** The same view as {@link #tvTitle}; null unless built by constructor 2. */
    public final AppCompatTextView titleView;

    public DownloadCardBinding(LinearLayout rootView, ToolbarBinding2 llDownload, AppCompatTextView tvTitle, AppCompatTextView ivDownloadIcon) {
        this.variant = 0;
        this.rootView = rootView;
        this.llDownload = llDownload;
        this.tvTitle = tvTitle;
        this.ivDownloadIcon = ivDownloadIcon;
        this.contentView = null;
        this.iconView = null;
        this.titleView = null;
    }

    public DownloadCardBinding(CardView rootView, CardView llDownload, AppCompatImageView ivDownloadIcon, AppCompatTextView tvTitle) {
        this.variant = 1;
        this.rootView = rootView;
        this.llDownload = llDownload;
        this.ivDownloadIcon = ivDownloadIcon;
        this.tvTitle = tvTitle;
        this.contentView = (CardView) this.llDownload;
        this.iconView = (AppCompatImageView) this.ivDownloadIcon;
        this.titleView = this.tvTitle;
    }

    public static DownloadCardBinding bind(View rootView) {
        // The root itself serves as both rootView and llDownload, so a root that is not a CardView
        // fails this cast with ClassCastException.
        CardView llDownload = (CardView) rootView;
        // i tracks the id being looked up, so the exception below names the first one missing; if
        // the icon is found but the title is not, i is tv_title.
        int i = R.id.iv_download_icon;
        AppCompatImageView ivDownloadIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_download_icon);
        if (ivDownloadIcon != null) {
            i = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle != null) {
                return new DownloadCardBinding(llDownload, llDownload, ivDownloadIcon, tvTitle);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String rName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(rName));
    }

    @Override // ViewBinding
    public final View getRoot() {
        // Variant 0 came from the LinearLayout constructor, so its root is cast back to
        // LinearLayout; every other value is treated as the CardView form.
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.rootView;
            default:
                return (CardView) this.rootView;
        }
    }
}
