/*
 * Adds a patient's add-on tests to the cart and reports when every add-on is in. updateAddOns
 * splits add-ons by their eligibilityCheck flag. Flag 1 categories go to a server eligibility
 * check, whose result comes back through onResponse. Flag 0 items are fetched one by one and added
 * straight to the cart. An eligible result opens a bottom sheet whose onLoaded callback feeds back
 * into checkAddOnsEligibility. Each cart reply adds a test code to addedTestCodes, and onAllLoaded
 * fires once that count matches the add-on list size.
 */
package addons

import androidx.lifecycle.lifecycleScope
import app.helpers.SecurePreferences
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch
import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import app.viewmodel.CartViewModel2
import java.lang.ref.WeakReference
import zalberen.com.zalberen.network.request.cart.add.AddTestToCartRequest
import zalberen.com.zalberen.network.request.cart.add.Attributes
import zalberen.com.zalberen.network.response.addons.TestEligibilityAddOnsResponse
import zalberen.com.zalberen.network.response.cart.add.CartAddTestResponse
import zalberen.com.zalberen.network.response.tests.AddOnsItem
import zalberen.com.zalberen.network.response.tests.TestItem

class AddOnsController(
    val activityRef: WeakReference<AppCompatActivity>,
    val viewModel: CartViewModel2?
) {
    /**
     * Stays null until setCityId runs, and is passed unchanged to fetchTests.
     */
    private var cityId: Int? = null
    /**
     * Duplicate codes are not filtered and the list is never cleared here, so completion depends
     * only on its size.
     */
    var addedTestCodes = arrayListOf<String>()
    var firstTest: TestItem? = null
    var selectedTest: TestItem? = null
    /**
     * Runs when the counts match or when the bottom sheet is dismissed, so it may be called more
     * than once.
     */
    var onAllLoaded: () -> Unit = {}

    fun updateAddOns(items: List<AddOnsItem>?){
        // The lookup in checkAddOnsEligibility reads addonItemId from here by category, so this
        // must be set before those coroutines run.
        viewModel?.addOns = items ?: selectedTest?.addOns ?:  emptyList()
        val addOnItems = items ?: selectedTest?.addOns
        // distinctBy keeps only the first add-on of each category, so two add-ons in category 5
        // give a single entry.
        val eligibilityUnknown = addOnItems?.distinctBy { it.category }?.filter { it.eligibilityCheck == 0 }
        val unknowAddOns = addOnItems?.distinctBy { it.category }?.filter { it.eligibilityCheck == 1 }
        if (!unknowAddOns.isNullOrEmpty()) {
            // For example, categories 2 and 7 become "2,7".
            val categories:String = unknowAddOns.joinToString(separator = ","){ it.category.toString() }
            val activity = activityRef.get()
            val viewModel = viewModel
            if (activity != null && viewModel!= null) {
                val eligibility  = viewModel.checkAddonsEligibility(categories, viewModel.patient?.id, 3020)
                // The cast throws ClassCastException unless the activity is a BaseActivity.
                eligibility.observe(activity, ViewModelObserverForwarder(activity as BaseActivity))
            }
        }
        if (!eligibilityUnknown.isNullOrEmpty()) checkAddOnsEligibility(eligibilityUnknown)
    }

    fun checkAddOnsEligibility(items: List<AddOnsItem>?) {
        // Filters again because the bottom sheet's onLoaded passes its items here unfiltered.
        val eligibilityUnknown = items?.filter { it.eligibilityCheck == 0 }
        if (!eligibilityUnknown.isNullOrEmpty()){
            eligibilityUnknown.forEach { addOn ->
                val activity = activityRef.get()
                if (activity!= null){
                    // Starts one coroutine per add-on in the activity's lifecycle scope, and that
                    // scope is cancelled when the activity is destroyed.
                    activity.lifecycleScope.launch {
                        val baseActivity = activityRef.get() as BaseActivity
                        // The id comes from viewModel.addOns, matched by category, not from addOn
                        // itself.
                        val testId = viewModel?.addOns?.firstOrNull { it?.category == addOn.category }?.addonItemId
                        val response = baseActivity.fetchTests(testId,cityId)
                        // firstTest is a shared field that each coroutine overwrites, and the
                        // request below reads it after that write.
                        firstTest = response?.data?.test?.firstOrNull()
                        val viewModel = viewModel
                        if (viewModel!= null) {
                            viewModel.addTestToCart(
                                AddTestToCartRequest(Attributes(
                                    patientId = viewModel.patient?.id,
                                    priceType = firstTest?.priceType,
                                    phoneNumber = viewModel.patient?.phoneNumber,
                                    testCode = firstTest?.itemId,
                                    isTest = "${firstTest?.xIsPackage == 0}",
                                    unitPrice =  firstTest?.price,
                                    testName = firstTest?.itemName
                                )), 3021).observe(baseActivity, ViewModelObserverForwarder(baseActivity))
                        }
                    }
                }
            }
        }
    }

    // 3020: add-on eligibility check result, 3021: add-on test added to the cart
    fun onResponse(requestId: Int, responseObject: Any) {
        when (requestId) {
            3020 -> {
                val response = responseObject as TestEligibilityAddOnsResponse
                // True when at least one returned add-on is eligible, and null if the data or the
                // list is missing.
                val eligibilityUnknown = response.data?.addonsInfo?.any { it.isEligible }
                if (eligibilityUnknown == true) {
                    viewModel?.addOnOptions = response.data!!.convertToTestAddOnsItems()
                    // If a sheet with this tag already exists, no second one is shown.
                    val sheet = activityRef.get()?.supportFragmentManager?.findFragmentByTag("addons_bottomsheet")
                    activityRef.get()?.supportFragmentManager?.apply {
                        val bottomSheet = ApproachDetailFragment()
                        bottomSheet.addOns = ArrayList(viewModel?.addOnOptions ?: emptyList())
                        if (sheet ==null) {
                            bottomSheet.onLoaded = { items ->
                                checkAddOnsEligibility(items)
                            }
                            bottomSheet.onDismiss = {
                                onAllLoaded()
                            }
                            bottomSheet.show(this, "addons_bottomsheet")
                        }
                    }
                }
            }
            3021 -> {
                responseObject as CartAddTestResponse
                val itemId = responseObject.data?.cartResponse?.testCode
                if (itemId!= null) addedTestCodes.add(itemId)
                val addOns = selectedTest?.addOns ?: viewModel?.addOns
                // For example, with 3 add-ons, the third reply calls onAllLoaded; codes are
                // counted, not matched to add-ons.
                val loaded = (addOns?.size == addedTestCodes.size)
                if (loaded)  onAllLoaded()
            }
        }
    }

    fun setCityId(integer: Int?) {
        // A null argument falls back to the value read from the SecurePreferences login storage.
        cityId = integer ?: SecurePreferences.getLogin().getInt(-1, "cityId")
    }

    /**
     * Reading activity before setActivity throws UninitializedPropertyAccessException.
     */
    class ActivityHolder(){
        lateinit var activity: WeakReference<AppCompatActivity>
            private set
        fun setActivity(activity: BaseActivity){
            this.activity = WeakReference(activity)
        }
    }
}
