/*
 * Shows a patient's lab report screen: onCreate builds the view, gets the ReportViewModel, puts
 * LabReportTrendsFragment into the fragment container and hands the tab bar, close button and
 * link-report button to listeners that each receive this activity. Cart events from
 * TestCartRepository are observed for as long as the activity's lifecycle allows. bindPatient
 * needs onCreate to have set binding and the view model before it can push a patient into both.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

import order.util.NotifyEvents
import databinding.ActivityPatientReportsBinding
import app.booktest.LabReportTrendsFragment
import app.helpers.PatientUtils
import app.helpers.TestCartRepository
import base.BaseActivity
import app.listeners2.PatientRecordsListLambda
import app.listeners2.PatientReportsTabListener
import app.listeners2.SwitchClickListener
import app.viewmodel.ReportViewModel

import org.json.JSONObject

import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class PatientRecordsActivity : BaseActivity() {

    /**
     * Read from the launching intent on first access; it is null when the intent has no patientId
     * extra.
     */
    val patientIdHolder by lazy { intent.getStringExtra("patientId") }
    lateinit var binding: ActivityPatientReportsBinding
    lateinit var mPatientReportsViewModel: ReportViewModel

    override fun onBackPressed() {
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
        finish()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun PatientRecordsActivity.bindPatient(patient: PatientItem?) {
            // Writing title only when the id differs keeps its observers from hearing the same
            // patient twice; a null patient sets it to null.
            if (mPatientReportsViewModel.title.value != patient?.id) {
                mPatientReportsViewModel.title.value = patient?.id
            }
            mPatientReportsViewModel.patient = patient
            binding.tvPatientName?.text = PatientUtils.getFullName(patient)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPatientReportsViewModel = ViewModelProvider(this)[ReportViewModel::class.java]
        TestCartRepository.cartEventBuffer.asLiveData()
            .observe(this, PatientRecordsListLambda(this))
        addFragmentWithId(LabReportTrendsFragment(), R.id.fragmentContainer)
        // The tab is restored from the view model, which outlives a rotation, or is the first tab
        // when nothing is stored. The listener is added afterwards, so this restore does not reach
        // it.
        binding.tabLayout?.getTabAt(mPatientReportsViewModel.tabState.value ?: 0)?.select()
        binding.tabLayout?.addOnTabSelectedListener(PatientReportsTabListener(this))
        binding.ivClose?.setOnClickListener { onBackPressed() }
        binding.tvLinkReport?.setOnClickListener(SwitchClickListener(this, 1))
        val body = JSONObject().apply {
            put("screen", "PatientRecordsActivity")
        }
        NotifyEvents.sendNotify(body, null)
    }
}
