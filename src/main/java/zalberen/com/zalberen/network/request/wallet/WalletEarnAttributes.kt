package zalberen.com.zalberen.network.request.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Earn payload carries only patient_id, kept as a nullable string.
 */
@Parcelize
data class WalletEarnAttributes(

    @JsonName("patient_id")
    val patientId: String? = null
) : Parcelable
