package zalberen.com.zalberen.network.response.slot.parentSlots

import com.google.gson.annotations.SerializedName

/**
 * Only the first eight properties carry a SerializedName key. isSelected is never null. Every property is
 * var, so equals and hashCode change after mutation.
 */
data class SlotInfo(
    @field:SerializedName("from_time") var fromTime: String?=null,
    @field:SerializedName("slot_charge") var slotCharge: Float?=null,
    @field:SerializedName("slot_date") var slotDate: String?=null,
    @field:SerializedName("times") var times: List<String>?=null,
    @field:SerializedName("to_time") var toTime: String?=null,
    @field:SerializedName("type") var type: Int?=null,
    @field:SerializedName("vip_slot_ids") var vipSlotIds: List<String>?=null,
    @field:SerializedName("slot_name") var slotName: String?=null,
    var orderUniqueId : String?=null,
    var patientName : String?=null,
    var isSelected : Boolean=false
)
