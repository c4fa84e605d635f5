/*
 * Holds a patient card: a CardView root with a date-time text and gender, name and relation text
 * views. The static bind looks up each required child in turn and returns a binding once all are
 * found. Otherwise it throws a NullPointerException naming the first missing view. The constructor
 * can also be called directly with views found elsewhere.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/** Patient info card. */
public final class PatientCardBinding implements ViewBinding {
    @NonNull public final CardView rootView;

    @NonNull public final AppCompatTextView dateTimeText;
    @NonNull public final TextView genderText;
    @NonNull public final TextView nameText;
    @NonNull public final TextView relationText;

    public PatientCardBinding(@NonNull CardView rootView,
   @NonNull AppCompatTextView dateTimeText,
   @NonNull TextView genderText,
   @NonNull TextView nameText,
   @NonNull TextView relationText) {
        this.rootView = rootView;
        this.dateTimeText = dateTimeText;
        this.genderText = genderText;
        this.nameText = nameText;
        this.relationText = relationText;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PatientCardBinding bind(@NonNull View rootView) {
        // id always holds the view being looked for. When a lookup fails, the nested ifs fall
        // through with id still set to that view's id, which the message below uses.
        int id = R.id.ivPatient;
        // The patient image and the label text are only checked for presence; neither is passed to
        // the constructor. A layout missing either still makes bind throw.
        AppCompatImageView patientIcon = ViewBindings.findChildViewById(rootView, R.id.ivPatient);
        if (patientIcon != null) {
            id = R.id.tvDateTimeDetails;
            AppCompatTextView dateTimeText = ViewBindings.findChildViewById(rootView, R.id.tvDateTimeDetails);
            if (dateTimeText != null) {
                id = R.id.tvGender;
                TextView genderText = ViewBindings.findChildViewById(rootView, R.id.tvGender);
                if (genderText != null) {
                    id = R.id.tvLabel;
                    TextView labelText = ViewBindings.findChildViewById(rootView, R.id.tvLabel);
                    if (labelText != null) {
                        id = R.id.tvPatientName;
                        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.tvPatientName);
                        if (nameText != null) {
                            id = R.id.tvPatientRelation;
                            TextView relationText = ViewBindings.findChildViewById(rootView, R.id.tvPatientRelation);
                            if (relationText != null) {
                                // The cast assumes the root is a CardView; any other root type
                                // throws ClassCastException here.
                                return new PatientCardBinding((CardView)rootView, dateTimeText, genderText, nameText, relationText);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. For example, if the image and date-time text
        // are found but tvGender is absent, id is R.id.tvGender. The message is then the prefix
        // followed by that resource's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
