/*
 * Holds a pager's page label as observable LiveData, along with fixed lists of drawable resource
 * IDs for page dots and for icons in two states.
 */
package app.pager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import zalberen.com.zalberen.R

class PagerViewModel : ViewModel() {

    var label = MutableLiveData<String>()

    var pageCount = 8

    fun showPageLabel(index: Int) {
        // The index is zero-based, so index 0 with pageCount 8 shows "1 / 8"; setting value must
        // happen on the main thread.
        label.value = "${index + 1} / $pageCount"
    }

    val dotIcons = listOf(R.drawable.icon_button_round,
        R.drawable.icon_button_square,
        R.drawable.icon_button_triangle,
        R.drawable.icon_button_star,
        R.drawable.direction_line,
        R.drawable.icon_letter_a,
        R.drawable.icon_letter_h,
        R.drawable.icon_letter_z)


    val selectedIcons = listOf(
        R.drawable.icon_rounded_star,
        R.drawable.icon_turned_in,
        R.drawable.icon_round_star,
        R.drawable.icon_circle_square)

    val unselectedIcons = listOf(
        R.drawable.icon_turned_in_not,
        R.drawable.icon_rounded_star_not,
        R.drawable.icon_turned_in_not_2,
        R.drawable.icon_round_star_not,
        R.drawable.icon_circle)

    /**
     * The five unselected icons come first, so the selected icons start at index 5.
     */
    val allIcons = unselectedIcons + selectedIcons
}
