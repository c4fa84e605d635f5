/*
 * Binds a card under a ConstraintLayout root: four image views (one a CircularImageView) and four
 * AppCompatTextViews. bind resolves nine child IDs in a fixed order and stops at the first one
 * that is missing. Eight of the found views go into the constructor, and getRoot returns the root
 * that was passed in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.CircularImageView;

public final class ProfileCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircularImageView civFamilyMember;

    @NonNull
    public final AppCompatImageView ivAddFamilyRadio;

    @NonNull
    public final AppCompatImageView ivMerge;

    @NonNull
    public final AppCompatImageView ivStatus;

    @NonNull
    public final AppCompatTextView tvAbhaId;

    @NonNull
    public final AppCompatTextView tvFamilyMemberName;

    @NonNull
    public final AppCompatTextView tvPatientType;

    @NonNull
    public final AppCompatTextView tvRelation;

    public ProfileCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularImageView civFamilyMember,
            @NonNull AppCompatImageView ivAddFamilyRadio, @NonNull AppCompatImageView ivMerge,
            @NonNull AppCompatImageView ivStatus, @NonNull AppCompatTextView tvAbhaId,
            @NonNull AppCompatTextView tvFamilyMemberName,
            @NonNull AppCompatTextView tvPatientType, @NonNull AppCompatTextView tvRelation) {
        this.rootView = rootView;
        this.civFamilyMember = civFamilyMember;
        this.ivAddFamilyRadio = ivAddFamilyRadio;
        this.ivMerge = ivMerge;
        this.ivStatus = ivStatus;
        this.tvAbhaId = tvAbhaId;
        this.tvFamilyMemberName = tvFamilyMemberName;
        this.tvPatientType = tvPatientType;
        this.tvRelation = tvRelation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so when a check fails and breaks out, id names the view that
        // was not found.
        missingId: {
            id = R.id.civFamilyMember;
            // findChildViewById is generic, so its result is cast to the declared type. A view
            // with this ID but a different class throws ClassCastException here rather than
            // returning null.
            CircularImageView civFamilyMember = ViewBindings.findChildViewById(rootView, id);
            if (civFamilyMember == null) { break missingId; }

            id = R.id.ivAddFamilyRadio;
            AppCompatImageView ivAddFamilyRadio = ViewBindings.findChildViewById(rootView, id);
            if (ivAddFamilyRadio == null) { break missingId; }

            id = R.id.ivMerge;
            AppCompatImageView ivMerge = ViewBindings.findChildViewById(rootView, id);
            if (ivMerge == null) { break missingId; }

            // The IDs mix camelCase and snake_case while the field names stay camelCase, so
            // iv_status feeds ivStatus and tv_abha_id feeds tvAbhaId.
            id = R.id.iv_status;
            AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) { break missingId; }

            id = R.id.tv_abha_id;
            AppCompatTextView tvAbhaId = ViewBindings.findChildViewById(rootView, id);
            if (tvAbhaId == null) { break missingId; }

            id = R.id.tvFamilyMemberName;
            AppCompatTextView tvFamilyMemberName = ViewBindings.findChildViewById(rootView, id);
            if (tvFamilyMemberName == null) { break missingId; }

            id = R.id.tvPatientLogo;
            // This view must exist but is not stored, so a layout without this ID fails to bind
            // even though no field refers to it.
            if (ViewBindings.findChildViewById(rootView, id) == null) { break missingId; }

            id = R.id.tvPatientType;
            AppCompatTextView tvPatientType = ViewBindings.findChildViewById(rootView, id);
            if (tvPatientType == null) { break missingId; }

            id = R.id.tvRelation;
            AppCompatTextView tvRelation = ViewBindings.findChildViewById(rootView, id);
            if (tvRelation == null) { break missingId; }

            // Arguments must follow the constructor's order. The root cast assumes a
            // ConstraintLayout and throws ClassCastException for any other root type.
            return new ProfileCardBinding((ConstraintLayout) rootView, civFamilyMember,
                    ivAddFamilyRadio, ivMerge, ivStatus, tvAbhaId, tvFamilyMemberName, tvPatientType, tvRelation);
        }
        // Example: if ivMerge and tvRelation are both absent, the ivMerge check breaks first, so
        // the message names ivMerge's resource and not tvRelation's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
