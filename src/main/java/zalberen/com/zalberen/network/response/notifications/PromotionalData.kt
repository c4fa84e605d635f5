/*
 * Carries a page of promotional entries and turns them into NotificationItem objects, so both
 * kinds share one model.
 */
package zalberen.com.zalberen.network.response.notifications

import com.google.gson.annotations.SerializedName

data class PromotionalData(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("page")
    val page: Int?,
    @SerializedName("result")
    val promotionalList: List<Result>?,
    @SerializedName("size")
    val size: Int?
) {
    // Maps each promotional result to a notification item; the read flag becomes 1 or 0.
    fun transform(): List<NotificationItem>? {
        val it = promotionalList
        // A null list yields null, while an empty list maps to an empty list.
        return if (it != null) {
            it.map {
                // Arguments follow NotificationItem's constructor order. The nulls fill phleboUrl,
                // phleboRating, phleboId and phleboComments, while the temp fields and isExpand
                // keep their defaults.
                NotificationItem(it.createdDateTime, it.description, it.id, it.image,
                        if (it.isRead == true) 1 else 0, it.modId, it.modType,
                        it.subModTyp, it.title, null, it.messageId, null,
                        null, null, it.actions,
                        it.patientId)
            }
        } else null
    }
}
