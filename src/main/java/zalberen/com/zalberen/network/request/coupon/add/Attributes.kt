package zalberen.com.zalberen.network.request.coupon.add

import app.meta.JsonName

/**
 * Every field defaults to null, so a request can carry only the attributes at hand. JSON keys come
 * from the JsonName annotations, not the property names.
 */
data class Attributes(

		@field:JsonName("city_name")
		var cityName: String? = null,

		@field:JsonName("patient_type")
		var patientType: Int? = null,

		@field:JsonName("lms_campaign_code")
		var lmsCampaignCode: String? = null,

		@field:JsonName("order_amount")
		var orderAmount: Int? = null,

		@field:JsonName("hcc")
		var hcc: Float? = null,

		@field:JsonName("mobile_number")
		var mobileNumber: String? = null,

		@field:JsonName("order_id")
		var orderId: String? = null,

		@field:JsonName("test_list")
		var testList: List<TestListItem>? = null,

		@field:JsonName("lab_code")
		var labCode:String? = null

) {
	override fun toString(): String {
		return "Attributes(cityName=$cityName, patientType=$patientType, lmsCampaignCode=$lmsCampaignCode, orderAmount=$orderAmount, hcc=$hcc, mobileNumber=$mobileNumber, orderId=$orderId, testList=$testList, labCode=$labCode)"
	}
}
