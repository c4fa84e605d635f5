/*
 * Holds the views of a card row: a check box, two ConstraintLayouts, a divider view, an icon, a
 * constraint Group and nine text views. The constructor stores its arguments by name. Last, it
 * points endGuideLine, buttonContainer and detailsText at the divider, the details layout and the
 * date text, so those three views carry two names each. getRoot returns the CardView.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/** Card row with a check box, a details group and texts. */
public final class ExpandableItemBinding implements ViewBinding {
    @NonNull public final CardView rootView;

    @NonNull public final CheckBox checkBox;
    @NonNull public final ConstraintLayout container;
    @NonNull public final View divider;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final ConstraintLayout detailsLayout;
    /**
     * A ConstraintLayout Group: changing its visibility changes that of every view it references,
     * so one call can show or hide all of them together. Which views it lists comes from the
     * layout.
     */
    @NonNull public final Group detailsGroup;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final AppCompatTextView labelText;
    @NonNull public final AppCompatTextView valueText;
    @NonNull public final AppCompatTextView dateText;
    @NonNull public final AppCompatTextView timeText;
    @NonNull public final AppCompatTextView statusText;
    @NonNull public final AppCompatTextView amountText;
    @NonNull public final AppCompatTextView noteText;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #divider}. */
    @NonNull
    public final View endGuideLine;
    /** The same view as {@link #detailsLayout}. */
    @NonNull
    public final ConstraintLayout buttonContainer;
    /** The same view as {@link #dateText}. */
    @NonNull
    public final AppCompatTextView detailsText;

    /**
     * Takes seventeen references, all found by the caller, and stores them without lookup or null
     * check.
     */
    public ExpandableItemBinding(@NonNull CardView rootView,
   @NonNull CheckBox checkBox,
   @NonNull ConstraintLayout container,
   @NonNull View divider,
   @NonNull AppCompatImageView icon,
   @NonNull ConstraintLayout detailsLayout,
   @NonNull Group detailsGroup,
   @NonNull AppCompatTextView titleText,
   @NonNull AppCompatTextView subtitleText,
   @NonNull AppCompatTextView labelText,
   @NonNull AppCompatTextView valueText,
   @NonNull AppCompatTextView dateText,
   @NonNull AppCompatTextView timeText,
   @NonNull AppCompatTextView statusText,
   @NonNull AppCompatTextView amountText,
   @NonNull TextView extraText,
   @NonNull AppCompatTextView noteText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.container = container;
        this.divider = divider;
        this.icon = icon;
        this.detailsLayout = detailsLayout;
        this.detailsGroup = detailsGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.amountText = amountText;
        this.noteText = noteText;
        // Assigned last, after divider, detailsLayout and dateText hold their values, so each
        // alias copies a stored reference. Code that reads detailsText and code that reads
        // dateText therefore change the same text view.
        this.endGuideLine = this.divider;
        this.buttonContainer = this.detailsLayout;
        this.detailsText = this.dateText;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        // Returns the CardView root of the row.
        return rootView;
    }

}
