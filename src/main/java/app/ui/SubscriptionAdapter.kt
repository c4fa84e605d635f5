/*
 * RecyclerView adapter that shows SubscriptionItem entries as cards with a name and an image,
 * routing card taps through ActionClickListener3. isMyPrograms picks the row layout only when a
 * holder is created, so it should be set before rows are created; holders made earlier keep their
 * layout. Both layouts must contain the three IDs looked up in SpecialProgramViewHolder. Names are
 * set directly, while images go through loadImage with a LoadingVisibilityObserver built around
 * the bound holder. onProgramClick starts as a no-op.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.loadImage
import app.listeners2.ActionClickListener3
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.subscriptions.SubscriptionItem

class SubscriptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var subscriptions = ArrayList<SubscriptionItem>()
    var onProgramClick: (SubscriptionItem) -> Unit = {}
    var isMyPrograms: Boolean = false

    override fun getItemCount() = subscriptions.size

    inner class SpecialProgramViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cvSpecialCareProgram = view.findViewById<CardView>(R.id.cvSpecialCareProgram)
        val tvSpecialProgramName = view.findViewById<TextView>(R.id.tvSpecialProgramName)
        val image = view.findViewById<AppCompatImageView>(R.id.ivSpecialProgam)

        init {
            // One listener per holder, fixed for its life, given action code 1, this adapter and
            // the holder so it can find the tapped row later.
            cvSpecialCareProgram.setOnClickListener(ActionClickListener3(1, this@SubscriptionAdapter, this))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as SpecialProgramViewHolder) {
            // Skipped while the holder has no adapter position (-1), leaving the previous name and
            // image in place.
            if (bindingAdapterPosition != -1) {
                // The item is read by bindingAdapterPosition rather than the position argument.
                subscriptions[bindingAdapterPosition]?.let {
                    tvSpecialProgramName.text = it.name
                    loadImage(holder.image, it.imageUrl, LoadingVisibilityObserver(this))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout depends only on isMyPrograms; viewType is ignored, so all holders from one
        // adapter state share a layout.
        val view: View = if (isMyPrograms) {
            LayoutInflater.from(parent.context).inflate(R.layout.row_my_programs, parent, false)

        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.row_home_special_programs, parent, false)
        }
        return SpecialProgramViewHolder(view)
    }
}
