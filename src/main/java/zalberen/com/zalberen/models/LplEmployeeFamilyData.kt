/*
 * Gson maps employee_benefits and employee_family_details here, and keys missing from the JSON
 * leave the fields null.
 */
package zalberen.com.zalberen.models

import com.google.gson.annotations.SerializedName

data class LplEmployeeFamilyData(
    @SerializedName("employee_benefits")
    val employeeBenefits: EmployeeBenefits? = null,
    @SerializedName("employee_family_details")
    val employeeFamilyDetails: List<EmployeeFamilyMember>? = null
)
