package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.databinding.PatientFormBinding
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import app.helpers.PatientUtils
import app.listeners2.ActivityClickListener2
import app.listeners2.ClickActionHandler
import app.listeners2.ClickHandler2
import app.listeners2.ViewClickListener5
import com.google.android.material.textfield.TextInputEditText
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.custom.LPLdobEditText
import zalberen.com.zalberen.ui.custom.LplTextInputLayout
import java.util.Calendar

/**
 * Bottom sheet for patient details (date of birth, gender, email). Each input is hidden when its
 * prefilled value is already present and valid, so only missing or invalid details are asked for.
 */
class UpdateProfileFragment : BaseBottomSheetDialog()
{
    companion object;

    /**
     * A object to hold all widget references.
     */
    var binding: PatientFormBinding? = null

    /**
     * The dob field.
     */
    var dob: String ?= null

    /**
     * Gender the of patient
     */
    var gender: Int ?= null

    /**
     * This is the email property of this class.
     */
    var email: String?=null

    /**
     * Shown in the title. Null becomes an empty string there.
     */
    var name:String?= null

    /**
     * This is the onDateChanged property of this class.
     */
    var onDateChanged: (Triple<String, String, String>) -> Unit = {_->}

    var isUpdating: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Resizes the window when the keyboard opens so the inputs and the update button stay
        // reachable.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val layoutView = inflater.inflate(R.layout.fragment_update_profile, container, false)
        // Every child view is required; the id of the first missing one is reported.
        var missingId = R.id.btn_update
        // A missing view leaves this block through return@bind and falls through to the throw
        // below. On success, onCreateView returns from inside the block.
        run bind@{
            val submitButton = ViewBindings.findChildViewById<AppCompatButton>(layoutView, R.id.btn_update) ?: return@bind
            missingId = R.id.edt_dob
            val dobInput = ViewBindings.findChildViewById<LPLdobEditText>(layoutView, R.id.edt_dob) ?: return@bind
            missingId = R.id.etEmail
            val nameInput = ViewBindings.findChildViewById<TextInputEditText>(layoutView, R.id.etEmail) ?: return@bind
            missingId = R.id.genderContainer
            val formContainer = ViewBindings.findChildViewById<LinearLayout>(layoutView, R.id.genderContainer) ?: return@bind
            missingId = R.id.iv_female
            val iconOne = ViewBindings.findChildViewById<ImageView>(layoutView, R.id.iv_female) ?: return@bind
            missingId = R.id.iv_male
            val iconTwo = ViewBindings.findChildViewById<ImageView>(layoutView, R.id.iv_male) ?: return@bind
            missingId = R.id.iv_neutral
            val iconThree = ViewBindings.findChildViewById<ImageView>(layoutView, R.id.iv_neutral) ?: return@bind
            missingId = R.id.tilEmail
            val inputLayoutOne = ViewBindings.findChildViewById<LplTextInputLayout>(layoutView, R.id.tilEmail) ?: return@bind
            missingId = R.id.tip_dob
            val inputLayoutTwo = ViewBindings.findChildViewById<LplTextInputLayout>(layoutView, R.id.tip_dob) ?: return@bind
            missingId = R.id.tv_title
            val errorText = ViewBindings.findChildViewById<AppCompatTextView>(layoutView, R.id.tv_title) ?: return@bind
            // Assumes the layout root is a ConstraintLayout. Any other root throws
            // ClassCastException.
            val root = layoutView as ConstraintLayout
            binding = PatientFormBinding(root, submitButton, dobInput, nameInput, formContainer, iconOne, iconTwo,
                iconThree, inputLayoutOne, inputLayoutTwo, errorText)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(missingId))
    }
    /**
     * This method is called when the view has been created.
     * It initializes the UI elements and sets up event listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        attachDismissListener()
        // Dates after today cannot be picked.
        binding!!.dobInput.setMaxDate(Calendar.getInstance().time)
        binding!!.errorText.text = getString(R.string.update_details_title_with_name, name ?: "")

        binding!!.iconTwo.setOnClickListener(ActivityClickListener2(this, 4))
        binding!!.iconOne.setOnClickListener(ClickActionHandler(this, 4))
        binding!!.iconThree.setOnClickListener(ClickHandler2(this, 4))
        binding!!.submitButton.setOnClickListener(ViewClickListener5(this, 2))
        /* Setting up the DOB field. */
        binding!!.dobInput.apply {
            setText(dob)
            // The text is checked for emptiness first, so an empty field hides nothing and shows
            // no toast. A non-empty invalid date shows validateDob's toast as soon as the sheet
            // opens.
            binding!!.inputLayoutTwo.isVisible = !( (text?.isNotEmpty() == true) && validateDob(text.toString()))
        }
        // 0 selects iconTwo (iv_male) and 1 selects iconOne (iv_female). Any other value gives -1,
        // which matches no view id and clears every icon. Once gender is known, the icons are
        // disabled and the container is hidden. A null gender skips this block and keeps the
        // layout defaults.
        gender?.apply {
            val checkedId = when (this) {
                0 -> binding!!.iconTwo.id
                1 -> binding!!.iconOne.id
                else -> -1
            }
            updateGenderSelection(checkedId)
            binding!!.iconTwo.isEnabled = checkedId == -1
            binding!!.iconOne.isEnabled = checkedId == -1
            binding!!.iconThree.isEnabled = checkedId == -1
            binding!!.formContainer.isVisible =  checkedId == -1
        }

        binding!!.nameInput.apply {
            setText(email)
            binding!!.inputLayoutOne.isVisible = !((text?.isNotEmpty() == true) && CommonUtils.isValidEmail(text.toString()))
        }

    }

    /**
     * Validates the date of birth (DOB) string.
     *
     * @param originalDob The DOB string in "dd-MM-yyyy" format.
     * @return True if the DOB is valid, false otherwise.
     */
    fun validateDob(originalDob: String): Boolean
    {
        // Only the shape dd-dd-dddd is checked, so "31-02-2020" passes here. "01-01-1900" is
        // rejected like a malformed date.
        if (originalDob.length != 10 || originalDob == "01-01-1900" || !originalDob.matches(Regex("\\d{2}-\\d{2}-\\d{4}"))) {
            CommonUtils.showLongToast(this, getString(R.string.label_enter_dob))
            return false
        }

        val doDBirth = originalDob
        val age = PatientUtils.parseAge(doDBirth, "dd-MM-yyyy")
        // A null years value counts as 0. An age over 125 years is rejected, and 125 is also
        // passed into the message.
        if ((age.years ?: 0) > 125) {
            CommonUtils.showLongToast(this, getString(R.string.age_less_than_120_err_message,125))
            return false
        }

        return true
    }

    /**
     * Updates [dob] with a date string received from the API.
     *
     * The date is converted from "yyyy-MM-dd" to "dd-MM-yyyy" and stored in [dob].
     * If the input is null or empty, [dob] remains unchanged.
     *
     * @param dob The date string received from the API, in the format "yyyy-MM-dd",
     *            or null if no date is available.
     */
    fun setDobFromApi(dob: String?) {
        // Must run before onViewCreated, which copies dob into the input only once.
        if (dob.isNullOrEmpty())
            return

        // Convert the date from "yyyy-MM-dd" format to "dd-MM-yyyy" format
        val formattedDate = DateTimeUtils.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", dob, false)

        // Assign the result to dob
        this.dob = formattedDate
    }


    /**
     * Updates the gender selection in the UI.
     *
     * This method changes the selected state of gender icons (male, female, neutral)
     * based on the provided gender selection.
     *
     * @param checkedId The ID of the selected gender.
     */
    fun updateGenderSelection(checkedId: Int) {
        // At most one icon ends up selected. Passing -1 deselects all three.
        binding!!.iconTwo.isSelected = binding!!.iconTwo.id == checkedId
        binding!!.iconOne.isSelected = binding!!.iconOne.id == checkedId
        binding!!.iconThree.isSelected = binding!!.iconThree.id == checkedId
    }
}
