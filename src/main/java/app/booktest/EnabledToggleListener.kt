/*
 * Enables or disables the owning sheet's secondary button.
 */
package app.booktest

class EnabledToggleListener(val owner: SelectFamilyMembersSheet) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        owner.binding!!.secondaryButton.setEnabled(isEnabled)
    }
}
