/*
 * Built through newInstance, which puts the dialog type and the selected option's name into
 * arguments and sets the callback directly on the instance. onViewCreated maps the three radio
 * buttons to options, checks the button for the stored selection, then listens for changes. The
 * binding exists only between onCreateView and onDestroyView.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import app.databinding.DialogLabOrdersBinding

/**
 * Sheet in which the user picks which of a lab's orders to take up. The pick goes to onSelected
 * and closes the sheet.
 */
class LabTestSelectionDialog : BaseBottomSheetDialog() {
    /**
     * Not kept in arguments, so after the system recreates the fragment this is back to the no-op
     * default.
     */
    var onSelected: (OrderSelectionOption) -> Unit = {}
    private var binding: DialogLabOrdersBinding? = null

    companion object {
        fun newInstance(
            dialogType: Int,
            selected: OrderSelectionOption,
            onSelected: (OrderSelectionOption) -> Unit
        ) = LabTestSelectionDialog().apply {
            arguments = Bundle().apply {
                putInt("dialogType", dialogType)
                putString("selected", selected.name)
            }
            this.onSelected = onSelected
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLabOrdersBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val options = binding!!.run { mapOf(todayOption to OrderSelectionOption.ForToday, futureOption to OrderSelectionOption.ForFuture, newOption to OrderSelectionOption.ClickNew) }
        // A missing argument falls back to None, which matches no button, so nothing starts
        // checked. A name outside the enum makes valueOf throw.
        val selected = OrderSelectionOption.valueOf(arguments?.getString("selected") ?: OrderSelectionOption.None.name)
        // The button is checked before the listener is attached, so the initial selection neither
        // calls onSelected nor dismisses the sheet.
        options.entries.firstOrNull { it.value == selected }?.key?.isChecked = true
        binding!!.optionGroup.setOnCheckedChangeListener { _, checkedId ->
            options.entries.firstOrNull { it.key.id == checkedId }?.let {
                onSelected(it.value)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
