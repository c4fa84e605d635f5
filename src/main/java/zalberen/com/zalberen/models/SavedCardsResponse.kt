package zalberen.com.zalberen.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.meta.b_2

/**
 * Both the card list and its entries may be null, so callers must skip null cards.
 */
@Parcelize
data class SavedCardsResponse(

    @field:b_2("cards")
     val cards: List<CardsItem?>? = null,

    @field:b_2("merchantId")
     val merchantId: String? = null,

    @field:b_2("customerId")
     val customerId: String? = null
):Parcelable
