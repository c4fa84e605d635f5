/*
 * Holds one ParametersAdapter per view model, created lazily on first access.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.ui.ParametersAdapter

class RepositoryHolderViewModel : ViewModel() {
    val repository: ParametersAdapter by lazy {
        ParametersAdapter()
    }
}
