/*
 * Keeps a test's compare flag and the adapter's selectedItems list in step when a compare checkbox
 * is toggled, capping the selection at two and, in selection mode 0, telling the adapter whether
 * exactly two are chosen.
 */
package app.ui

import android.widget.CompoundButton
import app.helpers.CommonUtils
import zalberen.com.zalberen.network.response.tests.TestItem

class CompareCheckedChangeListener(private val holder: TestItemAdapter.TestViewHolder, private val test: TestItem) :
    CompoundButton.OnCheckedChangeListener {

    public override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only changes made while the button is pressed count, so setting isChecked during binding
        // leaves the selection alone.
        if (buttonView.isPressed) {
            test.isSelectedForCompare = isChecked
            if (isChecked) if (holder.adapter.selectedItems.size == 2) {
                buttonView.isChecked = false
                test.isSelectedForCompare = false
                CommonUtils.showShortToast(buttonView.context, "You can't select more than two")
            } else holder.adapter.selectedItems.add(test)
            else if (holder.adapter.selectedItems.contains(test)) holder.adapter.selectedItems.remove(test)
            if (holder.adapter.selectionMode == 0) holder.adapter.onCompareChanged(
                holder.adapter.selectedItems.size == 2)
        }
    }

}
