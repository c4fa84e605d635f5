/*
 * Returns the host activity's default ViewModelProvider.Factory, and requireActivity throws if the
 * fragment is not attached.
 */
package app.city.picker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FragmentViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
