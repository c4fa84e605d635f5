/*
 * Looks up the stored record for cityName, then every city in the same cluster using that record's
 * groupedCityConfigId, with 0 when there is no record. An address whose city and state match the
 * current ones, or that appears in the cluster list, goes straight to the activity's
 * checkLocalityAndProceed. Any other address gets an alert: Change hands the city record and
 * address to CityAddressDialogListener, and Cancel goes to CancelDialogListener. A null address
 * only shows a toast. The database reads run on the IO dispatcher and the dialog steps run back on
 * the caller's dispatcher, so run must be called from a coroutine on the main thread.
 */
package app.listeners2

import android.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.network.response.address.Address
import zalberen.com.zalberen.ui.activities.SelectAddressActivity
import app.helpers.CommonUtils

// Applies the address directly when it lies in the default city (or its cluster), otherwise asks before changing the city.
class AddressCityCheck(val address: Address?, val cityName: String, val stateName: String, val activity: SelectAddressActivity) {

    suspend fun run() {
        val cityDao = withContext(Dispatchers.IO) {
            PatientDatabase.getInstance(
                activity
            ).cityDAO().getCity(cityName)
        }
        // With no stored city record the cluster lookup uses id 0.
        val cities = withContext(Dispatchers.IO) { PatientDatabase.getInstance(activity).cityDAO().getClusterCityList(cityDao?.groupedCityConfigId ?: 0) }
        val validateOnlyAvailableCityFromCluster: Boolean? = cities?.any { it.cityName == address?.city && it.stateName == address?.state }
        if (address != null) {
            // && binds tighter than ||, so either both city and state match ignoring case, or the
            // cluster check succeeded. For example, cityName "Pune" and address city "pune" in the
            // same state pass.
            if (cityName.equals(address.city, true) && stateName.equals(address.state, true) || validateOnlyAvailableCityFromCluster == true) {
                activity.checkLocalityAndProceed(cityDao, address)
            } else {
                val changeText = activity.getString(R.string.change)
                val cancelText = activity.getString(R.string.cancel)
                // Null names appear as empty text inside the bold tags.
                val htmlMessage = "Sorry! The default city is selected as <b>${cityDao?.cityName ?: ""}</b>, are you sure you want to change it to <b>${address.city ?: ""}</b>? Prices will get updated as per applicable in city <b>${address.city ?: ""}</b>."

                val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(activity)
                builder.setTitle(activity.getString(R.string.alert))
                // Flag 0 is the legacy HTML mode, so the <b> tags show as bold text.
                builder.setMessage(HtmlCompat.fromHtml(htmlMessage, 0))
                builder.setCancelable(true)


                builder.setPositiveButton(
                    changeText,
                    CityAddressDialogListener(
                        activity,
                        cityDao,
                        address
                    )
                )
                builder.setNegativeButton(cancelText, CancelDialogListener())
                val dialog: android.app.AlertDialog = builder.create()
                if (!dialog.isShowing) {
                    dialog.show()
                }
                // AlertDialog only creates its buttons once it is shown, so the colours are
                // applied after show().
                val changeButton: android.widget.TextView = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                val cancelButton: android.widget.TextView = dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE)
                changeButton.setTextColor(ContextCompat.getColor(activity, R.color.colorPeacockBlue))
                cancelButton.setTextColor(ContextCompat.getColor(activity, R.color.colorWarmGrey))
            }
        } else {
            CommonUtils.showLongToast(activity, activity.getString(R.string.please_select_address))
        }
    }
}
