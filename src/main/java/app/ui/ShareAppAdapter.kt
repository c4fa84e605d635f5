/*
 * RecyclerView adapter that lists ShareApp entries with name and icon and reports a tapped entry
 * through onAppClick. shareApps may be null, and then the list shows no rows. onCreateViewHolder
 * inflates item_app, checks its two required children and wraps them in an ItemAppBinding. Binding
 * sets the row click listener again every time, so the listener captures the entry now shown
 * rather than an earlier one.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemAppBinding
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.ShareApp

class ShareAppAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onAppClick: (shareApp: ShareApp?) -> Unit = {}
    var shareApps: List<ShareApp>? = null

    override fun getItemCount() = shareApps?.size ?: 0

    inner class ShareAppViewHolder(val binding: ItemAppBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * A position of -1 returns without binding; otherwise the entry is read by position, and a
         * null list yields a null entry, so the name and icon are set to null.
         */
        val shareApp = if (position != -1) {
            shareApps?.get(position)
        } else {
            return
        }
        with(holder) {
            if (this is ShareAppViewHolder) {
                binding.tvAppName.text = shareApp?.appName
                binding.ivApp.setImageDrawable(shareApp?.appIcon)
                binding.rootLayout.setOnClickListener { onAppClick.invoke(shareApp) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
        // missingId is updated before each lookup, so the exception reports whichever of ivApp or
        // tvAppName was absent first.
        var missingId = R.id.ivApp
        val ivApp = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivApp)
        if (ivApp != null) {
            missingId = R.id.tvAppName
            val tvAppName = ViewBindings.findChildViewById<TextView>(view, R.id.tvAppName)
            if (tvAppName != null) {
                val binding = ItemAppBinding(view as ConstraintLayout, ivApp, tvAppName)
                return ShareAppViewHolder(binding)
            }
        }
        // The inflated item lacks one of the child views the binding needs
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
