/*
 * Lists recommended tests with one row per TestItem, using one of two row layouts chosen once by
 * searchLayout. A bind fills the row's name, price, parameter count and icon from the item at the
 * holder's adapter position, and hides the price while hidePrice is set. The add-to-cart view gets
 * its click listener once, when the holder is created, with the holder and this adapter passed to
 * it. Changes to tests or hidePrice only show on rows bound after the change.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.countItems
import app.helpers.PatientUtils
import app.helpers.showView
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.tests.TestItem
import java.util.Locale

class RecommendedTestsAdapter(private val searchLayout: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null shows no rows.
     */
    var tests: List<TestItem>? = null
    /**
     * The no-op default lets the callback be invoked without a null check.
     */
    var onAddToCartClick: (TestItem) -> Unit = EmptyTestItemCallback
    var hidePrice = false

    override fun getItemCount(): Int {
        return tests?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Both layouts must contain every ID the holder looks up. Only ivRecommendedTest may be
        // missing.
        val view: View = if (searchLayout) {
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.row_search_recommended_test, viewGroup, false)
        } else {
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.row_home_recommended_test, viewGroup, false)
        }
        return RecommendedTestHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        (viewHolder as RecommendedTestHolder).apply {
            // Rows without an adapter position keep their old content. The item is read at the
            // holder's position, and a null entry is skipped.
            if (viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                tests?.get(viewHolder.bindingAdapterPosition)?.let { test ->
                    testNameView.text = test.itemName
                    // Visibility is set in both branches because holders are reused. INVISIBLE
                    // keeps the price's space in the layout.
                    if (hidePrice)
                        priceView.visibility = View.INVISIBLE
                    else
                        priceView.showView()
                    // Shows the rupee symbol and the price rounded to whole units. For example,
                    // "499.5" shows as 500, and a price that does not parse as a float shows as 0.
                    priceView.text = String.format(
                        Locale.getDefault(),
                        "%s %.0f",
                        itemView.context.getString(R.string.rupee_sym),
                        test.price?.let { price ->
                            try {
                                price.toFloat()
                            } catch (e: Exception) {
                                0f
                            }
                        }
                    )

                    // Uses the count from countItems. For example, 12 gives "12 Parameter(s)".
                    paramsView.text = String.format(
                        Locale.getDefault(),
                        "%d %s",
                        test.countItems(),
                        "Parameter(s)"
                    )
                    iconView?.setImageResource(
                        PatientUtils.getDrawableId(
                            itemView.context,
                            test.iconName ?: ""
                        )
                    )
                }
            }
        }
    }

    inner class RecommendedTestHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Runs once per holder, so rebinding the row never stacks click listeners.
         */
        init {
            view.findViewById<TextView>(R.id.tvRecommendedAddToCart)
                .setOnClickListener(TestItemClickListener2(
                    this,
                    this@RecommendedTestsAdapter
                ))
        }

        val testNameView = view.findViewById<TextView>(R.id.tvRecommendedTestName)
        val priceView = view.findViewById<TextView>(R.id.tvRecommendedTestPrice)
        val paramsView = view.findViewById<TextView>(R.id.tvParamsCovered)
        /**
         * Nullable because the lookup returns null when a layout has no icon view, and the bind
         * then skips the icon.
         */
        val iconView: ImageView? = view.findViewById(R.id.ivRecommendedTest)
    }

    object EmptyTestItemCallback : (TestItem) -> Unit {
        override fun invoke(value: TestItem) {}
    }
}
