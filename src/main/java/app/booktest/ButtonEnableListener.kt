/*
 * Enables or disables the sheet's primary button in select mode, and its secondary button
 * otherwise.
 */
package app.booktest

class ButtonEnableListener(private val fragment: SelectFamilyMembersSheet) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (fragment.isSelectMode)
            fragment.binding!!.primaryButton.isEnabled = value
        else fragment.binding!!.secondaryButton.isEnabled = value
    }
}
