/*
 * Lists family members from TestCartRepository, lets the user open an editable profile dialog for
 * each one, and creates family profiles for the selection. Picking a member stores it in the
 * activity-scoped FamilyMemberViewModel before UpdateProfileFragment opens, so other screens in
 * the same activity read the same member. saveSelectedMembers checks the selection, shows
 * progress, collects the view model's result and then shows CorporateBenefitsSheet or an alert.
 * onCloseCallback does nothing unless the host sets it; it runs when that sheet is dismissed or
 * when the alert's action fires.
 */
package zalberen.com.zalberen.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseActivity
import app.listeners2.CompareOrFamilyClickListener
import app.ui.EmployeeFamilyAdapter
import app.base.BaseFragment
import app.booktest.FamilyMemberUpdateHandler
import app.databinding.SwitchableRootBinding
import app.ui.fragments.CorporateBenefitsSheet
import app.ui.fragments.UpdateProfileFragment
import app.helpers.TestCartRepository
import app.helpers.showLongToast
import app.viewmodel.FamilyMemberViewModel
import app.views.ViewLookup

import zalberen.com.zalberen.R

class LplSelectFamilyProfileFragment : BaseFragment() {
    companion object {
        const val INITIAL_INDEX = 0
    }


    private var binding: SwitchableRootBinding? = null

    /**
     * The adapter is created with the fragment, not with the view, so it outlives view recreation;
     * onViewCreated refills its members.
     */
    val adapter = EmployeeFamilyAdapter()

    var onCloseCallback: () -> Unit = {}

    val viewModel by activityViewModels<FamilyMemberViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val view = inflater.inflate(R.layout.layout_lpl_select_family_profile_fragment, container, false)
        // missingId always names the lookup about to run, so the exception below reports the first
        // view that was not found.
        var missingId = R.id.btnProceed
        val btnProceed = ViewLookup.findChildViewById(view, R.id.btnProceed) as TextView?
        if (btnProceed != null) {
            missingId = R.id.rvFamilyMembersProfile
            val rvFamilyMembersProfile = ViewLookup.findChildViewById(view, R.id.rvFamilyMembersProfile) as RecyclerView?
            if (rvFamilyMembersProfile != null) {
                // onViewCreated casts secondaryGroup to RecyclerView and extraView to TextView, so
                // those fields must hold the recycler and button passed here.
                val binding = SwitchableRootBinding(
                    view as ConstraintLayout,
                    btnProceed,
                    rvFamilyMembersProfile,
                    0,
                )

                this.binding = binding
                return binding.root
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroy() {
        // Sets the activity's soft input mode to ADJUST_NOTHING when this fragment is destroyed.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {

            (secondaryGroup as RecyclerView).adapter = adapter
            (secondaryGroup as RecyclerView).layoutManager = LinearLayoutManager(context)
            // When the repository has no list, the adapter keeps whatever members it already held.
            TestCartRepository.familyMembers?.let {
                adapter.members = it
                adapter.notifyDataSetChanged()
            }


            (extraView as TextView).setOnClickListener(CompareOrFamilyClickListener(this@LplSelectFamilyProfileFragment, 1))

            // Here, it is the view model. gender is a string converted to an Int: "1" gives 1, and
            // any non-numeric value gives null.
            viewModel.also {
                adapter.onMemberSelected = { employeeFamilyMember ->
                    it.member = employeeFamilyMember

                    val updateProfileFragment = UpdateProfileFragment()
                    updateProfileFragment.name = it.member?.fullName
                    updateProfileFragment.setDobFromApi(it.member?.dob)
                    updateProfileFragment.email = it.member?.employeeMailId
                    updateProfileFragment.gender = it.member?.gender?.toIntOrNull()
                    updateProfileFragment.onDateChanged = FamilyMemberUpdateHandler(this@LplSelectFamilyProfileFragment)
                    updateProfileFragment.show(
                        childFragmentManager,
                        UpdateProfileFragment::class.java.simpleName,
                    )
                }
            }


        }


    }

    suspend fun saveSelectedMembers() {
        val members = adapter.members
        // Saving goes ahead only when every member is selected: with three members and one
        // unselected, the first toast shows and nothing is saved. Since that check guarantees all
        // members are selected, list equals members, so the second toast appears only for an empty
        // list.
        if (members.any { !it.isSelected }) {
            showLongToast("Please update your other family members details to Proceed")
            return
        }

        val list = members.filter { it.isSelected }

        if (list.isEmpty()) {
            showLongToast("Please select at least 1 family member")
            return
        }
        (activity as? BaseActivity)?.showProgress("Please wait while we create your family profiles")

        // collect suspends until the flow ends. For each value it dismisses the progress; a
        // positive value then opens the benefits sheet, which cannot be cancelled, and zero or
        // less shows a retry alert.
        viewModel.createFamilyProfiles(list).collect {

            (activity as? BaseActivity)?.dismissProgressAfter(250)

            if (it > 0) {
                CorporateBenefitsSheet().run {
                    isCancelable = false
                    dismissCallback = onCloseCallback
                    show(
                        this@LplSelectFamilyProfileFragment.requireActivity().supportFragmentManager,
                        CorporateBenefitsSheet::class.java.name
                    )
                }
            } else {

                (activity as? BaseActivity)?.showAlertDialog(
                    "Family creation is failed please try again", getString(R.string.ok), "",
                    { onCloseCallback() }, false
                )
            }

        }
    }
}
