/*
 * Callback that receives an image-load result and puts a gender-based placeholder avatar on the
 * family member row only when loading failed.
 */
package app.ui

import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class GenderImageCallback(val holder: FamilyMemberAdapter.FamilyMemberViewHolder, val patient: PatientItem): (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // On success nothing is touched, so the loaded image stays; gender 0 maps to the male
        // avatar, 1 to the female, and any other value to the generic icon.
        if (!success) {
            holder.binding.civFamilyMember.setImageResource(
                when (patient.gender) {
                    0 -> R.drawable.avatar_male
                    1 -> R.drawable.avatar_female
                    else -> R.drawable.ic_gender_other
                }
            )
        }
    }
}
