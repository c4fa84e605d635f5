/*
 * Binds the registration_form layout. inflate creates the view tree, optionally adds it to a
 * parent, then hands it to bind, which looks up each of seventeen child views by id and builds the
 * binding. Every view field is marked non-null, and bind keeps that promise by stopping at the
 * first id it cannot find and throwing NullPointerException with that id's resource name. The
 * constructor fills the seventeen id-named fields and then nine alias fields that point at the
 * same view objects, so code reading either name sees one view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.LplTextInputLayout;

/**
 * Holds the views of registration_form, one field per view id. The constructor takes them in the
 * order of their ids.
 */
public final class RegistrationFormBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btnNo;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final Button btnVerifyCorporate;
    @NonNull
    public final Button btnVerifyLPLEmp;
    @NonNull
    public final Button btnYes;
    @NonNull
    public final FrameLayout cvPatientValidationLyt;
    @NonNull
    public final EditText edtCorporateEmail;
    @NonNull
    public final TextInputEditText edtNewPickUpLplEmployeeId;
    @NonNull
    public final EditText etCompany;
    @NonNull
    public final EditText etMailId;
    @NonNull
    public final ImageButton icCloseCorporateUI;
    @NonNull
    public final LinearLayout lytCompany;
    @NonNull
    public final LinearLayout lytCorporateChoice;
    @NonNull
    public final LplTextInputLayout tilCorporateEmail;
    @NonNull
    public final LplTextInputLayout tilMailAddress;
    @NonNull
    public final TextView tvCorporateAttachment;
    @NonNull
    public final TextView tvCorporateEmail;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #etCompany}. */
    @NonNull
    public final EditText corporateNameEditText;
    /** The same view as {@link #etMailId}. */
    @NonNull
    public final EditText firstEditText;
    /** The same view as {@link #tvCorporateAttachment}. */
    @NonNull
    public final TextView secondTextView;
    /** The same view as {@link #tvCorporateEmail}. */
    @NonNull
    public final TextView tvOtherOption;
    /** The same view as {@link #lytCorporateChoice}. */
    @NonNull
    public final LinearLayout llOptions;
    /** The same view as {@link #tilMailAddress}. */
    @NonNull
    public final LplTextInputLayout tilInput;
    /** The same view as {@link #btnVerifyLPLEmp}. */
    @NonNull
    public final Button thirdButton;
    /** The same view as {@link #lytCompany}. */
    @NonNull
    public final LinearLayout sectionLayout;
    /** The same view as {@link #tilCorporateEmail}. */
    @NonNull
    public final LplTextInputLayout secondInputLayout;

    /**
     * Arguments are stored as given with no null check; the non-null promise rests on callers, and
     * bind calls this only after every lookup succeeded.
     */
    public RegistrationFormBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button btnNo,
            @NonNull Button btnSubmit,
            @NonNull Button btnVerifyCorporate,
            @NonNull Button btnVerifyLPLEmp,
            @NonNull Button btnYes,
            @NonNull FrameLayout cvPatientValidationLyt,
            @NonNull EditText edtCorporateEmail,
            @NonNull TextInputEditText edtNewPickUpLplEmployeeId,
            @NonNull EditText etCompany,
            @NonNull EditText etMailId,
            @NonNull ImageButton icCloseCorporateUI,
            @NonNull LinearLayout lytCompany,
            @NonNull LinearLayout lytCorporateChoice,
            @NonNull LplTextInputLayout tilCorporateEmail,
            @NonNull LplTextInputLayout tilMailAddress,
            @NonNull TextView tvCorporateAttachment,
            @NonNull TextView tvCorporateEmail) {
        this.rootView = rootView;
        this.btnNo = btnNo;
        this.btnSubmit = btnSubmit;
        this.btnVerifyCorporate = btnVerifyCorporate;
        this.btnVerifyLPLEmp = btnVerifyLPLEmp;
        this.btnYes = btnYes;
        this.cvPatientValidationLyt = cvPatientValidationLyt;
        this.edtCorporateEmail = edtCorporateEmail;
        this.edtNewPickUpLplEmployeeId = edtNewPickUpLplEmployeeId;
        this.etCompany = etCompany;
        this.etMailId = etMailId;
        this.icCloseCorporateUI = icCloseCorporateUI;
        this.lytCompany = lytCompany;
        this.lytCorporateChoice = lytCorporateChoice;
        this.tilCorporateEmail = tilCorporateEmail;
        this.tilMailAddress = tilMailAddress;
        this.tvCorporateAttachment = tvCorporateAttachment;
        this.tvCorporateEmail = tvCorporateEmail;
        // Each alias is read from the field assigned just above, so alias and source always refer
        // to the same view; these lines must stay after their sources, since Java rejects reading
        // a blank final field before it is assigned.
        this.corporateNameEditText = this.etCompany;
        this.firstEditText = this.etMailId;
        this.secondTextView = this.tvCorporateAttachment;
        this.tvOtherOption = this.tvCorporateEmail;
        this.llOptions = this.lytCorporateChoice;
        this.tilInput = this.tilMailAddress;
        this.thirdButton = this.btnVerifyLPLEmp;
        this.sectionLayout = this.lytCompany;
        this.secondInputLayout = this.tilCorporateEmail;
    }

    @Override // ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the RelativeLayout that bind cast from the inflated view.
        return this.rootView;
    }

    @NonNull
    public static RegistrationFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no parent-generated layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistrationFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot true would return parent rather than the new view, so the
        // view is inflated unattached and added afterwards, keeping root as the layout's own root
        // for bind.
        View root = inflater.inflate(R.layout.registration_form, parent, false);
        // attachToParent true needs a non-null parent, since this branch calls parent.addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child id throws after the view is already in
        // parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first id not found under rootView.
     */
    @NonNull
    public static RegistrationFormBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error code below with
        // break; the only way out without throwing is the return at its end.
        missingId: {
            // id is set before each lookup and left alone by it, so when a break happens it still
            // holds the id that came back null. For example, if btnNo, btnSubmit and
            // btnVerifyCorporate are found but btnVerifyLPLEmp is missing, id stays at
            // btnVerifyLPLEmp.
            id = R.id.btnNo;
            // findChildViewById takes its return type from the variable, so a child of a different
            // class fails with ClassCastException here rather than returning null.
            Button btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.btnVerifyCorporate;
            Button btnVerifyCorporate = ViewBindings.findChildViewById(rootView, id);
            if (btnVerifyCorporate == null) {
                break missingId;
            }
            id = R.id.btnVerifyLPLEmp;
            Button btnVerifyLPLEmp = ViewBindings.findChildViewById(rootView, id);
            if (btnVerifyLPLEmp == null) {
                break missingId;
            }
            id = R.id.btnYes;
            Button btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }
            id = R.id.cvPatientValidationLyt;
            FrameLayout cvPatientValidationLyt = ViewBindings.findChildViewById(rootView, id);
            if (cvPatientValidationLyt == null) {
                break missingId;
            }
            id = R.id.edtCorporateEmail;
            EditText edtCorporateEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtCorporateEmail == null) {
                break missingId;
            }
            id = R.id.edtNewPickUpLplEmployeeId;
            // Typed as TextInputEditText, narrower than the EditText used for the other inputs, so
            // the layout must use that class for this id.
            TextInputEditText edtNewPickUpLplEmployeeId = ViewBindings.findChildViewById(rootView, id);
            if (edtNewPickUpLplEmployeeId == null) {
                break missingId;
            }
            id = R.id.etCompany;
            EditText etCompany = ViewBindings.findChildViewById(rootView, id);
            if (etCompany == null) {
                break missingId;
            }
            id = R.id.etMailId;
            EditText etMailId = ViewBindings.findChildViewById(rootView, id);
            if (etMailId == null) {
                break missingId;
            }
            id = R.id.icCloseCorporateUI;
            ImageButton icCloseCorporateUI = ViewBindings.findChildViewById(rootView, id);
            if (icCloseCorporateUI == null) {
                break missingId;
            }
            id = R.id.lytCompany;
            LinearLayout lytCompany = ViewBindings.findChildViewById(rootView, id);
            if (lytCompany == null) {
                break missingId;
            }
            id = R.id.lytCorporateChoice;
            LinearLayout lytCorporateChoice = ViewBindings.findChildViewById(rootView, id);
            if (lytCorporateChoice == null) {
                break missingId;
            }
            id = R.id.tilCorporateEmail;
            // Both input layouts use the custom LplTextInputLayout type, so a plain
            // TextInputLayout under these ids would fail the cast.
            LplTextInputLayout tilCorporateEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilCorporateEmail == null) {
                break missingId;
            }
            id = R.id.tilMailAddress;
            LplTextInputLayout tilMailAddress = ViewBindings.findChildViewById(rootView, id);
            if (tilMailAddress == null) {
                break missingId;
            }
            id = R.id.tvCorporateAttachment;
            TextView tvCorporateAttachment = ViewBindings.findChildViewById(rootView, id);
            if (tvCorporateAttachment == null) {
                break missingId;
            }
            id = R.id.tvCorporateEmail;
            TextView tvCorporateEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvCorporateEmail == null) {
                break missingId;
            }
            // Arguments follow the same order as the lookups above; several share a type, so a
            // swap here compiles and binds the wrong view.
            return new RegistrationFormBinding((RelativeLayout) rootView, btnNo, btnSubmit,
                    btnVerifyCorporate, btnVerifyLPLEmp, btnYes, cvPatientValidationLyt,
                    edtCorporateEmail, edtNewPickUpLplEmployeeId, etCompany, etMailId,
                    icCloseCorporateUI, lytCompany, lytCorporateChoice, tilCorporateEmail,
                    tilMailAddress, tvCorporateAttachment, tvCorporateEmail);
        }
        // Only reached through a break; getResourceName converts the numeric id into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
