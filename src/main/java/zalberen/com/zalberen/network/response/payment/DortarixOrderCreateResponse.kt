/*
 * Holds the JSON body returned when a payment order is created, which Gson fills by matching each
 * JSON key to the field that carries the same SerializedName. Keys in the payload keep their
 * snake_case spelling, while the Kotlin properties use camelCase, so the annotations are the only
 * link between the two.
 */
package zalberen.com.zalberen.network.response.payment

import com.google.gson.annotations.SerializedName

data class DortarixOrderCreateResponse(
    @field:SerializedName("udf10")
    val udf10: String? = null,
    @field:SerializedName("merchant_id")
    val merchantId: String? = null,
    @field:SerializedName("amount_refunded")
    val amountRefunded: Double? = null,
    @field:SerializedName("status_id")
    val statusId: Int? = null,
    @field:SerializedName("payment_links")
    val paymentLinks: PaymentLinks? = null,
    @field:SerializedName("udf9")
    val udf9: String? = null,
    @field:SerializedName("udf7")
    val udf7: String? = null,
    @field:SerializedName("udf8")
    val udf8: String? = null,
    @field:SerializedName("product_id")
    val productId: String? = null,
    @field:SerializedName("return_url")
    val returnUrl: String? = null,
    @field:SerializedName("refunded")
    val refunded: Boolean? = null,
    @field:SerializedName("currency")
    val currency: String? = null,
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("amount")
    val amount: Double? = null,
    @field:SerializedName("date_created")
    val dateCreated: String? = null,
    @field:SerializedName("udf5")
    val udf5: String? = null,
    @field:SerializedName("customer_phone")
    val customerPhone: String? = null,
    @field:SerializedName("dortarix")
    val dortarix: Dortarix? = null,
    @field:SerializedName("udf6")
    val udf6: String? = null,
    @field:SerializedName("udf3")
    val udf3: String? = null,
    @field:SerializedName("udf4")
    val udf4: String? = null,
    @field:SerializedName("udf1")
    val udf1: String? = null,
    @field:SerializedName("udf2")
    val udf2: String? = null,
    @field:SerializedName("customer_email")
    val customerEmail: String? = null,
    @field:SerializedName("order_id")
    val orderId: String? = null,
    @field:SerializedName("status")
    val status: String? = null
)
