/*
 * Holds a LinearLayout root, a CardView, an inner ConstraintLayout and a time text view, all
 * passed in by the caller since there is no inflate or bind.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_schedule_slot_list_item, found by the screen that inflates it.
 */
public final class SlotItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView slotCard;

  @NonNull
  public final ConstraintLayout slotRootLayout;

  @NonNull
  public final AppCompatTextView slotTime;

  /**
   * Assigns the views as given; the caller is responsible for passing the matching ones.
   */
  public SlotItemBinding(@NonNull LinearLayout rootView, @NonNull CardView slotCard,
      @NonNull ConstraintLayout slotRootLayout, @NonNull AppCompatTextView slotTime) {
    this.rootView = rootView;
    this.slotCard = slotCard;
    this.slotRootLayout = slotRootLayout;
    this.slotTime = slotTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
