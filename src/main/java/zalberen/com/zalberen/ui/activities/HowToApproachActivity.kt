/*
 * Shows a screen that explains how to approach the lab. It binds the layout's views by hand and
 * sets up a titled toolbar, and the done button closes the screen. An image is chosen from the
 * "orderPaidCoc" intent extra and loaded with Glide. The views are looked up in a nested chain of
 * null checks. If any required view is missing, the activity throws NullPointerException naming
 * that view's resource.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import app.databinding.AppBarBinding
import databinding.ToolbarBinding
import zalberen.com.zalberen.R
import androidx.viewbinding.ViewBindings

class HowToApproachActivity : BaseActivity() {

    /**
     * This is assigned only after all four required views are found; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AppBarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent. Its root must be a ConstraintLayout, because
        // the binding constructor below casts it to one.
        val rootView = layoutInflater.inflate(R.layout.activity_how_to_approach, null, false)

        // Each required view is looked up in turn; the first missing one is reported.
        var missingId = R.id.appBar
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.appBar)
        if (appBar != null) {
            // missingId is advanced before each lookup, so when a check fails it still holds the
            // id that failed.
            missingId = R.id.btnDone
            val btnDone = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btnDone)
            if (btnDone != null) {
                missingId = R.id.ivApproach
                val ivApproach = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ivApproach)
                if (ivApproach != null) {
                    missingId = R.id.toolbar
                    val toolbarView = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar)
                    if (toolbarView != null) {
                        binding = AppBarBinding(
                            rootView as ConstraintLayout,
                            appBar,
                            btnDone,
                            ivApproach,
                            ToolbarBinding.bind(toolbarView)
                        )

                        setContentView(binding.root)
                        setupActionBar(binding.toolbar.toolBar, true, true, "")

                        binding.toolbar.mTvTitle.text = getString(R.string.how_to_approach)

                        // The safe call skips setting the listener if the binding holds no button
                        // here; finish closes this screen and returns to the previous one.
                        binding.buttonOrList?.setOnClickListener {
                            finish()
                        }

                        // This is null when the intent has no extras. If the extras lack the key,
                        // getInt returns 0.
                        val orderPaidCoc = intent.extras?.getInt("orderPaidCoc")

                        // For example, 2 selects lab_in_qms_coc, 1 selects lab_in_qms_prepaid and
                        // 4 selects lab_in_non_qmc_coc. Any other value, such as 3, 0 or null,
                        // falls back to lab_in_non_qms_prepaid.
                        val resId = when (orderPaidCoc) {
                            2 -> R.drawable.lab_in_qms_coc
                            1 -> R.drawable.lab_in_qms_prepaid
                            4 -> R.drawable.lab_in_non_qmc_coc
                            else -> R.drawable.lab_in_non_qms_prepaid
                        }

                        // Glide.with(this) ties the image load to this activity's lifecycle.
                        Glide.with(this)
                            .load(resId)
                            .into(binding.imageView)
                        // Returning here skips the throw below, which runs only when a lookup
                        // failed.
                        return
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
