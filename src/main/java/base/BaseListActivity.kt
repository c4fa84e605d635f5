package base

import app.network.Result2

/**
 * Base of the screens built around one paged list (the address list): the screen re-attaches its
 * list observer in observeAddresses, and results of its calls go to handleResult.
 */
abstract class BaseListActivity : BaseActivity() {

    /** Observes the paged list again, as after a pull to refresh. */
    abstract fun observeAddresses()

    override fun <T> handleApiResult(result: Result2<out T>) = handleResult(result)

    open fun <T> handleResult(resource: Result2<T>) = super.handleApiResult(resource)
}
