/*
 * A fragment that shows net-banking options for a payment. On view creation it takes two
 * activity-scoped view models, submits the bank list from its arguments and shows the entered
 * amount. Tapping the bank field hands the bottom sheet to PaymentMethodViewModel2. A selection in
 * the sheet goes to updatePaymentMethod, and the live data observer then writes the bank's
 * description into the field and closes the sheet. The binding exists only between onCreateView
 * and onDestroyView, and every binding!! use depends on that.
 */
package app.booktest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.databinding.NetBankingBinding
import app.listeners.MultiClickListener
import app.listeners.RatingClickListener
import app.ui.fragments.FilterBottomSheet
import app.viewmodel.PaymentsViewModel
import app.viewmodel.PaymentMethodViewModel2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.payment.PaymentMethod

class NetBankingFragment : BaseFragment() {

    lateinit var viewModel: PaymentMethodViewModel2

    lateinit var paymentMethodViewModel: PaymentsViewModel

    var binding: NetBankingBinding? = null
    /**
     * Stays true until the first tap on the bank field and is passed to setPaymentMethod on that
     * tap.
     */
    private var isFirstLoad: Boolean = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_net_banking, container, false)
        val binding = NetBankingBinding.bind(view)
        this.binding = binding
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, any later binding!! access throws, so view work must stay within the
        // view lifecycle.
        binding = null
    }

    val paymentOptionsFragment by lazy {
        FilterBottomSheet()
    }

    var onBankSelected: (String) -> Unit = { _ -> }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models come from the activity, so their state is shared with other fragments
        // of the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(PaymentMethodViewModel2::class.java)

        paymentMethodViewModel = ViewModelProvider(requireActivity()).get(PaymentsViewModel::class.java)

        // Show the chosen bank and close the options sheet
        viewModel.paymentMethodLiveData.observe(viewLifecycleOwner) { paymentMethod ->
            paymentMethod?.let {
                binding!!.bankEdit?.setText(it.description)
            }

            // The sheet is dismissed only while it is added, so an emission before the sheet has
            // been shown closes nothing.
            if (paymentOptionsFragment.isAdded) {
                paymentOptionsFragment.dismiss()
            }

        }


        // With a coupon code "X", only options whose description equals "X" exactly are submitted,
        // and none match gives an empty list. Without a code, the full list goes through.
        arguments?.getParcelableArrayList<PaymentMethod>("NetBankingOptions")?.let { cardList ->
            if (!paymentMethodViewModel.couponCode.isNullOrEmpty()) {
                val filteredList = ArrayList<PaymentMethod>()
                for(option in cardList)
                {
                    if(option.description == paymentMethodViewModel.couponCode)
                    {
                        filteredList.add(option)
                    }
                }
                viewModel.paymentMethodEvent.submitList(filteredList)
            } else {
                viewModel.paymentMethodEvent.submitList(cardList)
            }
        }

        binding!!.selectIcon?.isSelected = true
        val amount = paymentMethodViewModel.stateHolder.enteredAmount

        // An amount that does not parse is shown as zero
        binding!!.amountText?.text = getString(
            R.string.amount,
            amount?.let {
                try {
                    // For example, "12.5" shows as 12.5 and "abc" shows as 0, while a null amount
                    // passes null to the format.
                    it.toFloat()
                } catch (e: Exception) {
                    0f
                }
            }
        )
        // The pay button shows the raw entered string, not the parsed float.
        binding!!.payButton?.text = getString(R.string.pay_amount, amount)

         binding!!.payButton?.setOnClickListener(MultiClickListener(this, 3))
        binding!!.bankEdit?.setOnClickListener { view ->
          RatingClickListener(this, 2).onClick(view)
          viewModel.setPaymentMethod(paymentMethodViewModel.selectedPaymentMethod,paymentOptionsFragment,isFirstLoad)
            // Cleared after the call, so every later tap passes false.
            isFirstLoad = false
            onBankSelected.invoke("")
            // Reassigned on each tap, so only the most recent callback handles the sheet's
            // selection.
            paymentOptionsFragment.onSelection = {
                    selectedOption: PaymentMethod ->
                viewModel.updatePaymentMethod(selectedOption)
                onBankSelected.invoke("")
            }
        }



    }
}
