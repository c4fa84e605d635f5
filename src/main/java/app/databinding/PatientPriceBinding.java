/*
 * Inflates the row_offerdetails_patient_price_lyt layout and binds its add-to-cart text view,
 * price Group and price value text view, with rootLayout as a second name for the root. inflate()
 * checks five ids in a fixed order and throws on the first one absent, so all five, clytPrice and
 * tvPriceLabel included, must exist in the layout. The constructor only stores references, and
 * getRoot() returns the root layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class PatientPriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addToCartButton;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references.
   */
  @NonNull
  public final Group priceGroup;

  @NonNull
  public final AppCompatTextView priceValue;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #rootView}. */
  @NonNull
  public final ConstraintLayout rootLayout;

  public PatientPriceBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView addToCartButton, @NonNull final Group priceGroup,
      @NonNull final AppCompatTextView priceValue) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.priceGroup = priceGroup;
    this.priceValue = priceValue;
    this.rootLayout = this.rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientPriceBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // Not attached: the parent, which may be null, only supplies layout parameters.
    final View rootView = inflater.inflate(R.layout.row_offerdetails_patient_price_lyt, parent, false);
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that failed; the
      // order is btnAddToCartPatient, clytPrice, priceGroup, tvPriceLabel, tvPriceValue.
      id = R.id.btnAddToCartPatient;
      final AppCompatTextView addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }
      id = R.id.clytPrice;
      final ConstraintLayout clytPrice = ViewBindings.findChildViewById(rootView, id);
      if (clytPrice == null) {
        break missingId;
      }
      id = R.id.priceGroup;
      final Group priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }
      id = R.id.tvPriceLabel;
      final AppCompatTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }
      id = R.id.tvPriceValue;
      final AppCompatTextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PatientPriceBinding((ConstraintLayout) rootView, addToCartButton, priceGroup,
          priceValue);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
