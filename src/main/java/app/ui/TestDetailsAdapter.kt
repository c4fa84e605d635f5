/*
 * Feeds an expandable list whose shape depends on viewModel.hasTests, read afresh in each method:
 * when true, groups are supplementaryTests and each has one child row listing its analytes and
 * price; when false, groups are parameterAnalytes with no children and no expand icon. Group and
 * child views reuse convertView and are refilled on each bind, so viewModel's isFetching and
 * isSelected take effect only when child rows are rebuilt. The inner list's item click handler is
 * set to call onDetailsClick.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.TestsViewModel
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.TestInfo
import zalberen.com.zalberen.network.response.tests.ParametersAnalyteItem
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem

class TestDetailsAdapter(context: Context, var viewModel: TestsViewModel) : BaseExpandableListAdapter() {

    var supplementaryTests: List<SupplementaryTestsItem?>? = null
    var parameterAnalytes: List<ParametersAnalyteItem?>? = null
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Does nothing until the owner assigns a handler.
     */
    var onDetailsClick : ()->Unit = {}



    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        // Returns the analyte at childPosition only when both indexes are in range, else null;
        // getChildView builds from the whole group instead.
        return if (viewModel.hasTests)
            if ((supplementaryTests?.size ?: 0) > groupPosition && (supplementaryTests?.get(groupPosition)?.parametersAnalyte?.size
                    ?: 0) > childPosition
            )
                supplementaryTests?.get(groupPosition)?.parametersAnalyte?.get(childPosition)
            else null
        else null
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean,
        convertView: View?, parent: ViewGroup
    ): View {

        // Only reached in tests mode, since otherwise groups have no children, so the group is a
        // SupplementaryTestsItem.
        val group = getGroup(groupPosition) as SupplementaryTestsItem
        var convertViewTemp = convertView

        if (convertView == null)
            convertViewTemp = inflater.inflate(R.layout.row_test_param_child, null)
        // The bare assertion smart-casts the view to non-null for the lines below.
        convertViewTemp!!

        val testInfoRV = convertViewTemp.findViewById(R.id.rvTestInfo) as RecyclerView?

        if (viewModel.hasTests) {
            val testsInfo = mutableListOf<TestInfo>()
            group.parametersAnalyte?.forEach {
                testsInfo.add(TestInfo(null, it?.analyteName, it?.itemId))
            }
            testInfoRV?.visibility = View.VISIBLE
            // A new inner adapter per bind picks up the current fetching and selection state.
            val testInfoAdapter = TestInfoAdapter()
            // The price row goes last: a group with three analytes yields four rows.
            testsInfo.add(TestInfo(testInfoValue = group.price))
            testInfoAdapter.testInfoList = testsInfo
            testInfoAdapter.onItemClick = {
                onDetailsClick()
            }
            testInfoAdapter.buttonEnabled = !viewModel.isFetching
            testInfoAdapter.priceHidden = viewModel.isSelected
            testInfoRV?.adapter = testInfoAdapter
        } else {
            testInfoRV?.visibility = View.GONE
        }
        convertViewTemp.findViewById<TextView>(R.id.tvTestDetailsDesc)?.text = group.itemRelation
        return convertViewTemp
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // One child per group holds the whole analyte list, not one child per analyte.
        return if (viewModel.hasTests) 1
        else 0
    }

    override fun getGroup(groupPosition: Int): Any? {
        return if (viewModel.hasTests) supplementaryTests?.get(groupPosition) else parameterAnalytes?.get(groupPosition)
    }

    override fun getGroupCount(): Int {
        // Null lists count as zero groups in either mode.
        return if (viewModel.hasTests) supplementaryTests?.size ?: 0 else parameterAnalytes?.size
            ?: 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int, isExpanded: Boolean, convertView: View?,
        parent: ViewGroup
    ): View {
        var convertViewTemp = convertView
        if (convertViewTemp == null)
            convertViewTemp = inflater.inflate(R.layout.row_test_param_group, null)
        convertViewTemp!!

        val tvTestName = convertViewTemp.findViewById<TextView>(R.id.tvTestName)!!
        val ivExpand = convertViewTemp.findViewById<ImageView>(R.id.ivExpandMore)!!
        val tvCount = convertViewTemp.findViewById<TextView>(R.id.tvCount)!!

        // Numbers groups from one: position 0 shows 1.
        tvCount.text = "${groupPosition + 1}."
        if (viewModel.hasTests)
            ivExpand.visibility = View.VISIBLE
        else
            ivExpand.visibility = View.GONE

        // The cast must match the list the mode reads, SupplementaryTestsItem or
        // ParametersAnalyteItem.
        if (viewModel.hasTests)
            tvTestName.text = (getGroup(groupPosition) as SupplementaryTestsItem).suppName
        else
            tvTestName.text = (getGroup(groupPosition) as ParametersAnalyteItem).analyteName
        try {
            if (isExpanded) ivExpand.setImageResource(R.drawable.ic_collapse_more)
            else ivExpand.setImageResource(R.drawable.ic_expand_more)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return convertViewTemp
    }

    /**
     * Ids are just positions, so they change when the lists change.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
