/*
 * Binds one address row: a type icon and label, a details text, select and delete icons, and a
 * divider view. inflate builds the row from its layout, and bind finds the six children under the
 * root. bind stops at the first one absent and throws NullPointerException with its resource name.
 * Only when all are found does it cast the root to ConstraintLayout and call the constructor.
 */
package app.databinding;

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
 * Binding for row_address_item.
 */
public final class RowAddressItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddressType;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final TextView tvAddressDetails;

  @NonNull
  public final TextView tvAddressType;

  @NonNull
  public final View viewLine;

  /**
   * Parameter order follows the fields. ivDelete and ivSelect share a type, as do the two texts,
   * so mixing them up is not caught at compile time.
   */
  public RowAddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAddressType, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivSelect, @NonNull TextView tvAddressDetails,
      @NonNull TextView tvAddressType, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivAddressType = ivAddressType;
    this.ivDelete = ivDelete;
    this.ivSelect = ivSelect;
    this.tvAddressDetails = tvAddressDetails;
    this.tvAddressType = tvAddressType;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, for rows placed into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is applied by hand after inflating, so the value passed to bind is always the row
    // root itself.
    View root = inflater.inflate(R.layout.row_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static RowAddressItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that after any break it holds the missing view's id.
    // With ivSelect absent, ivAddressType and ivDelete are found, id becomes ivSelect's id, and
    // the later lookups are skipped.
    missingId: {
      id = R.id.ivAddressType;
      AppCompatImageView ivAddressType = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressType == null) {
        break missingId;
      }
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }
      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }
      id = R.id.tvAddressDetails;
      TextView tvAddressDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetails == null) {
        break missingId;
      }
      id = R.id.tvAddressType;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }
      id = R.id.viewLine;
      // viewLine is typed as plain View, so a view of any kind under this id passes the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      return new RowAddressItemBinding((ConstraintLayout) rootView, ivAddressType, ivDelete,
        ivSelect, tvAddressDetails, tvAddressType, viewLine);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
