/*
 * Registers employee family members as patients. Each member becomes a registration request that
 * uses the logged-in user's phone details. All requests are sent concurrently in the given
 * producer scope, and the number of successful results is sent to its channel once.
 */
package app.viewmodel

import app.api.ApiRepository
import kotlinx.coroutines.channels.ProducerScope
import app.helpers.DateTimeUtils
import app.helpers.SecurePreferences
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.network.Result2 as Result
import zalberen.com.zalberen.models.EmployeeFamilyMember
import zalberen.com.zalberen.network.request.registration.Attributes
import zalberen.com.zalberen.network.request.registration.PatientRegistrationRequest
import zalberen.com.zalberen.network.response.patient.registration.PatientTypeInfo

class EmployeeFamilyRegistration(
    private val members: List<EmployeeFamilyMember>
) {
    fun register(scope: ProducerScope<Int>) {

        val patientRequests = members.map { member ->
            // A dob in strict dd-MM-yyyy form is converted to yyyy-MM-dd, anything else is sent as it is
            val memberDob = member.dob!!
            val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            // Strict parsing rejects a value like 32-01-2020, which lenient mode would roll over
            // into a later date.
            format.isLenient = false
            val isValidDate = try {
                format.parse(memberDob) != null
            } catch (e: ParseException) {
                false
            }
            val formattedDob = if (isValidDate)
                DateTimeUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", member.dob!!, false)
            else
                member.dob!!

            PatientRegistrationRequest().apply {
                attributes = Attributes().apply {
                    name = member.fullName
                    // The phone code and number come from the stored login, not from the member,
                    // so every request shares them.
                    phoneCode = SecurePreferences.getLogin().getString("countryCode")
                    salutation = when (member.genderCode) {
                        0 -> "Mr."
                        1 -> "Ms."
                        else -> "None"
                    }
                    phoneNumber = SecurePreferences.getLogin().getString("mobNum")
                    relationType = member.relationType
                    email = member.emailId
                    speciesType = 1
                    gender = member.genderCode
                    dob = formattedDob
                    patientType = 3
                    patientTypeInfo = PatientTypeInfo(
                        lplEmpId = member.employeeId,
                        lplRelation = member.relationType
                    )
                    registrationFlow = "LPL_EMPLOYEE"
                }
            }
        }

        scope.launch {

            // async starts every addPatient call in parallel. If any call throws, awaitAll throws
            // too and no count is sent.
            val results = patientRequests.map { request ->
                async {
                    ApiRepository.addPatient(request, 5005)
                }
            }.awaitAll()

            // Any result other than Success is not counted. For example, three requests with one
            // non-Success result send 2.
            val successCount = results.count { it is Result.Success }

            // Exactly one value is sent, and the channel is not closed here.
            scope.send(successCount)
        }
    }
}
