package app.ui

import android.view.View
import zalberen.com.zalberen.network.response.tests.TestItem

/** A test row's details action: hands the row's test to the adapter's details listener. */
class TestDetailsClickListener(private val adapter: TestItemAdapter, private val item: TestItem) : View.OnClickListener {
    override fun onClick(v: View) = adapter.onItemDetailsListener(item)
}
