/*
 * View-binding holder for a ConstraintLayout card with an action button, a CircularImageView
 * avatar, title, age and rating views with their LinearLayout containers, an inner info layout, a
 * badge layout, nine numbered text lines, current and old price views, an offer view, a close
 * ImageButton and a footer. The constructor takes all twenty-four references in a fixed order and
 * stores each one unchanged; getRoot() returns the root layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.CircularImageView;

public final class TestCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * CircularImageView comes from the app's own ui.custom package rather than from the platform or
   * AndroidX.
   */
  @NonNull
  public final CircularImageView avatarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView ageView;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final RelativeLayout badgeLayout;

  /**
   * line1View to line9View are nine AppCompatTextViews passed as consecutive parameters of the
   * same type, so swapping any two compiles and shows text in the wrong row.
   */
  @NonNull
  public final AppCompatTextView line1View;

  @NonNull
  public final AppCompatTextView line2View;

  @NonNull
  public final AppCompatTextView line3View;

  @NonNull
  public final AppCompatTextView line4View;

  @NonNull
  public final AppCompatTextView line5View;

  @NonNull
  public final AppCompatTextView line6View;

  @NonNull
  public final AppCompatTextView line7View;

  @NonNull
  public final AppCompatTextView line8View;

  @NonNull
  public final AppCompatTextView line9View;

  /**
   * priceView is a plain TextView while oldPriceView and offerView are AppCompatTextViews; code
   * that needs AppCompat-only methods can rely on them only for the latter two.
   */
  @NonNull
  public final TextView priceView;

  @NonNull
  public final AppCompatTextView oldPriceView;

  @NonNull
  public final AppCompatTextView offerView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView footerView;

  public TestCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton actionButton,
      @NonNull final CircularImageView avatarView, @NonNull final TextView titleView,
      @NonNull final LinearLayout detailsContainer, @NonNull final TextView ageView,
      @NonNull final LinearLayout ratingContainer, @NonNull final TextView ratingView,
      @NonNull final ConstraintLayout infoLayout, @NonNull final RelativeLayout badgeLayout,
      @NonNull final AppCompatTextView line1View, @NonNull final AppCompatTextView line2View,
      @NonNull final AppCompatTextView line3View, @NonNull final AppCompatTextView line4View,
      @NonNull final AppCompatTextView line5View, @NonNull final AppCompatTextView line6View,
      @NonNull final AppCompatTextView line7View, @NonNull final AppCompatTextView line8View,
      @NonNull final AppCompatTextView line9View, @NonNull final TextView priceView,
      @NonNull final AppCompatTextView oldPriceView, @NonNull final AppCompatTextView offerView,
      @NonNull final ImageButton closeButton, @NonNull final TextView footerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.detailsContainer = detailsContainer;
    this.ageView = ageView;
    this.ratingContainer = ratingContainer;
    this.ratingView = ratingView;
    this.infoLayout = infoLayout;
    this.badgeLayout = badgeLayout;
    this.line1View = line1View;
    this.line2View = line2View;
    this.line3View = line3View;
    this.line4View = line4View;
    this.line5View = line5View;
    this.line6View = line6View;
    this.line7View = line7View;
    this.line8View = line8View;
    this.line9View = line9View;
    this.priceView = priceView;
    this.oldPriceView = oldPriceView;
    this.offerView = offerView;
    this.closeButton = closeButton;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
