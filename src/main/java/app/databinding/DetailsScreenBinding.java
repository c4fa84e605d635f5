/*
 * Gathers the views of a RelativeLayout screen: a button, two icons, a list, six text views and
 * three nested objects, one of them the PatientCardBinding defined alongside. The constructor
 * keeps each reference as given, without lookup or checks. getRoot returns the RelativeLayout so
 * the whole screen can be attached or shown.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Layout with a list, included cards and texts. */
public final class DetailsScreenBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;

    @NonNull public final AppCompatButton actionButton;
    @NonNull public final AppCompatImageView firstIcon;
    @NonNull public final AppCompatImageView secondIcon;
    @NonNull public final TabHolder filterState;
    @NonNull public final PaymentDetailsBinding summaryCard;
    /**
     * This field is a PatientCardBinding, not a view. Its texts are reached as
     * detailCard.nameText, detailCard.genderText and so on, and detailCard.getRoot() gives its
     * CardView.
     */
    @NonNull public final PatientCardBinding detailCard;
    @NonNull public final RecyclerView list;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final AppCompatTextView dateText;
    @NonNull public final AppCompatTextView timeText;
    @NonNull public final AppCompatTextView statusText;
    @NonNull public final AppCompatTextView amountText;

    /**
     * Stores each of the fourteen references in the field of the same name. There are no alias
     * fields here, so every view has exactly one name.
     */
    public DetailsScreenBinding(@NonNull RelativeLayout rootView,
   @NonNull AppCompatButton actionButton,
   @NonNull AppCompatImageView firstIcon,
   @NonNull AppCompatImageView secondIcon,
   @NonNull TabHolder filterState,
   @NonNull PaymentDetailsBinding summaryCard,
   @NonNull PatientCardBinding detailCard,
   @NonNull RecyclerView list,
   @NonNull AppCompatTextView titleText,
   @NonNull AppCompatTextView subtitleText,
   @NonNull AppCompatTextView dateText,
   @NonNull AppCompatTextView timeText,
   @NonNull AppCompatTextView statusText,
   @NonNull AppCompatTextView amountText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.filterState = filterState;
        this.summaryCard = summaryCard;
        this.detailCard = detailCard;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.amountText = amountText;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        // Returns the RelativeLayout root, not any nested card.
        return rootView;
    }

}
