/*
 * Function object that forwards each bookmark result, with its adapter, to
 * BlogListAdapter.handleBookmarkResult.
 */
package app.ui

import app.network.Result2

class ActionForwarder(private val host: BlogListAdapter) : (Result2<*>) -> Unit {
    override fun invoke(result: Result2<*>) {
        BlogListAdapter.handleBookmarkResult(host, result)
    }
}
