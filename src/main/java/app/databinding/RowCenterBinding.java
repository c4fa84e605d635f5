/*
 * Binds one center row of three texts for name, address and city in a LinearLayout. inflate builds
 * the layout under an optional parent. bind looks up tvCenterName, tvCenterAddress and
 * tvCenterCity in that order and stores them as nameText, addressText and cityText. It throws
 * NullPointerException with the resource name of the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for row_center.
 */
public final class RowCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView cityText;

  /**
   * All three arguments are TextView, so passing them out of order compiles and shows text in the
   * wrong place.
   */
  public RowCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView addressText, @NonNull TextView cityText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.addressText = addressText;
    this.cityText = cityText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is done by the addView below, so bind always gets the row root.
    View root = inflater.inflate(R.layout.row_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCenterName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.tvCenterAddress;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }
      id = R.id.tvCenterCity;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root, else ClassCastException.
      return new RowCenterBinding((LinearLayout) rootView, nameText, addressText, cityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
