/*
 * Handles clicks for two adapters, chosen by clickType. Type 0 opens an image-selection dialog for
 * a document row when the network is available. Any other type hands the clicked BannerItem to its
 * banner adapter.
 */
package app.upload

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.NetUtils
import app.ui.BannerAdapter2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.banner.BannerItem

/**
 * For clickType 0, owner is a DocumentUploadAdapter and payload its DocumentViewHolder.
 * Otherwise owner is a BannerAdapter2 and payload the clicked BannerItem.
 */
class UploadClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val payload: Any?,
    private val clickType: Int
) : View.OnClickListener {
    /**
     * owner and payload are cast according to clickType, so a mismatched pairing throws
     * ClassCastException on click.
     */
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val adapter = owner as DocumentUploadAdapter
                val holder = payload as DocumentUploadAdapter.DocumentViewHolder
                // The view must be non-null here. Without a network connection, a toast is shown
                // and no dialog opens.
                if (NetUtils.isNetworkAvailable(view!!.context)) {
                    val isf = ImageSelectionFragment()
                    val fragmentManager: FragmentManager = adapter.activity.getSupportFragmentManager()
                    // The shared listener's onImageReady is replaced on every click, so only the
                    // most recently clicked row receives the next image.
                    adapter.listener.onImageReady =
                            holder.UploadFileCallback(isf, holder, adapter)
                    // The fragment gets the same listener object whose callback was just set.
                    isf.imageSelectionHelper = adapter.listener
                    // The tag is the holder's simple class name, which is the same for every row.
                    isf.show(
                        fragmentManager,
                        DocumentUploadAdapter.DocumentViewHolder::class.java.simpleName
                    )
                } else {
                    adapter.activity.showToast(adapter.activity.getString(R.string.internet_is_req_to_upload_docs))
                }
            }
            else -> {
                val adapter = owner as BannerAdapter2
                val item = payload as BannerItem
                adapter.onItemClick(item)
            }
        }
    }
}
