/*
 * Turns cart, order and test data into JSON event payloads and hands them to the welmeTix SDK for
 * tracking or in-app display. Each builder fills a NotifyEvent with only the fields that event
 * needs, serializes it with Gson and parses that string into a JSONObject. Gson leaves out null
 * fields by default, so any field a builder does not set is absent from the JSON. welmeTix and
 * sendNotify both call through welmeTixApi, so it must be assigned before either runs.
 */
package order.util

import app.helpers.SecurePreferences
import app.model.WelmeTixSdk
import org.json.JSONObject
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.cart.add.CartAddTestResponse
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

object NotifyEvents {
    /**
     * This must be assigned before welmeTix or sendNotify runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var welmeTixApi: WelmeTixSdk

    /** Cart notification */
    fun buildCartAddNotify(response: CartAddTestResponse, status: Boolean): JSONObject {
        val jsonSerializer = Gson()
        // Name, price and code all come from the nested cartResponse; a null anywhere in that
        // chain leaves the field null, so it is dropped from the JSON.
        val payload = NotifyEvent(
            isRecommended = status,
            testName = response.data?.cartResponse?.testName,
            testAmount = response.data?.cartResponse?.unitPrice,
            testCode = response.data?.cartResponse?.testCode
        )
        return JSONObject(jsonSerializer.toJson(payload))
    }


    /** Order notification */
    fun buildOrderNotify(
        count: Int,
        orderType: Boolean? = null,
        tests: ArrayList<CartTestItem?>? = null,
        orderId: String? = null,
        cityName: String = SecurePreferences.getLogin()?.getString("cityName") ?: "",
    ): JSONObject {
        val jsonSerializer = Gson()
        // cityName falls back to an empty string when no login city is stored, so city is always
        // written for this event, unlike events that rely on NotifyEvent's own default.
        val payload = NotifyEvent(
            noOfItems = count,
            city = cityName,
            orderId = orderId,
            isLabVisit = orderType,
            testDetails = toTestDetails(tests)
        )
        return JSONObject(jsonSerializer.toJson(payload))
    }


    /** Order reason notification */
    fun buildReasonNotify(orderId: String?, reasonText: String): JSONObject {
        val jsonSerializer = Gson()
        val payload = NotifyEvent(
            orderId = orderId,
            reason = reasonText
        )

        return JSONObject(jsonSerializer.toJson(payload))
    }


    /**
     * Unlike the other builders, isLabVisit and isChildOrder are non-null with false as the
     * default, so both flags are always written.
     */
    fun buildRecommendNotify(
        orderId: String?,
        isChildOrder: Boolean = false,
        isLabVisit: Boolean = false,
        tests: ArrayList<CartTestItem?>? = null
    ): JSONObject {
        val jsonSerializer = Gson()
        val payload = NotifyEvent(
            orderId = orderId,
            isLabVisit = isLabVisit,
            isChildOrder = isChildOrder,
            testDetails = toTestDetails(tests)
        )
        return JSONObject(jsonSerializer.toJson(payload))
    }


    fun buildTestNotify(
        orderId: String?,
        paymentMode: String?,
        isLabHealthCheckVisit: Boolean,
        testInfoItem: List<TestInfoItem>?
    ): JSONObject {
        val jsonSerializer = Gson()
        val payload = NotifyEvent(
            orderId = orderId,
            isLabVisit = isLabHealthCheckVisit,
            paymentMode = paymentMode,
            testDetails = testInfoItem?.map { test ->
                TestDetails(
                    testName = test.name,
                    testCode = test.testCode,
                    testAmount = test.unitPrice?.toString()
                )
            }
        )
        return JSONObject(jsonSerializer.toJson(payload))
    }

    /**
     * A null list gives null; a null item still yields an entry, with all three fields null.
     * unitPrice is copied as it is into testAmount, and the mapped list is cast to ArrayList.
     */
    fun toTestDetails(tests: List<CartTestItem?>?): ArrayList<TestDetails>? =
        tests?.map { item ->
            TestDetails(
                testName   = item?.testName,
                testCode   = item?.testCode,
                testAmount = item?.unitPrice
            )
        } as ArrayList<TestDetails>?


    fun welmeTix(
        eventName: String,
        payload: JSONObject? = null,
        eventState: String? = "1",
        eventCategoryType: String? = "10"
    ) {
        // The SDK receives category before state, the reverse of this method's parameter order;
        // without overrides state is "1" and category is "10".
        welmeTixApi.trackEvent(eventName, eventCategoryType, eventState, payload)
    }

    fun sendNotify(
        payload: JSONObject? = null,
        btnCtaText: String? = null,
        defaultsMask: Int = 0
    ) {
        payload?.toString()
        // The payload and btnCtaText go to the SDK's in-app message call, with null as its first
        // argument.
        welmeTixApi.showInAppMessage(null, payload, btnCtaText)
    }

    /**
     * One shape shared by every event, with SerializedName setting the snake_case JSON keys. city
     * defaults to the stored login's cityName, read when the object is built, so events that do
     * not pass city, such as the cart and reason events, still carry it when a city is stored.
     */
    data class NotifyEvent(
        @SerializedName("no_of_items") val noOfItems: Int? = null,
        @SerializedName("city") val city: String? = SecurePreferences.getLogin()?.getString("cityName"),
        @SerializedName("order_id") val orderId: String? = null,
        @SerializedName("is_lab_visit") val isLabVisit: Boolean? = null,
        @SerializedName("is_child_order") val isChildOrder: Boolean? = null,
        @SerializedName("payment_mode") val paymentMode: String? = null,
        @SerializedName("reason") val reason: String? = null,
        @SerializedName("is_recommended") val isRecommended: Boolean? = null,
        @SerializedName("test_name") val testName: String? = null,
        @SerializedName("test_amount") val testAmount: String? = null,
        @SerializedName("test_code") val testCode: String? = null,
        @SerializedName("test_details") val testDetails: List<TestDetails>? = null,
        )

    /**
     * One entry of test_details; the amount is held as text.
     */
    data class TestDetails(
        @SerializedName("test_name") val testName: String? = null,
        @SerializedName("test_code") val testCode: String? = null,
        @SerializedName("test_amount") val testAmount: String? = null,
    )
}
