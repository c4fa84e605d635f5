/*
 * Turns the layout_dcp_table_item row into typed references to a TableRow root and three
 * TextViews. inflate builds the row and calls bind, which finds each cell by id.
 * DcpBurnBinding.bind also calls bind directly on an included row, so the row must contain all
 * three ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for layout_dcp_table_item.
 */
public final class DcpTableItemBinding implements ViewBinding {
  @NonNull
  public final TableRow rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemValue;

  @NonNull
  public final TextView itemFree;

  public DcpTableItemBinding(@NonNull TableRow rootView, @NonNull TextView itemName,
      @NonNull TextView itemValue, @NonNull TextView itemFree) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemValue = itemValue;
    this.itemFree = itemFree;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static DcpTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcpTableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching while parent still sets layout params;
    // attaching follows if requested. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dcp_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static DcpTableItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if itemName and itemValue exist but itemFree does not, the
    // block exits with id equal to R.id.itemFree and the exception names it.
    missingId: {
      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }
      id = R.id.itemValue;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }
      id = R.id.itemFree;
      TextView itemFree = ViewBindings.findChildViewById(rootView, id);
      if (itemFree == null) {
        break missingId;
      }
      // The root must be a TableRow; passing any other view type throws ClassCastException.
      return new DcpTableItemBinding((TableRow) rootView, itemName, itemValue, itemFree);
    }
    // Resolves the missing id to its resource name so the message reads as a view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
