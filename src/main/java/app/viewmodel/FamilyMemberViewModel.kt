package app.viewmodel

import android.app.Application
import zalberen.com.zalberen.models.EmployeeFamilyMember

class FamilyMemberViewModel(application: Application) : CartViewModel2(application) {
    /**
     * Null until a member is assigned, so readers must handle the unset case.
     */
    var member: EmployeeFamilyMember? = null
}
