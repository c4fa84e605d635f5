/*
 * Pairs a fragment with its title string. Both fields can be changed after creation, and
 * data-class equality compares both.
 */
package app.ui

import androidx.fragment.app.Fragment

internal data class ReportFragmentItem(
    var fragment: Fragment,
    var title: String
)
