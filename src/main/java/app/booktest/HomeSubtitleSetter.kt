/*
 * Callback that writes a title-cased string into the home header subtitle; the binding must be
 * non-null when it is called.
 */
package app.booktest

import app.helpers.CommonUtils

class HomeSubtitleSetter(private val fragment: HomeFragment) : Function1<String, Unit> {
    override fun invoke(value: String) {
        fragment.binding!!.homeHeaderLayout.tvSubtitle.text = CommonUtils.toTitleCase(value)
    }
}
