/*
 * Shows wellness food rows in a paginated list, binding either a catalogue FoodItem or a cart
 * ItemsItem into one shared row layout. For a FoodItem, bindItem looks the item up in cartItems to
 * work out its serving count and whether it is already added. It then gives the item, its cart
 * match, the row binding and the adapter to listeners on the decrement, increment and add buttons.
 * cartItems is read again on each bind, so a change to it shows only after rows are rebound.
 * createItemViewHolder inflates the row and builds the binding by hand, failing at once when a
 * required view is absent.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.FoodItemBinding
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.wellness.ItemsItem
import zalberen.com.zalberen.network.response.wellness.FoodItem
import java.util.Locale

class FoodAdapter<T> : PaginatedAdapter<T>() {
    /**
     * No-op by default; FoodDefaultAction1 takes Any?, which fits (T) -> Unit because function
     * types accept a wider parameter type.
     */
    var onItemClick: (T) -> Unit = FoodDefaultAction1
    var onCartChanged: () -> Unit = FoodDefaultAction0
    /**
     * Cart lines matched against FoodItem ids on every bind; firstOrNull means the first entry
     * with a matching id wins when there are duplicates.
     */
    var cartItems:ArrayList<ItemsItem> = arrayListOf()

    inner class FoodViewHolder(val binding: FoodItemBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Applied only to the add/remove button of FoodItem rows, and only when those rows are next
     * bound.
     */
    var enabled=true

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FoodAdapter<*>.FoodViewHolder -> {
                // Reads the item through bindingAdapterPosition rather than the position argument,
                // and leaves the row untouched when the holder has no adapter position (-1,
                // RecyclerView.NO_POSITION); holders or items of other types are also left as they
                // are.
                if (holder.bindingAdapterPosition != -1) {
                    val item = getItem(holder.bindingAdapterPosition)
                    val binding = holder.binding
                    if (item is FoodItem) {
                        // wellnessFoodItemId is a string, so it is parsed before the comparison; a
                        // null or non-numeric id never matches. For example "12" matches a
                        // FoodItem with id 12, while "12a" matches nothing.
                        val cartItem = cartItems.firstOrNull { it.wellnessFoodItemId?.toIntOrNull() == item.id }
                        // Overwritten on every bind: the cart quantity when there is a cart line,
                        // otherwise 1, which is also used when that line's quantity is null.
                        item.servingCount = cartItem?.quantity ?: 1
                        binding.tvTitle.text = item.name
                        // A missing unit or unit type shows as an empty string, so unit "100" with
                        // no unit type gives "100 - ".
                        binding.tvUnit.text = String.format(
                            "%s - %s",
                            item.unit?:"",
                            item.unitType?:""
                        )
                        // Falls back to the label "Plate" when the item has no serving text, so a
                        // count of 2 gives "2 Plate".
                        binding.tvServingCount.text =
                            String.format(Locale.getDefault(), "%d %s", item.servingCount, item.serving?:"Plate")
                        binding.tvProtein.text =
                            String.format(Locale.getDefault(), "%s - %s", "Protein", item.proteins)
                        binding.tvCalories.text =
                            String.format(Locale.getDefault(), "%s - %s", "Calories", item.calories)
                        binding.tvCarbs.text =
                            String.format(Locale.getDefault(), "%s - %s", "Carbs", item.carbs)
                        binding.tvFat.text =
                            String.format(Locale.getDefault(), "%s - %s", "Fat", item.fats)
                        binding.tvFiber.text =
                            String.format(Locale.getDefault(), "%s - %s", "Fiber", item.fiber)
                        // New listeners are built on every bind so they hold this row's current
                        // item and cart line rather than those of the row the view last showed.
                        binding.ivDec.setOnClickListener(FoodServingDecrementListener(item,cartItem,binding,this))
                        binding.ivInc.setOnClickListener(FoodServingIncrementListener(item,cartItem,binding,this))
                        // Added state comes from the cart lookup alone, so this flag and the trash
                        // or plus icon chosen below always agree.
                        item.isAdded = cartItem!=null
                        if (item.isAdded) {
                            binding.ivAdd.setImageResource(R.drawable.ic_trash)
                            // In the cart: a trash icon, and the listener gets the cart line, the
                            // adapter and the holder along with the constant 1.
                            val actionClickListener = ActionClickListener4(
                                cartItem,
                                this,
                                holder,
                                1)
                            binding.ivAdd.setOnClickListener(actionClickListener)
                        } else {
                            binding.ivAdd.setImageResource(R.drawable.ic_add_blue)
                            // Not in the cart: a plus icon; cartItem is always null here, since
                            // this branch runs only when no match was found.
                            binding.ivAdd.setOnClickListener(ItemDeleteListener(this,item,holder,cartItem))
                        }
                         // Set after both branches so either icon picks up the current enabled
                         // flag.
                         binding.ivAdd.isEnabled = enabled
                    }
                    else if (item is ItemsItem) {
                         binding.tvTitle.text = item.name
                         binding.tvUnit.text = String.format(
                            "%s - %s",
                            item.unit?:"",
                            item.unit?:""
                        )
                         binding.tvServingCount.text =
                            String.format(Locale.getDefault(), "%d %s", item.quantity,"Plate")
                        binding.tvProtein.text = String.format("%s - %s", "Protein", item.proteins)
                        binding.tvCalories.text = String.format("%s - %s", "Calories", item.calories)
                        binding.tvCarbs.text = String.format("%s - %s", "Carbs", item.carbs)
                        binding.tvFat.text = String.format("%s - %s", "Fat", item.fats)
                        binding.tvFiber.text = String.format("%s - %s", "Fiber", item.fiber)
                        binding.ivAdd.setImageResource(R.drawable.ic_trash)
                    }
                }
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_wellness_food_item, parent, false)
        // Bind the row's views; a missing one fails with the id that was not found
        var missingId = R.id.guideline5
        // The two guidelines and textView31 are only checked for presence; they are not passed
        // into FoodItemBinding.
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline5) != null) {
            missingId = R.id.guideline6
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline6) != null) {
                missingId = R.id.ivAdd
                val ivAdd = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivAdd)
                if (ivAdd != null) {
                    missingId = R.id.ivDec
                    val ivDec = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivDec)
                    if (ivDec != null) {
                        missingId = R.id.ivInc
                        val ivInc = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivInc)
                        if (ivInc != null) {
                            missingId = R.id.textView31
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textView31) != null) {
                                missingId = R.id.tvCalories
                                val tvCalories = ViewBindings.findChildViewById<TextView>(view, R.id.tvCalories)
                                if (tvCalories != null) {
                                    missingId = R.id.tvCarbs
                                    val tvCarbs = ViewBindings.findChildViewById<TextView>(view, R.id.tvCarbs)
                                    if (tvCarbs != null) {
                                        missingId = R.id.tvFat
                                        val tvFat = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFat)
                                        if (tvFat != null) {
                                            missingId = R.id.tvFiber
                                            val tvFiber = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFiber)
                                            if (tvFiber != null) {
                                                missingId = R.id.tvProtein
                                                val tvProtein = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvProtein)
                                                if (tvProtein != null) {
                                                    missingId = R.id.tvServingCount
                                                    val tvServingCount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvServingCount)
                                                    if (tvServingCount != null) {
                                                        missingId = R.id.tvTitle
                                                        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                                                        if (tvTitle != null) {
                                                            missingId = R.id.tvUnit
                                                            val tvUnit = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvUnit)
                                                            if (tvUnit != null) {
                                                                // The layout root must be a ConstraintLayout,
                                                                // otherwise this cast throws.
                                                                val binding = FoodItemBinding(
                                                                    view as ConstraintLayout, ivAdd, ivDec, ivInc,
                                                                    tvCalories, tvCarbs, tvFat, tvFiber, tvProtein,
                                                                    tvServingCount, tvTitle, tvUnit
                                                                )
                                                                return FoodViewHolder(binding)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is set just before each lookup, so whichever branch fails, it names the first
        // view that was absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
