/*
 * Holds the views of a ConstraintLayout screen: an inner ConstraintLayout, an image, a
 * ShimmerFrameLayout, two RecyclerViews and three text views. It also holds four nested objects,
 * one of them the ProfileHeaderBinding defined alongside. The constructor keeps each reference by
 * name without lookup or check, and getRoot returns the outer ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Layout binding with a shimmer placeholder, two lists and three texts. */
public final class ShimmerListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ConstraintLayout container;
    /**
     * A ProfileHeaderBinding, so profile.getRoot() gives the header's MaterialCardView. Its texts
     * are reached as profile.cityText, profile.walletText and so on.
     */
    @NonNull public final ProfileHeaderBinding profile;
    @NonNull public final AppCompatImageView image;
    @NonNull public final CartBadge summary;
    @NonNull public final SwitchableRootBinding section;
    @NonNull public final PriceView header;
    /**
     * A ShimmerFrameLayout from the Facebook shimmer library; its animation is controlled through
     * that view's own methods.
     */
    @NonNull public final ShimmerFrameLayout shimmerLayout;
    @NonNull public final RecyclerView list;
    @NonNull public final RecyclerView secondList;
    @NonNull public final AppCompatTextView title;
    @NonNull public final AppCompatTextView subtitle;
    @NonNull public final AppCompatTextView footer;

    /**
     * Takes thirteen references and stores one per field, in the order given. list and secondList
     * share a type, so swapping them still compiles.
     */
    public ShimmerListBinding(@NonNull ConstraintLayout rootView,
   @NonNull ConstraintLayout container,
   @NonNull ProfileHeaderBinding profile,
   @NonNull AppCompatImageView image,
   @NonNull CartBadge summary,
   @NonNull SwitchableRootBinding section,
   @NonNull PriceView header,
   @NonNull ShimmerFrameLayout shimmerLayout,
   @NonNull RecyclerView list,
   @NonNull RecyclerView secondList,
   @NonNull AppCompatTextView title,
   @NonNull AppCompatTextView subtitle,
   @NonNull AppCompatTextView footer) {
        this.rootView = rootView;
        this.container = container;
        this.profile = profile;
        this.image = image;
        this.summary = summary;
        this.section = section;
        this.header = header;
        this.shimmerLayout = shimmerLayout;
        this.list = list;
        this.secondList = secondList;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

}
