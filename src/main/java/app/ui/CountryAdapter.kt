/*
 * Lists countries in a RecyclerView. Each row shows the name with its code in brackets and a flag
 * loaded through Glide. Row views are inflated from the adapter's own context and checked for
 * their two required children before a binding is built. When a holder is created, its root gets
 * an ItemClickListener3 built from this adapter, the holder and 0.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CountryRowBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.master.country.CountryItem

class CountryAdapter(val context: Context, var countries: List<CountryItem>?) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    /**
     * Callback for a chosen country. It does nothing unless replaced.
     */
    var onCountrySelected: (country: CountryItem?) -> Unit = {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CountryViewHolder {
        // Inflates with the adapter's context rather than the parent's.
        val view = LayoutInflater
            .from(context)
            .inflate(
                R.layout.layout_country_item,
                parent,
                false
            )
        // Remembers the child view being looked up, so a missing one can be reported
        var missingId = R.id.ivCountryThumbnail
        val thumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCountryThumbnail)
        if (thumbnail != null) {
            missingId = R.id.tvCountryName
            val countryName = ViewBindings.findChildViewById<TextView>(view, R.id.tvCountryName)
            if (countryName != null) {
                return CountryViewHolder(CountryRowBinding(view as ConstraintLayout, thumbnail, countryName))
            }
        }
        // Reached only when the thumbnail or the name view is absent. missingId names the first
        // one missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = countries?.size?:0

    override fun onBindViewHolder(
        holder: CountryViewHolder,
        position: Int
    ) {
        val country = countries?.get(position)
        // For example, name "India" and code "IN" give "India [ IN ]".
        holder.binding.textViewName.text = "${country?.countryName} [ ${country?.countryCode} ]"
        val imageLink = country?.flagPath
        // A present flag path loads an image resized to 100 by 50. Otherwise the pending Glide
        // request and the image are cleared, so a recycled row does not keep the previous
        // country's flag.
        if (country != null && !imageLink.isNullOrEmpty()) {
            Glide.with(holder.itemView)
                .asDrawable()
                .load(country.flagPath)
                .apply(RequestOptions().override(100, 50))
                .into(holder.binding.imageViewFlag)
        } else {
            Glide.with(holder.itemView).clear(holder.binding.imageViewFlag)
            holder.binding.imageViewFlag.setImageDrawable(null)
        }
    }

    inner class CountryViewHolder(val binding: CountryRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Attached once when the holder is created, not on each bind.
            binding.root.setOnClickListener(ItemClickListener3(this@CountryAdapter, this, 0))
        }
    }
}
