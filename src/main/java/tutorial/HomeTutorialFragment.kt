/*
 * Runs a nine-page home tutorial screen. It inflates and binds its layout by hand and wires the
 * skip and next buttons to outside click handlers. It then reacts to each label the pager view
 * model emits: it updates the counter, shows the back-style button only after the first page, and
 * shows the done text on the last page. It also cross-fades the image for currentPage by fading
 * out, swapping the drawable and fading in, so the fades must be loaded before the observer is
 * registered.
 */
package tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.booktest.BaseBindingFragment
import app.databinding.FragmentHomeTutorialBinding
import app.helpers.hide
import app.helpers.showView
import app.listeners2.ClickActionHandler
import app.listeners2.ClickHandler2
import app.pager.PagerViewModel
import zalberen.com.zalberen.R

class HomeTutorialFragment : BaseBindingFragment<ViewBinding>() {

    companion object {
        /**
         * This is the first page index, and currentPage starts here, so the first label shows no
         * back button.
         */
        const val DEFAULT_POSITION = 0
    }


    val viewModel: PagerViewModel by viewModels()
    /**
     * Zero-based page index read by the label observer; with pageCount 9, the value 8 is the last
     * page.
     */
    var currentPage = DEFAULT_POSITION
    /**
     * Loaded in onViewCreated; as a lateinit property, reading it before then throws.
     */
    private lateinit var fadeIn : Animation
    private lateinit var fadeOut : Animation

    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(
            R.layout.fragment_home_tutorial,
            viewGroup,
            false
        )
        // look up each required view; the id of a missing one is reported
        var id = R.id.btn_next
        val btnNext: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.btn_next)
        if (btnNext != null) {
            // Each id is assigned before the lookup it names, so if btn_skip is absent the
            // exception reports btn_skip rather than btn_next.
            id = R.id.btn_skip
            val btnSkip: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.btn_skip)
            if (btnSkip != null) {
                id = R.id.fl_buttons
                val flButtons: FrameLayout? = ViewBindings.findChildViewById(view, R.id.fl_buttons)
                if (flButtons != null) {
                    id = R.id.img_home
                    val imgHome: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.img_home)
                    if (imgHome != null) {
                        id = R.id.tv_count
                        val tvCount: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_count)
                        if (tvCount != null) {
                            // Casting the root to ConstraintLayout requires the layout's root
                            // element to be one; any other root throws ClassCastException here.
                            return FragmentHomeTutorialBinding(
                                view as ConstraintLayout,
                                btnNext,
                                btnSkip,
                                flButtons,
                                imgHome,
                                tvCount
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun requireBinding() : FragmentHomeTutorialBinding? {
        // Casts the base class binding to this layout's binding; it throws NullPointerException
        // when no binding is set, so call it only while the view exists.
        return binding!! as FragmentHomeTutorialBinding
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // get animations
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)



        requireBinding()!!.btnSkip.setOnClickListener(ClickActionHandler(this, 5))
        requireBinding()!!.btnNext.setOnClickListener(ClickHandler2(this, 5))
        // Initial counter text, shown until the first label arrives; it matches the pageCount of 9
        // set below.
        requireBinding()!!.tvCount.text = "1 / 9"

        requireBinding()!!.flButtons.showView()
        requireBinding()!!.btnSkip.hide()
        // Skip starts hidden and gets the previous text, so it acts as a back button once the
        // observer shows it after page zero.
        requireBinding()!!.btnSkip.text = getString(R.string.previous)

        viewModel.pageCount = 9     //set page count, pagecount is member of viewModel


        viewModel.label.observe(viewLifecycleOwner) { label ->
            //set label
            requireBinding()!!.tvCount.text = label
            // Example: currentPage 0 hides this button, while currentPage 8 shows it, and since 8
            // + 1 equals pageCount 9, the next button switches to the done text.
            if (currentPage > 0) requireBinding()!!.btnSkip.showView() else requireBinding()!!.btnSkip.hide()
            requireBinding()!!.btnNext.text =
                if (currentPage + 1 == viewModel.pageCount) getString(R.string.done) else getString(R.string.btn_next_text)

            val images = viewModel.allIcons // images to display
            // The listener is set after the fade-out starts and is replaced on each emission, so
            // when a fade-out ends it swaps in the image for the current value of currentPage.
            requireBinding()!!.imgHome.startAnimation(fadeOut)
            fadeOut.setAnimationListener(
                object : Animation.AnimationListener {  //fade out listener
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        // If currentPage is at or past the icon count, the old image stays but
                        // still fades back in.
                        if (currentPage < images.size) {
                            requireBinding()!!.imgHome.setImageResource(images[currentPage])
                        }

                        requireBinding()!!.imgHome.startAnimation(fadeIn)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                }
            )
        }
    }
}
