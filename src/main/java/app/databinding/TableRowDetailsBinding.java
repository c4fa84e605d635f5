package app.databinding;

import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one detail row showing name, gender, age, date of birth, relation and city, with
 * edit and delete buttons. It is constructed directly, with views passed in this order.
 */
public final class TableRowDetailsBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatButton edit;

    public final AppCompatButton del;

    public final AppCompatImageView icon;

    public final TableRow radioOptions;

    public final AppCompatTextView name;

    public final AppCompatTextView gender;

    public final AppCompatTextView age;

    public final AppCompatTextView dob;

    public final AppCompatTextView relation;

    public final AppCompatTextView city;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #edit}. */
    @NonNull
    public final AppCompatButton firstButton;
    /** The same view as {@link #del}. */
    @NonNull
    public final AppCompatButton secondButton;
    /** The same view as {@link #icon}. */
    @NonNull
    public final AppCompatImageView iconView;
    /** The same view as {@link #radioOptions}. */
    @NonNull
    public final TableRow tableRow;
    /** The same view as {@link #name}. */
    @NonNull
    public final AppCompatTextView firstLabel;
    /** The same view as {@link #gender}. */
    @NonNull
    public final AppCompatTextView secondLabel;
    /** The same view as {@link #age}. */
    @NonNull
    public final AppCompatTextView thirdLabel;
    /** The same view as {@link #dob}. */
    @NonNull
    public final AppCompatTextView fourthLabel;
    /** The same view as {@link #relation}. */
    @NonNull
    public final AppCompatTextView fifthLabel;
    /** The same view as {@link #city}. */
    @NonNull
    public final AppCompatTextView sixthLabel;

    /**
     * Six AppCompatTextView arguments follow radioOptions in a fixed order. Passing them in
     * another order compiles but puts the wrong view in each field.
     */
    public TableRowDetailsBinding(
            ConstraintLayout constraintLayout,
            AppCompatButton edit,
            AppCompatButton del,
            AppCompatImageView icon,
            TableRow radioOptions,
            AppCompatTextView name,
            AppCompatTextView gender,
            AppCompatTextView age,
            AppCompatTextView dob,
            AppCompatTextView relation,
            AppCompatTextView city) {
        this.rootView = constraintLayout;
        this.edit = edit;
        this.del = del;
        this.icon = icon;
        this.radioOptions = radioOptions;
        this.name = name;
        this.gender = gender;
        this.age = age;
        this.dob = dob;
        this.relation = relation;
        this.city = city;
        this.firstButton = this.edit;
        this.secondButton = this.del;
        this.iconView = this.icon;
        this.tableRow = this.radioOptions;
        this.firstLabel = this.name;
        this.secondLabel = this.gender;
        this.thirdLabel = this.age;
        this.fourthLabel = this.dob;
        this.fifthLabel = this.relation;
        this.sixthLabel = this.city;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
