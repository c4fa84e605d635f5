/*
 * Collects the views of a ConstraintLayout screen: a check box, a card, a search input, a list and
 * two texts, plus three fields of the types PatientDropDownBinding, ChartDateFilterBinding and
 * ToolbarBinding. The constructor stores each reference it is given. It then points three more
 * fields at already-stored ones, so those objects can be reached under two names. getRoot returns
 * the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CheckboxCardBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final CheckBox checkBox;
    @NonNull public final MaterialCardView card;
    @NonNull public final AppCompatEditText searchInput;
    @NonNull public final PatientDropDownBinding filterState;
    @NonNull public final ChartDateFilterBinding sortState;
    @NonNull public final RecyclerView list;
    @NonNull public final ToolbarBinding headerItem;
    @NonNull public final TextView titleText;
    @NonNull public final AppCompatTextView actionText;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #searchInput}. */
    @NonNull
    public final AppCompatEditText edtPatientName;
    /** The same view as {@link #filterState}. */
    @NonNull
    public final PatientDropDownBinding inPatientList;
    /** The same view as {@link #card}. */
    @NonNull
    public final MaterialCardView cvOrderType;

    public CheckboxCardBinding(@NonNull ConstraintLayout rootView,
   @NonNull CheckBox checkBox,
   @NonNull MaterialCardView card,
   @NonNull AppCompatEditText searchInput,
   @NonNull PatientDropDownBinding filterState,
   @NonNull ChartDateFilterBinding sortState,
   @NonNull RecyclerView list,
   @NonNull ToolbarBinding headerItem,
   @NonNull TextView titleText,
   @NonNull AppCompatTextView actionText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.card = card;
        this.searchInput = searchInput;
        this.filterState = filterState;
        this.sortState = sortState;
        this.list = list;
        this.headerItem = headerItem;
        this.titleText = titleText;
        this.actionText = actionText;
        // These three copies come after the fields they read, so each alias gets the reference
        // just stored. Calling a method through edtPatientName or through searchInput, for
        // instance, acts on one and the same edit text.
        this.edtPatientName = this.searchInput;
        this.inPatientList = this.filterState;
        this.cvOrderType = this.card;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

}
