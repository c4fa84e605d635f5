/*
 * Turns the layout_dcp_earn_bottom_sheet layout into typed references to a LinearLayout root, a
 * description text, a TableLayout grid and an OK button. inflate builds the tree and calls bind,
 * which looks up each child by id and passes the results to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for layout_dcp_earn_bottom_sheet.
 */
public final class DcpEarnBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TableLayout gridInfo;

  @NonNull
  public final AppCompatButton okButton;

  public DcpEarnBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TableLayout gridInfo, @NonNull AppCompatButton okButton) {
    this.rootView = rootView;
    // rootLayout aliases rootView, so both fields refer to one view.
    this.rootLayout = rootView;
    this.description = description;
    this.gridInfo = gridInfo;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcpEarnBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcpEarnBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach so parent only provides layout params, and attaching is
    // done after. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_dcp_earn_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static DcpEarnBottomBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched, so leaving the block early keeps the missing id. For
    // example, if description and gridInfo are found but okButton is not, the message names
    // okButton.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.gridInfo;
      TableLayout gridInfo = ViewBindings.findChildViewById(rootView, id);
      if (gridInfo == null) {
        break missingId;
      }
      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }
      // A root other than LinearLayout makes this cast throw ClassCastException.
      return new DcpEarnBottomBinding((LinearLayout) rootView, description, gridInfo, okButton);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
