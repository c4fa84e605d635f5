/*
 * Inflates the profile picker bottom sheet and binds its cancel button, choose, delete and
 * take-photo controls and close icon under a RelativeLayout root. The constructor also copies each
 * of these into a second, differently named field, so both names point at the same view. inflate
 * checks every required child id and fails on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class ProfilePickerSheetBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final Button btnCancel;
    public final LinearLayout btnChoosePhoto;
    public final LinearLayout btnDeletePhoto;
    public final LinearLayout btnTakePhoto;
    public final AppCompatImageView icClose;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #btnCancel}. */
    @NonNull
    public final Button cancelButton;
    /** The same view as {@link #btnChoosePhoto}. */
    @NonNull
    public final LinearLayout choosePhotoButton;
    /** The same view as {@link #icClose}. */
    @NonNull
    public final AppCompatImageView closeIcon;
    /** The same view as {@link #btnDeletePhoto}. */
    @NonNull
    public final LinearLayout deletePhotoButton;
    /** The same view as {@link #btnTakePhoto}. */
    @NonNull
    public final LinearLayout takePhotoButton;

    /**
     * Each alias field is assigned from the field set just above it, so the pair is always
     * identical; changing one assignment without the other would split them.
     */
    public ProfilePickerSheetBinding(RelativeLayout rootView, Button btnCancel, LinearLayout btnChoosePhoto, LinearLayout btnDeletePhoto, LinearLayout btnTakePhoto, AppCompatImageView icClose) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnChoosePhoto = btnChoosePhoto;
        this.btnDeletePhoto = btnDeletePhoto;
        this.btnTakePhoto = btnTakePhoto;
        this.icClose = icClose;
        this.cancelButton = this.btnCancel;
        this.choosePhotoButton = this.btnChoosePhoto;
        this.closeIcon = this.icClose;
        this.deletePhotoButton = this.btnDeletePhoto;
        this.takePhotoButton = this.btnTakePhoto;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static ProfilePickerSheetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to parent, since attachToRoot is false; the caller is left to add getRoot()
        // where needed.
        View inflate = inflater.inflate(R.layout.layout_profile_picker_bottom_sheet, parent, false);
        // The lookup order is btnCancel, btnChoosePhoto, btnDeletePhoto, btnTakePhoto, icClose,
        // then ll_btnContainer, and i is set before each, so it names the one that fails.
        int i = R.id.btnCancel;
        Button btnCancel = (Button) ViewBindings.findChildViewById(inflate, R.id.btnCancel);
        if (btnCancel != null) {
            i = R.id.btnChoosePhoto;
            LinearLayout btnChoosePhoto = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.btnChoosePhoto);
            if (btnChoosePhoto != null) {
                i = R.id.btnDeletePhoto;
                LinearLayout btnDeletePhoto = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.btnDeletePhoto);
                if (btnDeletePhoto != null) {
                    i = R.id.btnTakePhoto;
                    LinearLayout btnTakePhoto = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.btnTakePhoto);
                    if (btnTakePhoto != null) {
                        i = R.id.icClose;
                        AppCompatImageView icClose = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.icClose);
                        if (icClose != null) {
                            i = R.id.ll_btnContainer;
                            // ll_btnContainer must exist for inflate to succeed, but it is only
                            // checked against null and is not stored in any field.
                            if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_btnContainer)) != null) {
                                // The inflated root must be a RelativeLayout, or this cast throws
                                // ClassCastException.
                                return new ProfilePickerSheetBinding((RelativeLayout) inflate, btnCancel, btnChoosePhoto, btnDeletePhoto, btnTakePhoto, icClose);
                            }
                        }
                    }
                }
            }
        }
        // Reached after any null lookup; for example, if only icClose is missing, i is icClose and
        // the message carries its resource name.
        String rName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(rName));
    }
}
