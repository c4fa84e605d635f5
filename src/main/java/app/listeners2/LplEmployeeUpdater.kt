/*
 * Writes a parsed (date of birth, gender, email) triple into the employee record and submits the
 * boarding signup with the login identity id.
 */
package app.listeners2

import app.helpers.DateTimeUtils
import zalberen.com.zalberen.network.response.login.Data
import zalberen.com.zalberen.network.response.login.LplEmployeeData

class LplEmployeeUpdater(
    private val presenter: BoardingActivity,
    private val employee: LplEmployeeData,
    private val loginData: Data
) : Function1<Triple<String, String, String>, Unit> {
    override fun invoke(parsed: Triple<String, String, String>) {
        val (dobFormatted, genderStr, emailStr) = parsed
        // The date is reordered, so for example 05-03-1990 becomes 1990-03-05.
        employee.dob = DateTimeUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", dobFormatted, false)
        // The gender text must be numeric, or toInt throws.
        employee.gender = genderStr.toInt()
        employee.email = emailStr
        presenter.submitBoardingSignup(employee, loginData.identityId)
    }
}
