/*
 * Shows patients as selectable profile cards, one per entry of patients. A card counts as selected
 * when its adapter position equals selectedPosition, so at most one card shows the checked radio
 * icon at a time. Taps are handled by SelectionClickListener, which is given the adapter and the
 * holder. Every holder that is created reports through onSelectionChanged whether a selection
 * exists.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileCardBinding
import app.helpers.CommonUtils
import app.helpers.PatientUtils
import app.listeners2.DispatchClickListener2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class FamilyMemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /* ---------------- Data ---------------- */

    var patients: List<PatientItem>? = null

    var selectedIds: List<Int>? = null

    /* ---------------- Callbacks ---------------- */

    var onSelectionChanged: (Boolean) -> Unit = DefaultSelectionChangeListener

    var onClearSelection: () -> Unit = DefaultActionListener

    /* ---------------- State ---------------- */

    var selectedPosition = RecyclerView.NO_POSITION

    /* ---------------- Helpers ---------------- */

    fun getPatientAt(position: Int): PatientItem? = patients?.getOrNull(position)
    /**
     * A null patients list shows no rows.
     */
    override fun getItemCount(): Int = patients?.size ?: 0
    inner class FamilyMemberViewHolder(
        val binding: ProfileCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(SelectionClickListener(this@FamilyMemberAdapter, this, 1))
            // Runs when the holder is created, not on each bind, so it reports selectedPosition as
            // it stood at that moment.
            onSelectionChanged(selectedPosition != RecyclerView.NO_POSITION)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val holder = holder as FamilyMemberViewHolder
        // Uses the holder's current adapter position rather than the position argument, and leaves
        // a holder with no position as it was.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val patient = getPatientAt(holder.bindingAdapterPosition) ?: return
        // Both the selected state and the radio icon follow selectedPosition, so rows must be
        // rebound after it changes before the new selection shows.
        holder.itemView.isSelected = (selectedPosition == holder.bindingAdapterPosition)
        holder.binding.ivAddFamilyRadio.setImageResource(
            if (holder.itemView.isSelected) R.drawable.ic_radio_check
            else R.drawable.ic_un_check
        )
        holder.binding.tvFamilyMemberName.text = PatientUtils.getFullName(patient)

        CommonUtils.loadImage(
            holder.binding.civFamilyMember, patient.profilePic, GenderImageCallback(holder, patient)
        )

        holder.binding.tvRelation.text = patient.getPatientRelGenDobInLine(patient.relationType)
        CommonUtils.setVisibleIf(
            holder.binding.ivMerge, patient.isLinked
        )
        // The status icon is shown only for patient type 2; setVerificationIcon then picks its
        // image, and a tap on it dispatches the patient with code 2.
        CommonUtils.setVisibleIf(
            holder.binding.ivStatus,
            patient.patientType == 2
        )
        CommonUtils.setVerificationIcon(
            holder.binding.ivStatus, patient
        )
        holder.binding.ivStatus.setOnClickListener(DispatchClickListener2(patient, 2))
        val category = PatientUtils.getPatientCategory(patient)
        holder.binding.tvPatientType.text = category.ifEmpty { "Regular" }
        CommonUtils.setAbhaText(
            holder.binding.tvAbhaId, patient.abhaData
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FamilyMemberViewHolder(
            ProfileCardBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_select_family_members, parent, false)
            )
        )
    }
}
