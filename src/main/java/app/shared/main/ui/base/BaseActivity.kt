package app.shared.main.ui.base

import app.shared.main.resource.Failure
import app.shared.main.resource.Resource
import zalberen.com.zalberen.R

/**
 * Base of the screens that observe Resource states: the loading dialog follows Loading, and a
 * Failure that the screen does not handle itself is shown as a toast.
 */
open class BaseActivity : base.BaseActivity() {

    fun showLoading() = showProgress()

    fun hideLoading() = dismissProgressAfter()

    open fun <T> handleResponse(response: Resource<T>) {
        if (response is Failure) {
            showToast(response.message ?: getString(R.string.something_went_wrong))
        }
    }
}
