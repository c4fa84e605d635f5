/*
 * Inflates layout_slot_selection and binds its slot RecyclerView and label text to the root
 * ConstraintLayout. Creation runs inflate and then bind, which looks up rvSlots before tvLabel and
 * throws with the first absent id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for layout_slot_selection.
 */
public final class LayoutSlotSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSlots;

  @NonNull
  public final TextView tvLabel;

  public LayoutSlotSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSlots, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.rvSlots = rvSlots;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlotSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlotSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching here keeps the return value the slot layout root, which is what bind must
    // receive; parent, if any, gives layout params only.
    View root = inflater.inflate(R.layout.layout_slot_selection, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static LayoutSlotSelectionBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; if rvSlots is absent the message names rvSlots and tvLabel is
    // never searched.
    int id;
    missingId: {
      id = R.id.rvSlots;
      RecyclerView rvSlots = ViewBindings.findChildViewById(rootView, id);
      if (rvSlots == null) {
        break missingId;
      }
      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout or this cast throws.
      return new LayoutSlotSelectionBinding((ConstraintLayout) rootView, rvSlots, tvLabel);
    }
    // Converts the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
