/*
 * Holds only a nullable patient ID, sent under the patient_id key, as a Parcelable Gson body.
 */
package zalberen.com.zalberen.network.request.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class WalletEarnAttributes(

    @SerializedName("patient_id")
    val patientId: String? = null
) : Parcelable
