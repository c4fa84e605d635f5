/*
 * Binds paginated test rows. Each bind uses selectionMode to pick which header control shows, then
 * fills the name, guide text, icon, parameter count, report label, struck-through old price and
 * current price. It sets the cart button to remove or add by looking up the item's id in items2.
 * createItemViewHolder inflates the row layout and checks each required child in turn before
 * building the binding, throwing with the missing view's resource name. compareMode,
 * selectionMode, items2 and wrapContentWidth are read on every bind, so a change to them shows
 * only after rows are rebound; updateCompareMode does that rebind for compareMode.
 */
package app.ui

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ExpandableItemBinding
import app.helpers.countItems
import app.helpers.CommonUtils
import app.helpers.PatientUtils
import app.helpers.hide
import app.helpers.showView
import app.listeners2.DispatchClickListener
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.tests.TestItem
import java.util.Locale

class TestItemAdapter : PaginatedAdapter<TestItem>() {
    /**
     * Read in bindItem to hide detailsGroup. Assigning it directly redraws nothing, unlike calling
     * updateCompareMode.
     */
    var compareMode = false
    /**
     * 0 shows the checkbox and hides titleText, and 1 does the reverse. 2 hides both and labels an
     * unmatched cart button with R.string.add. Any other value leaves both views as the recycled
     * row had them.
     */
    var selectionMode = 1
    /**
     * Items already chosen: an entry whose itemId equals a row's itemId switches that row to its
     * remove state. A null entry is compared as an empty id.
     */
    var items2: List<TestItem?>? = null
    val selectedItems: ArrayList<TestItem> = ArrayList()
    var onCompareChanged: (Boolean) -> Unit = {}
    var onSelectionModeChanged: (Int) -> Unit = {}
    var onItemAddListener: (TestItem) -> Unit = { _ -> }
    var onItemRemoveListener: (TestItem) -> Unit = { _ -> }
    var onItemDetailsListener: (TestItem) -> Unit = { _ -> }

    /**
     * When true, every bind makes the end guide line invisible, sizes subtitleText to its content
     * and pins it below the guide line.
     */
    var wrapContentWidth = false

    /**
     * Sets hasFooter and appends a blank TestItem to items. It does not notify the adapter, so the
     * caller must refresh the list.
     */
    fun addPlaceholderItem() {
        hasFooter = true
        items.add(TestItem())
    }

    inner class TestViewHolder(internal val binding: ExpandableItemBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        val adapter get() = this@TestItemAdapter
    }

    /**
     * Stores the flag, then rebinds every row, because each row's detailsGroup visibility is
     * decided during bind.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateCompareMode(compareMode: Boolean) {
        this.compareMode = compareMode
        notifyDataSetChanged()
    }

    /**
     * Only TestViewHolder rows are filled; any other holder is passed over untouched.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TestViewHolder) {
            // A null entry returns before any view is set, so the recycled row keeps the content
            // it showed before.
            val item = items[position] ?: return
            val context = holder.itemView.context

            when (selectionMode) {
                0 -> {
                    holder.binding.titleText?.hide()
                    holder.binding.checkBox?.showView()
                }

                1 -> {
                    holder.binding.titleText?.showView()
                    holder.binding.checkBox?.hide()
                }

                2 -> {
                    holder.binding.titleText?.hide()
                    holder.binding.checkBox?.hide()
                }
            }

            holder.binding.titleText?.setOnClickListener(DispatchClickListener(this, 2))

            // A new listener is built on every bind so that it holds this row's item, not the item
            // the recycled view showed before.
            holder.binding.detailsText?.setOnClickListener(TestDetailsClickListener(this, item))

            // For example, itemName "CBC" and itemId "12" give "CBC ( 12 )".
            holder.binding.subtitleText?.text =
                String.format("%s ( %s )", item.itemName, item.itemId)
            holder.binding.timeText?.text = item.guideInfo
            // A null iconName is passed to the drawable lookup as an empty name.
            holder.binding.icon?.setImageResource(
                PatientUtils.getDrawableId(context, item.iconName ?: "")
            )

            // isChecked is set before the new listener is attached, so this assignment is not
            // delivered to the listener made for this item.
            holder.binding.checkBox?.apply {
                isChecked = item.isSelectedForCompare
                setOnCheckedChangeListener(CompareCheckedChangeListener(holder, item))
            }

            // Shows the parameter count from countItems() followed by the localized label,
            // formatted with the device's default locale.
            holder.binding.dateText?.text = String.format(
                Locale.getDefault(),
                "%d %s",
                item.countItems(),
                context.getString(R.string.params_test_string)
            )


            // Shows the first report in refGuideNew. A null or empty list clears the label so a
            // recycled row shows no stale text.
            if ((item.refGuideNew?.size ?: 0) > 0) {
                holder.binding.labelText?.text = item.refGuideNew?.get(0)?.report

            } else holder.binding.labelText?.text = ""

            // Runs only when a strike amount exists; parseFloatOrZero turns its text into the
            // number used for the percentage. The span offsets are measured from the start of the
            // formatted string, so for price "500" the span covers offsets 0 to 5.
            if (item.getStrikeAmount().isNotEmpty()) {
                val price = item.getStrikeAmount()
                val percentage = item.getPercentage(CommonUtils.parseFloatOrZero(price))

                val formatted =
                    context.getString(R.string.strike_amount, "$price ($percentage)")

                // The SPANNABLE buffer type makes the stored text a Spannable, which the cast
                // below relies on.
                holder.binding.valueText?.setText(formatted, TextView.BufferType.SPANNABLE)

                // Strike through the old amount and the " (" that follows it
                (holder.binding.valueText?.text as Spannable).setSpan(
                    StrikethroughSpan(),
                    0,
                    price.length + 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

            } else holder.binding.valueText?.text = ""


            // Shows the rupee symbol and the price rounded to whole units, so "499.6" becomes 500.
            // Text that does not parse as a float shows 0, and a null or empty price clears the
            // field.
            if (!item.price.isNullOrEmpty()) holder.binding.amountText?.text = String.format(
                Locale.getDefault(),
                "%s %.0f",
                holder.itemView.context.getString(R.string.rupee_sym),
                item.price?.let {
                    try {
                        it.toFloat()
                    } catch (e: Exception) {
                        0F
                    }
                }
            )
            else holder.binding.amountText?.text = ""


            // Scans items2 in order for the same itemId. A null items2 gives null here, so the row
            // takes the add state.
            val isContains = items2?.firstOrNull { item2 ->
                (item2?.itemId ?: "") == item.itemId
            }

            // A matched row gets the selected and activated states, the remove label and
            // ItemClickListener2. An unmatched row gets ItemClickListener3, and its label depends
            // on selectionMode.
            if (isContains != null) {
                holder.binding.buttonContainer?.isSelected = true
                holder.binding.statusText?.isActivated = true
                holder.binding.statusText?.text = context.getString(R.string.remove)
                holder.binding.statusText?.setOnClickListener(ItemClickListener2(this, item, 1))
            } else {
                holder.binding.buttonContainer?.isSelected = false
                holder.binding.statusText?.isActivated = false
                holder.binding.statusText?.text = if (selectionMode == 2)
                    context.getString(R.string.add)
                else context.getString(R.string.add_to_cart)

                holder.binding.statusText?.setOnClickListener(ItemClickListener3(this, item, 1))
            }

            // Compare mode hides the details group on every row; turning compare mode off shows it
            // again on the next bind.
            if (compareMode) holder.binding.detailsGroup?.hide()
            else holder.binding.detailsGroup?.showView()

            if (wrapContentWidth) {
                // INVISIBLE keeps the guide line in the layout, so the subtitle can still be
                // constrained against it.
                holder.binding.endGuideLine?.visibility = View.INVISIBLE
                holder.binding.subtitleText?.layoutParams?.width =
                    ViewGroup.LayoutParams.WRAP_CONTENT

                // Re-anchor the test name to the end guide line
                val set = ConstraintSet()
                // Cloning copies the container's current constraints, so applying the set changes
                // only the subtitle's top edge.
                set.clone(holder.binding.container)
                set.clear(holder.binding.subtitleText.id, ConstraintSet.TOP)
                set.connect(
                    holder.binding.subtitleText.id,
                    ConstraintSet.TOP,
                    holder.binding.endGuideLine.id,
                    ConstraintSet.BOTTOM
                )
                set.applyTo(holder.binding.container)
            } else {
                holder.binding.endGuideLine?.hide()
            }

        }
    }

    override fun createItemViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_book_test, parent, false)
        // Id of the child view being looked up, reported when it is missing
        var id = R.id.barrier2
        // The do-while(false) runs once and serves as a block that can be left with break. Each
        // lookup first records its id, so after a break, id names the child that was missing.
        do {
            // barrier2, guideline2 and textView15 are only checked for presence; they are not
            // passed to the binding.
            if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier2) == null) break
            id = R.id.btnCompareSelection
            val btnCompareSelection =
                ViewBindings.findChildViewById<CheckBox>(view, R.id.btnCompareSelection) ?: break
            id = R.id.cLytParent
            val cLytParent =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cLytParent) ?: break
            id = R.id.endGuideLine
            val endGuideLine =
                ViewBindings.findChildViewById<View>(view, R.id.endGuideLine) ?: break
            id = R.id.guideline2
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2) == null) break
            id = R.id.ivTestLogo
            val ivTestLogo =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivTestLogo) ?: break
            id = R.id.lytButtonContainer
            val lytButtonContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.lytButtonContainer)
                    ?: break
            id = R.id.priceGroup
            val priceGroup = ViewBindings.findChildViewById<Group>(view, R.id.priceGroup) ?: break
            id = R.id.textView13
            val textView13 =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textView13) ?: break
            id = R.id.textView15
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textView15) == null) break
            id = R.id.tvAddToCart
            val tvAddToCart =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAddToCart) ?: break
            id = R.id.tvCompare
            val tvCompare =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCompare) ?: break
            id = R.id.tvDaily
            val tvDaily =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDaily) ?: break
            id = R.id.tvDetails
            val tvDetails =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDetails) ?: break
            id = R.id.tvParamsCovered
            val tvParamsCovered =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvParamsCovered)
                    ?: break
            id = R.id.tvRequiredPreference
            val tvRequiredPreference =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvRequiredPreference)
                    ?: break
            id = R.id.tvTestAmount
            val tvTestAmount =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTestAmount) ?: break
            id = R.id.tvTestLabel
            val tvTestLabel =
                ViewBindings.findChildViewById<TextView>(view, R.id.tvTestLabel) ?: break
            id = R.id.tvTestName
            val tvTestName =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTestName) ?: break
            // The root is cast to CardView, so the layout's root must be a CardView or this throws
            // ClassCastException.
            val binding = ExpandableItemBinding(
                view as CardView, btnCompareSelection, cLytParent, endGuideLine,
                ivTestLogo, lytButtonContainer, priceGroup, textView13, tvAddToCart,
                tvCompare, tvDaily, tvDetails, tvParamsCovered, tvRequiredPreference,
                tvTestAmount, tvTestLabel, tvTestName
            )
            return TestViewHolder(binding)
        } while (false)
        // Reached only through a break; the message gives the missing child's resource name,
        // looked up from the last recorded id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }
}
