package zalberen.com.zalberen.network.response.payment

import app.meta.JsonName

data class DortarixOrderCreateResponse(
    @field:JsonName("udf10")
    val udf10: String? = null,
    @field:JsonName("merchant_id")
    val merchantId: String? = null,
    @field:JsonName("amount_refunded")
    val amountRefunded: Double? = null,
    @field:JsonName("status_id")
    val statusId: Int? = null,
    @field:JsonName("payment_links")
    val paymentLinks: PaymentLinks? = null,
    @field:JsonName("udf9")
    val udf9: String? = null,
    @field:JsonName("udf7")
    val udf7: String? = null,
    @field:JsonName("udf8")
    val udf8: String? = null,
    @field:JsonName("product_id")
    val productId: String? = null,
    @field:JsonName("return_url")
    val returnUrl: String? = null,
    @field:JsonName("refunded")
    val refunded: Boolean? = null,
    @field:JsonName("currency")
    val currency: String? = null,
    @field:JsonName("id")
    val id: String? = null,
    @field:JsonName("amount")
    val amount: Double? = null,
    @field:JsonName("date_created")
    val dateCreated: String? = null,
    @field:JsonName("udf5")
    val udf5: String? = null,
    @field:JsonName("customer_phone")
    val customerPhone: String? = null,
    @field:JsonName("dortarix")
    val dortarix: Dortarix? = null,
    @field:JsonName("udf6")
    val udf6: String? = null,
    @field:JsonName("udf3")
    val udf3: String? = null,
    @field:JsonName("udf4")
    val udf4: String? = null,
    @field:JsonName("udf1")
    val udf1: String? = null,
    @field:JsonName("udf2")
    val udf2: String? = null,
    @field:JsonName("customer_email")
    val customerEmail: String? = null,
    @field:JsonName("order_id")
    val orderId: String? = null,
    @field:JsonName("status")
    val status: String? = null
)
