/*
 * Shows the date-of-birth registration step. onCreateView inflates the layout, fails fast if a
 * required view is missing and builds the binding. onViewCreated sends the submit tap to a
 * listener that validates the date, and passes the current time as the date field's maximum.
 * onDestroyView clears the binding. The view model comes from the host activity, so the date
 * stored after validation can be read by other fragments of that activity.
 */
package app.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.FormLayoutBinding
import app.viewmodel.NavigationViewModel
import zalberen.com.zalberen.ui.custom.LPLdobEditText
import zalberen.com.zalberen.ui.custom.LplTextInputLayout
import java.util.Calendar
import zalberen.com.zalberen.R

class BoardRegistration2Fragment : Fragment(){

    lateinit var viewModel: NavigationViewModel
    /**
     * Valid only between onCreateView and onDestroyView; the click listener reaches it through
     * binding!!.
     */
    var binding: FormLayoutBinding? = null

    companion object {
        const val FIRST_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel =
            ViewModelProvider(requireActivity()).get(NavigationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the framework attaches the returned view itself.
        var root = inflater.inflate(R.layout.fragment_board_reg2, container, false)

        // Throws with the resource name of any missing required view.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val submitButton: Button = ViewBindings.findChildViewById<Button>(root, R.id.btnNext) ?: missing(R.id.btnNext)
        val inputField: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.description_bookATest) ?: missing(R.id.description_bookATest)
        val dobField: LPLdobEditText = ViewBindings.findChildViewById<LPLdobEditText>(root, R.id.etDOB) ?: missing(R.id.etDOB)
        val closeButton: ImageButton = ViewBindings.findChildViewById<ImageButton>(root, R.id.ib_close) ?: missing(R.id.ib_close)
        val imageView: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_refernEarn) ?: missing(R.id.iv_refernEarn)
        val tilDOB: LplTextInputLayout = ViewBindings.findChildViewById<LplTextInputLayout>(root, R.id.tilDOB) ?: missing(R.id.tilDOB)
        val tvTitle: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.tvRefernEarnTitle) ?: missing(R.id.tvRefernEarnTitle)


         // The root must be a RelativeLayout. The click listener later casts inputView to
         // LPLdobEditText, so the view the binding exposes under that name must be of that type.
         binding = FormLayoutBinding(
            root as RelativeLayout, submitButton, inputField, dobField, imageView, tilDOB, tvTitle
        )
        return root
    }

    /**
     * Kind 0 makes the shared listener run the date-of-birth check against this fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.icon as Button).setOnClickListener(DobAndPolicyClickListener(this,0))

        (binding!!.inputView as LPLdobEditText).setMaxDate(Calendar.getInstance().time)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view; the fragment and its activity-scoped view model outlive it.
        binding = null
    }
}
