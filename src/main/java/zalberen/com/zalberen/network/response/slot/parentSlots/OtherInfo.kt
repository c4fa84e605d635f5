package zalberen.com.zalberen.network.response.slot.parentSlots

/**
 * The other_info block of a test's discount entry; the app reads none of its fields.
 */
class OtherInfo
