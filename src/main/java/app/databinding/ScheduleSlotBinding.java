/*
 * Holds the root RelativeLayout, a custom button, a calendar picker and a close ImageButton; with
 * no inflate or bind, the caller supplies every view.
 */
package app.databinding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.LplButton;
import zalberen.com.zalberen.ui.custom.calendarpicker.CalendarHorizontalPicker;

/**
 * Views of fragment_schedule_slot_bottom, found by the screen that inflates it.
 */
public final class ScheduleSlotBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LplButton btnBookaTest;

  @NonNull
  public final CalendarHorizontalPicker calendarPicker;

  @NonNull
  public final ImageButton ibClose;

  /**
   * Assigns the four views as passed; nothing here checks that they come from the same layout.
   */
  public ScheduleSlotBinding(@NonNull RelativeLayout rootView, @NonNull LplButton btnBookaTest,
      @NonNull CalendarHorizontalPicker calendarPicker, @NonNull ImageButton ibClose) {
    this.rootView = rootView;
    this.btnBookaTest = btnBookaTest;
    this.calendarPicker = calendarPicker;
    this.ibClose = ibClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
