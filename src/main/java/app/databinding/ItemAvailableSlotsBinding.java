/*
 * Binds item_available_slots, a CardView root with three TextViews. The inflate overloads create
 * the tree and pass its root to bind. bind requires the three ids in turn and builds the holder
 * only when each one is found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/**
 * Binding for item_available_slots.
 */
public final class ItemAvailableSlotsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvOrderId;

  public ItemAvailableSlotsBinding(@NonNull CardView rootView, @NonNull TextView tvPatientName,
      @NonNull TextView tvTime, @NonNull TextView tvOrderId) {
    this.rootView = rootView;
    this.tvPatientName = tvPatientName;
    this.tvTime = tvTime;
    this.tvOrderId = tvOrderId;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvailableSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvailableSlotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the CardView take layout parameters from it,
    // while bind still receives the CardView itself; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.item_available_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ItemAvailableSlotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are spelled exactly like the fields, so the resource name in a failure message
      // matches the field name, for example one ending in id/tvTime.
      id = R.id.tvPatientName;
      TextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }
      // The cast requires the root to be a CardView, and it is reached only after all three
      // lookups succeed.
      return new ItemAvailableSlotsBinding((CardView) rootView, tvPatientName, tvTime, tvOrderId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
