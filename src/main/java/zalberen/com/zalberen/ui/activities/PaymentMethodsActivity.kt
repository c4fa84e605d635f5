package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import app.booktest.NetBankingFragment
import app.databinding.ActivityPaymentMethodsBinding
import app.helpers.AppPreferences
import app.helpers.CommonUtils
import app.helpers.SecurePreferences
import app.listeners2.ActivityObserver
import app.listeners2.DialogShowListener
import app.listeners2.PaymentMethodsFilter
import app.listeners2.PaymentMethodsUpdateAction
import app.listeners2.PaymentOrWalletListener
import app.listeners2.SlotUpdateDialogListener
import app.listeners2.confirmPayment
import app.api.WalletRepository
import app.network.Result2
import app.viewmodel.CreatePaymentOrderLambda
import app.viewmodel.PaymentsViewModel
import app.viewmodel.WalletApplyFetch
import base.BaseActivity
import zalberen.com.zalberen.service.CountDownTimerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import ui.listeners.ActionClickListener
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.payment.Attributes
import zalberen.com.zalberen.network.request.payment.DortaRixSessionPayloadRequest
import zalberen.com.zalberen.network.request.payment.DortarixPaymentConfirmationReq
import zalberen.com.zalberen.network.request.payment.PaymentAttributes
import zalberen.com.zalberen.network.request.payment.PaymentOrderCreateRequest
import zalberen.com.zalberen.network.request.payment.SessionPayload
import zalberen.com.zalberen.network.request.wallet.WalletApplyAttributes
import zalberen.com.zalberen.network.request.wallet.WalletApplyRequest
import zalberen.com.zalberen.network.request.wallet.WalletRemoveAttributes
import zalberen.com.zalberen.network.request.wallet.WalletRemoveReq
import zalberen.com.zalberen.network.response.payment.DortarixPaymentConfirmResponse
import zalberen.com.zalberen.network.response.payment.PaymentOrderCreateResponse
import zalberen.com.zalberen.network.response.wallet.WalletApplyResponse

/**
 * The payment screen of an order ("screenFlow" homeCol or labVisit, "order_id") or of a wallet top-up
 * ("screenFlow" wallet, "amountToDeposit"): lists the payment methods, applies or removes wallet
 * points, and pays through the gateway, confirming the payment with the server before it counts.
 */
class PaymentMethodsActivity : BaseActivity() {

    lateinit var binding: ActivityPaymentMethodsBinding
    val paymentsViewModel: PaymentsViewModel by lazy { ViewModelProvider(this)[PaymentsViewModel::class.java] }

    val screenFlow: String? get() = intent.extras?.getString("screenFlow")
    val isWalletFlow: Boolean get() = screenFlow == "wallet"
    val orderId: String? get() = paymentsViewModel.orderId

    /** Result of the slot screens opened when the slot expired; see PaymentOrWalletListener. */
    val slotUpdateResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PaymentOrWalletListener(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentMethodsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar(binding.toolBar, true, true, getString(R.string.payment_methods))
        val extras = intent.extras
        val amount = extras?.getString("amountToDeposit")?.toFloatOrNull()
            ?: extras?.getFloat("amountAfterDisc") ?: 0f
        paymentsViewModel.apply {
            orderId = extras?.getString("order_id")
            totalAmount = amount
            maximumOrderAmount = amount
            refundAmount = amount
            stateHolder.maxAmount = amount
            // A top-up's amount is fixed by the wallet sheet.
            stateHolder.amountEnabled = !isWalletFlow
            paymentFlow = screenFlow
        }
        binding.paymentMethodsList.adapter = paymentsViewModel.stateHolder
        paymentsViewModel.paymentMethodTypes.observe(this, Observer(PaymentMethodsFilter(this)))
        paymentsViewModel.paymentEnabled.observe(this) { binding.actionButton.isEnabled = it }
        binding.actionButton.setOnClickListener(ActionClickListener(this, 2))
        // The slot-expiry countdown runs only while a slot expiry is stored (an order's slot).
        AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
        if (AppPreferences.getString("SlotExpiryTime").isEmpty()) {
            CommonUtils.hide(binding.container)
        } else {
            CommonUtils.showView(binding.container)
            CountDownTimerService.CountDownTimerController.start(this)
            registerCountDownReceiver()
        }
        // An open gateway session is followed by the server's confirmation of the payment.
        paymentsViewModel.paymentResponse.observe(this) { result ->
            if (result is Result2.Success) lifecycleScope.launch { confirmPayment(this@PaymentMethodsActivity) }
            else handleApiResult(result)
        }
        updateTotalAmount(false)
        createPaymentOrder(amount)
    }

    override fun onCountDownTick(time: String, isStopped: Boolean) {
        binding.timerText.text = time
        if (isStopped) showSlotExpiredDialog()
    }

    /** Opens the gateway's order for [amount]; its customer id is needed before a card can be looked up. */
    private fun createPaymentOrder(amount: Float) {
        val request = PaymentOrderCreateRequest(
            Attributes(amount.toString(), SecurePreferences.getLogin().getString("mobNum"), screenFlow, orderId)
        )
        liveData(Dispatchers.IO, block = CreatePaymentOrderLambda(request, 2038)).observe(this, ActivityObserver(this))
    }

    override fun <T> handleApiResult(result: Result2<out T>) {
        when (result) {
            is Result2.Loading -> showProgress()
            is Result2.Success -> {
                dismissProgressAfter()
                when (val response = result.responseData) {
                    is PaymentOrderCreateResponse -> paymentsViewModel.apply {
                        paymentOrder = response
                        customerId = response.data?.customerId
                        dortarixOrderId = response.data?.orderId
                    }
                    is DortarixPaymentConfirmResponse -> onPaymentStatus(response)
                    else -> when (result.requestCode) {
                        // Wallet applied: the answer's id identifies it for a later removal.
                        3009, 3010, 3013 -> {
                            paymentsViewModel.transactionId = (response as? WalletApplyResponse)?.data?.walletAppliedUniqueId
                                ?: paymentsViewModel.transactionId ?: orderId
                            applyPointsWallet()
                        }
                        7001 -> {
                            paymentsViewModel.transactionId = null
                            paymentsViewModel.minimumOrderAmount = 0f
                            updateTotalAmount(true)
                        }
                        // The order's payment is recorded.
                        9009 -> {
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                }
            }
            else -> super.handleApiResult(result)
        }
    }

    /** A charged payment closes the screen as paid; any other status offers to check again. */
    private fun onPaymentStatus(response: DortarixPaymentConfirmResponse) {
        if (response.paymentStatus?.status.equals("CHARGED", true)) {
            response.message?.let(::showToast)
            setResult(RESULT_OK)
            finish()
        } else {
            showAlertDialog(response.message ?: getString(R.string.select_payment_mode), getString(R.string.ok), getString(R.string.cancel), { which ->
                if (which == 0) app.listeners2.PaymentMethodsRetryAction(this)()
            })
        }
    }

    /** Records the order's payment as it stands (nothing left to pay, or cash on collection). */
    fun submitPayment(requestCode: Int) = proceedWithPayment(requestCode, paymentsViewModel.paymentDetails)

    fun proceedWithPayment(requestCode: Int, request: zalberen.com.zalberen.network.request.order.OrderPaymentRequest) {
        paymentsViewModel.payForOrder(request, requestCode).observe(this, ActivityObserver(this))
    }

    /** Pays with the selected category: net banking asks for the bank first; the rest open a gateway session. */
    fun openSelectedPaymentCategory() {
        val method = paymentsViewModel.selectedPaymentMethod ?: return showToast(getString(R.string.select_payment_mode))
        if (method.category == "Net Banking" && supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            val fragment = PaymentMethodsProvider().apply {
                onBankSelected = { bank -> if (bank.isNotEmpty()) startGatewaySession() }
            }
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
            return
        }
        startGatewaySession()
    }

    /** Opens a gateway session for the amount entered; once it is open the payment is confirmed with the server. */
    private fun startGatewaySession() {
        val amount = paymentsViewModel.stateHolder.enteredAmount ?: paymentsViewModel.refundAmount.toString()
        paymentsViewModel.paymentRequest = DortarixPaymentConfirmationReq(PaymentAttributes(orderId))
        paymentsViewModel.loadDortaRixSession(
            DortaRixSessionPayloadRequest(SessionPayload(amount, paymentsViewModel.dortarixOrderId ?: orderId)), 2040
        )
    }

    /** Asks the server again how the payment of [request] stands. */
    fun checkPaymentStatus(requestCode: Int, request: DortarixPaymentConfirmationReq?) {
        paymentsViewModel.retryCount++
        paymentsViewModel.launchDortarixConfirmation(request ?: DortarixPaymentConfirmationReq(PaymentAttributes(orderId)))
            .observe(this, ActivityObserver(this))
    }

    /** Applies the wallet's points to the order; [requestCode] tells which action asked. */
    fun applyWalletAmount(requestCode: Int) {
        val request = WalletApplyRequest(
            WalletApplyAttributes(
                patientId = SecurePreferences.getLogin().getString("patientId"),
                orderAmount = paymentsViewModel.maximumOrderAmount.toString(),
                loyalRewardName = paymentsViewModel.selectedPaymentMethod?.subCategory,
                redeemTypeAdopt = paymentsViewModel.selectedPaymentMethod?.paymentAlias,
                orderId = orderId
            )
        )
        liveData<Result2<Any?>>(Dispatchers.IO) { WalletApplyFetch(request, requestCode).fetch(this) }.observe(this, ActivityObserver(this))
    }

    /** Shows the applied wallet amount on its row and takes it off what is left to pay. */
    fun applyPointsWallet() {
        paymentsViewModel.selectedPaymentMethod?.apply {
            isApplied = true
            walletAppliedAmount = walletApplicableAmount
            paymentsViewModel.minimumOrderAmount = walletApplicableAmount ?: 0f
        }
        updateTotalAmount(true)
    }

    fun removeWalletPoints(requestCode: Int) = removeWallet(requestCode)

    fun removeWalletCashback(requestCode: Int) = removeWallet(requestCode)

    fun revertWalletApply(requestCode: Int) = removeWallet(requestCode)

    /** Takes the applied wallet amount off the order again. */
    private fun removeWallet(requestCode: Int) {
        val request = WalletRemoveReq(WalletRemoveAttributes(paymentsViewModel.transactionId, orderId))
        liveData<Result2<*>>(Dispatchers.IO) {
            emit(Result2.Loading<Nothing>(null))
            emit(WalletRepository.removeAmount(requestCode, request))
        }.observe(this, ActivityObserver(this))
        paymentsViewModel.selectedPaymentMethod?.apply { isApplied = false; walletAppliedAmount = 0f }
    }

    /** Shows what is left to pay once the wallet amount is taken off. */
    fun updateTotalAmount(isUpdate: Boolean) {
        paymentsViewModel.apply {
            refundAmount = maximumOrderAmount - minimumOrderAmount
            stateHolder.maxAmount = refundAmount
            stateHolder.notifyDataSetChanged()
        }
        binding.amountText.text = getString(R.string.amount, paymentsViewModel.refundAmount)
        PaymentMethodsUpdateAction(this)(isUpdate)
    }

    /** The slot held for the order expired: the user picks a new one before paying. */
    fun showSlotExpiredDialog() {
        val dialog = android.app.AlertDialog.Builder(this)
            .setTitle(R.string.slot_expired)
            .setMessage(R.string.slot_expired_message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, SlotUpdateDialogListener(this))
            .create()
        dialog.setOnShowListener(DialogShowListener(dialog, this))
        dialog.show()
    }

    companion object {
        /** Events of the payment SDK: a finished process is confirmed with the server. */
        fun handleHyperEvent(activity: PaymentMethodsActivity, data: JSONObject) {
            if (data.optString("event") == "process_result") {
                activity.lifecycleScope.launch { confirmPayment(activity) }
            }
        }
    }

    /**
     * Stateless singleton factory; each call builds a new fragment, so callers never share an
     * instance.
     */
    object PaymentMethodsProvider : () -> NetBankingFragment {
        override fun invoke(): NetBankingFragment {
            return NetBankingFragment()
        }
    }
}
