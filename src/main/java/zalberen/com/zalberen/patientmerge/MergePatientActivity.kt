/*
 * Lets the user merge other family members into a primary member and confirm the merge through
 * dialogs. onCreate takes the primary member from the intent into the shared view model, then
 * setupViews fills the header and wires the continue button to confirmMerge. confirmMerge either
 * sends the merge request at once or first shows an alert dialog (code 1803) whose positive answer
 * sends it. A success result with status 200 and request code 1800 opens a final dialog that sets
 * mergeCompleted, and onBackPressed turns that flag into the activity result.
 */
package zalberen.com.zalberen.patientmerge

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.MyFamilyBinding
import app.actions.ActionClickListener2
import app.actions.FamilyConsentViewModel
import app.actions.MergeButtonUpdater
import app.actions.SuccessDialogFragment
import app.helpers.PatientUtils.getFullName
import app.helpers.PatientUtils.getPatientCategory
import app.helpers.PatientUtils.getPatientTypeLabel
import app.helpers.hide
import app.helpers.loadImage
import app.helpers.setAbhaText
import app.helpers.setVerificationIcon
import app.helpers.showView
import app.helpers.visibleIf
import app.network.Result2 as Result
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.BaseResponse

class MergePatientActivity : MyFamilyActivity() {
    override fun <T> handleApiResult(result: Result<out T>) {
        super.handleApiResult(result)
        if (result is Result.Success<out T>) {
            val responseData = result.responseData
            if (responseData is BaseResponse) {
                // Runs for every successful BaseResponse, before the status is checked, so the
                // progress indicator is dismissed even when the status is not 200.
                dismissProgressAfter(250)

                if (responseData.status == 200) {
                    when (result.requestCode) {
                       // Only code 1800 gets a follow-up dialog, and that dialog carries 1800
                       // again so its answer ends the screen.
                       1800 ->{
                            val title = getString(R.string.merge_success_title)
                            val msg = getString(R.string.merge_success_msg)
                            val buttonText = getString(R.string.done)
                            showMergeDialog(title, msg, buttonText, result.requestCode)
                        }
                    }
                }
            }
        }
    }

    override fun setupViews() {
        viewBinding.patientList.let { recyclerView ->
            recyclerView.adapter = familyViewModel.adapter
            recyclerView.addOnScrollListener(scrollListener)
        }
        viewBinding.primaryGroup.visibility = View.VISIBLE
        viewBinding.messageText.hide()
        viewBinding.primaryProfileLabel.showView()
        (viewBinding.toolbarLayout.toolBar as MaterialToolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        val familyMember = familyViewModel.selectedMember
        viewBinding.primaryPatient.let {
            it.ivPatientProfile.setImageResource(
                if (familyMember?.consentPatientId?.gender == 0)
                    R.drawable.ic_patient else R.drawable.male_blue_placeholder
            )
            loadImage(it.ivPatientProfile, familyMember?.consentPatientId?.profilePic) { }
            it.rootView.isSelected = true
            it.tvPatientName.text = getFullName(familyMember?.consentPatientId)
            it.tvAgeRelation.text =
                familyMember?.consentPatientId?.getPatientRelGenDobInLine(familyMember?.relationType)
            it.tvPatientType.text = getPatientCategory(familyMember?.consentPatientId)
            it.ivStatus.let { imageView ->
                imageView.visibleIf(familyMember?.consentPatientId?.patientType == 2)
                imageView.setVerificationIcon(familyMember?.consentPatientId)
                imageView.setOnClickListener(ActionClickListener2(this@MergePatientActivity, 0))
            }
            it.tvAbhaId.setAbhaText(familyMember?.consentPatientId?.abhaData)
        }
        viewBinding.continueButton.setOnClickListener { confirmMerge() }
    }

    fun confirmMerge() {
        var isCorporate = false
        var selectedTypeLabels = ""

        // Every selected patient is scanned: any nonzero type marks the merge as corporate, and
        // each new type label is appended with a trailing ", ".
        for (member in familyViewModel.adapter.selectedPatients) {
            if (member.patientType != 0) {
                isCorporate = true
            }
            val label = getPatientTypeLabel(member.patientType)
            // The check is a substring match on the joined text, so a label already contained in
            // it is not added again.
            if (!selectedTypeLabels.contains(label)) {
                selectedTypeLabels += "$label, "
            }
        }
        // Null differs from 0, so a missing selected member or consent patient also sets this
        // flag.
        val corporateFlag = familyViewModel.selectedMember?.consentPatientId?.patientType != 0
        if (isCorporate || corporateFlag) {

            // With no selected patients the list is empty and falls back to the label for type 0.
            val allTypesLabel = selectedTypeLabels.removeSuffix(", ").ifEmpty {
                getPatientTypeLabel(0)
            }
            val title = "${getString(R.string.alert)}!"
            val messageSubString = if (corporateFlag) {
                getString(
                    R.string.merge_corporate_msg,
                    allTypesLabel,
                    getPatientTypeLabel(familyViewModel.selectedMember?.consentPatientId?.patientType)
                )
            } else {
                // Strips the type 0 label from the joined list. For example, with types 0 and 2
                // selected, "X, Y" (X for type 0, Y for type 2) becomes "Y".
                val regularTypesOnly =
                    allTypesLabel.replace("${getPatientTypeLabel(0)}, ", "")
                        .replace(getPatientTypeLabel(0), "")
                val regularTypesLabel = regularTypesOnly.removeSuffix(", ")
                getString(R.string.merge_regular_msg, allTypesLabel, regularTypesLabel)
            }
            val btnText = getString(R.string.merge)
            // Code 1803 makes a positive answer in this dialog send the merge request.
            showMergeDialog(title, messageSubString, btnText, 1803)
        } else {
            observeMergeResult()
        }
    }

    fun observeMergeResult() {
        // The LiveData is observed with this activity as owner, so results reach handleApiResult
        // only while the activity is active.
        familyViewModel.sendMergePatientRequest().observe(this, ::handleApiResult)
    }


    fun showMergeDialog(
        title: String,
        msg: String,
        buttonText: String,
        requestCode: Int?
    ) {
        SuccessDialogFragment().apply {
            arguments = Bundle().apply {
                putString("screenTitle", title)
                putString("screenMsg", msg)
                putString("buttonText", buttonText)
                // A null code is stored as -1, but onResult below branches on the original
                // parameter.
                putInt("requestCode", requestCode ?: -1)
            }
            // The dialog can't be dismissed by tapping outside or by pressing back, so it closes
            // only through its button.
            isCancelable = false
            onResult = { result ->
                when (requestCode) {
                    // A positive answer sends the alternate merge request; its result goes through
                    // the same handleApiResult path.
                    1802 -> {
                        if (result)
                            familyViewModel.sendMergePatientRequestAlt()
                                .observe(this@MergePatientActivity, ::handleApiResult)
                    }

                    1803 -> {
                        if (result) {
                            observeMergeResult()
                        }
                    }

                    1800 -> {
                        // Marks success before leaving so onBackPressed reports RESULT_OK.
                        mergeCompleted = true
                        onBackPressed()
                    }

                    1804 -> {
                        // A positive answer runs the whole check again, which may show the
                        // corporate alert again.
                        if (result) confirmMerge()
                    }
                }
            }
        }.show(supportFragmentManager, SuccessDialogFragment::class.java.simpleName)
    }

    override fun showEmptyState() {
        // An empty state is treated the same as a finished merge, so the caller gets RESULT_OK.
        mergeCompleted = true
        onBackPressed()
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity, so the caller
        // receives it.
        setResult(if (mergeCompleted) RESULT_OK else RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews, which reads its views.
        viewBinding = MyFamilyBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        familyViewModel =
            ViewModelProvider(this@MergePatientActivity)[FamilyConsentViewModel::class.java]
        isRefreshing = true
        familyViewModel.apply {
            selectedMember =
                intent.extras?.getParcelable("familyMember")

            // totalCount is given the same "fromScreen" extra that is read again below.
            totalCount.value = intent.extras?.getInt("fromScreen")
        }
        val fromScreen = intent.extras?.getInt("fromScreen")
        // Only a value of 3 shows the report message; a missing extra is null and never matches.
        if (fromScreen == 3)
            viewBinding.reportMessage.showView()
        familyViewModel.adapter.onMemberSelected = MergeButtonUpdater(this)
        // Runs last because it reads selectedMember and the adapter, which are set just above.
        setupViews()
    }

}
