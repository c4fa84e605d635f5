/*
 * Shows one recommended test at a time from a list, with left and right arrows to step through it.
 * Assigning testPackagesList renders the first entry through setData, which fills the name, icon,
 * parameter count and price, then records the entry's position and rewires both arrows for that
 * position. Cart and info taps pass the recorded position to callbacks the host assigns, and
 * updateHideAmount re-renders when the price visibility changes.
 */
package zalberen.com.zalberen.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import databinding.LayoutTestRecommendationBinding
import app.helpers.CommonUtils
import app.helpers.PatientUtils

import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.tests.TestItem

class LplPersonalizedRecmView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    companion object {
        private const val ZERO_INDEX = 0

        /** The right arrow's step: shows the item after index, if the list has one. */
        fun selectNextItem(index: Int?, view: LplPersonalizedRecmView) {
            if (index != null && index < (view.testPackagesList?.size?.minus(1) ?: -1))
                view.testPackagesList?.get(index.plus(1))?.let { nextItem -> view.setData(nextItem) }
        }

        /** The left arrow's step: shows the item before index, if there is one. */
        fun selectPreviousItem(index: Int?, view: LplPersonalizedRecmView) {
            if (index != null && index > 0)
                view.testPackagesList?.get(index.minus(1))?.let { previousItem -> view.setData(previousItem) }
        }
    }

    /**
     * Inflated into this layout during construction; the click lambdas read recommendationIndex at
     * tap time, so they report whichever item setData rendered last.
     */
    private val binding =
        LayoutTestRecommendationBinding.inflate(LayoutInflater.from(context), this, true).apply {
            tvCart.setOnClickListener { onAddToCartClicked(recommendationIndex) }
            ivInfo.setOnClickListener { onTestInfoClicked(recommendationIndex) }
        }

    /**
     * No-op defaults, so taps do nothing until a host assigns its own callback.
     */
    private object DefaultAddToCartCallback : (Int) -> Unit {
        override operator fun invoke(index: Int) {
        }
    }

    private object DefaultTestInfoCallback : (Int) -> Unit {
        override operator fun invoke(index: Int) {
        }
    }

    /**
     * A null or empty list is stored but leaves the previously rendered item on screen.
     */
    var testPackagesList: List<TestItem>? = null
        set(value) {
            field = value
            if (value != null && value.isNotEmpty()) {
                value.firstOrNull()?.let {
                    setData(it)
                }
            }
        }

    /**
     * Assigning this directly does not redraw; updateHideAmount does.
     */
    var hideAmount: Boolean = false

    var recommendationIndex: Int = 0

    var onAddToCartClicked: (Int) -> Unit = DefaultAddToCartCallback

    var onTestInfoClicked: (Int) -> Unit = DefaultTestInfoCallback

    private fun setData(testItem: TestItem) {
        binding.tvTestName?.text = testItem.itemName
        binding.ivTest?.setImageResource(
            PatientUtils.getDrawableId(
                context,
                testItem.iconName ?: ""
            )
        )
        val childCount = CommonUtils.countItems(testItem)
        binding.tvParamDetails?.let {
            it.text = String.format(
                "%d %s",
                childCount,
                context.getString(R.string.params_test_string)
            )
        }
        // A price that cannot be parsed is shown as zero
        if (hideAmount.not())
            binding.tvTestAmount?.text = context.getString(
                R.string.amount,
                testItem.price?.let {
                    try {
                        it.toFloat()
                    } catch (e: Exception) {
                        0f
                    }
                }
            )
        else binding.tvTestAmount?.text = ""
        // indexOf returns the first equal entry, so equal items resolve to the lower position; the
        // arrow handlers below capture this value.
        val index = testPackagesList?.indexOf(testItem)
        recommendationIndex = index ?: ZERO_INDEX
        binding.ivRight?.setOnClickListener {
            // Advances only below the last position: with three items, index 0 or 1 moves on and
            // index 2 does nothing; a null list gives a bound of -1, which blocks every step.
            if (index != null && index < (testPackagesList?.size?.minus(1) ?: -1))
                testPackagesList?.get(index.plus(1))?.let { nextItem -> setData(nextItem) }
        }
        binding.ivLeft?.setOnClickListener {
            if (index != null && index > 0)
                testPackagesList?.get(index.minus(1))?.let { previousItem -> setData(previousItem) }
        }
        val currentIndex = recommendationIndex
        val items = testPackagesList
        binding.ivLeft?.isEnabled = currentIndex != ZERO_INDEX
        // Right stays enabled when the list is null; with three items it is disabled only at index
        // 2.
        binding.ivRight?.isEnabled = !(items != null && currentIndex == items.size - 1)
    }

    fun updateHideAmount(hide: Boolean) {
        if (hide != hideAmount) {
            hideAmount = hide
            // Re-renders from the first item, so the view returns to position 0 rather than
            // keeping the current one.
            if (testPackagesList != null && testPackagesList!!.isNotEmpty()) {
                testPackagesList?.let { it.firstOrNull()?.let { firstItem -> setData(firstItem) } }
            }
        }
    }
}
