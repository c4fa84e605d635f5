/*
 * Shows a bottom sheet that offers a home collection or a lab visit and reports the user's choice.
 * onCreateView inflates the layout and checks that each required child exists, then builds a
 * BookTestBinding from the root and three of those children. onViewCreated sets this class as the
 * click listener of the two option rows and the close button. onClick passes a key string to
 * onItemSelected and then dismisses the sheet. binding is only non-null between onCreateView and
 * onDestroyView, so the `!!` uses rely on that order.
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
import app.databinding.BookTestBinding
import zalberen.com.zalberen.R

class BookTestBottomSheet : BaseBottomSheetDialog(), View.OnClickListener {
    companion object {
        const val ZERO = 0
    }
    /**
     * Default for onItemSelected, so a click before a caller sets the callback does nothing
     * instead of needing a null check.
     */
    private object NoOpStringCallback : (String) -> Unit {
        override fun invoke(value: String) {}
    }
    /**
     * Receives "homeCol" or "labVisit". The caller should assign it before the sheet is shown.
     */
    var onItemSelected: (String) -> Unit = NoOpStringCallback
    var binding: BookTestBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        attachDismissListener()
        val view = inflater.inflate(R.layout.fragment_book_test_bottom_sheet, container, false)
        // id of the view reported when a required child is missing
        var missingId = R.id.description_bookATest
        // Each step sets missingId to the next view before looking it up, so on the first failed
        // lookup missingId names exactly that view. For example, if ib_close is absent, the throw
        // reports ib_close.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.description_bookATest) != null) {
            missingId = R.id.ib_close
            val ibClose = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.ib_close)
            if (ibClose != null) {
                missingId = R.id.itemHomeCollection
                val itemHomeCollection = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.itemHomeCollection)
                if (itemHomeCollection != null) {
                    missingId = R.id.itemLabVisit
                    val itemLabVisit = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.itemLabVisit)
                    if (itemLabVisit != null) {
                        missingId = R.id.iv_home_collection
                        // The three image views and three title views are only checked for
                        // presence. They are not kept in the binding.
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_home_collection) != null) {
                            missingId = R.id.iv_labVisit
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_labVisit) != null) {
                                missingId = R.id.iv_refernEarn
                                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_refernEarn) != null) {
                                    missingId = R.id.tvHomeCollectionTitle
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvHomeCollectionTitle) != null) {
                                        missingId = R.id.tvLabVisitTitle
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvLabVisitTitle) != null) {
                                            missingId = R.id.tvRefernEarnTitle
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvRefernEarnTitle) != null) {
                                                // The cast assumes the layout's root is a
                                                // RelativeLayout. Any other root throws
                                                // ClassCastException here.
                                                binding = BookTestBinding(
                                                    view as RelativeLayout, ibClose, itemHomeCollection, itemLabVisit
                                                )
                                                return binding!!.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns the id into
        // its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding's properties are read with `?.`, so a null child gets no listener rather
        // than throwing.
        binding!!.itemHomeCollection?.setOnClickListener(this)
        binding!!.itemLabVisit?.setOnClickListener(this)
        binding!!.ibClose?.setOnClickListener(this)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The close button matches neither branch, so it only dismisses. Every click ends in
     * dismiss(), after the callback when one applies.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.itemHomeCollection -> {
                onItemSelected.invoke("homeCol");
            }
            R.id.itemLabVisit -> {
                onItemSelected.invoke("labVisit");
            }
        }
        dismiss()
    }
}
