package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

/**
 * Tests recommended for a patient — defaults [gender] to 0 and [age] to 30.
 *
 * @param patientId      Passed as the first argument to [TestRepository.fetchRecommendedTestsForPatient].
 * @param gender         The patient's gender; null defaults to 0.
 * @param age            The patient's age; null defaults to 30.
 * @param cityId         Passed as the 5th argument to [TestRepository.fetchRecommendedTestsForPatient].
 * @param invoiceAccount Passed as the 6th argument to [TestRepository.fetchRecommendedTestsForPatient].
 */
internal class PagedQueryLambda(
    private val patientId: String?,
    private val gender: Int?,
    private val age: Int?,
    private val cityId: Int?,
    private val invoiceAccount: String?
) {
    suspend operator fun invoke(collector: LiveDataScope<Result2<*>>) {
        collector.emit(Result2.Loading<Nothing>(null))

        // The request code is always 6005 here. A null gender goes out as 0 and a null age as 30;
        // cityId may be null and is passed as is.
        val result = TestRepository.fetchRecommendedTestsForPatient(
            patientId,
            gender ?: 0,
            age ?: 30,
            6005,
            cityId,
            invoiceAccount.orEmpty()
        )

        collector.emit(result)
    }
}
