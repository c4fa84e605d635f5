/*
 * Binds the sheet_add_ons layout: a LinearLayout root with a TextView, a nested LinearLayout and a
 * Button. inflate inflates the sheet and calls bind, which resolves the three ids in order and
 * builds the binding only when all are present, otherwise throwing with the missing id's resource
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for sheet_add_ons.
 */
public final class SheetAddOnsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout optionsList;

  @NonNull
  public final Button addButton;

  /**
   * Direct assignment; only bind verifies the views exist under the root.
   */
  public SheetAddOnsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull LinearLayout optionsList, @NonNull Button addButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.optionsList = optionsList;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAddOnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False makes inflate return the sheet root rather than the parent; attachment is handled
    // below.
    View root = inflater.inflate(R.layout.sheet_add_ons, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAddOnsBinding bind(@NonNull View rootView) {
    // Id in progress, used by the message if a lookup fails.
    int id;
    missingId: {
      // Order decides the report: with tvAddOnsTitle found but llAddOnsList missing, the message
      // names llAddOnsList and btnAddAddOns is never looked up.
      id = R.id.tvAddOnsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.llAddOnsList;
      LinearLayout optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }
      id = R.id.btnAddAddOns;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      // Cast requires the sheet's root to be a LinearLayout.
      return new SheetAddOnsBinding((LinearLayout) rootView, titleText, optionsList, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
