/*
 * Inflates order_stepper_item and gathers a Group, seven text views and a line view under the root
 * ConstraintLayout. Creation always runs through bind, which looks up the nine child ids in
 * declaration order and stops at the first absent one, throwing NullPointerException with its
 * resource name. The binding is built only when all nine are found, and its fields are final and
 * set once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for order_stepper_item.
 */
public final class OrderStepperItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which changes the visibility of the views it references together.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEstTime;

  @NonNull
  public final TextView tvEstTime2;

  @NonNull
  public final TextView tvOrderDescription;

  @NonNull
  public final TextView tvOrderMsg;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final TextView tvTrackPhlebo;

  /**
   * Held as a plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View viewLine;

  public OrderStepperItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group group1,
      @NonNull TextView tvDate, @NonNull TextView tvEstTime, @NonNull TextView tvEstTime2,
      @NonNull TextView tvOrderDescription, @NonNull TextView tvOrderMsg,
      @NonNull TextView tvTitleText, @NonNull TextView tvTrackPhlebo, @NonNull View viewLine) {
    this.rootView = rootView;
    this.group1 = group1;
    this.tvDate = tvDate;
    this.tvEstTime = tvEstTime;
    this.tvEstTime2 = tvEstTime2;
    this.tvOrderDescription = tvOrderDescription;
    this.tvOrderMsg = tvOrderMsg;
    this.tvTitleText = tvTitleText;
    this.tvTrackPhlebo = tvTrackPhlebo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the item unattached.
   */
  @NonNull
  public static OrderStepperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStepperItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false the inflater returns the item root itself, which bind needs; parent, if non-null,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.order_stepper_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static OrderStepperItemBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup; for example, if tvDate through tvTrackPhlebo are found but
    // viewLine is not, id ends as R.id.viewLine and the message names it.
    int id;
    missingId: {
      // Lookups follow the field order, so the first absent id in this order is the one reported
      // even if later ones are absent too.
      id = R.id.group1;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tvEstTime;
      TextView tvEstTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEstTime == null) {
        break missingId;
      }
      id = R.id.tvEstTime2;
      TextView tvEstTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEstTime2 == null) {
        break missingId;
      }
      id = R.id.tvOrderDescription;
      TextView tvOrderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDescription == null) {
        break missingId;
      }
      id = R.id.tvOrderMsg;
      TextView tvOrderMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMsg == null) {
        break missingId;
      }
      id = R.id.tvTitleText;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }
      id = R.id.tvTrackPhlebo;
      TextView tvTrackPhlebo = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackPhlebo == null) {
        break missingId;
      }
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout for this cast.
      return new OrderStepperItemBinding((ConstraintLayout) rootView, group1, tvDate, tvEstTime,
        tvEstTime2, tvOrderDescription, tvOrderMsg, tvTitleText, tvTrackPhlebo, viewLine);
    }
    // Converts the absent id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
