/*
 * Stores the checked state on the option as the text "true" or "false". It records the row as the
 * adapter's selected position, or -1 when unchecked, then redraws every row.
 */
package app.ui

import android.widget.CompoundButton
import zalberen.com.zalberen.network.response.survey.OptionsItem

internal class OptionCheckListener(
    private val optionsItem: OptionsItem,
    private val adapter: SurveyOptionsAdapter,
    private val holder: SurveyOptionsAdapter.RadioViewHolder
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        optionsItem.answer = isChecked.toString()
        adapter.selectedPosition = if (isChecked) holder.bindingAdapterPosition else -1
        adapter.notifyDataSetChanged()
    }
}
