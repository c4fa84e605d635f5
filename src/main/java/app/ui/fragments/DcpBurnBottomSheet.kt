/*
 * Shows a bottom sheet for one balance item passed in the fragment arguments, with a description
 * built from the patient name and a single table row holding the title, the open test count and a
 * fixed "Free" label. The burn and cancel buttons get listeners built with this fragment, and the
 * parsed item is kept in the public item property.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import app.databinding.DcpBurnBinding
import app.upload.MultiClickListener
import app.upload.SecondaryClickListener
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.dcp.availableTest.BalanceItem

class DcpBurnBottomSheet : BaseBottomSheetDialog() {
    private var binding: DcpBurnBinding? = null
    var onConfirm: (() -> Unit) = {}
    var onItemSelected: ((BalanceItem?) -> Unit) = {}
    var item: BalanceItem? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        attachDismissListener()
        binding = DcpBurnBinding.inflate(inflater, container, false)
        return binding!!.rootLayout
    }

    override fun onViewCreated(viewMain: View, savedInstanceState: Bundle?) {
        super.onViewCreated(viewMain, savedInstanceState)
        binding!!.btnBurn?.setOnClickListener(MultiClickListener(this, 4))
        binding!!.btnCancel?.setOnClickListener(SecondaryClickListener(this, 2))
        // Reads the item under the "dcpParameterItem" key; it is null when there are no arguments
        // or the key is absent.
        val item=
            arguments?.getParcelable<BalanceItem>("dcpParameterItem")
        // The local val has the same name as the property, so the label is needed to write the
        // field rather than the local.
        this@DcpBurnBottomSheet.item = item
        val subscriberId=  arguments?.getString("dcpSubscriberId")
        val title=  arguments?.getString("dcpBurnTitle")
        // A missing patient name becomes an empty string, so the description still formats with no
        // name in it.
        val patientName=  arguments?.getString("dcpPatientName")?:""

        binding!!.title.text = getString(R.string.dcp_burn_description,patientName)
        // The row is filled only when an item was passed; otherwise the table row keeps its layout
        // defaults, and a null title leaves the name cell empty.
        if (item != null) {
            binding!!.tableItem.itemName.text=title
            binding!!.tableItem.itemValue.text= item.openTestsCount.toString()
            binding!!.tableItem.itemFree.text="Free"

        }
    }
}
