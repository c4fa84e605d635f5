/*
 * Binds a ConstraintLayout bottom sheet: a submit button, a close image, an amount text and repeat
 * and view-details texts. inflate builds the layout unattached, then looks up nine children by id;
 * four of them are only checked for presence and are not passed to the constructor. The first
 * missing child stops inflate with a NullPointerException naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class MoneyAddedSuccessBottomFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView repeatText;

  @NonNull
  public final AppCompatTextView viewDetailsText;

  public MoneyAddedSuccessBottomFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton submitButton, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatTextView amountText, @NonNull AppCompatTextView repeatText,
      @NonNull AppCompatTextView viewDetailsText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.closeImage = closeImage;
    this.amountText = amountText;
    this.repeatText = repeatText;
    this.viewDetailsText = viewDetailsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyAddedSuccessBottomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller adds the view; parent, if given, only supplies layout
    // parameters.
    View rootView = inflater.inflate(R.layout.layout_money_added_success_bottom_fragment, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves id at the lookup that failed, so the message names exactly that child.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // This view and the next three are required but not stored: the absence of any of them fails
      // inflate just as a stored view's would.
      id = R.id.ivMoneyAddedSuccess;
      ImageView ivMoneyAddedSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyAddedSuccess == null) {
        break missingId;
      }

      id = R.id.llViewDetailsRepeat;
      LinearLayout llViewDetailsRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llViewDetailsRepeat == null) {
        break missingId;
      }

      id = R.id.tvAreYouSure;
      AppCompatTextView tvAreYouSure = ViewBindings.findChildViewById(rootView, id);
      if (tvAreYouSure == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing: with both ivClose and
      // tvRepeat absent, ivClose is named because it is checked first.
      id = R.id.tvMoneyAddedAmount;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvMoneyAddedTitle;
      AppCompatTextView tvMoneyAddedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyAddedTitle == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      AppCompatTextView repeatText = ViewBindings.findChildViewById(rootView, id);
      if (repeatText == null) {
        break missingId;
      }

      id = R.id.tvViewDetails;
      AppCompatTextView viewDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException; all nine
      // lookups have succeeded to reach here.
      return new MoneyAddedSuccessBottomFragmentBinding((ConstraintLayout) rootView, submitButton,
          closeImage, amountText, repeatText, viewDetailsText);
    }
    // getResourceName gives the id's package:type/entry name, appended after the fixed prefix in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
