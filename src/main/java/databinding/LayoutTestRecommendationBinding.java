/*
 * Binds layout_test_recommendation, a ConstraintLayout with four image views and four text views.
 * inflate inflates the tree, optionally attaches it, and passes it to bind. bind finds the eight
 * views by id in the order ivLeft, ivRight, ivTest, tvParamDetails, tvTestAmount, tvTestName,
 * ivInfo, tvCart. It reports the first one missing in that order, and builds the binding only when
 * all are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zalberen.com.zalberen.R;

/**
 * Binding for layout_test_recommendation.
 */
public final class LayoutTestRecommendationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivTest;

  @NonNull
  public final TextView tvParamDetails;

  @NonNull
  public final TextView tvTestAmount;

  @NonNull
  public final TextView tvTestName;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final TextView tvCart;

  /**
   * Parameters are positional and several share a type, so swapping two AppCompatImageView or two
   * TextView arguments still compiles but binds the wrong views. bind passes them in field order.
   */
  public LayoutTestRecommendationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivTest, @NonNull TextView tvParamDetails, @NonNull TextView tvTestAmount, @NonNull TextView tvTestName, @NonNull AppCompatImageView ivInfo, @NonNull TextView tvCart) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTest = ivTest;
    this.tvParamDetails = tvParamDetails;
    this.tvTestAmount = tvTestAmount;
    this.tvTestName = tvTestName;
    this.ivInfo = ivInfo;
    this.tvCart = tvCart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestRecommendationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_test_recommendation, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static LayoutTestRecommendationBinding bind(@NonNull View rootView) {
    // Always left at the last id tried, so after a break it names the view that was not found.
    int id;
    // Exiting this labeled block early means at least one view was missing, and control goes
    // straight to the exception.
    missingId: {
      id = R.id.ivLeft;
      // findChildViewById does not match rootView itself, only its descendants.
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }
      id = R.id.ivRight;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }
      id = R.id.ivTest;
      AppCompatImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }
      id = R.id.tvParamDetails;
      TextView tvParamDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvParamDetails == null) {
        break missingId;
      }
      id = R.id.tvTestAmount;
      TextView tvTestAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTestAmount == null) {
        break missingId;
      }
      id = R.id.tvTestName;
      TextView tvTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestName == null) {
        break missingId;
      }
      id = R.id.ivInfo;
      // ivInfo and tvCart are looked up after the three text views, so when several views are
      // missing, the error names the earliest one in this sequence.
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }
      id = R.id.tvCart;
      TextView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }
      // All eight views are non-null here; a root of another type fails at this cast with
      // ClassCastException.
      return new LayoutTestRecommendationBinding((ConstraintLayout) rootView, ivLeft, ivRight, ivTest, tvParamDetails, tvTestAmount, tvTestName, ivInfo, tvCart);
    }
    // Converts the stored id into a resource name for the message, e.g. the name of R.id.tvCart if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
