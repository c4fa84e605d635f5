/*
 * Binds the row_test_info layout: a LinearLayout root with three TextViews and an ImageView.
 * inflate inflates the row and passes its root to bind, which maps the tvTestInfo and ivTestInfo
 * ids onto differently named fields, checking them in order and throwing on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for row_test_info.
 */
public final class RowTestInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * Direct assignment; only bind checks that these views exist under the root.
   */
  public RowTestInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView discountText, @NonNull ImageView deleteIcon) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.deleteIcon = deleteIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTestInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the return value as the row root, while a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.row_test_info, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTestInfoBinding bind(@NonNull View rootView) {
    // Last attempted id, kept for the failure message.
    int id;
    missingId: {
      // Checked in field order: a missing tvTestInfoPrice stops the lookup there, so the message
      // names it and the discount and delete ids go unchecked.
      id = R.id.tvTestInfoName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.tvTestInfoPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.tvTestInfoDiscount;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }
      id = R.id.ivTestInfoDelete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout.
      return new RowTestInfoBinding((LinearLayout) rootView, nameText, priceText, discountText, deleteIcon);
    }
    // Reached only after a break; id names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
