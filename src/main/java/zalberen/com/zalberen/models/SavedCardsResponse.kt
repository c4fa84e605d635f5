package zalberen.com.zalberen.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.JsonName

/**
 * Both the card list and its entries may be null, so callers must skip null cards.
 */
@Parcelize
data class SavedCardsResponse(

    @field:JsonName("cards")
     val cards: List<CardsItem?>? = null,

    @field:JsonName("merchantId")
     val merchantId: String? = null,

    @field:JsonName("customerId")
     val customerId: String? = null
):Parcelable
