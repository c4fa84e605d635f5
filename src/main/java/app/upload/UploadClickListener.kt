package app.upload

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.NetUtils
import app.ui.BannerAdapter2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.banner.BannerItem

/**
 * For clickType 0, adapter2 is a DocumentUploadAdapter and holder2 its DocumentViewHolder.
 * Otherwise adapter2 is a BannerAdapter2 and holder2 the clicked BannerItem.
 */
class UploadClickListener(
    private val adapter2: RecyclerView.Adapter<*>,
    private val holder2: Any?,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val adapter = adapter2 as DocumentUploadAdapter
                val holder = holder2 as DocumentUploadAdapter.DocumentViewHolder
                // view must be non-null here. Offline, the picker is not opened and a toast is
                // shown instead.
                if (NetUtils.isNetworkAvailable(view!!.context)) {
                    val isf = ImageSelectionFragment()
                    val fragmentManager: FragmentManager = adapter.activity.getSupportFragmentManager()
                    // The picker is shared across rows, so the callback is rebound on every click
                    // to deliver the image to this holder.
                    adapter.listener.onImageReady =
                            holder.UploadFileCallback(isf, holder, adapter)
                    isf.imageSelectionHelper = adapter.listener
                    isf.show(
                        fragmentManager,
                        DocumentUploadAdapter.DocumentViewHolder::class.java.simpleName
                    )
                } else {
                    adapter.activity.showToast(adapter.activity.getString(R.string.internet_is_req_to_upload_docs))
                }
            }
            else -> {
                val adapter = adapter2 as BannerAdapter2
                val item = holder2 as BannerItem
                adapter.onItemClick(item)
            }
        }
    }
}
