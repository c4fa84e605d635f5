/*
 * Lets the user pick one of three order filters (cancelled, previous or open) and reports the
 * choice when the dialog closes. orderType starts from the "order_type" argument and is updated by
 * each row's click handler. FilterDismissListener reads it and passes it to onFilterSelected. The
 * close icon and the submit button both just dismiss, so either one reports the current orderType
 * the same way. Views are bound by hand in inflateBinding, and onViewCreated relies on that
 * through its cast of _binding.
 */
package app.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.ViewBindingFragment
import app.databinding.PaymentOptionsBinding
import zalberen.com.zalberen.R

class OrdersFilterDialog : ViewBindingFragment<ViewBinding>() {
    /**
     * Defaults to a shared no-op so the dismiss listener can call it without a null check; set it
     * before the dialog closes.
     */
    var onFilterSelected: (String, Boolean) -> Unit = NoOpFilterCallback
    /**
     * Holds "all", "cancelled", "previous", "open" or whatever string the argument carried.
     */
    var orderType: String = "all"

    companion object {
        const val INITIAL_INDEX = 0
    }

    object NoOpFilterCallback : (String, Boolean) -> Unit {
        override fun invoke(orderType: String, selected: Boolean) {}
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.my_orders_filter_layout, container, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.btn_filter
        // missingId is moved forward before each lookup, so on failure it names the view that was
        // being sought.
        val submitButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_filter)
        if (submitButton != null) {
            missingId = R.id.iv_close
            val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_close)
            if (iconView != null) {
                missingId = R.id.rb_cancelled
                val optionOneRadio = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.rb_cancelled)
                if (optionOneRadio != null) {
                    missingId = R.id.rb_completed
                    val optionTwoRadio = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.rb_completed)
                    if (optionTwoRadio != null) {
                        missingId = R.id.rb_open
                        val optionThreeRadio = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.rb_open)
                        if (optionThreeRadio != null) {
                            missingId = R.id.rg_filter
                            // The group and the title are only checked for presence; neither is
                            // passed into the binding.
                            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.rg_filter) != null) {
                                missingId = R.id.rl_cancelled
                                val optionOneLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_cancelled)
                                if (optionOneLayout != null) {
                                    missingId = R.id.rl_completed
                                    val optionTwoLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_completed)
                                    if (optionTwoLayout != null) {
                                        missingId = R.id.rl_open
                                        val optionThreeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_open)
                                        if (optionThreeLayout != null) {
                                            missingId = R.id.tv_title
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title) != null) {
                                                // Reached only when all ten lookups succeed; the
                                                // root must be a ConstraintLayout, and the eight
                                                // remaining views are passed in lookup order.
                                                return PaymentOptionsBinding(
                                                    view as ConstraintLayout,
                                                    submitButton,
                                                    iconView,
                                                    optionOneRadio,
                                                    optionTwoRadio,
                                                    optionThreeRadio,
                                                    optionOneLayout,
                                                    optionTwoLayout,
                                                    optionThreeLayout
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here; e.g. a layout without rb_open reports rb_open's
        // full resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key falls back to "all".
        orderType = arguments?.getString("order_type") ?: "all"
        with(_binding as PaymentOptionsBinding) {
            // The close icon also dismisses, so it too sends the current orderType rather than
            // discarding the choice.
            iconView.setOnClickListener {
                runCatching {
                    dismiss()
                }
            }
            // With a null dialog no dismiss listener is attached here, so closing reports nothing
            // from this class.
            dialog?.setOnDismissListener(FilterDismissListener(this@OrdersFilterDialog))
            // Preselects the radio matching orderType and enables submit; "all" or any unknown
            // value unchecks all three and leaves submitButton as the layout set it.
            when (orderType) {
                "cancelled" -> {
                    submitButton.isEnabled = true
                    optionOneRadio.isChecked = true
                }

                "previous" -> {
                    optionTwoRadio.isChecked = true
                    submitButton.isEnabled = true
                }

                "open" -> {
                    optionThreeRadio.isChecked = true
                    submitButton.isEnabled = true
                }

                else -> {
                    arrayOf(
                        optionThreeRadio,
                        optionTwoRadio,
                        optionOneRadio
                    ).forEach {
                        runCatching {
                            it.isChecked = false
                        }
                    }
                }
            }

            // rg_filter is only a LinearLayoutCompat, so nothing here keeps a single option
            // checked; each handler checks its own radio and clears the other two. The radio and
            // its row share one handler, so a tap anywhere on the row selects it.
            arrayOf(
                optionThreeRadio,
                optionThreeLayout
            ).forEach {
                runCatching {
                    it.setOnClickListener {
                        submitButton.isEnabled = true
                        orderType = "open"
                        runCatching {
                            optionThreeRadio.isChecked = true
                            optionTwoRadio.isChecked = false
                            optionOneRadio.isChecked = false
                        }
                    }
                }
            }

            // E.g. with the argument "open", option three starts checked; tapping option two's row
            // then sets orderType to "previous", checks option two and unchecks options one and
            // three.
            arrayOf(
                optionTwoRadio,
                optionTwoLayout
            ).forEach {
                runCatching {
                    it.setOnClickListener {
                        submitButton.isEnabled = true
                        orderType = "previous"
                        runCatching {
                            optionTwoRadio.isChecked = true
                            optionThreeRadio.isChecked = false
                            optionOneRadio.isChecked = false
                        }
                    }
                }
            }
            arrayOf(
                optionOneRadio,
                optionOneLayout
            ).forEach {
                runCatching {
                    it.setOnClickListener {
                        submitButton.isEnabled = true
                        orderType = "cancelled"
                        runCatching {
                            optionOneRadio.isChecked = true
                            optionThreeRadio.isChecked = false
                            optionTwoRadio.isChecked = false
                        }
                    }
                }
            }

            // Submit only dismisses; the choice is delivered by FilterDismissListener, e.g.
            // onFilterSelected("previous", true) after the tap described above.
            submitButton.setOnClickListener {
                runCatching {
                    dismiss()
                }
            }
        }
    }
}
