/*
 * Works out order totals and per-test discount fields for a list of tests, and reports each result
 * through onTotalsChanged. handleResponse sends each server response, by request code, to a branch
 * for employee, LPL, patient-type or other discounts. Percentage discounts go through
 * applyDiscount, which writes net, discount and percentage fields on every TestInfoItem and splits
 * the order into nonPackageAmount and packageAmount. notifyDiscountUpdate and the employee and LPL
 * branches read that split, so they rely on an earlier applyDiscount or recalculateTotals call.
 * patient, testInfoItemList and discountInfoViewModel are lateinit and must be assigned before any
 * method that reads them.
 */
package app.discount

import androidx.lifecycle.viewModelScope
import app.download.callback.OfferCache
import app.helpers.formatFloatNoDecimals
import app.viewmodel.ApplyOtherDiscount
import app.viewmodel.DiscountViewModel
import kotlinx.coroutines.launch
import java.util.Locale
import zalberen.com.zalberen.network.request.discount.DiscountInfo
import zalberen.com.zalberen.network.request.discount.otherDiscount.Attributes
import zalberen.com.zalberen.network.request.discount.otherDiscount.DiscountInfo as OtherDiscountInfo
import zalberen.com.zalberen.network.request.discount.otherDiscount.OtherDiscountRequest
import zalberen.com.zalberen.network.request.discount.otherDiscount.TestInfo
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.discount.LplDiscountResponse
import zalberen.com.zalberen.network.response.discount.PatientTypeDiscountResponse
import zalberen.com.zalberen.network.response.discount.otherDiscount.OtherDiscountResponse
import zalberen.com.zalberen.network.response.employeeDiscount.EmployeeDiscountResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem

class DiscountCalculator {

    /**
     * Called with the item list, the total payable, the total discount, baseAmount and a result
     * code, which is 4007 for a percentage-style discount and 4006 otherwise. The default does
     * nothing, so results are dropped until a listener is assigned.
     */
    var onTotalsChanged: (List<TestInfoItem>, Float, Float, Float, Int) -> Unit = { _, _, _, _, _ -> }

    companion object {
        /**
         * Adds the unitPrice of every item carrying either free-DCP flag, with a null price
         * counted as 0; an empty list gives 0. The employee and LPL branches use it to take free
         * DCP prices out of nonPackageAmount before working out the discount.
         */
        fun sumFreeDcpPrices(items: ArrayList<TestInfoItem>): Float {
            var total = 0f
            for (item in items) {
                if (item.isFreeDcpTest == true || item.isDcpFreeTest == true) {
                    total += (item.unitPrice ?: 0f)
                }
            }
            return total
        }

        // 1 senior citizen, 2 corporate, 3 LPL, 5 doctor
        fun isPercentageDiscountType(discountType: Int): Boolean {
            // Returns true for every code outside 1, 2, 3 and 5, including 0, so for example type
            // 4 or type 0 makes applyDiscount report 4007, while type 1 reports 4006.
            return discountType != 3 &&
                    discountType != 1 &&
                    discountType != 2 &&
                    discountType != 5
        }
    }

    /**
     * Selects which percentage the 4001 branch reads, decides whether applyDiscount takes its
     * short path, and picks the result code; submitOtherDiscount overwrites it from
     * activeDiscount.
     */
    var discountType = 0
    lateinit var patient: PatientItem
    lateinit var testInfoItemList: ArrayList<TestInfoItem>

    lateinit var discountInfoViewModel: DiscountViewModel

    /**
     * Built or cleared by the response branches; applyDiscount writes the summed discount into its
     * amount only when it is non-null.
     */
    var discountInfo: DiscountInfo? = null
    /**
     * Never computed here; it is passed unchanged as the fourth callback argument.
     */
    var baseAmount: Float = 0f
    var activeDiscount: DiscountInfo? = null

    /**
     * After applyDiscount this is the sum of net amounts of the discountable items, and
     * packageAmount holds the full prices of packages and free DCP tests; after recalculateTotals
     * it is the sum of the unit prices of all items that are not packages.
     */
    var nonPackageAmount: Float = 0f
    var packageAmount: Float = 0f

    /**
     * Set by the 3000 and 4002 branches; nothing in this class reads them back.
     */
    var l1Discount = 0f
    var l2Discount = 0f

    /**
     * Cleared when a 4005 response arrives and set again by a 4003 response with status 200;
     * otherDiscountPending is cleared by any 4003 response.
     */
    var otherDiscountEnabled = true
    var otherDiscountPending = false

    /**
     * Builds an other-discount request from the eligible tests and activeDiscount, then launches
     * ApplyOtherDiscount with request code 4003; the handleResponse branch for that code processes
     * an OtherDiscountResponse.
     */
    fun submitOtherDiscount() {

        val request = OtherDiscountRequest()
        val testList = ArrayList<TestInfo>()
        // Only tests that can take an order-level discount are sent. Packages, fixed-price tests,
        // free DCP tests, add-on tests and tests whose findDiscountAllowed is 0 are left out.
        // totalAmount is the sum of the kept unit prices, with null counted as 0.
        val filteredList = testInfoItemList.filter { item ->
            when {
                item.isPackage == true -> false
                item.fixedPrice == 1 -> false
                item.isFreeDcpTest == true || item.isDcpFreeTest == true -> false
                else -> {
                    // isAddOnTest is checked against the whole order list, not only the kept
                    // tests.
                    OfferCache.findDiscountAllowed(item.testCode) != 0 && !item.isAddOnTest(testInfoItemList)
                }
            }
        }
        var totalAmount = 0f
        for (item in filteredList) {
            // The total uses the undiscounted unitPrice, while each TestInfo carries the item's
            // current netAmount as text.
            totalAmount += (item.unitPrice?:0f)
            val mTestNetAmount = item.netAmount?.toString()
            val testItem =
                TestInfo(
                    name = item.name,
                    unitPrice = item.unitPrice?.toString(),
                    netAmount = mTestNetAmount,
                    testCode = item.testCode,
                    isSupplementaryTest = item.isSuppTest,
                    priceType = item.priceType
                )
            testList.add(testItem)
        }

        // This overwrites the field that applyDiscount and the result code depend on, falling back
        // to 0 when there is no active discount.
        discountType = activeDiscount?.discountType ?: 0

        val info = OtherDiscountInfo()
        info.discountId = activeDiscount?.discountId
        info.discountPercent = activeDiscount?.discountPercentage
        info.discountType = activeDiscount?.discountType
        info.employeeId = activeDiscount?.employeeId

        val attributes = Attributes()
        attributes.discountInfo = info
        attributes.totalAmount = totalAmount.formatFloatNoDecimals()
        attributes.orderId = discountInfoViewModel.discountCode
        attributes.labCode = discountInfoViewModel.couponCode
        attributes.testList = testList
        request.attributes = attributes

        // The request runs in the view model's scope, so it is tied to that scope's lifetime
        // instead of this object's.
        discountInfoViewModel.viewModelScope.launch {
            ApplyOtherDiscount(discountInfoViewModel, request, 4003)()
        }
    }
    /**
     * With discount type 0 and a zero percentage, no item is touched and the current split is
     * reported through notifyDiscountUpdate. Otherwise both amounts are reset and rebuilt item by
     * item, so a call with 0f under a non-zero type still resets every discountable item to full
     * price.
     */
    fun applyDiscount(discountPercentage: Float) {
        if (discountType == 0 && discountPercentage == 0f) {
            notifyDiscountUpdate(activeDiscount, baseAmount)
        } else {
            packageAmount = 0f
            nonPackageAmount = 0f
            var totalDiscountAmount = 0f
            testInfoItemList.forEach { item ->
                if (item.isDcpFreeTest == true || item.isFreeDcpTest == true || item.isPackage == true) {
                    packageAmount += item.unitPrice ?: 0f
                    item.netAmount = item.unitPrice
                    item.amountAfterDiscount = item.unitPrice.toString()
                    item.discountPercentage = "0.0"
                    item.discountAmount = 0f
                } else {
                    var discountAmount = item.unitPrice?.let {
                        // For example, 10% of a 499 unit price gives 49.9 before rounding.
                        val rawDiscountPercentage = discountPercentage / 100 * it
                        var valueToRet = 0f
                        try {
                            // This rounds to two decimals, so 10% of 499 gives 49.9. format uses
                            // Locale.US so the text parses back as a Float; any exception is
                            // swallowed and the item gets no discount.
                            valueToRet = ("%.2f".format(Locale.US, rawDiscountPercentage)).toFloat()
                        } catch (e: Exception) {
                        }
                        valueToRet
                    } ?: 0f
                    // This price after the discount is used only for the minimum-price check
                    // below.
                    val applyDiscount = item.unitPrice?.minus(discountAmount)?:0f
                    // CSP and FSP priced tests are discounted only when the percentage is exactly
                    // 100; at any other value they keep their full price.
                    if ((item.priceType == "CSP" || item.priceType == "FSP") &&
                        discountPercentage != 100f
                    ) {
                        item.amountAfterDiscount = item.unitPrice.toString()
                        item.netAmount = item.unitPrice
                        item.orderDiscountPercentage = "0.0"
                        item.discountPercentage = "0.0"
                        item.discountAmount = 0f
                        discountAmount = 0f
                    } else if (item.fixedPrice != 1 && OfferCache.findDiscountAllowed(item.testCode) != 0 && !item.isAddOnTest(
                            testInfoItemList
                        )
                    ) {
                        // the discounted price never goes below the minimum selling price
                        if (applyDiscount < item.mspMinPrice ?: 0f) {
                            // For example, unitPrice 500 at 20% would give 400, but with
                            // mspMinPrice 450 the discount becomes 50 and the net amount 450; a
                            // null mspMinPrice counts as 0.
                            discountAmount = item.unitPrice?.minus(item.mspMinPrice ?: 0f) ?: 0f
                            item.netAmount = item.mspMinPrice
                            item.amountAfterDiscount = item.mspMinPrice.toString()
                            item.discountPercentage = discountPercentage.toString()
                            item.discountAmount = discountAmount
                            item.orderDiscountPercentage = discountPercentage.toString()
                        } else {
                            item.netAmount = item.unitPrice?.minus(discountAmount)
                            item.amountAfterDiscount = item.netAmount?.toString()
                            item.discountAmount = discountAmount
                            item.discountPercentage = discountPercentage.toString()
                            item.orderDiscountPercentage = discountPercentage.toString()
                        }
                    } else {
                        // Items that cannot be discounted keep their full price and add nothing to
                        // the discount total.
                        item.amountAfterDiscount = item.unitPrice.toString()
                        item.netAmount = item.unitPrice
                        item.orderDiscountPercentage = "0.0"
                        item.discountPercentage = "0.0"
                        item.discountAmount = 0f
                        discountAmount = 0f
                    }
                    // Only items in this branch add to nonPackageAmount, whatever their outcome,
                    // and an item with a null netAmount adds nothing.
                    item.netAmount?.let { netAmount -> nonPackageAmount += netAmount }
                    totalDiscountAmount += discountAmount
                }
            }
            discountInfo?.amount = totalDiscountAmount.toString()
            val suppTestList = ArrayList<SupplementaryTestsItem>()
            var suppAmount = 0f
            // Paid supplementary tests are counted once per suppitemId across the whole order, so
            // two tests that list the same paid item priced 200 add 200, not 400.
            for (item11 in testInfoItemList) {
                if (item11.supplementaryTests != null) {
                    val tests = item11.supplementaryTests.orEmpty().filter { it.isPaidSupplementary }
                    for (suppItem in tests) {
                        if (suppTestList.all { it.suppitemId != suppItem.suppitemId }) {
                            suppTestList.add(suppItem)
                            suppAmount += suppItem.price?.toFloat() ?: 0f
                        }
                    }
                }
            }
            val totalAmount = (nonPackageAmount + packageAmount + suppAmount)
            // The result code depends on discountType, not on the percentage, so type 1 reports
            // 4006 even at 10%.
            onTotalsChanged(testInfoItemList, totalAmount, totalDiscountAmount, baseAmount,
                if (isPercentageDiscountType(discountType)) 4007 else 4006)
        }
    }

    /**
     * Applies useOBj's percentage to nonPackageAmount as a whole rather than per item, clears each
     * item's discount fields, and reports 4007 whenever useOBj has a discount type, otherwise 4006
     * with no discount.
     */
    fun notifyDiscountUpdate(useOBj:DiscountInfo?,baseAmount:Float?) {
        var discountAmount = 0f
        var totalNet = nonPackageAmount
        val isDto = if (useOBj?.discountType != null) {
            // A missing percentage falls back to text that parses as 0, giving a zero discount.
            val mStrDiscPer =useOBj?.discountPercentage?:"0f"
            // For example, a percentage of "10" on 1234.56 gives 123.456, which is rounded to
            // 123.46, leaving a net of 1111.10.
            val rawDiscountPercentage = mStrDiscPer.toFloat() / 100 * nonPackageAmount
            discountAmount = ("%.2f".format(Locale.US, rawDiscountPercentage)).toFloat()
            totalNet = nonPackageAmount - discountAmount
            true

        } else {false}
        val suppTestList = ArrayList<SupplementaryTestsItem>()
        var suppAmount = 0f
        for (item in testInfoItemList) {
            item.discountAmount = 0f
            item.discountPercentage = null
            if (item.supplementaryTests != null) {
                val tests = item.supplementaryTests.orEmpty().filter { it.isPaidSupplementary }
                for (suppItem in tests) {
                    if (suppTestList.all { it.suppitemId != suppItem.suppitemId }) {
                        suppTestList.add(suppItem)
                        suppAmount += suppItem.price?.toFloat() ?: 0f
                    }
                }
            }
        }
        onTotalsChanged(
            testInfoItemList,
            totalNet + packageAmount + suppAmount,
            discountAmount,
            baseAmount ?: 0f,
            if (isDto) 4007 else 4006
        )
    }

    /**
     * Each branch casts responseObject to the type it expects for that request code, so the caller
     * must pass the matching response or the cast throws.
     */
    fun handleResponse(requestCode: Int, responseObject: Any) {
        when (requestCode) {
            3000 -> {
                val response = responseObject as EmployeeDiscountResponse
                // A missing discount amount counts as 0, and then discountInfo is cleared below.
                val employeeDiscount = response.data?.discountAmount ?: 0f
                val freeDcpSum = sumFreeDcpPrices(testInfoItemList)
                // Free DCP prices are taken out here and added back unchanged, so the total
                // reported is nonPackageAmount + packageAmount + paid supplementary prices
                // - employeeDiscount.
                val totalAmount = nonPackageAmount - freeDcpSum
                l2Discount = response.data?.l2Discount ?: 0f
                l1Discount = response.data?.l1Discount ?: 0f
                discountInfo = if (employeeDiscount <= 0f) null else {
                    DiscountInfo().apply {
                        discountType = 3
                        // The patient's own LPL details take priority, with activeDiscount as the
                        // fallback.
                        lplEmployeeId = patient.patientTypeInfo?.lplEmpId
                            ?: activeDiscount?.lplEmployeeId
                        relationType = patient.patientTypeInfo?.lplRelation
                            ?: activeDiscount?.relationType
                        amount = employeeDiscount.toString()
                    }
                }
                for (item in testInfoItemList) {
                    item.discountPercentage = "0.0"
                    item.discountAmount = 0f
                }
                val suppTestList = ArrayList<SupplementaryTestsItem>()
                var suppAmount = 0f
                for (item11 in testInfoItemList) {
                    // After both loops every item has discountAmount 0 and discountPercentage
                    // null, because this loop overrides the "0.0" set by the one before it.
                    item11.discountAmount = 0f
                    item11.discountPercentage = null
                    if (item11.supplementaryTests != null) {
                        val tests = item11.supplementaryTests.orEmpty().filter { it.isPaidSupplementary }
                        for (suppItem in tests) {
                            if (suppTestList.all { it.suppitemId != suppItem.suppitemId }) {
                                suppTestList.add(suppItem)
                                suppAmount += suppItem.price?.toFloat() ?: 0f
                            }
                        }
                    }
                }
                onTotalsChanged(
                    testInfoItemList,
                    totalAmount + packageAmount + suppAmount + freeDcpSum - employeeDiscount,
                    employeeDiscount,
                    baseAmount,
                    4006
                )
            }

            4001 -> {
                val response = responseObject as PatientTypeDiscountResponse
                // Only the first entry is used; a null or empty list leaves all state unchanged
                // and reports nothing.
                val info = if (response.discountInfoList.isNullOrEmpty()) null else response.discountInfoList?.first()
                if (info != null) {
                    var discountPercentage = 0f
                    discountInfo = DiscountInfo()
                    // discountType must already be set, because it picks which of the response's
                    // percentages applies.
                    discountInfo?.discountType = discountType
                    when (discountType) {
                        1 -> {
                            discountPercentage =
                                if (info.seniorcitizenPercent.isNullOrEmpty()) 0f else info.seniorcitizenPercent.toFloat()
                            discountInfo?.apply {
                                age = patient.getAgeInYears()
                                discountCode = info.seniorcitizenDisc
                                this.discountPercentage = info.seniorcitizenPercent
                            }

                        }
                        2 -> {
                            discountPercentage =
                                if (info.corporatePercent.isNullOrEmpty()) 0f else info.corporatePercent.toFloat()
                            discountInfo?.apply {
                                discountCode = info.lineDisc
                                this.discountPercentage = info.corporatePercent
                                invoiceAccount = info.inVoiceAccount
                            }

                        }
                        5 -> {
                            discountPercentage =
                                if (info.doctorPercentage.isNullOrEmpty()) 0f else info.doctorPercentage.toFloat()
                            discountInfo?.apply {
                                discountCode = info.doctorDiscount
                                this.discountPercentage = info.doctorPercentage

                            }
                        }
                        0 -> {
                            discountPercentage = 0f
                            // Type 0 clears discountInfo, and applyDiscount(0f) then takes its
                            // short path to notifyDiscountUpdate.
                            discountInfo = null
                        }
                        else -> {
                        }
                    }

                    // For a type outside 0, 1, 2 and 5, discountInfo keeps only its type and
                    // applyDiscount runs at 0%, which resets every discountable item to full
                    // price.
                    applyDiscount(discountPercentage)
                }

            }

            // Up to the LPL balance the amount is fully covered; of any excess
            // only the level-2 percentage is payable.
            4002 -> {
                val response = responseObject as LplDiscountResponse
                val lplItem = response.data?.get(0)
                val lplBalance = lplItem?.amountAvailable?.toFloat() ?: 0f
                val l2Percentage = lplItem?.level2?.toFloat() ?: 0f
                val freeDcpSum = sumFreeDcpPrices(testInfoItemList)
                val totalAmount = nonPackageAmount - freeDcpSum
                val discount: Float
                val totalNet: Float
                // Within the balance, for example 800 against a balance of 1000, nothing is
                // payable, the whole 800 is covered and l1Discount becomes 800.
                if (totalAmount <= lplBalance) {
                    discount = 0f
                    totalNet = totalAmount
                    l1Discount = totalAmount
                } else {
                    // A zero or negative balance counts as 0, so the level-2 percentage applies to
                    // the whole amount.
                    val balance = if (lplBalance > 0f) {
                        l1Discount = lplBalance
                        lplBalance
                    } else 0f
                    discount = l2Percentage / 100 * (totalAmount - balance)
                    totalNet = totalAmount - discount
                    l2Discount = discount
                }
                // The info is cleared only when the amount left after removing free DCP prices is
                // exactly 0.
                discountInfo = if (totalAmount == 0f) null else {
                    DiscountInfo().apply {
                        discountType = 3
                        lplEmployeeId = patient.patientTypeInfo?.lplEmpId
                            ?: activeDiscount?.lplEmployeeId
                        relationType = patient.patientTypeInfo?.lplRelation
                            ?: activeDiscount?.relationType
                        amount = totalNet.toString()
                    }
                }
                for (item in testInfoItemList) {
                    item.discountPercentage = "0.0"
                    item.discountAmount = 0f
                }
                val suppTestList = ArrayList<SupplementaryTestsItem>()
                var suppAmount = 0f
                for (item11 in testInfoItemList) {
                    item11.discountAmount = 0f
                    item11.discountPercentage = null
                    if (item11.supplementaryTests != null) {
                        val tests = item11.supplementaryTests.orEmpty().filter { it.isPaidSupplementary }
                        for (suppItem in tests) {
                            if (suppTestList.all { it.suppitemId != suppItem.suppitemId }) {
                                suppTestList.add(suppItem)
                                suppAmount += suppItem.price?.toFloat() ?: 0f
                            }
                        }
                    }
                }
                // Here discount is the payable share and totalNet the covered share. For example,
                // totalAmount 1800 with lplBalance 1000 and level2 20 gives 0.2 × 800 = 160
                // payable and 1640 covered. The total reported is then 160 + packageAmount +
                // paid supplementary prices + freeDcpSum, and the discount reported is 1640.
                onTotalsChanged(
                    testInfoItemList,
                    discount + packageAmount + suppAmount + freeDcpSum,
                    totalNet,
                    baseAmount,
                    4006
                )

            }

            4003 -> {
                // The pending flag is cleared for any status, but only a status of 200 applies the
                // returned percentage, with a missing value counted as 0.
                otherDiscountPending = false
                val response = responseObject as OtherDiscountResponse
                if (response.status == 200) {
                    val percentage = response.data?.discountPercentage ?: 0f
                    otherDiscountEnabled = true
                    applyDiscount(percentage)
                }
            }

            4005 -> {
                // The order matters: the totals are reset to full prices before the request is
                // built, and the request is then sent with those prices.
                otherDiscountEnabled = false
                recalculateTotals()
                submitOtherDiscount()
            }

            4004 -> {
                recalculateTotals()
            }

            else -> {
                // Any other code reports the current split with activeDiscount applied as an
                // order-wide percentage.
                notifyDiscountUpdate(activeDiscount,baseAmount)
            }
        }
    }

    /**
     * Clears coupon and discount amounts and splits unit prices by the isPackage flag alone, so
     * non-package free DCP tests count as regular here, and items with a null price are skipped.
     * applyDiscount(0f) then either reports this split through notifyDiscountUpdate, when
     * discountType is 0, or rebuilds the split with every discountable item at full price.
     */
    private fun recalculateTotals() {
        var regularTotal = 0f
        var packageTotal = 0f
        for (item in testInfoItemList) {
            item.couponItemDiscount = 0f
            item.discountAmount = 0f
            val amount = item.unitPrice
            if (amount != null && item.isPackage == true) {
                packageTotal += amount
            } else if (amount != null) {
                regularTotal += amount
            }
        }
        nonPackageAmount = regularTotal
        packageAmount = packageTotal
        applyDiscount(0f)
    }
}
