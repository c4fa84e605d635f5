/*
 * Binds an already inflated ConstraintLayout row that has a drop-down icon, an offer icon and a
 * label and a value text view. bind() casts the root, looks up the four ids in order and throws on
 * the first one missing. The constructor then fills the main fields and points five alias fields,
 * named after the layout ids, at the same objects.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class TestParamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dropDownIcon;

  @NonNull
  public final AppCompatImageView offerIcon;

  @NonNull
  public final AppCompatTextView paramLabel;

  @NonNull
  public final AppCompatTextView paramValue;

  // The same views again, under the names this binding's users read.
  /** The same view as {@link #dropDownIcon}. */
  @NonNull
  public final AppCompatImageView ivDropDown;
  /** The same view as {@link #offerIcon}. */
  @NonNull
  public final AppCompatImageView ivOfferDetailsIcon;
  /** The same view as {@link #paramLabel}. */
  @NonNull
  public final AppCompatTextView tvTestParamLabel;
  /** The same view as {@link #paramValue}. */
  @NonNull
  public final AppCompatTextView tvTestParamValue;
  /** The same view as {@link #rootView}. */
  @NonNull
  public final ConstraintLayout rootLayout;

  public TestParamBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView dropDownIcon, @NonNull final AppCompatImageView offerIcon,
      @NonNull final AppCompatTextView paramLabel, @NonNull final AppCompatTextView paramValue) {
    this.rootView = rootView;
    this.dropDownIcon = dropDownIcon;
    this.offerIcon = offerIcon;
    this.paramLabel = paramLabel;
    this.paramValue = paramValue;
    // Each alias copies a field already set above, so both names hold one object.
    this.ivDropDown = this.dropDownIcon;
    this.ivOfferDetailsIcon = this.offerIcon;
    this.tvTestParamLabel = this.paramLabel;
    this.tvTestParamValue = this.paramValue;
    this.rootLayout = this.rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TestParamBinding bind(@NonNull final View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when all four ids exist.
    final ConstraintLayout layout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // id is updated before each search so that, after a break, it names the missing view; the
      // order is ivDropDown, ivOfferDetailsIcon, tvTestParamLabel, tvTestParamValue. Example: with
      // only tvTestParamLabel absent, two lookups pass and the message names tvTestParamLabel.
      id = R.id.ivDropDown;
      final AppCompatImageView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }
      id = R.id.ivOfferDetailsIcon;
      final AppCompatImageView offerIcon = ViewBindings.findChildViewById(rootView, id);
      if (offerIcon == null) {
        break missingId;
      }
      id = R.id.tvTestParamLabel;
      final AppCompatTextView paramLabel = ViewBindings.findChildViewById(rootView, id);
      if (paramLabel == null) {
        break missingId;
      }
      id = R.id.tvTestParamValue;
      final AppCompatTextView paramValue = ViewBindings.findChildViewById(rootView, id);
      if (paramValue == null) {
        break missingId;
      }
      return new TestParamBinding(layout, dropDownIcon, offerIcon, paramLabel, paramValue);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
