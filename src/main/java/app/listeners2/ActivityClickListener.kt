/*
 * Handles clicks for three unrelated screens, chosen by the type code given at construction. Type
 * 0 opens the image selection sheet on the patient form, and type 1 confirms a chosen schedule
 * slot. Any other value opens the period filter dropdown on the reports screen. Each branch casts
 * the target to the screen it expects, so the caller must pair type and target correctly, or a
 * ClassCastException is thrown at click time.
 */
package app.listeners2

import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import app.base.FragmentDialogObserver
import app.helpers.CommonUtils
import reports.ui.DropdownDismissListener
import reports.ui.PeriodOptionClickListener
import app.ui.fragments.ScheduleSlotBottomFragment
import app.upload.ImageSelectionFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.network.request.order.create.Attributes
import zalberen.com.zalberen.network.request.order.create.CreateOrderRequest
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity
import zalberen.com.zalberen.ui.reports.ReportsActivityNew

class ActivityClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as AddUpdatePatientActivity
                ImageSelectionFragment().apply {
                    // The activity's picker gets its image-ready callback before the sheet
                    // receives that same picker, so images chosen through the sheet reach
                    // AttachmentAddedAction.
                    activity.imagePicker.onImageReady = AttachmentAddedAction(activity)
                    imageSelectionHelper = activity.imagePicker
                }.show(activity.supportFragmentManager, "AddUpdatePatientActivity")
            }
            1 -> {
                val fragment = target as ScheduleSlotBottomFragment
                // Nothing goes ahead without a chosen date; otherwise only a toast is shown.
                if (fragment.selectedDate != null) {
                    // A missing arguments bundle or a missing flag counts as false and takes the
                    // new-order path.
                    if (fragment.arguments?.getBoolean("slotUpdate") == true) {
                        val callback = fragment.onSlotSelected
                        val parcelable = fragment.arguments?.getParcelable<SlotParcel>("slotData")
                        // The selected date is written into the parcel read from the arguments
                        // before it is passed on. With no parcel, the callback is skipped, but the
                        // sheet still closes.
                        parcelable?.apply { slotDate = fragment.selectedDate!! }
                        parcelable?.let { callback?.invoke(it) }
                        fragment.dismiss()
                    } else {
                        val patient = fragment.arguments?.getParcelable<PatientItem>("familyMember")
                        val labCode = fragment.arguments?.getString("labCode")
                        val warehouseCode = fragment.arguments?.getString("wareHouseCode")
                        val request = CreateOrderRequest(
                            Attributes(
                                patientId = patient?.id,
                                orderType = "lab_visit",
                                labCode = labCode,
                                warHouseCode = warehouseCode
                            )
                        )
                        // The result is observed against the view lifecycle, so observation ends
                        // when the sheet's view is destroyed.
                        fragment.slotViewModel.createOrder(request)
                            .observe(fragment.viewLifecycleOwner, FragmentDialogObserver(fragment))
                    }
                } else {
                    CommonUtils.showLongToast(fragment, "Please select slot date")
                }
            }
            else -> {
                val reports = target as ReportsActivityNew
                ListPopupWindow(reports).apply {
                    // The filter label's end drawable is switched before the popup opens, and
                    // DropdownDismissListener is registered below to handle the dismissal.
                    reports.binding.chartDateFilter.dateView.setDrawableEnd(true)
                    // The popup takes the clicked view's width and is anchored to it, sitting 10
                    // pixels below it.
                    width = view.width
                    height = ListPopupWindow.WRAP_CONTENT
                    anchorView = view
                    isModal = true
                    verticalOffset = 10
                    setBackgroundDrawable(ContextCompat.getDrawable(reports, R.drawable.popup_bg))
                    val filterList = reports.resources.getStringArray(R.array.filterList)
                    setAdapter(ArrayAdapter(reports, R.layout.filter_popup_layout, filterList))
                    // The item listener gets the same array the adapter shows, so clicked
                    // positions match labels, and it also gets this popup instance.
                    setOnItemClickListener(PeriodOptionClickListener(reports, view, filterList, this))
                    setOnDismissListener(DropdownDismissListener(reports))
                    show()
                }
            }
        }
    }
}
