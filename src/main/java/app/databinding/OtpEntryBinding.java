package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import zalberen.com.zalberen.ui.custom.LplOTPBar;

/**
 * Holds the views of an OTP verification dialog. There is no lookup here; the constructor stores
 * whatever it is given.
 */
public final class OtpEntryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnVerifyMobileDialog;

    /**
     * otp1, otp2 and otpView are kept as separate fields. This class does not connect their
     * contents.
     */
    @NonNull
    public final TextInputEditText otp1;

    @NonNull
    public final TextInputEditText otp2;

    /**
     * btnCloseDialog is an image view rather than a button type. It can still take a click
     * listener like any View.
     */
    @NonNull
    public final AppCompatImageView btnCloseDialog;

    @NonNull
    public final LplOTPBar otpView;

    @NonNull
    public final TextInputLayout mobileTextInputLayout;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvDialogSubTitle;

    @NonNull
    public final TextView tvVerifyMobileTimer;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #btnVerifyMobileDialog}. */
    @NonNull
    public final AppCompatButton submitButton;
    /** The same view as {@link #otp1}. */
    @NonNull
    public final TextInputEditText firstDigitField;
    /** The same view as {@link #otp2}. */
    @NonNull
    public final TextInputEditText secondDigitField;
    /** The same view as {@link #btnCloseDialog}. */
    @NonNull
    public final AppCompatImageView closeIcon;
    /** The same view as {@link #otpView}. */
    @NonNull
    public final LplOTPBar otpBar;
    /** The same view as {@link #mobileTextInputLayout}. */
    @NonNull
    public final TextInputLayout otpInputLayout;
    /** The same view as {@link #tvDialogTitle}. */
    @NonNull
    public final TextView titleText;
    /** The same view as {@link #tvDialogSubTitle}. */
    @NonNull
    public final TextView subtitleText;
    /** The same view as {@link #tvVerifyMobileTimer}. */
    @NonNull
    public final TextView timerText;
    /** The same view as {@link #otp2}. */
    @NonNull
    public final TextInputEditText edtLoginActivityMobile;

    /**
     * Title, subtitle and timer are all TextView, so argument order alone decides which field each
     * lands in.
     */
    public OtpEntryBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnVerifyMobileDialog, @NonNull TextInputEditText otp1,
            @NonNull TextInputEditText otp2, @NonNull AppCompatImageView btnCloseDialog,
            @NonNull LplOTPBar otpView, @NonNull TextInputLayout mobileTextInputLayout,
            @NonNull TextView tvDialogTitle, @NonNull TextView tvDialogSubTitle,
            @NonNull TextView tvVerifyMobileTimer) {
        this.rootView = rootView;
        this.btnVerifyMobileDialog = btnVerifyMobileDialog;
        this.otp1 = otp1;
        this.otp2 = otp2;
        this.btnCloseDialog = btnCloseDialog;
        this.otpView = otpView;
        this.mobileTextInputLayout = mobileTextInputLayout;
        this.tvDialogTitle = tvDialogTitle;
        this.tvDialogSubTitle = tvDialogSubTitle;
        this.tvVerifyMobileTimer = tvVerifyMobileTimer;
        this.submitButton = this.btnVerifyMobileDialog;
        this.firstDigitField = this.otp1;
        this.secondDigitField = this.otp2;
        this.closeIcon = this.btnCloseDialog;
        this.otpBar = this.otpView;
        this.otpInputLayout = this.mobileTextInputLayout;
        this.titleText = this.tvDialogTitle;
        this.subtitleText = this.tvDialogSubTitle;
        this.timerText = this.tvVerifyMobileTimer;
        this.edtLoginActivityMobile = this.otp2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
