package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * The lab details card of the lab visit confirmation: address and phone number.
 */
public final class TabHolder implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView labAddressText;

  @NonNull
  public final AppCompatTextView labPhoneText;

  /**
   * The phone number view again; dialling reads the number from it.
   */
  @NonNull
  public final AppCompatTextView labCity;

  public TabHolder(@NonNull CardView rootView, @NonNull AppCompatTextView labAddressText,
      @NonNull AppCompatTextView labPhoneText) {
    this.rootView = rootView;
    this.labAddressText = labAddressText;
    this.labPhoneText = labPhoneText;
    this.labCity = labPhoneText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
