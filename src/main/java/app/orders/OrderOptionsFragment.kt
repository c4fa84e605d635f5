/*
 * Builds the option menu for the order held in the activity-scoped PatientSearchViewModel and
 * shows it in a list. selectedId picks the set of actions, while the order's date and its lab,
 * collection and rsrInfo fields decide whether the modify and sub-order entries appear. Taps pass
 * the entry's action string to onOptionSelected, whose value is read once, when the view is
 * created.
 */
package app.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.base.ViewBindingFragment
import app.databinding.ReportDownloadBottomSheetBinding
import app.helpers.DateTimeUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.MyOrdersMenu
import app.viewmodel.PatientSearchViewModel

class OrderOptionsFragment : ViewBindingFragment<ViewBinding>() {
    private val viewModel: PatientSearchViewModel by activityViewModels()
    /**
     * Assign before onViewCreated runs: the adapter gets the value held at that moment, and later
     * changes never reach it.
     */
    var onOptionSelected: ((String) -> Unit)? = null

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = ReportDownloadBottomSheetBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(_binding as ReportDownloadBottomSheetBinding) {
            titleText.text = getString(R.string.options)
            val myOrderModel = viewModel
            val context = requireContext()

            val order = myOrderModel.selectedOrder
            // The slot date is preferred; the creation time is used when there is no slot date.
            val date = order?.slotInfo?.slotDate ?: order?.createdDateTime
            val itemsList = arrayListOf<MyOrdersMenu>()

            val id = myOrderModel.selectedId

            // Id 2 offers invoice, sub-order and feedback; id 3 offers only feedback; any other or
            // null id gets the full set, including modify and cancel.
            if (id != null && id == 2) {
                itemsList.add(
                    MyOrdersMenu(
                        action = "invoice",
                        title = context.getString(R.string.view_invoice)
                    )
                )
                if (DateTimeUtils.isWithinFifteenDays(date)) {
                    // Once the null check fails, labNumber is non-null, so order and rsrInfo are
                    // too and the !! calls cannot throw. E.g. an order for which
                    // isWithinFifteenDays is true and whose rsrInfo labNumber is "" gets a
                    // sub-order entry; with a non-empty lab number it does not.
                    if (order?.rsrInfo?.labNumber == null || order.rsrInfo!!.labNumber!!.isEmpty()) {
                        itemsList.add(
                            MyOrdersMenu(
                                action = "childOrder",
                                title = context.getString(R.string.create_sub_order)
                            )
                        )
                    }
                }
                itemsList.add(
                    MyOrdersMenu(
                        action = "feedBack",
                        title = context.getString(R.string.give_feedback)
                    )
                )
            } else if (id != null && id == 3) {
                itemsList.add(
                    MyOrdersMenu(
                        action = "feedBack",
                        title = context.getString(R.string.give_feedback)
                    )
                )
            } else {
                // Modify appears only when collectedBy, labNumber and rsrInfo are all null; a null
                // order passes all three checks.
                if (order?.collectedBy == null) {
                    if (order?.labNumber == null) {
                        if (order?.rsrInfo == null) {
                            itemsList.add(
                                MyOrdersMenu(
                                    action = "modify",
                                    title = context.getString(R.string.modify_order)
                                )
                            )
                        }
                    }
                }
                if (DateTimeUtils.isWithinFifteenDays(date)) {
                    // Stricter than the id 2 branch: any rsrInfo, even one with an empty lab
                    // number, removes the sub-order entry here.
                    if (order?.rsrInfo == null) {
                        itemsList.add(
                            MyOrdersMenu(
                                action = "childOrder",
                                title = context.getString(R.string.create_sub_order)
                            )
                        )
                    }
                }
                // Cancel and feedback are always added in this branch, so it never yields an empty
                // list.
                itemsList.add(
                    MyOrdersMenu(
                        action = "cancel",
                        title = context.getString(R.string.cancel_order)
                    )
                )
                itemsList.add(
                    MyOrdersMenu(
                        action = "feedBack",
                        title = context.getString(R.string.give_feedback)
                    )
                )
            }

            reportsList.apply {
                layoutManager = LinearLayoutManager(this.context)
                adapter = MyOrdersMenuAdapter(itemsList, onOptionSelected)
            }

            closeIcon.setOnClickListener { dismiss() }
        }
    }
}
