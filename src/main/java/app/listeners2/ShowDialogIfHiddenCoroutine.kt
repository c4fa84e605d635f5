/*
 * Shows the no-network dialog fragment, tagged with its class name, only if it exists and is
 * neither visible nor already added. This keeps the same instance from being added twice.
 */
package app.listeners2

import base.BaseActivity
import app.ui.fragments.NoNetworkFragment
import kotlinx.coroutines.CoroutineScope

class ShowDialogIfHiddenCoroutine(private val owner: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.noNetworkFragment?.takeIf { !it.isVisible }?.takeIf { !it.isAdded }?.show(owner.supportFragmentManager, NoNetworkFragment::class.java.simpleName)
    }
}
