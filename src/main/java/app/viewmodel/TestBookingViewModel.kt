/*
 * View model that holds a test booking's state: a list of balance items, a chosen patient and
 * test, and a label. Each starts empty or null until assigned.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import java.util.ArrayList

import zalberen.com.zalberen.network.response.dcp.availableTest.BalanceItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.TestItem

class TestBookingViewModel : ViewModel() {

    var balances = ArrayList<BalanceItem>()
    var patient: PatientItem? = null
    var test: TestItem? = null
    var label: String? = null
}
