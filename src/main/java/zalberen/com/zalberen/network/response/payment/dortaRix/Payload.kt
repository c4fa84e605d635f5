/*
 * Gson model for the payload handed to the payment SDK: client credentials and token expiry,
 * merchant and customer identity, order, amount and currency, environment, return URL and seven
 * free udf fields. Every value, including amount and expiry, is read as a String.
 */
package zalberen.com.zalberen.network.response.payment.dortaRix

import com.google.gson.annotations.SerializedName

/**
 * Gson matches metadata.merchantContainerList as one literal key that contains a dot, not as a
 * nested path, and keeps its value as a String rather than as MetadataMerchantContainer objects.
 * Every parameter defaults to null, so keys missing from the JSON leave their fields null.
 */
data class Payload(
    @field:SerializedName("action")
    val action: String? = null,
    @field:SerializedName("amount")
    val amount: String? = null,
    @field:SerializedName("clientAuthToken")
    val clientAuthToken: String? = null,
    @field:SerializedName("clientAuthTokenExpiry")
    val clientAuthTokenExpiry: String? = null,
    @field:SerializedName("clientId")
    val clientId: String? = null,
    @field:SerializedName("currency")
    val currency: String? = null,
    @field:SerializedName("customerEmail")
    val customerEmail: String? = null,
    @field:SerializedName("customerId")
    val customerId: String? = null,
    @field:SerializedName("customerPhone")
    val customerPhone: String? = null,
    @field:SerializedName("environment")
    val environment: String? = null,
    @field:SerializedName("merchantId")
    val merchantId: String? = null,
    @field:SerializedName("metadata.merchantContainerList")
    val metadataMerchantContainerList: String? = null,
    @field:SerializedName("orderId")
    val orderId: String? = null,
    @field:SerializedName("returnUrl")
    val returnUrl: String? = null,
    @field:SerializedName("udf1")
    val udf1: String? = null,
    @field:SerializedName("udf2")
    val udf2: String? = null,
    @field:SerializedName("udf3")
    val udf3: String? = null,
    @field:SerializedName("udf4")
    val udf4: String? = null,
    @field:SerializedName("udf5")
    val udf5: String? = null,
    @field:SerializedName("udf6")
    val udf6: String? = null,
    @field:SerializedName("udf7")
    val udf7: String? = null
)
