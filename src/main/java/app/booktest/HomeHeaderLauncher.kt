/*
 * Callback that starts a coroutine in the fragment's lifecycle scope to apply a header triple, so
 * the caller never suspends.
 */
package app.booktest

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class HomeHeaderLauncher(private val fragment: HomeFragment) : (Triple<String, String, String?>) -> Unit {
    override fun invoke(value: Triple<String, String, String?>) {
        fragment.lifecycleScope.launch {
            HomeHeaderUpdateCoroutine(fragment, value).invoke()
        }
    }
}
