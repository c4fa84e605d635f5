/*
 * Shows the screen reached after a rating is submitted, whose tappable area hands off to
 * PlayStoreClickListener. onCreateView checks that five views exist in the layout, but keeps only
 * the root and btn_bg_view in the binding; onViewCreated then attaches the listener to that view.
 */
package zalberen.com.zalberen.phleborating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import databinding.PlayStoreRatingFragmentBinding
import zalberen.com.zalberen.R
import app.listeners.PlayStoreClickListener

class PlayStoreRatingFragment : Fragment() {
    var binding: PlayStoreRatingFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.play_store_rating_fragment, container, false)
        // id of the first required child that is missing from the layout
        var missingId = R.id.btn_bg_view
        run bind@{
            // btn_bg_view is stored as dividerView, and this view, not btn_rate_us, receives the
            // click listener.
            val dividerView = ViewBindings.findChildViewById<View>(view, R.id.btn_bg_view) ?: return@bind
            missingId = R.id.btn_rate_us
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btn_rate_us) ?: return@bind
            missingId = R.id.iv_phlebo
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_phlebo) ?: return@bind
            missingId = R.id.tv_phlebo_name
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_phlebo_name) ?: return@bind
            missingId = R.id.tv_rating_label
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_rating_label) ?: return@bind
            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            binding = PlayStoreRatingFragmentBinding(root, dividerView)
            return root
        }
        // Reached only when a lookup returned null; the exception names the first view found
        // missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Binding is null before onCreateView and after destruction.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having set binding; the !! throws if it has not.
        binding!!.dividerView.setOnClickListener(PlayStoreClickListener(this, 0))
    }
}
