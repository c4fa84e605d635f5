/*
 * Binds layout_notification_phlebo_rating: a ConstraintLayout with a rating bar, a comments field,
 * a review container, a circular image, a thanks text and two tappable views. inflate creates the
 * tree without attaching it, optionally adds it to the parent, then calls bind. bind resolves
 * seven views by id in declaration order and builds the binding only if all are present. Callers
 * read and set those views through the final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.CircularImageView;

/**
 * Binding for layout_notification_phlebo_rating.
 */
public final class LayoutNotificationPhleboRatingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  /**
   * Declared and looked up as a TextView, so only TextView members are available through this
   * field.
   */
  @NonNull
  public final TextView btnWriteReview;

  @NonNull
  public final EditText etComments;

  /**
   * findChildViewById returns whatever view carries this id; if it is not a CircularImageView, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircularImageView ivPhleboUrl;

  /**
   * Only the container is bound; any views inside it that are not listed here are not reached
   * through this class.
   */
  @NonNull
  public final LinearLayout llReview;

  @NonNull
  public final RatingBar rbPhleboRating;

  @NonNull
  public final TextView tvThanks;

  public LayoutNotificationPhleboRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull TextView btnWriteReview,
      @NonNull EditText etComments, @NonNull CircularImageView ivPhleboUrl,
      @NonNull LinearLayout llReview, @NonNull RatingBar rbPhleboRating,
      @NonNull TextView tvThanks) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnWriteReview = btnWriteReview;
    this.etComments = etComments;
    this.ivPhleboUrl = ivPhleboUrl;
    this.llReview = llReview;
    this.rbPhleboRating = rbPhleboRating;
    this.tvThanks = tvThanks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationPhleboRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationPhleboRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.layout_notification_phlebo_rating, parent, false);
    // A null parent with attachToParent true ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static LayoutNotificationPhleboRatingBinding bind(@NonNull View rootView) {
    // Records the current lookup's id for the error message.
    int id;
    // A break from this block skips the constructor, so a binding never holds a null view.
    missingId: {
      id = R.id.btnDone;
      // Searches descendants of rootView only.
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }
      id = R.id.btnWriteReview;
      TextView btnWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteReview == null) {
        break missingId;
      }
      id = R.id.etComments;
      EditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }
      id = R.id.ivPhleboUrl;
      CircularImageView ivPhleboUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivPhleboUrl == null) {
        break missingId;
      }
      id = R.id.llReview;
      LinearLayout llReview = ViewBindings.findChildViewById(rootView, id);
      if (llReview == null) {
        break missingId;
      }
      id = R.id.rbPhleboRating;
      RatingBar rbPhleboRating = ViewBindings.findChildViewById(rootView, id);
      if (rbPhleboRating == null) {
        break missingId;
      }
      id = R.id.tvThanks;
      TextView tvThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvThanks == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; any other type fails here with ClassCastException.
      return new LayoutNotificationPhleboRatingBinding((ConstraintLayout) rootView, btnDone,
        btnWriteReview, etComments, ivPhleboUrl, llReview, rbPhleboRating, tvThanks);
    }
    // For example, if rbPhleboRating is missing, five lookups succeed and id is left at
    // R.id.rbPhleboRating, whose resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
