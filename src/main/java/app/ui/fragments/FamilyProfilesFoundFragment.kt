/*
 * Shows a bottom sheet telling the user that family profiles were found. onCreateView inflates the
 * layout by hand and checks btnShowProfiles, descriptionTv and iv_close in that order. It keeps
 * the button and the close icon in a FamilyProfilesBinding. Because binding is lateinit,
 * onViewCreated depends on onCreateView having returned normally. The close icon and the button
 * then get listener objects built from this fragment and an integer argument.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.databinding.FamilyProfilesBinding
import app.listeners2.CompareOrFamilyClickListener
import app.listeners2.MultiClickListener4
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.custom.LplButton

class FamilyProfilesFoundFragment : BaseBottomSheetDialog() {
    companion object {
        const val ZERO = 0
    }
    lateinit var binding: FamilyProfilesBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_lpl_family_profiles_found_bottom_fragment, container, false)
        // id of the view reported when a required child is missing
        var missingId = R.id.btnShowProfiles
        // missingId always holds the id being checked, so the exception names the first view that
        // is missing.
        val btnShowProfiles = ViewBindings.findChildViewById<LplButton>(view, R.id.btnShowProfiles)
        if (btnShowProfiles != null) {
            missingId = R.id.descriptionTv
            // descriptionTv must exist but is not stored in the binding.
            if (ViewBindings.findChildViewById<TextView>(view, R.id.descriptionTv) != null) {
                missingId = R.id.iv_close
                val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_close)
                if (ivClose != null) {
                    // The cast requires the layout root to be a ConstraintLayout.
                    binding = FamilyProfilesBinding(view as ConstraintLayout, btnShowProfiles, ivClose)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners are built with this fragment and a different integer, 1 for the close
        // icon and 2 for the show-profiles button.
        binding.ivClose.setOnClickListener(CompareOrFamilyClickListener(this, 1))
        binding.btnShowProfiles.setOnClickListener(MultiClickListener4(this, 2))
    }
}
