package addons

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.base.BaseBottomSheetDialog
import app.databinding.SheetAddOnsBinding
import zalberen.com.zalberen.network.response.tests.AddOnsItem

/**
 * Sheet offering the add-on tests a patient is eligible for, each with a check box, all checked to
 * start. The add button hands the checked ones to onLoaded and closes the sheet; onDismiss runs
 * whenever the sheet goes away.
 */
class ApproachDetailFragment : BaseBottomSheetDialog() {
    var addOns: ArrayList<AddOnsItem> = ArrayList()
    var onLoaded: (List<AddOnsItem>?) -> Unit = {}
    var onDismiss: () -> Unit = {}
    /** Run by the sheet's secondary button just before it closes the sheet. */
    var onAction: () -> Unit = {}
    private var binding: SheetAddOnsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetAddOnsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val boxes = addOns.map { item ->
            CheckBox(requireContext()).apply {
                text = item.addonItemId
                isChecked = true
                binding!!.optionsList.addView(this)
            }
        }
        binding!!.addButton.setOnClickListener {
            onLoaded(addOns.filterIndexed { index, _ -> boxes[index].isChecked })
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
