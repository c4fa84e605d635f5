package zalberen.com.zalberen.network.response.slot.parentSlots

import app.meta.b_2

/**
 * Only the first eight properties carry a b_2 key. isSelected is never null. Every property is
 * var, so equals and hashCode change after mutation.
 */
data class SlotInfo(
    @field:b_2("from_time") var fromTime: String?=null,
    @field:b_2("slot_charge") var slotCharge: Float?=null,
    @field:b_2("slot_date") var slotDate: String?=null,
    @field:b_2("times") var times: List<String>?=null,
    @field:b_2("to_time") var toTime: String?=null,
    @field:b_2("type") var type: Int?=null,
    @field:b_2("vip_slot_ids") var vipSlotIds: List<String>?=null,
    @field:b_2("slot_name") var slotName: String?=null,
    var orderUniqueId : String?=null,
    var patientName : String?=null,
    var isSelected : Boolean=false
)
