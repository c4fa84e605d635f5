/*
 * Runs as a liveData block that creates an incomplete-order lead for the view model's patient,
 * unless a lead with an email was stored for that patient within the last 15 minutes. It emits
 * Unit when it skips and the API body when it calls. With no patient or patient id, it returns
 * without emitting.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi
import app.helpers.PatientUtils
import app.helpers.SecurePreferences
import java.util.concurrent.TimeUnit
import zalberen.com.zalberen.network.request.incomplete_lead.IncompleteOrderLeadCreateRequest
import zalberen.com.zalberen.network.request.incomplete_lead.IncompleteOrderLeadCreateRequestAttributes
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class CreateIncompleteLeadLambda(val viewModel: BaseViewModel): suspend (LiveDataScope<Any>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any>) {
        val patient: PatientItem = viewModel.patient ?: return
        val patientId: String = patient.id ?: return

        val (email, time) = PatientUtils.getIncompleteOrder(patientId)
        // For example, a lead stored 10 minutes ago gives a diff of 600000 ms, under the 900000 ms
        // limit, so the block emits Unit and sends nothing.
        val diff: Long = System.currentTimeMillis() - time
        // A stored lead younger than 15 minutes is kept; no new lead is created
        if (email.isNotEmpty() && diff <= TimeUnit.MINUTES.toMillis(15)) {
            scope.emit(Unit)
            return
        }

        PatientUtils.saveIncompleteOrder("", patientId)

        val lead = IncompleteOrderLeadCreateRequestAttributes()
        lead.mobileNumber = patient?.phoneNumber?.toLong()
        lead.name = patient?.name
        // A missing city name is sent as an empty string.
        lead.city = SecurePreferences.getLogin().getString("cityName") ?: ""

        val request = IncompleteOrderLeadCreateRequest(lead)
        val body = OrderApi.createIncompleteOrderLead(request, -1)

        scope.emit(body)
    }
}
