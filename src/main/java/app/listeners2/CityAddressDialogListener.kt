/*
 * Dialog button handler for the address screen that closes the dialog, then passes the stored city
 * and address to the activity's locality check; which button was pressed is ignored.
 */
package app.listeners2

import android.content.DialogInterface
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.network.response.address.Address
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

class CityAddressDialogListener(
    private val activity: SelectAddressActivity, private val city: CityEntity?,
    private val patientAddress: Address
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.checkLocalityAndProceed(city, patientAddress)
    }
}
