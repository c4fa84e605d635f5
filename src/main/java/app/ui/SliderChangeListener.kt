/*
 * Writes every slider value change into the option's answer, whether or not the user made it.
 */
package app.ui

import com.google.android.material.slider.Slider
import zalberen.com.zalberen.network.response.survey.OptionsItem

internal class SliderChangeListener(private val optionsItem: OptionsItem) :
    Slider.OnChangeListener {
    override fun onValueChange(
        slider: Slider,
        value: Float,
        fromUser: Boolean,
    ) {
        // toInt drops the fraction, so a value of 3.7 is stored as "3".
        optionsItem.answer = value.toInt().toString()
    }
}
