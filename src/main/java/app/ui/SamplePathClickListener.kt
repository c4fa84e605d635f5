/*
 * Passes the test's sample path to the adapter on click, and does nothing when the test or its
 * sample path is null.
 */
package app.ui

import android.view.View

import zalberen.com.zalberen.network.response.cart.list.CartTestItem

class SamplePathClickListener(
    private val testItem: CartTestItem?,
    private val adapter: CartTestAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        testItem?.samplePath?.let {
            adapter.onSampleSelect(it)
        }
    }
}
