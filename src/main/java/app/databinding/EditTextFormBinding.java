/*
 * Binds a LinearLayout row from row_payment_method to typed references: a payment category and
 * type, icons, an amount field with a redeem button, alert and info areas, and a nested debit card
 * binding. inflate builds the row view and delegates to bind, which looks up each required child
 * by id, wraps the included card view in its own binding, and passes everything to the
 * constructor. The first child that is missing stops bind with a NullPointerException naming that
 * id, so bind either returns a binding with every field filled or throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for row_payment_method.
 */
public final class EditTextFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPaymentCategory;

  @NonNull
  public final ImageView ivPaymentMethodIcon;

  @NonNull
  public final TextView tvPaymentMethodType;

  @NonNull
  public final ImageView ivPaymentSelect;

  @NonNull
  public final TextView tvAmountAvailable;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final AppCompatButton btnWalletRedeem;

  @NonNull
  public final TextView tvPaymentInfoMsg;

  @NonNull
  public final LinearLayout lytAlert;

  @NonNull
  public final LinearLayout lytInfoMsg;

  @NonNull
  public final View viewInfo;

  /**
   * A binding, not a view: its fields are the views inside the included debit card layout.
   */
  @NonNull
  public final DebitCardItemBinding includeDebitCardItem;

  @NonNull
  public final View viewBorder;

  public EditTextFormBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPaymentCategory, @NonNull ImageView ivPaymentMethodIcon, @NonNull TextView tvPaymentMethodType, @NonNull ImageView ivPaymentSelect, @NonNull TextView tvAmountAvailable, @NonNull EditText edtAmount, @NonNull AppCompatButton btnWalletRedeem, @NonNull TextView tvPaymentInfoMsg, @NonNull LinearLayout lytAlert, @NonNull LinearLayout lytInfoMsg, @NonNull View viewInfo, @NonNull DebitCardItemBinding includeDebitCardItem, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.tvPaymentCategory = tvPaymentCategory;
    this.ivPaymentMethodIcon = ivPaymentMethodIcon;
    this.tvPaymentMethodType = tvPaymentMethodType;
    this.ivPaymentSelect = ivPaymentSelect;
    this.tvAmountAvailable = tvAmountAvailable;
    this.edtAmount = edtAmount;
    this.btnWalletRedeem = btnWalletRedeem;
    this.tvPaymentInfoMsg = tvPaymentInfoMsg;
    this.lytAlert = lytAlert;
    this.lytInfoMsg = lytInfoMsg;
    this.viewInfo = viewInfo;
    this.includeDebitCardItem = includeDebitCardItem;
    this.viewBorder = viewBorder;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the row itself rather than the parent;
    // parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.row_payment_method, parent, false);
    // Attaching is done by hand after inflating; with attachToParent true the parent must not be
    // null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the row was attached, so a missing child fails after the row has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static EditTextFormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a check breaks out of this block, id still
    // holds the one that was not found.
    missingId: {
      id = R.id.tvPaymentCategory;
      TextView tvPaymentCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentCategory == null) {
        break missingId;
      }
      id = R.id.ivPaymentMethodIcon;
      ImageView ivPaymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethodIcon == null) {
        break missingId;
      }
      id = R.id.tvPaymentMethodType;
      TextView tvPaymentMethodType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodType == null) {
        break missingId;
      }
      id = R.id.ivPaymentSelect;
      ImageView ivPaymentSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentSelect == null) {
        break missingId;
      }
      id = R.id.tvAmountAvailable;
      TextView tvAmountAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountAvailable == null) {
        break missingId;
      }
      id = R.id.edtAmount;
      EditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }
      id = R.id.btnWalletRedeem;
      AppCompatButton btnWalletRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnWalletRedeem == null) {
        break missingId;
      }
      id = R.id.tvPaymentInfoMsg;
      TextView tvPaymentInfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentInfoMsg == null) {
        break missingId;
      }
      id = R.id.lytAlert;
      LinearLayout lytAlert = ViewBindings.findChildViewById(rootView, id);
      if (lytAlert == null) {
        break missingId;
      }
      id = R.id.lytInfoMsg;
      LinearLayout lytInfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (lytInfoMsg == null) {
        break missingId;
      }
      id = R.id.viewInfo;
      View viewInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewInfo == null) {
        break missingId;
      }
      id = R.id.includeDebitCardItem;
      View includeDebitCardItemView = ViewBindings.findChildViewById(rootView, id);
      if (includeDebitCardItemView == null) {
        break missingId;
      }
      // The included view is handed to the nested binding at once, before viewBorder is checked;
      // if viewBorder is then missing, that nested binding is dropped with the throw.
      DebitCardItemBinding includeDebitCardItem = DebitCardItemBinding.bind(includeDebitCardItemView);
      id = R.id.viewBorder;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so binding a view of any other type throws
      // ClassCastException even when every child is present.
      return new EditTextFormBinding((LinearLayout) rootView, tvPaymentCategory, ivPaymentMethodIcon, tvPaymentMethodType, ivPaymentSelect, tvAmountAvailable, edtAmount, btnWalletRedeem, tvPaymentInfoMsg, lytAlert, lytInfoMsg, viewInfo, includeDebitCardItem, viewBorder);
    }
    // Reached only through a break; turns the failing id into its full resource name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
