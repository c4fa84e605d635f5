package zalberen.com.zalberen.models

import app.meta.JsonName

/**
 * Both fields default to null, so either may be absent.
 */
data class LplEmployeeFamilyData(
    @JsonName("employee_benefits")
    val employeeBenefits: EmployeeBenefits? = null,
    @JsonName("employee_family_details")
    val employeeFamilyDetails: List<EmployeeFamilyMember>? = null
)
