/*
 * Shows the linked lab reports stored in the local database as a list, and lets the user open one
 * report or go to the linking screen. onCreate observes the DAO's getLinkedReports result with
 * this activity as owner. Each emission replaces the adapter's list and redraws every row. Tapping
 * a row's lab number block calls onItemClick, which the activity sets to start LabReportsActivity
 * with that report's labNo. A screen event is sent on every onCreate.
 */
package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.MaterialToolbar

import app.helpers.CommonUtils
import base.BaseActivity
import app.helpers.DateTimeUtils
import order.util.NotifyEvents

import org.json.JSONObject

import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.network.ApiService
import zalberen.com.zalberen.network.response.report.labReport.ReportDataItem

class LinkedReportsActivity : BaseActivity() {

    /**
     * The value is lazy so that the observer and the recycler view work on the same adapter
     * instance.
     */
    private val adapter by lazy { ReportAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_linked_reports)
        val toolBar = findViewById<MaterialToolbar>(R.id.toolBar)
        val title = getString(R.string.linked_reports)
        setupActionBar(toolBar, true, true, title)

        val patientDao = PatientDatabase.getInstance(this).labReportDao()


        val linkedReport = patientDao.getLinkedReports()
        // The activity is the lifecycle owner, so updates arrive only while it is active.
        linkedReport.observe(this, { listReports ->
            adapter.reportList = listReports
            // The whole list is replaced, so every row is rebound instead of only the changed
            // ones.
            adapter.notifyDataSetChanged()
        })

        val rvReportList = findViewById<RecyclerView>(R.id.rvlabReportList)
        // If the recycler view is not found, the click handler is not set and the adapter is not
        // attached, but the observer still fills it.
        rvReportList?.let { rv ->
            adapter.apply {
                // The "labNo" extra key must match the one LabReportsActivity reads.
                onItemClick = { labNo ->
                    startActivity(
                        Intent(this@LinkedReportsActivity, LabReportsActivity::class.java)
                            .putExtra("labNo", labNo.labNo)
                    )
                }
            }

            rv.adapter = adapter

        }


        // Go to Link Reports Screen
        findViewById<AppCompatButton>(R.id.btnLinkReport)?.apply {
            setOnClickListener {
                startActivity(
                    Intent(
                        this@LinkedReportsActivity,
                        LinkReportActivity::class.java
                    )
                )
            }
        }

        // The screen is identified by the class simple name, here "LinkedReportsActivity".
        NotifyEvents.sendNotify(JSONObject().apply {
            put("screen", LinkedReportsActivity::class.java.simpleName)
        })
    }

    class ReportAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var reportList: List<ReportDataItem?>? = null
        /**
         * The default does nothing, so a tap before the activity sets a handler has no effect.
         */
        var onItemClick: (ReportDataItem) -> Unit = {}

        inner class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = CommonUtils.inflateView(parent, R.layout.lab_report_item)
            return ReportViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder always returns a ReportViewHolder, so this check passes for every
            // row.
            if (holder is ReportViewHolder) {
                // A null list or a null entry skips binding for that position.
                reportList?.get(position)?.let { report ->
                    with(holder.itemView) {
                        findViewById<AppCompatTextView>(R.id.tvLabNumber)?.text =
                            context.getString(R.string.labreport_number_label, report.labNo)
                        findViewById<LinearLayout>(R.id.lytLabNo)?.setOnClickListener {
                            onItemClick(report)
                        }

                        // A missing creationTime is passed as an empty string. Otherwise the text
                        // is converted from the yyyy-MM-dd pattern to a day, short month, year
                        // pattern.
                        findViewById<AppCompatTextView>(R.id.tvDate)?.text =
                            DateTimeUtils.convertDateFormat("yyyy-MM-dd", "dd MMM yyy", report.creationTime ?: "", false)
                    }
                }
            }
        }

        /**
         * The list shows zero rows until the first emission sets reportList.
         */
        override fun getItemCount(): Int = reportList?.size ?: 0
    }

}
