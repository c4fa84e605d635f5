/*
 * Holds the views of a layout rooted at a LinearLayout: a close icon, a button, a list, three text
 * views and three nested bindings. The constructor stores each argument into its field with no
 * lookup or check, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ContentListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView ivClose;

  public final AppCompatButton btnBookAnotherTest;

  /**
   * These three fields are binding objects rather than views, so the views inside them are reached
   * through their own fields.
   */
  public final CardTextBinding lytAddressDetails;

  public final PaymentDetailsBinding mclLytPaymentDetails;

  public final PatientCardBinding mclLytUserDetails;

  public final RecyclerView rvOffers;

  public final AppCompatTextView tvAnotherOrder;

  public final AppCompatTextView orderId;

  public final AppCompatTextView tvSubOrder;

  public ContentListBinding(LinearLayout rootView,
      AppCompatButton btnBookAnotherTest, AppCompatImageView ivClose,
      CardTextBinding lytAddressDetails, PaymentDetailsBinding mclLytPaymentDetails,
      PatientCardBinding mclLytUserDetails, RecyclerView rvOffers,
      AppCompatTextView tvAnotherOrder, AppCompatTextView orderId,
      AppCompatTextView tvSubOrder) {
    this.rootView = rootView;
    // Parameter order differs from field order: callers pass btnBookAnotherTest before ivClose.
    this.btnBookAnotherTest = btnBookAnotherTest;
    this.ivClose = ivClose;
    this.lytAddressDetails = lytAddressDetails;
    this.mclLytPaymentDetails = mclLytPaymentDetails;
    this.mclLytUserDetails = mclLytUserDetails;
    this.rvOffers = rvOffers;
    this.tvAnotherOrder = tvAnotherOrder;
    this.orderId = orderId;
    this.tvSubOrder = tvSubOrder;
  }

  /**
   * Returns the LinearLayout root passed to the constructor, not any nested binding's root.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
