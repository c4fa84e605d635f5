/*
 * Holds four TextView fields, tvGender, tvLabel, tvPatientName and tvPatientRelation, under a
 * ConstraintLayout root. The constructor stores the references it receives with no lookup, and
 * getRoot returns that root.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The patient header included in the order tracking screen.
 */
public final class HeaderBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvPatientRelation;

  /**
   * All four text parameters share the type TextView, so their order here must match the field
   * names or the labels land in the wrong view without a compile error.
   */
  public HeaderBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView tvGender,
      @NonNull TextView tvLabel, @NonNull TextView tvPatientName,
      @NonNull TextView tvPatientRelation) {
    this.rootView = rootView;
    this.tvGender = tvGender;
    this.tvLabel = tvLabel;
    this.tvPatientName = tvPatientName;
    this.tvPatientRelation = tvPatientRelation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
