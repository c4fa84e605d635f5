/*
 * Binds item_lablist, a ConstraintLayout root holding a CalendarHorizontalPicker, a RecyclerView,
 * a constraint Group, a TabLayout and eight TextViews. Either inflate overload creates the layout
 * and hands its root to bind. bind resolves the twelve ids one by one in constructor order and
 * stops at the first that cannot be found. Only when all twelve resolve does it cast the root and
 * build the holder, so callers can use every field without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.calendarpicker.CalendarHorizontalPicker;

/**
 * Binding for item_lablist.
 */
public final class ItemLablistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CalendarHorizontalPicker calendarPicker;

  @NonNull
  public final RecyclerView rvLabSlots;

  /**
   * A ConstraintLayout Group references other views by id and applies its visibility to them, so
   * holding it lets code show or hide all of them together.
   */
  @NonNull
  public final Group slotsGroup;

  @NonNull
  public final TabLayout tabSlotSelection;

  @NonNull
  public final TextView tvAvailableTest;

  @NonNull
  public final TextView tvBookNow;

  @NonNull
  public final TextView tvLabAddress;

  @NonNull
  public final TextView tvLabDistance;

  @NonNull
  public final TextView tvLabFacility;

  @NonNull
  public final TextView tvLabName;

  @NonNull
  public final TextView tvLabPhoneNumber;

  @NonNull
  public final TextView tvSelectSlot;

  /**
   * Thirteen views are stored in the order given, with no checks. The order must match what bind
   * passes, because several parameters share the TextView type and a swap would still compile.
   */
  public ItemLablistBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarHorizontalPicker calendarPicker, @NonNull RecyclerView rvLabSlots,
      @NonNull Group slotsGroup, @NonNull TabLayout tabSlotSelection,
      @NonNull TextView tvAvailableTest, @NonNull TextView tvBookNow,
      @NonNull TextView tvLabAddress, @NonNull TextView tvLabDistance,
      @NonNull TextView tvLabFacility, @NonNull TextView tvLabName,
      @NonNull TextView tvLabPhoneNumber, @NonNull TextView tvSelectSlot) {
    this.rootView = rootView;
    this.calendarPicker = calendarPicker;
    this.rvLabSlots = rvLabSlots;
    this.slotsGroup = slotsGroup;
    this.tabSlotSelection = tabSlotSelection;
    this.tvAvailableTest = tvAvailableTest;
    this.tvBookNow = tvBookNow;
    this.tvLabAddress = tvLabAddress;
    this.tvLabDistance = tvLabDistance;
    this.tvLabFacility = tvLabFacility;
    this.tvLabName = tvLabName;
    this.tvLabPhoneNumber = tvLabPhoneNumber;
    this.tvSelectSlot = tvSelectSlot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLablistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLablistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and added by hand afterwards, so the root handed to bind is
    // the ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.item_lablist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found under rootView.
   */
  @NonNull
  public static ItemLablistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendarPicker;
      // findChildViewById is generic, so the type check happens at this assignment; a view under
      // this id of another class fails here with ClassCastException, not with the missing-view
      // message.
      CalendarHorizontalPicker calendarPicker = ViewBindings.findChildViewById(rootView, id);
      if (calendarPicker == null) {
        break missingId;
      }
      id = R.id.rvLabSlots;
      RecyclerView rvLabSlots = ViewBindings.findChildViewById(rootView, id);
      if (rvLabSlots == null) {
        break missingId;
      }
      id = R.id.slotsGroup;
      Group slotsGroup = ViewBindings.findChildViewById(rootView, id);
      if (slotsGroup == null) {
        break missingId;
      }
      id = R.id.tabSlotSelection;
      TabLayout tabSlotSelection = ViewBindings.findChildViewById(rootView, id);
      if (tabSlotSelection == null) {
        break missingId;
      }
      id = R.id.tvAvailableTest;
      TextView tvAvailableTest = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTest == null) {
        break missingId;
      }
      id = R.id.tvBookNow;
      TextView tvBookNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNow == null) {
        break missingId;
      }
      id = R.id.tvLabAddress;
      TextView tvLabAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLabAddress == null) {
        break missingId;
      }
      id = R.id.tvLabDistance;
      TextView tvLabDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvLabDistance == null) {
        break missingId;
      }
      id = R.id.tvLabFacility;
      TextView tvLabFacility = ViewBindings.findChildViewById(rootView, id);
      if (tvLabFacility == null) {
        break missingId;
      }
      id = R.id.tvLabName;
      TextView tvLabName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabName == null) {
        break missingId;
      }
      id = R.id.tvLabPhoneNumber;
      TextView tvLabPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLabPhoneNumber == null) {
        break missingId;
      }
      // This is the twelfth and last lookup, so reaching the return below means all twelve were
      // found. If, say, tvLabDistance were absent, the break would happen at the eighth lookup and
      // tvLabFacility onward would not be tried.
      id = R.id.tvSelectSlot;
      TextView tvSelectSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSlot == null) {
        break missingId;
      }
      return new ItemLablistBinding((ConstraintLayout) rootView, calendarPicker, rvLabSlots,
        slotsGroup, tabSlotSelection, tvAvailableTest, tvBookNow, tvLabAddress, tvLabDistance,
        tvLabFacility, tvLabName, tvLabPhoneNumber, tvSelectSlot);
    }
    // This is reached only through a break. id holds the last value assigned, which is the id of
    // the absent view, and its resource name becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
