package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.actions.CouponClickListener
import app.databinding.ActivityTestPackagesCompareBinding
import app.listeners2.AddTestToCartCoroutine2
import app.listeners2.CompareOrFamilyClickListener
import app.listeners2.MultiClickListener4
import app.listeners2.PackageTabSelector
import app.listeners2.TestPackagesCompareItemSelectAction
import app.network.Result2
import app.viewmodel.CartViewModel
import base.BaseActivity
import kotlinx.coroutines.launch
import zalberen.com.zalberen.network.response.cart.add.CartAddTestResponse
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.network.response.cart.remove.CartRemoveTestResponse
import zalberen.com.zalberen.network.response.tests.TestItem

/**
 * Two tests side by side (extras "packages", else the opened test "selectedTestData" and the first
 * of "matchedPackages"), with their parameters compared. The user books the selected one or both;
 * tests already in the cart ("testInCart", "cartTestItem") are marked. From a modified order
 * ("modifyOrder") the screen returns the tests it added and removed instead of opening the cart;
 * "isUpdated" tells the caller whether the cart changed.
 */
class TestPackagesCompareActivity : BaseActivity() {
    lateinit var binding: ActivityTestPackagesCompareBinding
    lateinit var viewModel: CartViewModel

    /** Set by "add both": the cart opens once both tests are in it. */
    var fromCartFlow = false

    /** Set by the book button: the comparison moves on once the selected test is added. */
    var isActionClicked = false

    /** True once the test the screen opened for is in the cart. */
    var selectedAddedToCart = false

    /** The cart row of the last test added. */
    var addedCartItem: CartTestItem? = null

    private val addedTests = ArrayList<TestItem>()
    private val removedTests = ArrayList<TestItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestPackagesCompareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[CartViewModel::class.java]
        val extras = intent.extras
        viewModel.mSelectedTest = extras?.getParcelable("selectedTestData")
        viewModel.patient = extras?.getParcelable("familyMember")
        val packages = extras?.getParcelableArrayList<TestItem>("packages")?.filterNotNull()
            ?: listOfNotNull(viewModel.mSelectedTest, extras?.getParcelableArrayList<TestItem>("matchedPackages")?.firstOrNull())
        // Tests already in the cart are marked, so they are not added twice.
        val inCart = extras?.getParcelableArrayList<TestItem>("testInCart").orEmpty().mapNotNull { it?.itemId } +
                extras?.getParcelableArrayList<CartTestItem>("cartTestItem").orEmpty().mapNotNull { it?.testCode }
        packages.forEach { if (it.itemId in inCart) it.isAddedInCart = true }
        selectedAddedToCart = viewModel.initialTest?.itemId in inCart
        viewModel.setTests(ArrayList(packages))
        binding.textTwo.text = viewModel.testOne?.itemName
        binding.textThree.text = viewModel.testTwo?.itemName
        binding.recyclerView.adapter = viewModel.testsAdapter
        viewModel.testsAdapter.onOptionSelected = TestPackagesCompareItemSelectAction(this)
        viewModel.mSelectedPosition.observe(this) { PackageTabSelector(this)(it) }
        binding.textTwo.setOnClickListener(CouponClickListener(this, 2))
        binding.textThree.setOnClickListener { viewModel.setSelectedPosition(1) }
        binding.buttonOne.setOnClickListener(MultiClickListener4(this, 0))
        binding.buttonTwo.setOnClickListener(CompareOrFamilyClickListener(this, 0))
        binding.toolbar.setNavigationOnClickListener { finishWithResult() }
        viewModel.setSelectedPosition(0)
    }

    /** The patient must suit the test (gender and age); otherwise the reason is shown. */
    fun isValidForCart(item: TestItem): Boolean {
        val message = viewModel.getGenderValidationMessage(item).ifEmpty { viewModel.getAgeValidationMessage(item) }
        if (message.isNotEmpty()) showSnackbar(message)
        return message.isEmpty()
    }

    fun tryCompareTest(item: TestItem): Boolean = isValidForCart(item)

    /** The test's mandatory documents are shown first, then [then] runs. */
    fun addToCart(item: TestItem, then: () -> Unit) = showDocumentsDialog(item, then)

    /** Adds the test to the cart; the other test of the two goes under its own request code. */
    fun onTestClicked(item: TestItem) {
        lifecycleScope.launch {
            AddTestToCartCoroutine2(this@TestPackagesCompareActivity, item, item.itemId == viewModel.getOtherTest()?.itemId)()
        }
    }

    /** Marks the test of [cartItem] as in the cart and moves on when the user asked to. */
    fun onAddedToCart(cartItem: CartTestItem?) {
        addedCartItem = cartItem
        viewModel.testItems?.firstOrNull { it.itemId == cartItem?.testCode }?.let { test ->
            test.isAddedInCart = true
            if (addedTests.none { it.itemId == test.itemId }) addedTests.add(test)
            if (test.itemId == viewModel.initialTest?.itemId) selectedAddedToCart = true
        }
        viewModel.testsAdapter.notifyDataSetChanged()
        val bothAdded = viewModel.testItems.orEmpty().all { it.isAddedInCart == true }
        if ((fromCartFlow && bothAdded) || (isActionClicked && viewModel.getSelectedTest()?.isAddedInCart == true)) {
            advanceCompare()
        }
    }

    /** From a modified order the choice goes back; otherwise the cart opens. */
    fun advanceCompare() {
        if (intent.getBooleanExtra("modifyOrder", false)) finishWithResult() else openCart()
    }

    fun openCart() {
        startActivityWithAnim(CartActivity::class.java, intent.extras)
        setResult(RESULT_OK, Intent().putExtra("isUpdated", true))
        finish()
    }

    private fun finishWithResult() {
        setResult(RESULT_OK, Intent().apply {
            putParcelableArrayListExtra("modifyAddedTests", addedTests)
            putParcelableArrayListExtra("modifyRemovedTests", removedTests)
            // Screens that keep a cart reload it when the cart changed here.
            putExtra("isUpdated", addedTests.isNotEmpty() || removedTests.isNotEmpty())
        })
        finish()
    }

    override fun onBackPressed() = finishWithResult()

    override fun <T> handleApiResult(result: Result2<out T>) {
        when (result) {
            is Result2.Loading -> showProgress()
            is Result2.Success -> {
                dismissProgressAfter()
                when (val data = result.responseData) {
                    is CartAddTestResponse -> onAddedToCart(data.data?.cartResponse)
                    is CartRemoveTestResponse -> {
                        // The other test left the cart (the selected one replaces it).
                        viewModel.getOtherTest()?.let { other ->
                            other.isAddedInCart = false
                            removedTests.add(other)
                            addedTests.removeAll { it.itemId == other.itemId }
                        }
                        advanceCompare()
                    }
                }
            }
            else -> super.handleApiResult(result)
        }
    }
}
