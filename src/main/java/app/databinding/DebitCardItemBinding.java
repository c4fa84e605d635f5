/*
 * Wraps the item_debit_card view tree in three typed fields: the root LinearLayout, the
 * saved-cards RecyclerView and the amount EditText. inflate builds the tree and passes it to bind.
 * bind finds each child by id and calls the constructor only after both are found, so a
 * constructed binding holds no null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for item_debit_card.
 */
public final class DebitCardItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSavedCards;

  @NonNull
  public final EditText edtCardAmount;

  public DebitCardItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSavedCards, @NonNull EditText edtCardAmount) {
    this.rootView = rootView;
    this.rvSavedCards = rvSavedCards;
    this.edtCardAmount = edtCardAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebitCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // while parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_debit_card, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebitCardItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found,
    // so the message names that id.
    missingId: {
      id = R.id.rvSavedCards;
      RecyclerView rvSavedCards = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedCards == null) {
        break missingId;
      }
      id = R.id.edtCardAmount;
      EditText edtCardAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtCardAmount == null) {
        break missingId;
      }
      return new DebitCardItemBinding((LinearLayout) rootView, rvSavedCards, edtCardAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
