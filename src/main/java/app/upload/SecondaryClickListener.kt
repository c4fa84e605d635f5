/*
 * Picks a click action by kind: kind 0 opens the gallery pick with a storage check, kind 1 submits
 * a patient-type discount, and any other kind confirms a bottom sheet.
 */
package app.upload

import android.view.View
import app.ui.fragments.DcpBurnBottomSheet
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class SecondaryClickListener(private val target:Any, private val kind:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind){
            0 -> { with(target as ImageSelectionFragment){
                imageSelectionHelper.pickImageWithStorageCheck()
                dismiss()
            } }
            1 -> { with(target as AddUpdatePatientActivity){
                submitPatientTypeDiscount()
            } }
            else -> { with(target as DcpBurnBottomSheet){
                // Runs onConfirm before dismissing, so the callback fires while the sheet is still
                // shown.
                onConfirm.invoke()
                dismiss()
            } }
        }
    }
}
