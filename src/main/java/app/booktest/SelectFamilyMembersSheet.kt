/*
 * Bottom sheet that lists family members in one of two modes. With "mergeRelation" and
 * "familyMember" arguments, it searches the activity-scoped view model's patients for duplicate
 * profiles and switches the sheet to a merge layout. Otherwise it shows a selectable list fed by
 * the cart event buffer. The binding is built by hand in onCreateView and cleared in
 * onDestroyView, and the code between them relies on it being non-null. A successful response with
 * request code 1800 opens a success dialog whose positive result calls navigateWithPatient, which
 * either pushes the patient to the cart state or starts another activity.
 */
package app.booktest

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.actions.SuccessDialogFragment
import app.base.BaseBottomSheetDialog
import app.databinding.ProgressListBinding2
import app.helpers.CommonUtils
import app.helpers.TestCartRepository
import app.listeners2.ActionClickListener2
import app.listeners2.ActivityClickHandler
import base.BaseActivity
import app.listeners2.ButtonClickListener
import app.network.Result2
import app.ui.FamilyMemberAdapter
import app.viewmodel.PatientHomeViewModel
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.BookATestActivity
import zalberen.com.zalberen.ui.activities.CartActivity
import ui.listeners.NavigationClickListener

class SelectFamilyMembersSheet : BaseBottomSheetDialog(), View.OnClickListener {

    /**
     * Assigned only in merge mode when duplicates are found. submitResult reads the chosen patient
     * from it, so it stays null on every other path.
     */
    var mergeAdapter: FamilyMemberAdapter? = null
    /**
     * Read only in onViewCreated, so it must be set before the view is created.
     */
    var isSelectMode = false

    /**
     * Non-null from onCreateView until onDestroyView; every binding!! below assumes that window.
     */
    var binding: ProgressListBinding2? = null

    /**
     * Initialised only in the list-mode branch, so reading it after a merge-mode setup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectFamilyMembersAdapter: FamilyMemberAdapter
    var onPatientSelected: (PatientItem) -> Unit = {}

    lateinit var homeViewModel: PatientHomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so the patients list is shared with that activity rather
        // than owned by this sheet.
        homeViewModel = ViewModelProvider(requireActivity()).get(PatientHomeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        attachDismissListener()
        val itemView = inflater.inflate(R.layout.fragment_select_family_members_bottom_sheet, container, false)
        // Holds the ID of the lookup in progress, so the failure path below can name the first
        // view that was not found.
        var missingId = R.id.btnAddFamilyMember
        val primaryButton = ViewBindings.findChildViewById<AppCompatButton>(itemView, missingId)
        if (primaryButton != null) {
            missingId = R.id.btnProceed
            val secondaryButton = ViewBindings.findChildViewById<AppCompatButton>(itemView, missingId)
            if (secondaryButton != null) {
                missingId = R.id.icClose
                val iconView = ViewBindings.findChildViewById<AppCompatImageView>(itemView, missingId)
                if (iconView != null) {
                    missingId = R.id.ivFamilyMembers
                    // This view and lyt_container are required to exist but are not stored in the
                    // binding.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(itemView, missingId) != null) {
                        missingId = R.id.lyt_container
                        if (ViewBindings.findChildViewById<LinearLayout>(itemView, missingId) != null) {
                            missingId = R.id.progressBar
                            val progressBar =
                                ViewBindings.findChildViewById<ContentLoadingProgressBar>(itemView, missingId)
                            if (progressBar != null) {
                                missingId = R.id.rvAddFamilyMembers
                                val itemsRecyclerView =
                                    ViewBindings.findChildViewById<RecyclerView>(itemView, missingId)
                                if (itemsRecyclerView != null) {
                                    missingId = R.id.tvDuplicateProfileLabel
                                    val firstLabel =
                                        ViewBindings.findChildViewById<AppCompatTextView>(itemView, missingId)
                                    if (firstLabel != null) {
                                        missingId = R.id.tvFamilyMemberSubTitle
                                        val secondLabel =
                                            ViewBindings.findChildViewById<AppCompatTextView>(itemView, missingId)
                                        if (secondLabel != null) {
                                            missingId = R.id.tvFamilyMembersTitle
                                            val thirdLabel =
                                                ViewBindings.findChildViewById<AppCompatTextView>(itemView, missingId)
                                            if (thirdLabel != null) {
                                                // Assumes the layout root is a RelativeLayout; any
                                                // other root type throws ClassCastException.
                                                val rootView = itemView as RelativeLayout
                                                binding = ProgressListBinding2(
                                                    rootView, primaryButton, secondaryButton, iconView,
                                                    progressBar, itemsRecyclerView, firstLabel, secondLabel, thirdLabel
                                                )
                                                return rootView
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId still holds that lookup's ID.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! in a late callback throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mergeRelation = arguments?.getString("mergeRelation")
        val familyMember =
            arguments?.getParcelable<PatientItem>("familyMember")

        // Merge mode needs a non-empty relation and a member. Missing arguments, including null
        // arguments, fall through to list mode.
        if (!mergeRelation.isNullOrEmpty() && familyMember != null) {

            binding!!.progressBar.show()
            // Profiles that share the phone number and relation with the selected member
            val duplicates =
                when (familyMember?.relationType?.equals("FAMILY", true)) {
                    true -> null
                    else -> {
                        val dup = ArrayList<PatientItem>()
                        // SON and DAUGHTER form one group. For example, a "son" member matches
                        // patients marked "DAUGHTER" or "Son", while any other relation must match
                        // exactly, ignoring case.
                        val isChild = familyMember?.relationType?.equals("SON", true) == true ||
                                familyMember?.relationType?.equals("DAUGHTER", true) == true
                       for (patientItem in homeViewModel.patients) {
                             val sameRelation = if (isChild) {
                                   patientItem.relationType?.equals("SON", true) == true ||
                                           patientItem.relationType?.equals("DAUGHTER", true) == true
                               } else {
                                 patientItem.relationType?.equals(familyMember?.relationType, true) == true
                             }

                             // Excludes the member itself by id, and treats a null
                             // isSamePhoneNumber as a mismatch.
                             if (patientItem.id != familyMember?.id && patientItem.isSamePhoneNumber == true && sameRelation) {
                                   dup.add(patientItem)
                               }
                          }
                        // A mutable list is needed for the add and remove calls below.
                        dup.toMutableList()
                    }
                }


            binding!!.progressBar.hide()
            // When no duplicates are found, the texts, buttons and adapter stay as laid out, and
            // only the shared listeners at the end are attached.
            if (!duplicates.isNullOrEmpty()) {
                binding!!.thirdLabel.text = getString(R.string.merge_duplicate_profiles_title)
                binding!!.secondLabel.text = getString(R.string.merge_duplicate_profile_msg)
                CommonUtils.setVisibleIf(binding!!.firstLabel, true)
                binding!!.secondaryButton.apply {
                    text = getString(R.string.merge_now)
                    setOnClickListener(ActivityClickHandler(this@SelectFamilyMembersSheet, 3))
                }
                CommonUtils.setVisibleIf(binding!!.primaryButton, false)
                // Puts the chosen member first, so for member A with duplicates [B, C] the list
                // becomes [A, B, C].
                duplicates.add(0, familyMember)
                mergeAdapter = FamilyMemberAdapter().apply {
                    patients = duplicates
                    onSelectionChanged = EnabledToggleListener(this@SelectFamilyMembersSheet)
                }
                // A single self profile is preselected and moved to the top
                val selfFamily =
                    duplicates.filter { it.patientType == 3 }
                // The move happens only when exactly one entry has patientType 3. For example, [A,
                // B, C] with B of that type becomes [B, A, C] with position 0 selected. With zero
                // or several such entries, nothing is preselected.
                if (selfFamily.size == 1) {
                    selfFamily.first().isSelected = true
                    duplicates.remove(selfFamily.first())
                    duplicates.add(0, selfFamily.first())
                    mergeAdapter?.selectedPosition = 0
                }
                binding!!.itemsRecyclerView.adapter = mergeAdapter
            }
        } else {
            selectFamilyMembersAdapter = FamilyMemberAdapter().apply {
                onSelectionChanged = ButtonEnableListener(this@SelectFamilyMembersSheet)
                onClearSelection = ShowPatientTypeError(this@SelectFamilyMembersSheet)
                // Null when the "parentOrderItem" argument is absent or has no lab item.
                selectedIds =
                    (arguments?.getParcelable<OrderItem>("parentOrderItem")?.labItem?.allowedPatientType)
            }
            // The observer is tied to the view's lifecycle, so it stops receiving events once the
            // view is destroyed.
            TestCartRepository.cartEventBuffer.asLiveData().observe(
                viewLifecycleOwner,
                FamilyMembersObserver(this)
            )

            binding!!.itemsRecyclerView.adapter = selectFamilyMembersAdapter
            binding!!.secondaryButton.apply {
                // The secondary button is shown only outside select mode.
                CommonUtils.setVisibleIf(this, !isSelectMode)
                setOnClickListener(NavigationClickListener(this@SelectFamilyMembersSheet, 4))
            }
        }
        // These listeners are attached in both modes, even though merge mode hides the primary
        // button.
        binding!!.iconView.setOnClickListener(ButtonClickListener(this, 3))
        binding!!.primaryButton.setOnClickListener(ActionClickListener2(this, 3))
        if (isSelectMode) {
            // In select mode the primary button starts disabled, and nothing in this method
            // enables it again.
            binding!!.primaryButton.text = getString(R.string.select_family_member)
            binding!!.primaryButton.isEnabled = false
        }
    }

    override fun onClick(v: View?) {

    }

    fun navigateWithPatient(familyMember: PatientItem) {
        // From the cart screen, the patient is published to the shared cart state and the sheet
        // closes, with no activity started.
        if (arguments?.getString("fromScreen") == "cartScreen"){
            lifecycleScope.launch {
                TestCartRepository.cartState.value = familyMember
                dismiss()
            }
        }else {
                // This is the fragment's own arguments object, so the puts below change the
                // arguments in place. Null arguments pass a null bundle.
                val bundle= arguments

                    bundle?.putString("screenFlow", bundle.getString("screenFlow"))
                    bundle?.putParcelable("familyMember", familyMember)


                // Throws if the host is null or is not a BaseActivity.
                val activity = activity as BaseActivity
                // Only a true "redirectToCart" chooses CartActivity; false or absent opens
                // BookATestActivity.
                val cls = if (arguments?.getBoolean("redirectToCart") == true) {
                    CartActivity::class.java
                } else {
                    BookATestActivity::class.java
                }
                activity.startActivityWithAnim(
                    cls,
                    bundle,
                    arrayOf(Intent.FLAG_ACTIVITY_NEW_TASK),
                    12
                )
        }
    }

    override fun <T> submitResult(result: Result2<T>) {
        // Loading shows a message and Success dismisses progress. Success acts further only for
        // BaseResponse data with request code 1800, while Error dismisses progress and defers to
        // the superclass.
        if (result is Result2.Loading) {
            baseActivity.showLoadingMessage()
        } else if (result is Result2.Success) {
            baseActivity.dismissProgressQuick()
            if (result.responseData is BaseResponse && result.requestCode == 1800) {
                baseActivity.sendPatientRegistered()
                val selectedMember =
                    mergeAdapter?.getPatientAt(mergeAdapter?.selectedPosition ?: 0)
                val bundle = Bundle()
                bundle.apply {
                    putString(
                        "screenTitle",
                        getString(R.string.merge_success_title_in_booking)
                    )
                    putString(
                        "screenMsg",
                        getString(R.string.merge_success_msg_in_booking)
                    )
                    putParcelable("familyMember", selectedMember)
                }
                val dialog = SuccessDialogFragment()
                dialog.arguments = bundle
                // Not cancelable, so the dialog closes only through onResult.
                dialog.isCancelable = false
                dialog.onResult = { success ->
                    if (success) {
                        // The !! throws when no merge adapter produced a member.
                        this.navigateWithPatient(selectedMember!!)
                    } else {
                        // A negative result closes the sheet without navigating.
                        dismiss()
                    }
                }
                dialog.show(parentFragmentManager, SuccessDialogFragment::class.java.simpleName)
            }
        } else if (result is Result2.Error) {
            baseActivity.dismissProgressQuick()
            super.submitResult(result)
        }
    }

    companion object{
        const val DEFAULT_MODE = 0
    }
}
