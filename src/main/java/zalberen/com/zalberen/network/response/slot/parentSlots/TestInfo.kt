/*
 * Test pricing record: discount, net and unit amounts as Int, plus code.
 */
package zalberen.com.zalberen.network.response.slot.parentSlots

data class TestInfo(
    val discount_amount: Int,
    val net_amount: Int,
    val other_info: OtherInfo,
    val test_code: String,
    val unit_price: Int
)
