/*
 * Binds dialog_lab_orders: a LinearLayout root holding a RadioGroup and three RadioButton choices.
 * Field names differ from the layout ids: optionGroup comes from rgLabOrders, and todayOption,
 * futureOption and newOption come from rbLabOrdersToday, rbLabOrdersFuture and rbLabOrdersNew.
 * inflate builds the tree and delegates to bind, which performs the four lookups and the root
 * cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for dialog_lab_orders.
 */
public final class DialogLabOrdersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final RadioButton todayOption;

  @NonNull
  public final RadioButton futureOption;

  @NonNull
  public final RadioButton newOption;

  public DialogLabOrdersBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup optionGroup, @NonNull RadioButton todayOption, @NonNull RadioButton futureOption, @NonNull RadioButton newOption) {
    this.rootView = rootView;
    this.optionGroup = optionGroup;
    this.todayOption = todayOption;
    this.futureOption = futureOption;
    this.newOption = newOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLabOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lab_orders, parent, false);
    // A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLabOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order group, today, future, new, and the first one that finds nothing
      // stops the rest; if both the group and a button are absent, only the group's id is
      // reported.
      id = R.id.rgLabOrders;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }
      id = R.id.rbLabOrdersToday;
      RadioButton todayOption = ViewBindings.findChildViewById(rootView, id);
      if (todayOption == null) {
        break missingId;
      }
      id = R.id.rbLabOrdersFuture;
      RadioButton futureOption = ViewBindings.findChildViewById(rootView, id);
      if (futureOption == null) {
        break missingId;
      }
      id = R.id.rbLabOrdersNew;
      RadioButton newOption = ViewBindings.findChildViewById(rootView, id);
      if (newOption == null) {
        break missingId;
      }
      // The root cast throws ClassCastException rather than the missing-view exception if the
      // layout's top element is not a LinearLayout.
      return new DialogLabOrdersBinding((LinearLayout) rootView, optionGroup, todayOption, futureOption, newOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
