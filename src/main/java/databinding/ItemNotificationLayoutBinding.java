/*
 * Inflates one notification list item and finds its views: a banner card and image, icons, date,
 * title and message texts, a list of action buttons, rating cards and texts, and a nested binding
 * for a rating layout. inflate builds the tree and passes its root to bind. bind searches thirteen
 * ids in a fixed order and wraps the rating section in its own binding as soon as it is found. It
 * builds this binding only if every view is present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for item_notification_layout.
 */
public final class ItemNotificationLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final CardView cvPhleboRating;

  @NonNull
  public final CardView cvPhleboRatingValue;

  /**
   * A nested binding built from the view with id icPhleboRating, so the rating section's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutNotificationPhleboRatingBinding icPhleboRating;

  @NonNull
  public final AppCompatImageView imgBanner;

  @NonNull
  public final AppCompatImageView imgExpand;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final RecyclerView rvActionButtons;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPhRatingValue;

  @NonNull
  public final TextView tvPhRatingValue2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Thirteen views plus the root, many of the same type: three CardViews, three image views and
   * five TextViews. Arguments must follow the parameter order exactly, because a swap among
   * same-typed ones still compiles.
   */
  public ItemNotificationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBanner, @NonNull CardView cvPhleboRating,
      @NonNull CardView cvPhleboRatingValue,
      @NonNull LayoutNotificationPhleboRatingBinding icPhleboRating,
      @NonNull AppCompatImageView imgBanner, @NonNull AppCompatImageView imgExpand,
      @NonNull AppCompatImageView imgIcon, @NonNull RecyclerView rvActionButtons,
      @NonNull TextView tvDate, @NonNull TextView tvMessage, @NonNull TextView tvPhRatingValue,
      @NonNull TextView tvPhRatingValue2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardBanner = cardBanner;
    this.cvPhleboRating = cvPhleboRating;
    this.cvPhleboRatingValue = cvPhleboRatingValue;
    this.icPhleboRating = icPhleboRating;
    this.imgBanner = imgBanner;
    this.imgExpand = imgExpand;
    this.imgIcon = imgIcon;
    this.rvActionButtons = rvActionButtons;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvPhRatingValue = tvPhRatingValue;
    this.tvPhRatingValue2 = tvPhRatingValue2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, and passing false makes the inflater
   * return the item's root for bind. addView attaches that root only when requested, which needs a
   * non-null parent.
   */
  @NonNull
  public static ItemNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ItemNotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup and left unchanged on break, so the exception names the
    // first absent view in this order. For example, if imgIcon and tvTitle are both missing, id is
    // R.id.imgIcon when the block exits.
    missingId: {
      id = R.id.cardBanner;
      CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }
      id = R.id.cvPhleboRating;
      CardView cvPhleboRating = ViewBindings.findChildViewById(rootView, id);
      if (cvPhleboRating == null) {
        break missingId;
      }
      id = R.id.cvPhleboRatingValue;
      CardView cvPhleboRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (cvPhleboRatingValue == null) {
        break missingId;
      }
      id = R.id.icPhleboRating;
      // The rating section is found as a plain View and then handed to
      // LayoutNotificationPhleboRatingBinding.bind. That nested bind runs before imgBanner and the
      // rest are searched, so if it throws, none of the later lookups happen.
      View icPhleboRatingView = ViewBindings.findChildViewById(rootView, id);
      if (icPhleboRatingView == null) {
        break missingId;
      }
      LayoutNotificationPhleboRatingBinding icPhleboRating = LayoutNotificationPhleboRatingBinding.bind(icPhleboRatingView);
      id = R.id.imgBanner;
      AppCompatImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }
      id = R.id.imgExpand;
      AppCompatImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }
      id = R.id.imgIcon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }
      id = R.id.rvActionButtons;
      RecyclerView rvActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvActionButtons == null) {
        break missingId;
      }
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.tvPhRatingValue;
      TextView tvPhRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhRatingValue == null) {
        break missingId;
      }
      id = R.id.tvPhRatingValue2;
      TextView tvPhRatingValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhRatingValue2 == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemNotificationLayoutBinding((ConstraintLayout) rootView, cardBanner,
        cvPhleboRating, cvPhleboRatingValue, icPhleboRating, imgBanner, imgExpand, imgIcon,
        rvActionButtons, tvDate, tvMessage, tvPhRatingValue, tvPhRatingValue2, tvTitle);
    }
    // Only reached by break, so id is the id whose lookup returned null; getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
