package reportscreen

import androidx.lifecycle.Observer
import base.BaseActivity

/** Shows the progress dialog while a report is being prepared and takes it down after. */
class ReportFlowObserver(private val activity: BaseActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) activity.showProgress() else activity.dismissProgressAfter()
    }
}
