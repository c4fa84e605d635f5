/*
 * Holds the cart's tests in cartTests4 and derives two LiveData from it: buttonAction chooses the
 * proceed button's label and target screen, and amount sums the unit prices. The choice reads only
 * the arguments kept by readArguments and the login state, so readArguments must run before
 * cartTests4 is set. Each target bundle gets the cart adapter's items under "cartTests". The
 * charge lookups each return a fresh liveData that does its work on the IO dispatcher.
 */
package app.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import app.network.Result2
import app.helpers.CommonUtils
import app.helpers.TestCartRepository
import app.ui.CartTestAdapter
import app.ui.fragments.BookTestBottomSheet
import app.ui.fragments.ScheduleSlotBottomFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.CartOperation
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.LabListActivity
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity
import zalberen.com.zalberen.ui.activities.SelectAddressActivity

class CartViewModel4(
    application: Application
) : CartViewModel2(application) {

    /**
     * Created on first use; getCart always hands back this same instance, so its items are what
     * every bundle receives.
     */
    private val cartRepo by lazy { CartTestAdapter() }
    var cartTests4 = MutableLiveData<ArrayList<CartTestItem?>?>()
    val selectedId = MutableLiveData<Int>()
    var selectedIndex: Int? = null
    private var arguments: Bundle? = null
    var screenFlow: String? = null
    var creditCustomer = false
    var loading3 = false
    private var phlebotomyRequired = false
    /**
     * Recomputed on each cartTests4 value, though the list itself is ignored. A "fromScreen" of
     * "reviewOrderScreen" takes precedence over any screenFlow.
     */
    val buttonAction = cartTests4.switchMap {
        val operation: CartOperation
        if (arguments?.getString("fromScreen") == "reviewOrderScreen") {
            operation = CartOperation.CartReviewYourOrder(
                getProceedLabel(R.string.review_my_order),
                ReviewMyOrderActivity::class.java,
                arguments ?: Bundle()
            )
        } else operation = when (arguments?.getString("screenFlow")) {
            "childNewOrder" -> {
                // For childNewOrder, fromParent is true, so a lab visit opens the lab list instead
                // of the slot sheet.
                buildOperation(arguments?.getString("childOrderType"), true)
            }
            "newOrder" -> {
                buildOperation(arguments?.getString("newOrderType"), false)
            }
            "childOrder" -> {
                CartOperation.CartSelectAddress(
                    getProceedLabel(R.string.review_my_order),
                    ReviewMyOrderActivity::class.java,
                    arguments ?: Bundle()
                )
            }
            else -> {
                // Covers a null or unknown screenFlow; with no arguments at all, an empty Bundle
                // without cart tests is passed.
                CartOperation.CartSelectAddress(
                    getProceedLabel(R.string.select_date),
                    ScheduleSlotBottomFragment::class.java,
                    arguments?.apply {
                        // apply writes into the kept arguments bundle itself, so the cart list
                        // stays there for later operations.
                        putParcelableArrayList("cartTests", getCart().items)
                    } ?: Bundle()
                )
            }
        }
        MutableLiveData<CartOperation>().apply { value = operation }
    }

    /**
     * Null items and null prices count as zero. For example, prices "100", null and "50.5" give
     * 150.5.
     */
    val amount = cartTests4.switchMap {
        MutableLiveData<Float>().apply {

            val list = it
            var total = 0.0f
            list?.forEach { item ->
                total += item?.unitPrice?.let { price -> CommonUtils.parseFloat(price) } ?: 0.0f
            }
            // postValue delivers the total later on the main thread instead of synchronously.
            postValue(total)
        }
    }

    private fun getProceedLabel(labelProceed: Int): String {
        val id: Int
        val application: Application = getApplication()
        // When logged out, every button reads login_to_proceed while its target screen stays the
        // same.
        id = if (TestCartRepository.isLoggedIn()) labelProceed else R.string.login_to_proceed
        return application.getString(id)
    }

    /**
     * "homeCol" leads to address selection, "labVisit" to the lab list or slot sheet depending on
     * fromParent, and any other type, including null, to the flow selection sheet.
     */
    private fun buildOperation(orderType: String?, fromParent: Boolean): CartOperation {
        val operation: CartOperation
        operation = when (orderType) {
            "homeCol" -> {
                CartOperation.CartSelectAddress(
                    getProceedLabel(R.string.proceed),
                    SelectAddressActivity::class.java,
                    arguments?.apply {
                        putString("screenMode", "selectAddress")
                        // Clears any address chosen earlier in the same bundle, and addressUpdate
                        // false marks a fresh selection.
                        putParcelable("address", null)
                        putBoolean("addressUpdate", false)
                        putParcelableArrayList("cartTests", getCart().items)
                    } ?: Bundle())
            }
            "labVisit" -> {
                CartOperation.CartSelectAddress(
                    getProceedLabel(R.string.proceed),
                    if (fromParent) LabListActivity::class.java else ScheduleSlotBottomFragment::class.java,
                    arguments?.apply {
                        putParcelableArrayList("cartTests", getCart().items)
                    } ?: Bundle()
                )
            }
            else -> {
                // Unlike the other branches, the arguments may be passed as null here.
                CartOperation.CartShowFlowSelection(
                    getProceedLabel(R.string.proceed),
                    BookTestBottomSheet::class.java,
                    arguments
                )
            }
        }
        return operation
    }

    /** City the cart's charges are read for; resolved once from the parent order's address. */
    var cityId: Int? = null
    var labCode: String? = null
    /** Home collection is offered for the cart ("HC" listed in the last TestListResponse). */
    var enabled = false

    /** Tests recommended in the city for the patient's gender and age (request code 6005). */
    fun getPatientOrderCharges(gender: Int?, patientId: String?, age: Int?, invoiceAccount: String?, cityId: Int?) =
        liveData<Result2<*>>(Dispatchers.IO) { PagedQueryLambda(patientId, gender, age, cityId, invoiceAccount)(this) }

    /** Tests bought together with the cart's tests in the city (request code 6002). */
    fun getDiscountedPrices(cityId: Int?, gender: Int, testCodes: List<String>, invoiceAccount: String?) =
        liveData<Result2<*>>(Dispatchers.IO) { ListQuerySuspend(cityId, invoiceAccount.orEmpty(), gender, testCodes) }

    /** Tests bought together with the cart's tests at a lab (request code 6002). */
    fun getLabVisitCharges(labCode: String, gender: Int, testCodes: ArrayList<String>, invoiceAccount: String?) =
        liveData(Dispatchers.IO, block = SubmitRequestLambda(labCode, gender, testCodes, invoiceAccount.orEmpty()))

    fun getCart(): CartTestAdapter = cartRepo


    /**
     * Keeps the given arguments and reads the parent order's phlebo type, the family member
     * and the credit customer flag from them.
     *
     * @param bundle
     */
    fun readArguments(bundle: Bundle?) {
        // A null bundle leaves the earlier arguments and fields untouched. A missing
        // parentOrderItem makes phleboTypes null, and a missing flag reads as false.
        bundle?.let { arguments = it
            phleboTypes = it.getParcelable<OrderItem>(
                "parentOrderItem")?.orderPhleboType
            patient = it.getParcelable<PatientItem>("familyMember")
            creditCustomer = it.getBoolean("isCreditCustomer")
        }
    }


}
