/*
 * Binds the row_wallet_transaction layout: a LinearLayout root with three TextViews, an ImageView
 * and a nested LinearLayout. inflate inflates the row and passes its root to bind, which maps the
 * tvTxn, ivTxnArrow and llSubTransactions ids onto fields in a fixed order. It either returns a
 * binding with all five views set or throws naming the first id it could not find.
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
 * Binding for row_wallet_transaction.
 */
public final class RowWalletTransactionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final LinearLayout subTransactionGroup;

  /**
   * Plain assignment; non-null arguments are guaranteed only when bind is the caller.
   */
  public RowWalletTransactionBinding(@NonNull LinearLayout rootView, @NonNull TextView orderText, @NonNull TextView dateText, @NonNull TextView discountText, @NonNull ImageView arrowView, @NonNull LinearLayout subTransactionGroup) {
    this.rootView = rootView;
    this.orderText = orderText;
    this.dateText = dateText;
    this.discountText = discountText;
    this.arrowView = arrowView;
    this.subTransactionGroup = subTransactionGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWalletTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the returned view as the row root, while the parent still lends layout params.
    View root = inflater.inflate(R.layout.row_wallet_transaction, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWalletTransactionBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the exception can name it.
    int id;
    missingId: {
      // Lookups stop at the first miss: if ivTxnArrow is absent, id stays R.id.ivTxnArrow and
      // llSubTransactions is never checked, even if it is missing too.
      id = R.id.tvTxnOrderId;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }
      id = R.id.tvTxnDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.tvTxnDiscount;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }
      id = R.id.ivTxnArrow;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }
      id = R.id.llSubTransactions;
      LinearLayout subTransactionGroup = ViewBindings.findChildViewById(rootView, id);
      if (subTransactionGroup == null) {
        break missingId;
      }
      // The layout root must be a LinearLayout for this cast.
      return new RowWalletTransactionBinding((LinearLayout) rootView, orderText, dateText, discountText, arrowView, subTransactionGroup);
    }
    // Only a break reaches here; the id left in place is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
