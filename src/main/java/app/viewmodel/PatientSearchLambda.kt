package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.CartRepository
import app.network.Result2

/**
 * Cart list read — fetches the cart for [CartViewModel3]'s selected patient.
 *
 * [CartViewModel3.selectedPatient] is read when the lambda runs, not when it is constructed.
 */
internal class PatientSearchLambda(
    private val viewModel: CartViewModel3,
    private val page: Int,
    private val size: Int
) {
    suspend operator fun invoke(collector: LiveDataScope<Result2<*>>) {
        // No Loading is emitted. A null selected patient passes a null patientId, and the
        // request code is always -1.
        collector.emit(
            CartRepository.getCartList(
                viewModel.selectedPatient?.id,
                page,
                size,
                -1
            )
        )
    }
}
