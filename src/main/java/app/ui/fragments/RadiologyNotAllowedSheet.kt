/*
 * Shows a bottom sheet with an OK button and a close icon. onCreateView registers the base class's
 * dismiss listener, inflates the layout and checks that all six required child views exist. It
 * keeps only the root, the OK button and the close icon in the binding. onViewCreated then
 * attaches a listener to each of those two views, built from this sheet and an integer.
 * onViewCreated reads the binding with !!, so it needs onCreateView to have returned normally.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.databinding.RadiologyNotAllowedBinding
import app.listeners2.MultiClickListener
import app.listeners2.MultiClickListener2
import zalberen.com.zalberen.R

class RadiologyNotAllowedSheet : BaseBottomSheetDialog() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Null until onCreateView finds every required view.
     */
    private var binding: RadiologyNotAllowedBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called before inflation, so it runs even when a missing view later makes onCreateView
        // throw.
        attachDismissListener()

        val root: View = inflater.inflate(R.layout.layout_radiology_not_allowed, container, false)
        // Every required view is looked up in turn; the first missing one is reported by its resource name.
        var missingId = R.id.btnOk
        val btnOk = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnOk)
        if (btnOk != null) {
            missingId = R.id.familyMsg
            if (ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.familyMsg) != null) {
                missingId = R.id.ivClose
                val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivClose)
                if (ivClose != null) {
                    missingId = R.id.ivFamilyLogo
                    if (ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivFamilyLogo) != null) {
                        missingId = R.id.tv1
                        if (ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv1) != null) {
                            missingId = R.id.tvFamilyCode
                            if (ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvFamilyCode) != null) {
                                // The message, logo and text views are only checked for presence;
                                // they are not kept in the binding.
                                val binding = RadiologyNotAllowedBinding(root as RelativeLayout, btnOk, ivClose)
                                this.binding = binding
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close icon and the OK button use different listener classes, each created with this
        // sheet and its own integer.
        this.binding!!.ivClose.setOnClickListener(MultiClickListener(this, 4))
        binding!!.btnOk.setOnClickListener(MultiClickListener2(this, 2))
    }

}
