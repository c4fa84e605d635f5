/*
 * Reads integer thresholds from config entries and compares a patient's demographic scores against
 * them, to decide whether the gender or name data falls short. Both checks take the same early
 * exits in the same order before they compare, and both depend on isPatientEmpty.
 */
package app.helpers

import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.response.patient.search.PatientItem

object PatientUtils2 {
    /**
     * Picks the first patient_type_docs entry whose label matches docType and parses its value. A
     * null list, no match or a non-numeric value all give 0.
     */
    fun getDocsConfigValue(docType: String, configList: List<ConfigEntity>?): Int {
        val demographicType = configList
                ?.filter { it.type == "patient_type_docs" }
                ?.firstOrNull { it.configLabel == docType }
                ?.configValue
                ?.toIntOrNull()
        return demographicType ?: 0
    }

    /**
     * This is the reverse lookup: it matches on configValue and parses the label as the threshold.
     */
    fun getDemographicLabelValue(demographicType: String, configList: List<ConfigEntity>?): Int {
        val demographicLabel = configList
                ?.filter { it.type == "demographic_info" }
                ?.firstOrNull { it.configValue == demographicType }
                ?.configLabel
                ?.toIntOrNull()
        return demographicLabel ?: 0
    }

    fun isGenderBelowThreshold(configList: List<ConfigEntity>?, patientItem: PatientItem?): Boolean {
        // Only an explicit false ends here; a null flag or a null patient moves on to the
        // emptiness check.
        if (patientItem?.isSamePhoneNumber == false) return false
        if (isPatientEmpty(patientItem))
            return true

        if(patientItem?.isABHAUser == true || configList?.isEmpty() == true){
            return false
        }

        val threshold = getDemographicLabelValue("gender", configList)
        // A missing score counts as -1, so it is below any threshold of 0 or more. With a null
        // config list the threshold is 0, so a missing gender returns true.
        val currentScore = patientItem?.demographicInfo?.gender ?: -1

        return currentScore < threshold
    }

    fun isNameBelowThreshold(configList: List<ConfigEntity>?, patientItem: PatientItem?): Boolean {
        if (patientItem?.isSamePhoneNumber == false) return false
        if (isPatientEmpty(patientItem))
            return true


        if(patientItem?.isABHAUser == true || configList?.isEmpty() == true){
            return false
        }

        val threshold = getDemographicLabelValue("name", configList)
        val currentScore = patientItem?.demographicInfo?.name ?: -1
        return currentScore < threshold
    }
    fun isPatientEmpty(patientItem: PatientItem?): Boolean {
        if (patientItem == null) return true
        return (patientItem.lastAxPostedDate == null && patientItem.isMigrated != true && patientItem.demographicInfo == null && !patientItem.isABHAUser)
    }

}
