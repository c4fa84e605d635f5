package app.viewmodel

import android.app.Application
import kotlinx.coroutines.flow.channelFlow
import zalberen.com.zalberen.models.EmployeeFamilyMember

class FamilyMemberViewModel(application: Application) : CartViewModel2(application) {
    /**
     * Null until a member is assigned, so readers must handle the unset case.
     */
    var member: EmployeeFamilyMember? = null

    /** Registers the picked employee family members; emits how many were created. */
    fun createFamilyProfiles(members: List<EmployeeFamilyMember>) = channelFlow<Int> {
        EmployeeFamilyRegistration(members).register(this)
    }
}
