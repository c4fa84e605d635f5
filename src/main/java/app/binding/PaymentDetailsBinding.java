package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for row_booking_confirmed_payment_details: one payment of an order, its icon, amount
 * and type. The views are held as plain views; variant tells which layout the binding was built
 * for (1 for the payment row).
 */
public final class PaymentDetailsBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final View rootView;

  @NonNull
  public final View ivPaymentIcon;

  @NonNull
  public final View tvPaymentAmount;

  @NonNull
  public final View tvPaymentType;

  public PaymentDetailsBinding(@NonNull View rootView, @NonNull View ivPaymentIcon,
      @NonNull View tvPaymentAmount, @NonNull View tvPaymentType, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.ivPaymentIcon = ivPaymentIcon;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentType = tvPaymentType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
