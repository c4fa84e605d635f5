package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.JsonName

/**
 * Only the first eight properties carry a JsonName key. isSelected is never null. Every property is
 * var, so equals and hashCode change after mutation.
 */
data class SlotInfo(
    @field:JsonName("from_time") var fromTime: String?=null,
    @field:JsonName("slot_charge") var slotCharge: Float?=null,
    @field:JsonName("slot_date") var slotDate: String?=null,
    @field:JsonName("times") var times: List<String>?=null,
    @field:JsonName("to_time") var toTime: String?=null,
    @field:JsonName("type") var type: Int?=null,
    @field:JsonName("vip_slot_ids") var vipSlotIds: List<String>?=null,
    @field:JsonName("slot_name") var slotName: String?=null,
    var orderUniqueId : String?=null,
    var patientName : String?=null,
    var isSelected : Boolean=false
)
