package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.network.Result2
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest

/*
 * Request blocks the cart screen runs in its own liveData builders.
 */

/** Adds one test to the patient's cart (request code 3014). */
suspend fun LiveDataScope<Result2<Any?>>.addTestToCart(request: AddTestToCartRequest) = AddTestToCart(request, 3014)

/** One page of [size] rows of the view model's patient's cart (request code 3012). */
suspend fun LiveDataScope<Result2<Any?>>.fetchCartList(viewModel: CartViewModel2, page: Int, size: Int) =
    FetchCart2(viewModel.patient?.id, page, size, 3012)

/** Tests recommended at a lab for the patient's gender and age (request code 6005). */
suspend fun LiveDataScope<Any?>.fetchLabVisitPatientCharges(
    patientId: String?, gender: Int, age: Int, labCode: String, invoiceAccount: String?
) = SaveRecordLambda(patientId, gender, age, labCode, invoiceAccount.orEmpty())(this)
