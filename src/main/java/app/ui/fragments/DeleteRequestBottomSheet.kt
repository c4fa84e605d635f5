/*
 * Shows a bottom sheet that asks the user to confirm or decline a delete request. onCreateView
 * inflates the layout and checks that all six required child views exist. It then stores a binding
 * holding the root and the no, yes and close buttons. onViewCreated gives each of those three
 * buttons its own click listener, built from this sheet and a distinct integer. The binding must
 * be in place before onViewCreated runs, since it is read there with !!.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.actions.ActionClickListener
import app.databinding.DeleteRequestBottomBinding
import app.listeners2.SecondaryClickDispatcher
import app.listeners2.ActionClickListener4
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.custom.LplButton

internal class DeleteRequestBottomSheet : BaseBottomSheetDialog() {

    /**
     * Holds the root and the three clickable views; stays null if onCreateView throws on a missing
     * view.
     */
    private var binding: DeleteRequestBottomBinding? = null
    var onResult: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = inflater.inflate(R.layout.layout_delete_request_bottom_fragment, container, false)
        // Every required view is looked up in turn; the first missing one is reported by its resource name.
        var missingId = R.id.btnNo
        val btnNo = ViewBindings.findChildViewById<LplButton>(root, R.id.btnNo)
        if (btnNo != null) {
            missingId = R.id.btnYes
            val btnYes = ViewBindings.findChildViewById<LplButton>(root, R.id.btnYes)
            if (btnYes != null) {
                missingId = R.id.description_deleteRequest
                if (ViewBindings.findChildViewById<TextView>(root, R.id.description_deleteRequest) != null) {
                    missingId = R.id.ib_close
                    val ibClose = ViewBindings.findChildViewById<AppCompatImageButton>(root, R.id.ib_close)
                    if (ibClose != null) {
                        missingId = R.id.iv_refernEarn
                        if (ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_refernEarn) != null) {
                            missingId = R.id.tvRefernEarnTitle
                            if (ViewBindings.findChildViewById<TextView>(root, R.id.tvRefernEarnTitle) != null) {
                                // Only the two buttons and the close button are kept; the
                                // description, image and title are just checked for presence.
                                val binding = DeleteRequestBottomBinding(root as RelativeLayout, btnNo, btnYes, ibClose)
                                this.binding = binding
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reports the first view not found by its resource name before throwing.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button gets a different listener class, each built from this sheet and its own
        // integer.
        binding!!.btnNo.setOnClickListener(SecondaryClickDispatcher(this, 1))
        binding!!.btnYes.setOnClickListener(ActionClickListener4(this, 2))
        binding!!.ibClose.setOnClickListener(ActionClickListener(this, 3))
    }


}
