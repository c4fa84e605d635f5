/*
 * Holds fixed references to the views of a card-rooted layout: a horizontal calendar picker, a
 * list, tabs, a Group and a set of text views. The constructor only stores what it is given, and
 * getRoot hands back the card so a host can attach it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import zalberen.com.zalberen.ui.custom.calendarpicker.CalendarHorizontalPicker;

public final class CalendarPickerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CalendarHorizontalPicker calendarPicker;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references at once
   * rather than one view at a time.
   */
  @NonNull
  public final Group groupView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final AppCompatTextView noteText;

  /**
   * Assigns each argument as is; the NonNull marks are not checked at run time, so a null argument
   * would be stored and only fail when its field is used.
   */
  public CalendarPickerBinding(@NonNull CardView rootView,
      @NonNull CalendarHorizontalPicker calendarPicker, @NonNull RecyclerView recyclerView,
      @NonNull Group groupView, @NonNull TabLayout tabLayout, @NonNull TextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView dateText,
      @NonNull TextView priceText, @NonNull TextView discountText, @NonNull TextView taxText,
      @NonNull TextView totalText, @NonNull AppCompatTextView noteText) {
    this.rootView = rootView;
    this.calendarPicker = calendarPicker;
    this.recyclerView = recyclerView;
    this.groupView = groupView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.taxText = taxText;
    this.totalText = totalText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The CardView itself, not a child, so callers attach or measure the whole card.
    return rootView;
  }
}
