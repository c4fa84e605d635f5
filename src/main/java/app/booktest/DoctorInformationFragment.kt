/*
 * Fills a screen of details about one selected test, using a view model shared with the activity.
 * onCreateView inflates the layout, confirms that every expected view exists and keeps only the
 * value text views in a NestedScrollBinding. If any view is missing, it throws and names the
 * missing ID instead. onViewCreated then reads the selected test from TestsViewModel and writes
 * its name and the fields of its first guide entry into that binding. onDestroyView drops the
 * binding, so the binding is only usable between view creation and view destruction.
 */
package app.booktest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.databinding.NestedScrollBinding
import app.viewmodel.TestsViewModel
import androidx.viewbinding.ViewBindings
import zalberen.com.zalberen.R

/**
 * Fragment whose only shared state is the binding. Views are read from the activity-scoped
 * TestsViewModel and are never written back.
 */
class
DoctorInformationFragment : BaseFragment() {

    // Holds a value only after every lookup in onCreateView has succeeded, and goes back to null
    // in onDestroyView. The non-null assertions in onViewCreated depend on it being set in that
    // window.
    var binding: NestedScrollBinding?=null
    var retryCallback: () -> Unit = {}
    var setNextCallback: () -> Unit = {}

    // Builds the binding by hand with ViewBindings.findChildViewById rather than a generated
    // inflate call. It returns the root on success and throws NullPointerException on the first
    // absent view.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_doctor_information, container, false)
        // Every view of the layout must be present; the first missing one is reported below
        var missingId = R.id.clyMethod
        // Each return@run leaves the block with missingId still holding the ID whose lookup just
        // failed, which is what the exception reports.
        run {
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clyMethod) == null) return@run
            missingId = R.id.clytCategory
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clytCategory) == null) return@run
            missingId = R.id.clytCode
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clytCode) == null) return@run
            missingId = R.id.clytReportDelivery
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clytReportDelivery) == null) return@run
            missingId = R.id.clytSpecimen
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clytSpecimen) == null) return@run
            missingId = R.id.clytStabilityFrozen
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clytStabilityFrozen) == null) return@run
            missingId = R.id.clytStabilityRefrigerated
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clytStabilityRefrigerated) == null) return@run
            missingId = R.id.clytStabilityRoom
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clytStabilityRoom) == null) return@run
            missingId = R.id.clytTestName
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clytTestName) == null) return@run
            missingId = R.id.ivOfferDetails
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivOfferDetails) == null) return@run
            missingId = R.id.ivPackage
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPackage) == null) return@run
            missingId = R.id.tvCategory
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCategory) == null) return@run
            missingId = R.id.tvCode
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCode) == null) return@run
            missingId = R.id.tvCodeValue
            // Only the value text views are captured for the binding; the container, label and
            // image lookups only prove that those views are present.
            val tvCodeValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCodeValue) ?: return@run
            missingId = R.id.tvFrozen
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFrozen) == null) return@run
            missingId = R.id.tvMethod
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvMethod) == null) return@run
            missingId = R.id.tvMethodValue
            val tvMethodValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvMethodValue) ?: return@run
            missingId = R.id.tvReportDelivery
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvReportDelivery) == null) return@run
            missingId = R.id.tvReportDeliveryValue
            val tvReportDeliveryValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvReportDeliveryValue) ?: return@run
            missingId = R.id.tvSpecimen
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSpecimen) == null) return@run
            missingId = R.id.tvStabilityRefrigerated
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStabilityRefrigerated) == null) return@run
            missingId = R.id.tvStabilityRefrigeratedValue
            val tvStabilityRefrigeratedValue =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStabilityRefrigeratedValue) ?: return@run
            missingId = R.id.tvStabilityRoom
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStabilityRoom) == null) return@run
            missingId = R.id.tvStabilityRoomValue
            val tvStabilityRoomValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStabilityRoomValue) ?: return@run
            missingId = R.id.tvTestCategoryValue
            val tvTestCategoryValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTestCategoryValue) ?: return@run
            missingId = R.id.tvTestName
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTestName) == null) return@run
            missingId = R.id.tvTestNameValue
            val tvTestNameValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTestNameValue) ?: return@run
            missingId = R.id.tvTestSpecimenValue
            val tvTestSpecimenValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTestSpecimenValue) ?: return@run
            missingId = R.id.tvTestStabilityFrozenValue
            val tvTestStabilityFrozenValue =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTestStabilityFrozenValue) ?: return@run
            // Throws ClassCastException if the layout's root is not a NestedScrollView.
            val root = view as NestedScrollView
            binding = NestedScrollBinding(
                root,
                tvCodeValue,
                tvMethodValue,
                tvReportDeliveryValue,
                tvStabilityRefrigeratedValue,
                tvStabilityRoomValue,
                tvTestCategoryValue,
                tvTestNameValue,
                tvTestSpecimenValue,
                tvTestStabilityFrozenValue
            )
            // Because run is inline, this returns from onCreateView itself, so the throw below is
            // reached only when a lookup failed.
            return root
        }
        // getResourceName turns the numeric ID into its "package:id/name" form, so the message
        // names the view.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is gone; the fragment instance itself may
        // outlive its view.
        binding=null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * ViewModel shared with the activity.
         */
        val sViewModel = ViewModelProvider(requireActivity())[TestsViewModel::class.java]
        // selectedTest may be null; TextView shows an empty string for null text, so the name
        // field then appears blank.
        val selectedTest = sViewModel.selectedTest
        binding!!.detailTextThree.setText(selectedTest?.itemName)
        // Evaluates to 0 when refGuideNew is null or empty; in that case only the test name is
        // filled, and the other fields keep whatever the layout defines.
        val length = selectedTest?.refGuideNew?.size ?: 0
        if (length > 0) {
            // Only the first guide entry is shown, and any further entries are ignored.
            val guideNewItem = selectedTest?.refGuideNew?.get(0)
            binding!!.titleText.setText(guideNewItem?.itemId)
            binding!!.valueText.setText(guideNewItem?.report)
            // Falls back to the test's own categoryName only when the guide entry's category is
            // null; an empty string does not trigger the fallback.
            binding!!.detailTextTwo.setText(guideNewItem?.category ?: selectedTest?.categoryName)
            binding!!.detailTextFour.setText(guideNewItem?.specimen)
            binding!!.detailTextOne.setText(guideNewItem?.room)
            binding!!.dateText.setText(guideNewItem?.refrigerator)
            binding!!.detailTextFive.setText(guideNewItem?.frozen)
            binding!!.subtitleText.setText(guideNewItem?.method)
        }

    }
}
