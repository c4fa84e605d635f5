/*
 * Binds activity_schedule_slot: a ConstraintLayout with a review order button, a
 * CalendarHorizontalPicker, a RecyclerView of slots and an included toolbar. bind finds the first
 * three views by type and the toolbar as a plain View. It then hands that view to
 * ToolbarBinding.bind, which resolves the toolbar's own children. inflate inflates without
 * attaching, adds to the parent on request, and always returns through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.calendarpicker.CalendarHorizontalPicker;

/**
 * Binding for activity_schedule_slot.
 */
public final class ScheduleSlotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnReviewOrder;

  @NonNull
  public final CalendarHorizontalPicker calendarPicker;

  @NonNull
  public final RecyclerView rvSelectSlot;

  /**
   * A nested binding, not a view; the toolbar's inner views are reached through its own fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  public ScheduleSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnReviewOrder, @NonNull CalendarHorizontalPicker calendarPicker,
      @NonNull RecyclerView rvSelectSlot, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnReviewOrder = btnReviewOrder;
    this.calendarPicker = calendarPicker;
    this.rvSelectSlot = rvSelectSlot;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_schedule_slot, parent, false);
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
  public static ScheduleSlotBinding bind(@NonNull View rootView) {
    // Left at the last id tried, so the error names the first missing view among the four checked
    // here.
    int id;
    missingId: {
      id = R.id.btnReviewOrder;
      AppCompatButton btnReviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewOrder == null) {
        break missingId;
      }
      id = R.id.calendarPicker;
      CalendarHorizontalPicker calendarPicker = ViewBindings.findChildViewById(rootView, id);
      if (calendarPicker == null) {
        break missingId;
      }
      id = R.id.rvSelectSlot;
      RecyclerView rvSelectSlot = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectSlot == null) {
        break missingId;
      }
      id = R.id.toolbarLayout;
      // Looked up as plain View because only its presence is checked here; its contents are left
      // to ToolbarBinding.bind.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Runs only after the toolbar's root is found. Any exception ToolbarBinding.bind throws
      // leaves this method as is, and the message below is not used for it.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);
      return new ScheduleSlotBinding((ConstraintLayout) rootView, btnReviewOrder, calendarPicker,
        rvSelectSlot, toolbarLayout);
    }
    // Reached only through a break, so id is one of the four ids above, never an id inside the
    // toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
