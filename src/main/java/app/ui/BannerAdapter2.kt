/*
 * Shows banners as image cards. The item count follows banners and is 0 while it is null. Each
 * bind loads the banner's imagePath into the card image and attaches an UploadClickListener built
 * from this adapter, the banner and 1. onCreateViewHolder inflates the card layout and requires
 * the ivCard image inside it.
 */
package app.ui

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardImageBinding
import app.helpers.CommonUtils
import app.upload.UploadClickListener
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.banner.BannerItem

private object BannerAdapterNoOpCallback : (BannerItem) -> Unit {
    override fun invoke(banner: BannerItem) = Unit
}

class BannerAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list makes no notify call here, so rows change only once the adapter is
     * notified.
     */
    var banners: List<BannerItem>? = null

    var onItemClick: (BannerItem) -> Unit = BannerAdapterNoOpCallback

    override fun getItemCount() = banners?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // onCreateViewHolder only creates BannerViewHolder, so this cast holds.
        val h = holder as BannerViewHolder
        val item = banners?.get(index)
        item?.imagePath.let { CommonUtils.loadImage(h.binding.image, it) {} }
        h.binding.rootView.setOnClickListener(UploadClickListener(this, item, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_image, parent, false)
        // findChildViewById returns null when the layout lacks ivCard, and the exception names
        // that resource.
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCard)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivCard)
            )
        return BannerViewHolder(CardImageBinding(view as CardView, image))
    }

    class BannerViewHolder(internal val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.rootView)
}
