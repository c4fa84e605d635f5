/*
 * Shows a bottom sheet that lists the cart's tests and says how many of them are not available.
 * newInstance packs the tests and order flags into the arguments Bundle, and onViewCreated reads
 * them back under the same keys. onCreateView must first build ButtonsBinding2, because every
 * later step dereferences binding with !!. The two buttons report "isHomeVisit" or "isLabOrder"
 * through onSelected and then dismiss the sheet, so the caller should set onSelected before
 * showing it.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBottomSheetDialog
import app.databinding.ButtonsBinding2
import app.helpers.hide
import app.ui.CartTestAdapter2
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.cart.list.CartTestItem

class TestsNotAvailableFragment : BaseBottomSheetDialog() {

    /** Tests in the cart, passed in the arguments. */
    private var testsInCart: ArrayList<CartTestItem>? = null

    /** Whether the customer is a credit customer; handed to the adapter. */
    private var creditCustomer: Boolean = false

    /**
     * Set only by onCreateView, and only when every required view is found; otherwise that method
     * throws and binding stays null.
     */
    var binding: ButtonsBinding2? = null

    /** Callback invoked from the dialog's buttons. */
    var onSelected: (String) -> Unit = {}


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        attachDismissListener()
        val view = inflater.inflate(R.layout.alert_tests_not_availble_in_cart, container, false)
        // Looks up the bound views; the id of the first missing one is reported below.
        var missingId = R.id.btnBookLabVisit
        // The lookups run in a fixed order, and missingId is advanced just before each check, so
        // it always names the view being checked.
        val btnBookLabVisit = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnBookLabVisit)
        if (btnBookLabVisit != null) {
            missingId = R.id.btnProceed
            val btnProceed = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnProceed)
            if (btnProceed != null) {
                missingId = R.id.imageView17
                // imageView17, textView28 and tvTitle must be present for inflation to succeed,
                // but they are not passed into the binding.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageView17) != null) {
                    missingId = R.id.ivClose
                    val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
                    if (ivClose != null) {
                        missingId = R.id.rvTestList
                        val rvTestList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvTestList)
                        if (rvTestList != null) {
                            missingId = R.id.textView28
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textView28) != null) {
                                missingId = R.id.textView29
                                val textView29 = ViewBindings.findChildViewById<TextView>(view, R.id.textView29)
                                if (textView29 != null) {
                                    missingId = R.id.tvMsg
                                    val tvMsg = ViewBindings.findChildViewById<TextView>(view, R.id.tvMsg)
                                    if (tvMsg != null) {
                                        missingId = R.id.tvTitle
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                            val root = view as ConstraintLayout
                                            binding = ButtonsBinding2(
                                                root,
                                                btnBookLabVisit,
                                                btnProceed,
                                                ivClose,
                                                rvTestList,
                                                textView29,
                                                tvMsg
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returns null. For example, if btnProceed is absent,
        // missingId was last set to R.id.btnProceed, so the message names that view.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The keys here must match those in newInstance. A wrong key yields null or false, and the
        // unavailable count then falls back to ZERO.
        testsInCart = arguments?.getParcelableArrayList("testInCart")
        creditCustomer = arguments?.getBoolean("isCreditCustomer") ?: false

        // Only items whose isAvailable is exactly false are counted, so null is not counted. Flags
        // false, false and true give 2.
        val unavailableCount = testsInCart?.count {
            it.isAvailable == false
        } ?: ZERO

        // labOrder selects the message resource, while the count selects the wording.
        val labOrder = arguments?.getBoolean("labOrder") == true
        if (labOrder) {
            // A count of 2 or more gives "tests are" and "these"; a count of 0 or 1 gives "test
            // is" and "this".
            binding!!.textTwo?.text =
                getString(
                    R.string.label_test_not_available_in_lab,
                    if (unavailableCount > 1) "tests are" else "test is",
                    if (unavailableCount > 1) "these" else "this"
                )
        } else {
            binding!!.textTwo?.text =
                getString(
                    R.string.label_test_available_msg,
                    if (unavailableCount > 1) "tests are" else "test is",
                    if (unavailableCount > 1) "these" else "this"
                )
        }

        // Lab or child order: the first button reads "Cancel" and the second text is hidden.
        if (arguments?.getBoolean("labOrder") == true || arguments?.getBoolean("childOrder") == true) {
            binding!!.buttonOne?.text = getString(R.string.cancel)
            binding!!.textOne?.hide()
        }

        // Adapter for the tests in the cart.
        val adapter = CartTestAdapter2().apply {
            // The items and the hide-price flag are set before the adapter is attached below, so
            // it binds with them from the start.
            items = testsInCart
            hidePrice = creditCustomer
        }

        // "Proceed" is enabled only when at least one test is available.
        binding!!.buttonTwo?.isEnabled = (testsInCart?.count { item ->
            item.isAvailable == true
                    && item.isPhleboAvailable == true
                    && item.isAvailableForPatient
        } ?: 0) != 0


        binding!!.recyclerList?.adapter = adapter
        // onSelected runs before dismiss, so the caller receives "isHomeVisit" while the sheet is
        // still showing.
        binding!!.buttonTwo?.setOnClickListener {
            onSelected("isHomeVisit")
            dialog?.dismiss()
        }

        // This sends "isLabOrder" even when the button's text was changed to Cancel for lab or
        // child orders.
        binding!!.buttonOne?.setOnClickListener {
            onSelected("isLabOrder")
            dialog?.dismiss()
        }
        // Dismiss the dialog when the close icon is tapped.
        binding!!.imageView?.setOnClickListener {
            dialog?.dismiss()
        }
    }

    /**
     * Holds the factory method and the fallback count used when there are no arguments.
     */
    companion object TestsNotAvailableFactory {
        private const val ZERO = 0

        /**
         * Callers should build the sheet here rather than with the constructor, because
         * onViewCreated expects its values in the arguments.
         */
        fun newInstance(
            testsInCart: ArrayList<CartTestItem>,
            creditCustomer: Boolean,
            fromScreen: String?,
            childOrder: Boolean,
            labOrder: Boolean
        ): TestsNotAvailableFragment =
            TestsNotAvailableFragment().apply {
                // The list is read back with getParcelableArrayList. childOrder only affects the
                // button text and the hidden text, while labOrder also changes the message.
                arguments = bundleOf(
                    "testInCart" to testsInCart,
                    "isCreditCustomer" to creditCustomer,
                    "fromScreen" to fromScreen,
                    "labOrder" to labOrder,
                    "childOrder" to childOrder
                )
            }
    }
}
