/*
 * Inflates activity_net_banking and gives typed access to its amount text, bank entry field, pay
 * button and select icon under the root ConstraintLayout. Each inflate overload ends in bind,
 * which looks up the four ids in a fixed order and either builds the binding or throws
 * NullPointerException naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for activity_net_banking.
 */
public final class NetBankingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final EditText bankEdit;

  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final AppCompatImageView selectIcon;

  public NetBankingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull EditText bankEdit, @NonNull AppCompatButton payButton,
      @NonNull AppCompatImageView selectIcon) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.bankEdit = bankEdit;
    this.payButton = payButton;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the view unattached.
   */
  @NonNull
  public static NetBankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetBankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the screen's own root, as bind requires; parent is used for
    // layout params only.
    View root = inflater.inflate(R.layout.activity_net_banking, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static NetBankingBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the exception can name it.
    int id;
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }
      // Assigning to EditText throws ClassCastException if the view with this id is some other
      // type.
      id = R.id.bankEdit;
      EditText bankEdit = ViewBindings.findChildViewById(rootView, id);
      if (bankEdit == null) {
        break missingId;
      }
      id = R.id.payButton;
      AppCompatButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }
      id = R.id.selectIcon;
      AppCompatImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout; otherwise this cast throws.
      return new NetBankingBinding((ConstraintLayout) rootView, amountText, bankEdit, payButton,
        selectIcon);
    }
    // Looks up the full resource name of the absent id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
