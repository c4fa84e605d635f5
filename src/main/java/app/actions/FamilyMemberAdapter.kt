/*
 * Binds paged family members to patient cards and tracks selection according to selectionMode.
 * Mode 1 only displays rows. Mode 2 allows one selected row by adapter position. Modes 3 and 4
 * toggle patients in and out of selectedPatients, and mode 4 also shows the member's own name,
 * relation, gender and date of birth. Selection taps and the un-merge icon report back through
 * onMemberSelected with a code, so the host decides what follows.
 */
package app.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PatientCardBinding2
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import app.helpers.PatientUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.patient.search.getGender
import app.ui.PaginatedAdapter

class FamilyMemberAdapter : PaginatedAdapter<FamilyMember>() {

    /**
     * Adapter position of the single selected row in mode 2; -1 means none.
     */
    var selectedPosition = -1
    /**
     * Receives the member and a code: 10 after a selection change, null and -1 after the mode 2
     * selection is cleared, and 11 from the un-merge icon.
     */
    var onMemberSelected: (FamilyMember?, Int) -> Unit = { _, _ -> }
    var selectionMode = 1
    /**
     * Holds the selection for modes 3 and 4. It is checked with contains, so membership depends on
     * PatientItem equality.
     */
    val selectedPatients = ArrayList<PatientItem>()

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = PatientCardBinding2
            .bind(LayoutInflater.from(parent.context).inflate(R.layout.item_patient_merge, parent, false))
        return MemberViewHolder(binding)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MemberViewHolder && position != RecyclerView.NO_POSITION) {
            // A null entry is skipped, and the holder keeps its earlier content.
            val familyMember = items[position] ?: return

            // Cleared first because holders are recycled; only modes 2, 3 and 4 set it again
            // below.
            holder.binding.clytParent.isSelected = false
            when (selectionMode) {
                4 -> {
                    if(familyMember.consentPatientId == null){
                        // Stores a PatientItem carrying only the member's id on the member, so
                        // selection and the icons below have a patient to work with.
                        familyMember.consentPatientId = PatientItem(id = familyMember.id)
                    }
                    holder.binding.tvPatientName.text = PatientUtils.joinNames(familyMember.firstName, familyMember.middleName, familyMember.lastName)
                    // The relation gets its first letter upper-cased, so "father" becomes
                    // "Father". A missing date of birth is passed as an empty string.
                    holder.binding.tvAgeRelation.text = String.format(
                        "%s | %s | %s",
                        familyMember.relationType?.firstOrNull()?.let { it.uppercaseChar() + (familyMember.relationType?.substring(1) ?: "") },
                        getGender(familyMember.gender),
                        DateTimeUtils.convertDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd-MM-yyyy", familyMember.dob ?: "", false)
                    )
                }
                else -> {
                    holder.binding.tvPatientName.text = PatientUtils.getFullName(familyMember.consentPatientId)
                    holder.binding.tvAgeRelation.text = familyMember.consentPatientId?.getPatientRelGenDobInLine(familyMember.relationType)
                }
            }
            // If the picture fails to load, the member's gender, or else the patient's, picks a
            // placeholder: 0 and 1 give fixed drawables, and any other value, null included, gives
            // the generic one.
            CommonUtils.loadImage(holder.binding.ivPatientProfile, familyMember.consentPatientId?.profilePic) { loadingSuccess ->
                if (!loadingSuccess) {
                    val gender = familyMember.gender ?: familyMember.consentPatientId?.gender
                    val resId = when (gender) {
                        0 -> 2131231692
                        1 -> 2131231589
                        else -> R.drawable.ic_gender_other
                    }
                    holder.binding.ivPatientProfile.setImageResource(resId)
                }
            }
            holder.binding.tvPatientType.text =
                PatientUtils.getPatientCategory(familyMember.consentPatientId).ifEmpty {
                    PatientUtils
                    .getPatientTypeLabel(familyMember.patientType)
                }
            CommonUtils.setVisibleIf(holder.binding.ivSelect,
                selectionMode == 2 ||
                        selectionMode == 3 ||
                        selectionMode == 4
            )
            // Shown only for linked patients in modes 1 and 2; its click reports code 11 through
            // ActionClickListener3.
            val isVisible = familyMember.consentPatientId?.isLinked == true && (selectionMode == 1 || selectionMode == 2)
            CommonUtils.setVisibleIf(holder.binding.ivUnMerge, isVisible)
            holder.binding.ivUnMerge.setOnClickListener(ActionClickListener3(0, this, familyMember))
            CommonUtils.setVisibleIf(holder.binding.ivStatus, familyMember.consentPatientId?.patientType == 2)
            CommonUtils.setVerificationIcon(holder.binding.ivStatus, familyMember.consentPatientId)
            holder.binding.ivStatus.setOnClickListener { view ->
                val patient = familyMember.consentPatientId ?: return@setOnClickListener
                // The popup opens only for an unvalidated CGHS customer; the last argument says
                // whether this is the final row.
                if (patient.isPatientTypeValidated != true && familyMember.consentPatientId?.patientTypeInfo?.isCghsCustomer == true) {
                    CommonUtils.showCghsVerificationPopup(view, familyMember.consentPatientId, holder.bindingAdapterPosition == itemCount - 1)
                }
            }
            when (selectionMode) {
                2 -> {
                    holder.binding.clytParent.isSelected = holder.bindingAdapterPosition == selectedPosition
                }

                3, 4 -> {
                    holder.binding.clytParent.isSelected = selectedPatients.contains(familyMember.consentPatientId)
                }
            }
            holder.binding.rootView.setOnClickListener {
                when (selectionMode) {
                    2 -> {
                        // Redraws the old row first. Tapping another row moves the selection
                        // there; tapping the selected row clears it to -1.
                        notifyItemChanged(selectedPosition)
                        if (selectedPosition != holder.bindingAdapterPosition) {
                            selectedPosition = holder.bindingAdapterPosition
                            notifyItemChanged(selectedPosition)
                            onMemberSelected(familyMember, 10)
                        } else {
                            notifyItemChanged(selectedPosition)
                            selectedPosition = -1
                            onMemberSelected(null, -1)
                        }
                    }

                    3, 4 -> {
                        // Adds or removes the patient and reports 10 either way; a row without a
                        // patient ignores the tap.
                        familyMember.consentPatientId?.let {
                            if (!selectedPatients.contains(it)) {
                                selectedPatients.add(it)
                            } else {
                                selectedPatients.remove(it)
                            }
                            notifyItemChanged(holder.bindingAdapterPosition)
                            onMemberSelected(familyMember, 10)
                        }
                    }
                }
            }
            CommonUtils.setAbhaText(holder.binding.tvAbhaId, familyMember.consentPatientId?.abhaData)
        }
    }

    inner class MemberViewHolder(val binding: PatientCardBinding2) : RecyclerView.ViewHolder(binding.rootView)
}
