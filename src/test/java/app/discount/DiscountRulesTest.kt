package app.discount

import app.download.callback.OfferCache
import app.network.ApiManagerStop
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import zalberen.com.zalberen.DeviceRunner
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.offer.TestCityWellnessItem
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem

/**
 * Rules of Review my order's totals: a percentage discount reaches only the tests that the offer cache allows a
 * discount (flag 1, not 0), in a comma-decimal locale too, and a paid supplementary test is counted once however
 * often the totals are reported again.
 */
@RunWith(DeviceRunner::class)
@Config(shadows = [ApiManagerStop::class])
class DiscountRulesTest {
    @Test
    fun aPercentageDiscountReachesAllowedTestsAndAPaidSupplementaryCountsOnce() {
        val default = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        OfferCache.testCityWellness = listOf(
            TestCityWellnessItem(wellnessItemId = "T1", isDiscountAllowed = 1),
            TestCityWellnessItem(wellnessItemId = "T2", isDiscountAllowed = 0)
        )
        try {
            val paid = SupplementaryTestsItem(suppitemId = "S1", price = "300", suppItemFree = 0, xIsForHc = 1)
            val totals = ArrayList<Float>()
            DiscountCalculator().apply {
                testInfoItemList = arrayListOf(
                    TestInfoItem(testCode = "T1", unitPrice = 1000f, supplementaryTests = listOf(paid)),
                    TestInfoItem(testCode = "T2", unitPrice = 500f)
                )
                onTotalsChanged = { _, total, discount, _, _ -> totals += listOf(total, discount) }
                applyDiscount(10f)
                notifyDiscountUpdate(null, 1500f)
            }
            // 10% off T1 alone: 900 + 500, and the supplementary 300 once, then the same total again
            assertEquals(listOf(1700f, 100f, 1700f, 0f), totals)
        } finally {
            Locale.setDefault(default)
            OfferCache.testCityWellness = null
        }
    }
}
