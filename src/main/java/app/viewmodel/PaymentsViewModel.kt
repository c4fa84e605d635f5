/*
 * Keeps the state of a payment screen on top of CartViewModel2: order amounts, the chosen payment
 * method and gateway order data. The init block publishes five fixed payment method types and
 * hooks the adapter's selection callback, so choosing a method sets selectedPaymentMethod and
 * paymentEnabled. validateCard checks a card against that adapter's card selection before paying.
 * buildPaymentDetails turns an order's payment and refund records into display rows, and
 * paymentDetails derives paid, pending and refund figures from maximumOrderAmount and
 * refundAmount. Gateway session and confirmation calls run in coroutines and report through
 * LiveData.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import zalberen.com.zalberen.network.request.payment.DortaRixSessionPayloadRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.helpers.CommonUtils
import java.util.Locale
import app.network.Result2
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.models.DebitCreditCard
import zalberen.com.zalberen.models.PaymentDetails
import zalberen.com.zalberen.models.PaymentMethodType
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.request.payment.DortarixPaymentConfirmationReq
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.order.summary.PaymentInfoItem
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.network.response.payment.PaymentMethodItem
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import retrofit2.Response
import app.ui.PaymentMethodAdapter

class PaymentsViewModel(application: Application) : CartViewModel2(application) {
    val pollIntervalMillis = 5000L

    var selectedTitle: String? = null
    var selectedSubtitle: String? = null
    var selectedCategory: String? = null
    var payableAmount: Float = 0f
    var totalAmount: Float = 0f
    var orderId: String? = null
    var dortarixOrderId: String? = null
    var merchantId: String? = null
    var paymentNote: String? = null
    var couponCode: String? = null
    var cashbackAmount: Float? = null
    var discountAmount: Float? = null
    var walletSelected: Boolean? = null
    var walletBalance: Float? = null
    var paymentMethodItems: List<PaymentMethodItem>? = null


    /**
     * Created lazily, but the init block touches it, so it exists once construction ends;
     * validateCard reads its cardAdapter selection.
     */
    val stateHolder by lazy { PaymentMethodAdapter() }


    /**
     * Checks run in order, and the first failure shows a single toast and returns false; true
     * means every check passed. Only emptiness and lengths are tested, not whether the characters
     * are digits.
     */
    fun validateCard(card: DebitCreditCard?): Boolean {
        return when {
            // A selectedPosition of -1 fails before the card is looked at, so a null card with
            // nothing selected gets the selection message, not the details one.
            stateHolder.cardAdapter.selectedPosition == -1 -> {
                CommonUtils.showShortToast(getApplication(), getApplication<Application>().getString(R.string.select_card))
                false
            }
            card == null -> {
                CommonUtils.showShortToast(getApplication(), getApplication<Application>().getString(R.string.enter_card_details))
                false
            }
            // A saved card needs only a security code of exactly three characters: "12" or "1234"
            // fails, while "123" passes.
            card.isSavedCard -> {
                when {
                    card.cardSecurityCode.isNullOrEmpty() || card.cardSecurityCode?.length != 3 -> {
                        CommonUtils.showShortToast(getApplication(), getApplication<Application>().getString(R.string.enter_cvv))
                        false
                    }
                    else -> true
                }
            }
            else -> {
                when {
                    // Needs every field empty; a blank card whose security code is null rather
                    // than empty skips this and fails the number check instead.
                    card.cardNumber.isEmpty() && card.nameOnCard.isEmpty() && card.cardExpMonth.isEmpty()
                            && card.cardExpYear.isEmpty() && card.cardSecurityCode?.isEmpty() == true -> {
                        CommonUtils.showShortToast(getApplication(), getApplication<Application>().getString(R.string.enter_card_details_to_proceed))
                        false
                    }
                    card.cardNumber.isEmpty() || card.cardNumber.length != 16 -> {
                        CommonUtils.showShortToast(getApplication(), getApplication<Application>().getString(R.string.enter_valid_card_number))
                        false
                    }
                    card.nameOnCard.isEmpty() -> {
                        CommonUtils.showShortToast(getApplication(), getApplication<Application>().getString(R.string.enter_valid_name))
                        false
                    }
                    // Year is checked before month, so "2027" as the year reports the expiry
                    // message even when the month is also wrong.
                    card.cardExpYear.isEmpty() || card.cardExpYear.length != 2 -> {
                        CommonUtils.showShortToast(getApplication(), getApplication<Application>().getString(R.string.enter_valid_expiry))
                        false
                    }
                    card.cardExpMonth.isEmpty() || card.cardExpMonth.length != 2 -> {
                        CommonUtils.showShortToast(getApplication(), getApplication<Application>().getString(R.string.enter_valid_exp_month))
                        false
                    }
                    card.cardSecurityCode.isNullOrEmpty() || card.cardSecurityCode?.length != 3 -> {
                        CommonUtils.showShortToast(getApplication(), getApplication<Application>().getString(R.string.enter_cvv))
                        false
                    }
                    else -> true
                }
            }
        }
    }

    var paymentResponse = MutableLiveData<Result2<Response<ResponseBody>>>()
    var updateOrderResponse: UpdateOrderResponse? = null
    var orderItem: OrderItem? = null
    var testInfoItems: List<TestInfoItem>? = null
    var selectedPaymentMethod: PaymentMethodType? = null

    /*Builds the display rows for the payments and refunds of an order*/
    fun buildPaymentDetails(
        paymentInfos: List<PaymentInfoItem?>,
        configEntities: List<ConfigEntity>
    ): ArrayList<PaymentDetails> {
        // For each payment, adds one row per config entry whose configValue, read as an Int,
        // equals the payment's method code, then one row per refund, keeping input order. A
        // non-numeric configValue makes toInt throw and ends the whole build.
        val result = ArrayList<PaymentDetails>()

        // The gateway text joins the gateway's method and method type, so "X" and "card" give "X
        // card". A null payment adds no rows at all.
        paymentInfos.forEach { payment ->
            var type: String? = payment?.dortarixPaymentDetails?.paymentMethod?.let { method ->
                "$method ${payment?.dortarixPaymentDetails?.paymentMethodType}"
            }

            // Two config entries with the same value give a matching payment two rows.
            configEntities.forEach { config ->
                if (payment != null && payment.paymentMethod == config.configValue.toInt()) {
                    // A payment with no Dortarix method type gets the points icon.
                    val icon = when (payment.dortarixPaymentDetails?.paymentMethodType?.lowercase() ?: "swasth points") {
                        "net banking" -> R.drawable.ic_net_banking
                        "card" -> R.drawable.debit_credit_cards
                        "wallet" -> R.drawable.ic_wallet_payment
                        "swasth points" -> R.drawable.promo_cash
                        else -> R.drawable.cash_on_collection
                    }

                    // Code 11 is labelled and formatted as points, so 120f shows as "120" while
                    // other methods show "120.00". A Dortarix method text, when present, is used
                    // instead of either label.
                    val typeName = type ?: if (config.configValue.toInt() == 11) "Swasth Points" else config.configLabel
                    // A null amount shows as 0. The format follows the default locale, so the
                    // decimal separator varies, and %.0f rounds: for code 11, 120.6 shows as 121.
                    val amount = String.format(
                        if (config.configValue.toInt() == 11) "%s %.0f" else "%s %.2f",
                        getApplication<PatientApplication>().getString(R.string.rupee_sym),
                        payment.amount ?: 0f
                    )

                    result.add(PaymentDetails(icon, typeName, amount))
                }
            }

            // Refund rows are added even when no config entry matched the payment, each with the
            // wallet icon and two decimals.
            payment?.refundAmount?.forEach { refund ->
                result.add(PaymentDetails(
                    R.drawable.ic_wallet_payment,
                    "Refund",
                    String.format(Locale.getDefault(), "%s %.2f",
                        getApplication<PatientApplication>().getString(R.string.rupee_sym),
                        refund.amount ?: 0f
                    )
                ))
            }
        }
        return result
    }




    val paymentMethodTypes = MutableLiveData<List<PaymentMethodType>>()
    val paymentEnabled = MutableLiveData<Boolean>()
    /**
     * Null counts as 0. In paymentDetails a positive value becomes the pending amount and a
     * negative one the refund, both measured against maximumOrderAmount. With 500 and 100: paid
     * "400.0", pending "100.0", refund "0.0". With 500 and -50: paid "550.0", refund "50.0",
     * pending "0.0", isRefund true.
     */
    var refundAmount: Float? = null
    var retryCount=0
    var minimumOrderAmount = 0F
    var maximumOrderAmount = 0F
    var transactionId:String?=null
    var isProcessing = false
    /** The flow the payment belongs to (e.g. "orderModify"); null for a new order. */
    var paymentFlow: String? = null

    /** The payment gateway's order for this payment (its customer id keys card lookups); null until created. */
    var paymentOrder: zalberen.com.zalberen.network.response.payment.PaymentOrderCreateResponse? = null
    var customerId: String? = null
    /** The card number last typed, looked up for its bank's offers. */
    var cardNumber: String? = null
    /** The confirmation request of the payment in progress, sent again when its status is rechecked. */
    var paymentRequest: DortarixPaymentConfirmationReq? = null

    /** The order's payment as recorded on the order: the total, what is paid, what is left and any refund. */
    val paymentDetails: zalberen.com.zalberen.network.request.order.OrderPaymentRequest
        get() = zalberen.com.zalberen.network.request.order.OrderPaymentRequest(
            zalberen.com.zalberen.network.request.order.Attributes(
                totalAmount = totalAmount.toString(),
                patientId = patient?.id,
                paidAmount = (maximumOrderAmount - (refundAmount ?: 0f)).toString(),
                refundAmount = (if ((refundAmount ?: 0f) < 0f) -(refundAmount ?: 0f) else 0f).toString(),
                orderId = orderId,
                isRefund = (refundAmount ?: 0f) < 0f,
                pendingAmount = (refundAmount ?: 0f).coerceAtLeast(0f).toString()
            )
        )

    /** Opens a Dortarix payment session; Loading and then the session answer land in paymentResponse. */
    fun loadDortaRixSession(request: DortaRixSessionPayloadRequest, requestId: Int) {
        // Runs in viewModelScope, so clearing the view model cancels it. The loader is built with
        // this view model and then invoked with the launching coroutine's scope.
        viewModelScope.launch { DortaRixSessionLoader(this@PaymentsViewModel, request, requestId)(this) }
    }

    init {
        cashbackAmount = 0f
        discountAmount = 0f
        walletSelected = false


        val types: ArrayList<PaymentMethodType> = arrayListOf(
            PaymentMethodType(R.drawable.promo_cash, "LPL Wallet", "POINT", "Swasth Points", null, paymentAlias = "LPL_WALLET_POINTS"),
            PaymentMethodType(R.drawable.pay_tm, "Other Payment Options", "paytm","Paytm",paymentAlias = "DORTARIX_WALLET"),
            PaymentMethodType(R.drawable.net_banking, "Net Banking", "NET BANKING", "Net Banking",paymentAlias = "DORTARIX_NB"),
            PaymentMethodType(R.drawable.debit_credit_cards, "Debit / Credit Card", "CREDIT/DEBIT", "Debit / Credit Card",paymentAlias = "DORTARIX_DC_CD"),
            PaymentMethodType(R.drawable.cash_on_collection, "Cash", null, "Cash On Collection",paymentAlias = "CASH")
        )

        // setValue delivers at once but must run on the main thread, so the view model has to be
        // built there. paymentEnabled uses postValue, which is queued, so right after construction
        // it may still hold no value.
        paymentMethodTypes.setValue(types)
        paymentEnabled.postValue(false)

        stateHolder.apply {
            // Replaces any earlier adapter callback. selectedPaymentMethod changes at once while
            // paymentEnabled is posted, so observers see the new flag after the field has already
            // changed.
            onSelectionChanged = { paymentMethodType ->
                // Paying is only enabled for a selected method other than the wallet
                paymentEnabled.postValue(paymentMethodType != null && paymentMethodType.category != "LPL Wallet")
                selectedPaymentMethod = paymentMethodType
            }
        }
    }

    /**
     * The block runs on the IO dispatcher once the returned LiveData has an active observer, and
     * it is cancelled if it stays without observers past the builder's timeout. Each call makes a
     * new LiveData, so two observed calls send the confirmation twice.
     */
    fun launchDortarixConfirmation(request: DortarixPaymentConfirmationReq) =
        liveData(Dispatchers.IO) {
            ConfirmDortarixPaymentSuspend(1700, request)
        }
}
