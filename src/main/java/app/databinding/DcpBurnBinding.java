/*
 * Turns the layout_dcp_burn_bottom_sheet layout into typed references to its LinearLayout root,
 * burn and cancel buttons, a nested DcpTableItemBinding and a title. inflate builds the tree and
 * calls bind, which finds each required child by id and passes the results to the constructor. The
 * table item is an included layout, so bind hands its root to DcpTableItemBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for layout_dcp_burn_bottom_sheet.
 */
public final class DcpBurnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatButton btnBurn;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final DcpTableItemBinding tableItem;

  @NonNull
  public final TextView title;

  public DcpBurnBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnBurn,
      @NonNull AppCompatButton btnCancel, @NonNull DcpTableItemBinding tableItem,
      @NonNull TextView title) {
    this.rootView = rootView;
    // rootLayout is the same object as rootView, exposed under a second name.
    this.rootLayout = rootView;
    this.btnBurn = btnBurn;
    this.btnCancel = btnCancel;
    this.tableItem = tableItem;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcpBurnBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent or container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcpBurnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is passed as false so parent only supplies layout params, and the optional attach
    // follows. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dcp_burn_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static DcpBurnBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a break names the first absent view. For example, if btnBurn
    // is found but btnCancel is not, the message names btnCancel.
    missingId: {
      id = R.id.btnBurn;
      AppCompatButton btnBurn = ViewBindings.findChildViewById(rootView, id);
      if (btnBurn == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.tableItem;
      View tableItemView = ViewBindings.findChildViewById(rootView, id);
      if (tableItemView == null) {
        break missingId;
      }
      // The nested bind runs before title is checked. If the included row lacks itemName,
      // itemValue or itemFree, its own exception is thrown first, naming that inner id rather than
      // title.
      DcpTableItemBinding tableItem = DcpTableItemBinding.bind(tableItemView);
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new DcpBurnBinding((LinearLayout) rootView, btnBurn, btnCancel, tableItem, title);
    }
    // The id is resolved to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
