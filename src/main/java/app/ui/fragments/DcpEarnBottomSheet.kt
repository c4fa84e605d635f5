/*
 * Shows a bottom sheet that lists earnable test parameters in a table, using the list and test
 * code read from the fragment arguments. For each non-null DataItem it inflates one row with the
 * item name, the rounded open test count followed by "times", and the "free" string. The
 * description is set from the test code after the rows are added, and the OK button only dismisses
 * the sheet.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TextView
import app.base.BaseBottomSheetDialog
import app.databinding.DcpEarnBottomBinding
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.dcp.panelDetails.DataItem
import java.util.Locale
import kotlin.math.roundToInt

class DcpEarnBottomSheet : BaseBottomSheetDialog() {
    private var binding: DcpEarnBottomBinding? = null
    var testCode: String? = null
    var onSelected: ((String) -> Unit) = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        attachDismissListener()
        binding = DcpEarnBottomBinding.inflate(inflater, container, false)
        return binding!!.rootLayout
    }

    override fun onViewCreated(viewMain: View, savedInstanceState: Bundle?) {
        super.onViewCreated(viewMain, savedInstanceState)
        // If the list argument is missing, the loop is skipped and the table shows no rows; null
        // entries inside the list are skipped one by one.
        val dcpParameterList = arguments?.getParcelableArrayList<DataItem?>("dcpParameterList")
        testCode=arguments?.getString("dcpTestCode")

        binding!!.okButton.setOnClickListener{
            dismiss()
        }
        if (dcpParameterList != null) {
            for (dcpParameterItem in dcpParameterList) {
                if (dcpParameterItem != null) {
                    val tableLayout: TableLayout = binding!!.gridInfo
                    // A new row view is inflated on each pass because a view can be added to only
                    // one parent. With a null parent, the row's root layout attributes are not
                    // applied until addView gives it table defaults.
                    val tableRow: View = LayoutInflater.from(baseActivity)
                        .inflate(R.layout.layout_earn_bottom_sheet_table_item, null)
                    (tableRow.findViewById<View>(R.id.table_item1) as TextView).text =
                        dcpParameterItem.itemName

                    // Open test count is rounded to a whole number before display
                    (tableRow.findViewById<View>(R.id.table_item2) as TextView).text =
                        String.format(Locale.getDefault(), "%d %s", dcpParameterItem.openTestsCount?.toDouble()?.roundToInt(),"times")

                    (tableRow.findViewById<View>(R.id.table_item3) as TextView).text =
                        tableLayout.context.getString(R.string.free)
                    // Rows are added in list order after any rows already in the layout. The count
                    // column shows 2.5 as "3 times" because roundToInt rounds halves up.
                    tableLayout.addView(tableRow)
                }
            }
        }
        // Uses the testCode stored from the arguments, so the text matches the code this sheet was
        // opened with.
        binding!!.description.text = getString(R.string.dcp_earn_message,testCode)
    }
}
