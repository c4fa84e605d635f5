/*
 * Carries saved cards plus merchant and customer ids, filled by Gson from the named JSON keys and
 * parcelable for Bundle transfer.
 */
package zalberen.com.zalberen.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class SavedCardsResponse(

    @field:SerializedName("cards")
     val cards: List<CardsItem?>? = null,

    @field:SerializedName("merchantId")
     val merchantId: String? = null,

    @field:SerializedName("customerId")
     val customerId: String? = null
):Parcelable
