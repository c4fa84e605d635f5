/*
 * RecyclerView adapter that shows each LabDetails entry as a row with its name, description and
 * icon. mLabDetailsList is lateinit and getItemCount reads it, so it must be assigned before the
 * adapter is first asked for its size, or an exception is thrown. onCreateViewHolder inflates
 * row_labvisit_details, checks each required child and wraps them in a LabDetailsBinding by hand.
 * Each holder gets one LabDetailsClickListener, built from the adapter and the holder. The three
 * onXSelected callbacks start as no-ops.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.LabDetailsBinding
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.LabDetails

class LabDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onNameSelected: (String) -> Unit = {}
    var onDescriptionSelected: (String) -> Unit = {}
    var onIconSelected: (String) -> Unit = {}
    lateinit var mLabDetailsList: ArrayList<LabDetails>

    /**
     * The listener is set once at creation; holders are recycled across rows, so it receives the
     * holder itself rather than a fixed position.
     */
    inner class LabDetailsViewHolder(val binding: LabDetailsBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        init {
            itemView.setOnClickListener(LabDetailsClickListener(this@LabDetailsAdapter, this))
        }
    }

    override fun getItemCount() = mLabDetailsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates no other holder type; rows are read by
        // bindingAdapterPosition, not by the position argument.
        with(holder as LabDetailsViewHolder) {
            binding.tvLabDetailsName.text = mLabDetailsList[bindingAdapterPosition].name
            binding.tvLabDetailsDesc.text = mLabDetailsList[bindingAdapterPosition].description
            binding.ivLabDetailImage.setImageResource(mLabDetailsList[bindingAdapterPosition].icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_labvisit_details, parent, false)
        // missingId is updated before each lookup, so the exception names the first child not
        // found; e.g. if ivLabDetailImage exists but tvLabDetailsDesc does not, it names
        // tvLabDetailsDesc.
        var missingId = R.id.ivLabDetailImage
        val ivLabDetailImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivLabDetailImage)
        if (ivLabDetailImage != null) {
            missingId = R.id.tvLabDetailsDesc
            val tvLabDetailsDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabDetailsDesc)
            if (tvLabDetailsDesc != null) {
                missingId = R.id.tvLabDetailsName
                val tvLabDetailsName = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabDetailsName)
                if (tvLabDetailsName != null) {
                    // The cast requires the row layout's root to be a ConstraintLayout.
                    val binding = LabDetailsBinding(
                        view as ConstraintLayout,
                        ivLabDetailImage,
                        tvLabDetailsDesc,
                        tvLabDetailsName
                    )
                    return LabDetailsViewHolder(binding)
                }
            }
        }
        // The inflated row lacks one of the child views the binding needs
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
