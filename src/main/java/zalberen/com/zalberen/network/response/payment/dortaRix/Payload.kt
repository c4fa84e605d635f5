package zalberen.com.zalberen.network.response.payment.dortaRix

import app.meta.JsonName

/**
 * The key "metadata.merchantContainerList" is one flat JSON name containing a dot, not a nested
 * path, and its value is held as a String. The amount and clientAuthTokenExpiry are Strings too,
 * so callers must parse them, and any field may be null.
 */
data class Payload(
    @field:JsonName("action")
    val action: String? = null,
    @field:JsonName("amount")
    val amount: String? = null,
    @field:JsonName("clientAuthToken")
    val clientAuthToken: String? = null,
    @field:JsonName("clientAuthTokenExpiry")
    val clientAuthTokenExpiry: String? = null,
    @field:JsonName("clientId")
    val clientId: String? = null,
    @field:JsonName("currency")
    val currency: String? = null,
    @field:JsonName("customerEmail")
    val customerEmail: String? = null,
    @field:JsonName("customerId")
    val customerId: String? = null,
    @field:JsonName("customerPhone")
    val customerPhone: String? = null,
    @field:JsonName("environment")
    val environment: String? = null,
    @field:JsonName("merchantId")
    val merchantId: String? = null,
    @field:JsonName("metadata.merchantContainerList")
    val metadataMerchantContainerList: String? = null,
    @field:JsonName("orderId")
    val orderId: String? = null,
    @field:JsonName("returnUrl")
    val returnUrl: String? = null,
    @field:JsonName("udf1")
    val udf1: String? = null,
    @field:JsonName("udf2")
    val udf2: String? = null,
    @field:JsonName("udf3")
    val udf3: String? = null,
    @field:JsonName("udf4")
    val udf4: String? = null,
    @field:JsonName("udf5")
    val udf5: String? = null,
    @field:JsonName("udf6")
    val udf6: String? = null,
    @field:JsonName("udf7")
    val udf7: String? = null
)
