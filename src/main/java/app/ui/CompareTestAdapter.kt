/*
 * Shows one row per entry of items, each marked with a tick or cross for whether the entry appears
 * in firstAnswers and in secondAnswers, and ends with a single amount row that shows both prices.
 * getItemViewType gives type 1 to the last position and type 0 to every other position, and
 * onCreateViewHolder inflates and checks a different layout for each type. The caller fills the
 * data fields and selectedOption, then listens through the three callbacks. Tapping either option
 * column in an entry row updates selectedOption, reports it and rebinds every row. Binding the
 * amount row recounts the correct answers, moves the cart container under the chosen price and
 * sends a banner text built from the count and price differences.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.FormLayoutBinding
import app.databinding.InfoCardBinding
import app.helpers.hide
import app.helpers.showView
import zalberen.com.zalberen.R
import java.util.Locale
import kotlin.math.absoluteValue

class CompareTestAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var comparisonLists: List<ArrayList<String>>? = null
    /**
     * Entries shown one per row. Each bind turns the set into a list and indexes it by position,
     * so row order follows the set's iteration order.
     */
    var items: Set<String>? = null
    /**
     * An entry whose text is contained here gets a green tick in the first column. Otherwise it
     * gets a red cross, and this includes the case where the list is null or empty.
     */
    var firstAnswers: ArrayList<String>? = null
    /**
     * Same rule as firstAnswers, applied to the second column.
     */
    var secondAnswers: ArrayList<String>? = null
    /**
     * 0 selects the first column and 1 the second. Entry-row highlighting, the amount-row
     * highlighting and the cart position all read this value.
     */
    var selectedOption = 0
    /**
     * Overwritten each time the amount row binds, so these stay 0 until that row has been bound
     * once.
     */
    var firstCorrectCount = 0
    var secondCorrectCount = 0
    /**
     * Parsed as a float when the amount row binds. Empty or unparsable text counts as 0.
     */
    var firstAmount = "0"
    var secondAmount = "0"
    /**
     * When true, the amount row hides its detail text and both price texts.
     */
    var hideSummary = false
    /**
     * Receives the new selectedOption after a tap on either option column in an entry row.
     */
    var onOptionSelected: (option: Int) -> Unit = {}
    /**
     * Called with the freshly built banner text on every bind of the amount row.
     */
    var onBannerTextChanged: (text: String) -> Unit = {}
    /**
     * Receives the current selectedOption value, not an adapter position, when the cart icon in
     * the amount row is tapped.
     */
    var onPositionChanged: (position: Int) -> Unit = {}

    /**
     * With 3 items itemCount is 4, so position 3 gets type 1 (amount row) and positions 0 to 2 get
     * type 0 (entry rows).
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == (itemCount - 1)) {
            1
        } else {
            0
        }
    }

    /**
     * The extra one is the amount row. A null set gives 0 rows, while an empty set still gives the
     * lone amount row.
     */
    override fun getItemCount(): Int = (items?.size?.plus(1)?:0)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 0 builds an entry row. Any other type falls through to the amount-row layout below.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_test_compare_item, parent, false)
            // Remembers the child view being looked up, so a missing one can be reported
            var missingId = R.id.ivPackageStatus1
            // Each required child is looked up in turn. The first one that is absent ends the
            // chain, leaving missingId pointing at it. lytContainer1 must exist but is not passed
            // into the binding.
            val packageStatus1 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPackageStatus1)
            if (packageStatus1 != null) {
                missingId = R.id.ivPackageStatus2
                val packageStatus2 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPackageStatus2)
                if (packageStatus2 != null) {
                    missingId = R.id.lytContainer1
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.lytContainer1) != null) {
                        missingId = R.id.lytPackage1Param
                        val package1Param = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.lytPackage1Param)
                        if (package1Param != null) {
                            missingId = R.id.lytPackage2Param
                            val package2Param = ViewBindings.findChildViewById<FrameLayout>(view, R.id.lytPackage2Param)
                            if (package2Param != null) {
                                missingId = R.id.tvCount
                                val count = ViewBindings.findChildViewById<TextView>(view, R.id.tvCount)
                                if (count != null) {
                                    missingId = R.id.tvParamName
                                    val paramName = ViewBindings.findChildViewById<TextView>(view, R.id.tvParamName)
                                    if (paramName != null) {
                                        // The constructor arguments are positional, so their order
                                        // must match the binding's constructor.
                                        return CompareViewHolder(
                                            FormLayoutBinding(
                                                view as ConstraintLayout,
                                                packageStatus1,
                                                packageStatus2,
                                                package1Param,
                                                package2Param,
                                                count,
                                                paramName
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required child is absent. The message names that child's
            // resource.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The amount layout is checked the same way. lytPriceContainer and priceGroup must exist
        // but are not handed to the binding.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_test_compare_amount_item, parent, false)
        var missingId = R.id.btnAddToCart
        val addToCart = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.btnAddToCart)
        if (addToCart != null) {
            missingId = R.id.lytCartContainer
            val cartContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.lytCartContainer)
            if (cartContainer != null) {
                missingId = R.id.lytPriceContainer
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.lytPriceContainer) != null) {
                    missingId = R.id.lytPriceContainer2
                    val priceContainer2 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.lytPriceContainer2)
                    if (priceContainer2 != null) {
                        missingId = R.id.lytPriceContainer3
                        val priceContainer3 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.lytPriceContainer3)
                        if (priceContainer3 != null) {
                            missingId = R.id.priceGroup
                            if (ViewBindings.findChildViewById<Group>(view, R.id.priceGroup) != null) {
                                missingId = R.id.tvPrice1
                                val price1 = ViewBindings.findChildViewById<TextView>(view, R.id.tvPrice1)
                                if (price1 != null) {
                                    missingId = R.id.tvPrice2
                                    val price2 = ViewBindings.findChildViewById<TextView>(view, R.id.tvPrice2)
                                    if (price2 != null) {
                                        missingId = R.id.tvPriceDetails
                                        val priceDetails = ViewBindings.findChildViewById<TextView>(view, R.id.tvPriceDetails)
                                        if (priceDetails != null) {
                                            // The arguments are again positional, in the order the
                                            // binding's constructor expects.
                                            return AmountViewHolder(
                                                InfoCardBinding(
                                                    view as ConstraintLayout,
                                                    addToCart,
                                                    cartContainer,
                                                    priceContainer2,
                                                    priceContainer3,
                                                    price1,
                                                    price2,
                                                    priceDetails
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the amount-layout children is absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // A star projection is needed because the holders are inner classes of a generic adapter.
        if (holder is CompareTestAdapter<*>.CompareViewHolder) {
            // The set is copied to a list on every bind to pick the entry at this position, which
            // costs time proportional to the set's size.
            items?.toList()?.get(position).let { item ->
                holder.binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.binding.root.context,
                        if ((holder.bindingAdapterPosition and 1) != 1) {
                            R.color.colorAlabaster
                        } else {
                            R.color.colorWhite
                        }
                    )
                )
                // The column matching selectedOption is drawn as selected in every entry row.
                holder.binding.thirdView?.isSelected = (selectedOption == 0)
                holder.binding.innerLayout?.isSelected = (selectedOption == 1)
                // notifyDataSetChanged rebinds all rows, including the amount row, so the
                // highlights, cart position and banner all follow the new choice.
                holder.binding.thirdView?.setOnClickListener {
                    selectedOption = 0
                    onOptionSelected(selectedOption)
                    notifyDataSetChanged()
                }
                holder.binding.innerLayout?.setOnClickListener {
                    selectedOption = 1
                    onOptionSelected(selectedOption)
                    notifyDataSetChanged()
                }
                // firstText shows a 1-based number, so position 0 reads "1.".
                holder.binding.secondText?.text = String.format("%s", item)
                holder.binding.firstText?.text = String.format("%d.", holder.bindingAdapterPosition + 1)
                // The item is compared by text against the answers; no match or no answers gives a
                // cross.
                if (firstAnswers.isNullOrEmpty()) {
                    (holder.binding.firstView as AppCompatImageView).setImageResource(R.drawable.ic_red_cross)
                } else if (item in firstAnswers.orEmpty() == true) {
                    (holder.binding.firstView as AppCompatImageView).setImageResource(R.drawable.ic_green_tick)
                } else {
                    (holder.binding.firstView as AppCompatImageView).setImageResource(R.drawable.ic_red_cross)
                }
                if (secondAnswers.isNullOrEmpty()) {
                    (holder.binding.secondView as AppCompatImageView).setImageResource(R.drawable.ic_red_cross)
                } else if (item in secondAnswers.orEmpty() == true) {
                    (holder.binding.secondView as AppCompatImageView).setImageResource(R.drawable.ic_green_tick)
                } else {
                    (holder.binding.secondView as AppCompatImageView).setImageResource(R.drawable.ic_red_cross)
                }
            }
        } else {
            if (holder is CompareTestAdapter<*>.AmountViewHolder) {
                // %.0f rounds half up with the default locale. For example, firstAmount "1499.6"
                // is shown as 1500 after the rupee symbol.
                holder.binding.titleText?.text = String.format(
                    Locale.getDefault(),
                    "%s %.0f",
                    holder.binding.root.context.getString(R.string.rupee_sym),
                    try {
                        // An empty string is replaced before parsing, and any parse failure falls
                        // back to 0.
                        firstAmount.ifEmpty {
                            "0"
                        }.toFloat()
                    } catch (e: Exception) {
                        0f
                    }
                )
                holder.binding.subtitleText?.text = String.format(
                    Locale.getDefault(),
                    "%s %.0f",
                    holder.binding.root.context.getString(R.string.rupee_sym),
                    try {
                        secondAmount.ifEmpty {
                            "0"
                        }.toFloat()
                    } catch (e: Exception) {
                        0f
                    }
                )
                // Only the price for the selected option is drawn as selected.
                holder.binding.titleText?.isSelected = (selectedOption == 0)
                holder.binding.subtitleText?.isSelected = (selectedOption == 1)
                // Anchors the cart container to the selected price column
                val layoutParams = holder.binding.frame?.layoutParams as ConstraintLayout.LayoutParams
                // Tying both start and end to the same panel centres the cart container
                // horizontally over that panel.
                if (selectedOption == 0) {
                    layoutParams.startToStart = holder.binding.leftPanel.id
                    layoutParams.endToEnd = holder.binding.leftPanel.id
                } else {
                    layoutParams.startToStart = holder.binding.rightPanel.id
                    layoutParams.endToEnd = holder.binding.rightPanel.id
                }
                // Assigning the params back makes the view apply the new constraints.
                holder.binding.frame?.layoutParams = layoutParams
                // The listener is set on each bind, so it replaces the one from the previous bind.
                holder.binding.icon?.setOnClickListener {
                    onPositionChanged(selectedOption)
                }

                // Counts how many items appear in each answer list. For example, items {a,b,c}
                // with firstAnswers [a,c] and secondAnswers [b] gives 2 and 1, so diff is 1.
                firstCorrectCount = items.orEmpty().count { it in firstAnswers.orEmpty() }
                secondCorrectCount = items.orEmpty().count { it in secondAnswers.orEmpty() }
                val diff = firstCorrectCount.minus(secondCorrectCount).absoluteValue
                // Here the parsed price is truncated by toInt, so "1499.6" becomes 1499 even
                // though the title shows 1500.
                val firstPriceAmount = try {
                    firstAmount.ifEmpty {
                        "0"
                    }.toFloat()
                } catch (e: Exception) {
                    0f
                }.toInt()
                val secondPriceAmount = try {
                    secondAmount.ifEmpty {
                        "0"
                    }.toFloat()
                } catch (e: Exception) {
                    0f
                }.toInt()
                // For example, 1499 and 999 give a priceDiff of 500 whichever price is larger.
                val priceDiff = firstPriceAmount.minus(secondPriceAmount).absoluteValue
                // The last format argument is 1 only when the first option has strictly more
                // correct answers. A tie gives 2.
                val bannerText = holder.itemView.context.getString(
                    R.string.compare_test_amount_banner_label,
                    diff,
                    priceDiff.toString(),
                    if (firstCorrectCount > secondCorrectCount) {
                        1
                    } else {
                        2
                    }
                )
                // This visibility is set on every bind, so clearing hideSummary and rebinding
                // shows the texts again.
                if (hideSummary) {
                    holder.binding.detailText?.hide()
                    holder.binding.titleText?.hide()
                    holder.binding.subtitleText?.hide()
                } else {
                    holder.binding.detailText?.showView()
                    holder.binding.titleText?.showView()
                    holder.binding.subtitleText?.showView()
                }
                // Sent after every amount-row bind, including the rebinds caused by option taps.
                onBannerTextChanged(bannerText)
            }
        }
    }

    /**
     * Holds the entry-row binding. It is an inner class, which is why the type checks above use
     * CompareTestAdapter<*>.
     */
    inner class CompareViewHolder(val binding: FormLayoutBinding):RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Holds the amount-row binding. onBindViewHolder tells this row apart from entry rows by
     * checking for this holder type.
     */
    inner class AmountViewHolder(val binding: InfoCardBinding):RecyclerView.ViewHolder(binding.root) {

    }
}
