/*
 * A function object that passes each result it receives, which may be null, to
 * BlogListAdapter.handleBookmarkResult.
 */
package app.ui

import app.network.Result2

class ItemSelectedHandler(val adapter: BlogListAdapter) : (Result2<*>?) -> Unit {
	override fun invoke(result: Result2<*>?) {
		BlogListAdapter.handleBookmarkResult(adapter, result)
	}
}
