/*
 * Restyles the package comparison screen's two tabs. The chosen tab's divider is marked selected
 * and dimmed to 0.9 alpha, the other divider is reset to full opacity, and the matching text takes
 * the selected state.
 */
package app.listeners2

import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.TestPackagesCompareActivity

class PackageTabSelector(private val activity: TestPackagesCompareActivity) : (Int?) -> Unit {
    override fun invoke(tabIndex: Int?) {
        when (tabIndex) {
            0 -> {
                with(activity.binding) {
                    dividerOne.isSelected = true
                    dividerOne.alpha = 0.9f
                    dividerTwo.isSelected = false
                    dividerTwo.alpha = 1.0f
                    textTwo.isSelected = true
                    textThree.isSelected = false
                    // Only tab 0 sets the button label, so switching to tab 1 leaves whatever text
                    // the button already had.
                    buttonOne.text = activity.getString(R.string.book_now)
                }
            }
            1 -> {
                with(activity.binding) {
                    dividerTwo.isSelected = true
                    dividerTwo.alpha = 0.9f
                    dividerOne.isSelected = false
                    dividerOne.alpha = 1.0f
                    textTwo.isSelected = false
                    textThree.isSelected = true
                }
            }
            else -> {}
        }
    }

}
