/*
 * Shows the first registration step, a form with a text input and three tappable gender icons. The
 * fragment tracks the selected icon in three flags and redraws the icons on each tap. onCreateView
 * inflates the layout, checks that the required child views exist and builds the binding.
 * onViewCreated then wires the click and text listeners, and onDestroyView drops the binding, so
 * code that uses the binding only works between those two callbacks. The navigation view model is
 * taken from the host activity, so other fragments of the same activity share it.
 */
package app.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.databinding.LoginFormBinding
import base.BaseActivity
import app.listeners2.MultiClickListener3
import app.listeners2.ReportIssueClickListener
import app.viewmodel.NavigationViewModel
import com.google.android.material.textfield.TextInputEditText
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.custom.LplTextInputLayout

class BoardRegistration1Fragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Index of the first page: FinishOnFirstPageLambda finishes the host activity when it
         * receives this value.
         */
        const val FIRST_INDEX = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! access throws if it
     * runs outside that window.
     */
    var binding: LoginFormBinding? = null
    lateinit var viewModel: NavigationViewModel
    /**
     * Gender selection flags: all false until a tap, and after a tap on one of the three icons
     * exactly one is true.
     */
    var maleSelected = false
    var femaleSelected = false
    var neutralSelected = false

    /**
     * Cast on first access and then cached; throws ClassCastException if the host activity is not
     * a BaseActivity.
     */
    val parentActivity: BaseActivity by lazy { activity as BaseActivity }


    /**
     * Sets the flag for the tapped icon and clears the other two, then redraws all three icons
     * from the flags, each with its selected or unselected image and its active or inactive
     * background. A tap from any other view leaves the flags unchanged and only repaints the
     * icons. Example: tapping iconView sets femaleSelected, so iconView gets the selected female
     * image while leftImage and rightImage switch to unselected.
     */
    override fun onClick(view: View?) {
        when (view?.id) {

            binding!!.leftImage.id -> {
                maleSelected = true
                femaleSelected = false
                neutralSelected = false
            }
            binding!!.iconView.id -> {
                maleSelected = false
                femaleSelected = true
                neutralSelected = false
            }
            binding!!.rightImage.id->{
                maleSelected = false
                femaleSelected = false
                neutralSelected = true
            }
        }
        if (maleSelected)
        {
            binding!!.leftImage?.setImageResource(R.drawable.ic_male_selected)
            binding!!.leftImage?.setBackgroundResource(R.drawable.gender_active_back)
        }
        else{
            binding!!.leftImage?.setImageResource(R.drawable.ic_male_unselected)
            binding!!.leftImage?.setBackgroundResource(R.drawable.gender_inactive_back)
        }

        if (femaleSelected)
        {
            binding!!.iconView?.setImageResource(R.drawable.ic_female_selected)
            binding!!.iconView?.setBackgroundResource(R.drawable.gender_active_back)
        }
        else{
            binding!!.iconView?.setImageResource(R.drawable.ic_female_unselected)
            binding!!.iconView?.setBackgroundResource(R.drawable.gender_inactive_back)
        }

        if (neutralSelected)
        {
            binding!!.rightImage?.setImageResource(R.drawable.ic_neutral_selected)
            binding!!.rightImage?.setBackgroundResource(R.drawable.gender_active_back)
        }
        else{
            binding!!.rightImage?.setImageResource(R.drawable.ic_neutral_unselected)
            binding!!.rightImage?.setBackgroundResource(R.drawable.gender_inactive_back)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resizes the window when the soft keyboard opens, so the keyboard does not cover the form
        // fields.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Scoped to the activity, so other fragments of the same activity get this same view model
        // instance.
        viewModel =
            ViewModelProvider(requireActivity()).get(NavigationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_board_reg1, container, false)

        // Fails fast with the resource name of any required view the layout lacks, before the
        // binding is built.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val submitButton: AppCompatButton = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnNext) ?: missing(R.id.btnNext)
        val inputField: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.description_bookATest) ?: missing(R.id.description_bookATest)
        val editText: TextInputEditText = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.edtPatientTitle) ?: missing(R.id.edtPatientTitle)
        val editText2: TextInputEditText = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.etFirstName) ?: missing(R.id.etFirstName)
        val etgender: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.genderContainer) ?: missing(R.id.genderContainer)
        val closeButton: ImageButton = ViewBindings.findChildViewById<ImageButton>(root, R.id.ib_close) ?: missing(R.id.ib_close)
        val imageView: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_female) ?: missing(R.id.iv_female)
        val imageView2: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_male) ?: missing(R.id.iv_male)
        val imageView3: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_neutral) ?: missing(R.id.iv_neutral)
        val imageView1: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_refernEarn) ?: missing(R.id.iv_refernEarn)
        val tilTitle: LplTextInputLayout = ViewBindings.findChildViewById<LplTextInputLayout>(root, R.id.tilPatientName) ?: missing(R.id.tilPatientName)
        val tilfName: LplTextInputLayout = ViewBindings.findChildViewById<LplTextInputLayout>(root, R.id.tilTitle) ?: missing(R.id.tilTitle)
        val tvTitle: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.tvRefernEarnTitle) ?: missing(R.id.tvRefernEarnTitle)

        // Requires the layout root to be a RelativeLayout; any other root type throws
        // ClassCastException here.
        binding = LoginFormBinding(
            root as RelativeLayout, submitButton, editText2, closeButton, imageView, imageView2, imageView3
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.submitButton.setOnClickListener(ReportIssueClickListener(this, 2))

        binding!!.closeButton.setOnClickListener(MultiClickListener3(this, 3))

        // Clears the input field whenever its whole text becomes a lone "." or "-".
        binding!!.inputField?.addTextChangedListener(SingleSymbolClearWatcher(this))

        // All three gender icons route to onClick above, which tells them apart by view id.
        binding!!.leftImage?.setOnClickListener(this)
        binding!!.iconView?.setOnClickListener(this)
        binding!!.rightImage?.setOnClickListener(this)


    }
}
