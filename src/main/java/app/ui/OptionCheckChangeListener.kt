package app.ui

import android.widget.CompoundButton
import zalberen.com.zalberen.network.response.survey.OptionsItem

/**
 * Keeps a multi-choice option's answer ("true"/"false") and checked flag in step with its checkbox.
 */
internal class OptionCheckChangeListener(
    private val optionsItem: OptionsItem
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        optionsItem.answer = isChecked.toString()
        optionsItem.isChecked = isChecked
    }
}
