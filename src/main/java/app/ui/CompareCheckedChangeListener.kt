package app.ui

import android.widget.CompoundButton
import app.helpers.CommonUtils
import zalberen.com.zalberen.network.response.tests.TestItem

class CompareCheckedChangeListener(private val holder: TestItemAdapter.TestViewHolder, private val test: TestItem) :
    CompoundButton.OnCheckedChangeListener {

    public override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed limits this to user taps, so setting isChecked in code does not change the
        // selection.
        if (buttonView.isPressed) {
            test.setSelectedForCompare(isChecked)
            // At most two tests can be compared. A third check is undone and its flag cleared.
            if (isChecked) if (holder.adapter.getSelectedItems().size == 2) {
                buttonView.isChecked = false
                test.setSelectedForCompare(false)
                CommonUtils.showShortToast(buttonView.context, "You can't select more than two")
            } else holder.adapter.getSelectedItems().add(test)
            else if (holder.adapter.getSelectedItems().contains(test)) holder.adapter.getSelectedItems().remove(test)
            // Only selection mode 0 is told whether exactly two tests are chosen.
            if (holder.adapter.getSelectionMode() == 0) holder.adapter.onCompareChanged(
                holder.adapter.getSelectedItems().size == 2)
        }
    }

}
