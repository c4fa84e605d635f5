package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

class SaveRecordLambda(private val patientId: String?, private val gender: Int, private val age: Int, private val labCode: String, private val invoiceAccount: String) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // Argument order differs from the constructor: labCode comes before gender and age;
        // code is fixed at 6005.
        val response = TestRepository.fetchRecommendedTestsByPatientId(patientId, labCode, gender, age, invoiceAccount, 6005)
        scope.emit(response)
    }

}
