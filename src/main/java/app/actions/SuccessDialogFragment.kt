/*
 * Bottom sheet whose content comes from its arguments bundle. onCreateView inflates the binding,
 * and onViewCreated fills the title, message, button text and image from screenTitle, screenMsg,
 * buttonText and screenImg. It also wires the submit, close and cancel views to listeners that
 * receive this fragment. If a familyMember parcel is present, the image is hidden and a member
 * card is shown, with its avatar loaded through PatientAvatarCallback. The binding exists only
 * from onCreateView until onDestroy, so any code that reads it through !! must run within that
 * span.
 */
package app.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetDialog
import app.databinding.PopMessageBinding
import app.helpers.CommonUtils
import app.helpers.PatientUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class SuccessDialogFragment : BaseBottomSheetDialog(){

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var binding: PopMessageBinding? = null
    var onResult: (Boolean) -> Unit = {}


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PopMessageBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            tvTitle.text = arguments?.getString("screenTitle")
            tvMsg.text = arguments?.getString("screenMsg")
            btnSubmit.text = arguments?.getString("buttonText")?: getString(R.string.done)
            arguments?.let { ivMoneyAddedSuccess.setImageResource(it.getInt("screenImg")) }
            val requestCode = arguments?.getInt("requestCode")
            // The cancel button is made visible only for request codes 1803 and 1804. Without
            // arguments, requestCode is null and the button keeps its layout visibility.
            if(requestCode == 1803 || requestCode == 1804){
                CommonUtils.showView(btnCancel)
            }
            btnSubmit.setOnClickListener(ClickActionListener(this@SuccessDialogFragment, 0))

            ivClose.setOnClickListener(ReportClickListener(this@SuccessDialogFragment, 0))

            btnCancel.setOnClickListener(CouponClickListener(this@SuccessDialogFragment, 0))


            val member: PatientItem? = arguments?.getParcelable("familyMember")
            if(member!=null){
                CommonUtils.hide(ivMoneyAddedSuccess)
                CommonUtils.showView(layoutFamilyMember)
                viewFamilyMember.apply {
                    tvFamilyMemberName.text = PatientUtils.getFullName(member)
                    tvRelation.text = member.getPatientRelGenDobInLine()
                    tvPatientType.text = PatientUtils.getPatientCategory(member)
                    CommonUtils.hide(ivAddFamilyRadio)
                    CommonUtils.setAbhaText(tvAbhaId, member.abhaData)
                    CommonUtils.loadImage(civFamilyMember, member.profilePic, PatientAvatarCallback(this@SuccessDialogFragment, member))
                }
            }

        }

    }

}
