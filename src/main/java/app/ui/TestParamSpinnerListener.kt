/*
 * Handles spinner choices for a test parameter. Choosing a real entry stores its code in
 * parameter.resultCode, enables the detail field and prefills it with that entry's result.
 * Choosing the placeholder clears result, resultCode and the field, then disables it. The shared
 * suppressSelection reference lets one callback update only the label.
 */
package app.ui

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref
import zalberen.com.zalberen.network.response.tests.InstantResultsItem
import zalberen.com.zalberen.network.response.tests.ParametersItem

class TestParamSpinnerListener(private val holder: ParametersAdapter2.EditTextViewHolder, private val items: ArrayList<String?>, private val suppressSelection: Ref.IntRef, private val parameter: ParametersItem, private val slots: MutableList<InstantResultsItem>)
        : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The label updates even when the selection is suppressed.
        holder.binding.tvOtherParametersLabel.text = items[position]

        // Position 0 is the placeholder entry; the rest map to the instant results list
        if (position > 0 && suppressSelection.element == -1) {
            // Spinner positions are one ahead of slots; for example, position 3 reads slots[2].
            parameter.resultCode = slots[position - 1].code
            holder.binding.edtOtherDetail.isEnabled = true
            holder.binding.edtOtherDetail.requestFocus()

            // A null or empty result keeps whatever text the field already had.
            if (!slots[position - 1].result.isNullOrEmpty()) {
                holder.binding.edtOtherDetail.setText(slots[position - 1].result?.trim())
            }
        } else if (suppressSelection.element == -1) {
            // Runs for position 0, or any non-positive position, once suppression is off.
            parameter.result = null
            parameter.resultCode = null
            holder.binding.edtOtherDetail.isEnabled = false
            holder.binding.edtOtherDetail.text?.clear()
        }

        // Only the first programmatic selection is skipped
        suppressSelection.element = -1
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
