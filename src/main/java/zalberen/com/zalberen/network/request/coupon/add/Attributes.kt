package zalberen.com.zalberen.network.request.coupon.add

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a request can carry only the attributes at hand. JSON keys come
 * from the SerializedName annotations, not the property names.
 */
data class Attributes(

		@field:SerializedName("city_name")
		var cityName: String? = null,

		@field:SerializedName("patient_type")
		var patientType: Int? = null,

		@field:SerializedName("lms_campaign_code")
		var lmsCampaignCode: String? = null,

		@field:SerializedName("order_amount")
		var orderAmount: Int? = null,

		@field:SerializedName("hcc")
		var hcc: Float? = null,

		@field:SerializedName("mobile_number")
		var mobileNumber: String? = null,

		@field:SerializedName("order_id")
		var orderId: String? = null,

		@field:SerializedName("test_list")
		var testList: List<TestListItem>? = null,

		@field:SerializedName("lab_code")
		var labCode:String? = null

) {
	override fun toString(): String {
		return "Attributes(cityName=$cityName, patientType=$patientType, lmsCampaignCode=$lmsCampaignCode, orderAmount=$orderAmount, hcc=$hcc, mobileNumber=$mobileNumber, orderId=$orderId, testList=$testList, labCode=$labCode)"
	}
}
