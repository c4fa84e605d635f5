/*
 * Binds a card that holds a drop-down icon, a list and a not-found text. The static bind method
 * looks up the three children by id in a fixed order and builds the binding only when all of them
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class PatientDropDownBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView ivDropDown;

  @NonNull
  public final RecyclerView rvPatientDropDown;

  @NonNull
  public final AppCompatTextView tvDataNotFound;

  public PatientDropDownBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivDropDown, @NonNull RecyclerView rvPatientDropDown,
      @NonNull AppCompatTextView tvDataNotFound) {
    this.rootView = rootView;
    this.ivDropDown = ivDropDown;
    this.rvPatientDropDown = rvPatientDropDown;
    this.tvDataNotFound = tvDataNotFound;
  }

  /**
   * The return type is narrowed to CardView, so callers get the card without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientDropDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_drop_down;
      AppCompatImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.rv_patient_drop_down;
      RecyclerView rvPatientDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rvPatientDropDown == null) {
        break missingId;
      }

      id = R.id.tv_data_not_found;
      AppCompatTextView tvDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvDataNotFound == null) {
        break missingId;
      }

      // The root itself must be a CardView. bind casts it without a check, so any other root type
      // fails here with ClassCastException.
      return new PatientDropDownBinding((CardView) rootView, ivDropDown, rvPatientDropDown,
          tvDataNotFound);
    }
    // This point is reached only through a break, with id holding the failed lookup. For example,
    // if tv_data_not_found is missing, it is the id reported, even though the first two children
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
