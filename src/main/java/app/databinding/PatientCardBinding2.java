/*
 * Holds the views of a patient card whose root is a CardView. bind finds each of nine children
 * under that root in a fixed order and builds the binding only when all are present. Otherwise it
 * throws NullPointerException with the resource name of the first id not found. getRoot hands back
 * the CardView it was given.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.CircularImageView;

/**
 * Every field is set once by the constructor and holds the view passed in; the constructor checks
 * nothing for null, only bind does.
 */
public final class PatientCardBinding2 implements ViewBinding {
    public final CardView rootView;
    public final ConstraintLayout clytParent;
    public final CircularImageView ivPatientProfile;
    public final AppCompatImageView ivSelect;
    public final AppCompatImageView ivStatus;
    public final AppCompatImageView ivUnMerge;
    public final AppCompatTextView tvAbhaId;
    public final AppCompatTextView tvAgeRelation;
    public final AppCompatTextView tvPatientName;
    public final AppCompatTextView tvPatientType;

    public PatientCardBinding2(CardView rootView, ConstraintLayout clytParent, CircularImageView ivPatientProfile, AppCompatImageView ivSelect, AppCompatImageView ivStatus, AppCompatImageView ivUnMerge, AppCompatTextView tvAbhaId, AppCompatTextView tvAgeRelation, AppCompatTextView tvPatientName, AppCompatTextView tvPatientType) {
        this.rootView = rootView;
        this.clytParent = clytParent;
        this.ivPatientProfile = ivPatientProfile;
        this.ivSelect = ivSelect;
        this.ivStatus = ivStatus;
        this.ivUnMerge = ivUnMerge;
        this.tvAbhaId = tvAbhaId;
        this.tvAgeRelation = tvAgeRelation;
        this.tvPatientName = tvPatientName;
        this.tvPatientType = tvPatientType;
    }

    /**
     * Needs a root that contains all nine child ids; the root itself must be a CardView, or the
     * cast at the end throws ClassCastException.
     */
    public static PatientCardBinding2 bind(View rootView) {
        // id is reassigned just before each lookup, so it always names the view being searched for
        // when a null came back. For example, if clyt_parent and iv_patient_profile are found but
        // iv_select is not, id is iv_select and the message names it.
        int id = R.id.clyt_parent;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clyt_parent);
        if (constraintLayout != null) {
            id = R.id.iv_patient_profile;
            CircularImageView circularImageView = (CircularImageView) ViewBindings.findChildViewById(rootView, R.id.iv_patient_profile);
            if (circularImageView != null) {
                id = R.id.iv_select;
                AppCompatImageView ivSelect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_select);
                if (ivSelect != null) {
                    id = R.id.iv_status;
                    AppCompatImageView ivStatus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_status);
                    if (ivStatus != null) {
                        id = R.id.iv_un_merge;
                        AppCompatImageView ivUnMerge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_un_merge);
                        if (ivUnMerge != null) {
                            id = R.id.tv_abha_id;
                            AppCompatTextView tvAbhaId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_abha_id);
                            if (tvAbhaId != null) {
                                id = R.id.tv_age_relation;
                                // This lookup is for tv_age_relation, and its result goes to the
                                // tvAgeRelation field.
                                AppCompatTextView tvUnMerge = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_age_relation);
                                if (tvUnMerge != null) {
                                    id = R.id.tv_patient_name;
                                    AppCompatTextView tvPatientName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_patient_name);
                                    if (tvPatientName != null) {
                                        id = R.id.tv_patient_type;
                                        AppCompatTextView tvPatientType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_patient_type);
                                        if (tvPatientType != null) {
                                            // Arguments follow the constructor's order; several
                                            // share a type, so swapping two of them here would
                                            // still compile but wire the wrong view into a field.
                                            return new PatientCardBinding2((CardView) rootView, constraintLayout, circularImageView, ivSelect, ivStatus, ivUnMerge, tvAbhaId, tvUnMerge, tvPatientName, tvPatientType);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; getResourceName gives a readable package:type/name
        // form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
