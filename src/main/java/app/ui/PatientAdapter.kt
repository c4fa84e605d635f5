/*
 * Lists patients as single name rows and tracks one highlighted row. selectItem finds a patient by
 * id and moves the highlight there. Binding then reports the highlighted item through
 * onItemSelected, but only while clickedPosition is still -1. Each row's click goes to
 * DocumentItemClickListener, which gets the holder and this adapter. For items that are not
 * PatientItem, only the click and selection steps run.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.helpers.PatientUtils
import app.helpers.inflateView
import app.upload.DocumentItemClickListener
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class PatientAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var hasSelection: Boolean = false
    var selectedPosition: Int = 0
    /**
     * While this is -1, binding the selected row fires onItemSelected; selectItem resets it to -1.
     */
    var clickedPosition: Int = -1

    var items: List<T>? = null
    var onItemClick: (T?) -> Unit = {}
    var onItemSelected: (T?) -> Unit = {}

    fun selectItem(item: PatientItem) {
        val index = items?.indexOfFirst { bookingItem ->
            val itemPatient = bookingItem as? PatientItem ?: return@indexOfFirst false
            item.id == itemPatient.id
        } ?: -1
        // Falls back to the first row when the patient is not in the list
        selectedPosition = if (index != -1) index else 0
        clickedPosition = -1

        notifyDataSetChanged()
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PatientAdapter<*>.PatientViewHolder || position == -1) return
        val item = items?.get(position) ?: return
        holder.itemView.apply {

            setOnClickListener(DocumentItemClickListener(1, holder, this@PatientAdapter))
            // Runs on every bind of the selected row, so onItemSelected can fire more than once
            // for one selection.
            if (clickedPosition == -1 && selectedPosition == holder.bindingAdapterPosition) {
                onItemSelected(items?.get(holder.bindingAdapterPosition))
            }
        }

        when (item) {
            is PatientItem -> {
                val text = holder.itemView.findViewById<TextView>(R.id.tvName).apply {
                    isSelected = holder.bindingAdapterPosition == selectedPosition
                }

                text.text = PatientUtils.getFullName(item)
                var drawable: Drawable? = null
                if (item.isLinked)
                    // The merge icon has a white variant for the highlighted row; unlinked
                    // patients get no end icon.
                    drawable = ContextCompat.getDrawable(holder.itemView.context, if (text.isSelected) R.drawable.icon_merge_white else R.drawable.icon_merge_small)

                text.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PatientViewHolder(parent.inflateView(R.layout.row_family_member_name))
    }

    inner class PatientViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
