package reportscreen

import androidx.lifecycle.Observer
import zalberen.com.zalberen.ui.reports.ReportsActivityNew

/** Another patient (its id, held as the view model's title) lists that patient's reports from page 1. */
class PatientSelectObserver(private val activity: ReportsActivityNew) : Observer<String?> {
    override fun onChanged(value: String?) {
        activity.currentPage = 1
        activity.loadReports(1)
    }
}
