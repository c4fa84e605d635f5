/*
 * Adds one adapter to the cart view model, created on first access and reused after that.
 */
package app.viewmodel

import android.app.Application
import app.ui.ParametersAdapter

class LazyRepositoryViewModel(application: Application) : CartViewModel2(application) {
    val lazyApi by lazy {
        ParametersAdapter()
    }
}
