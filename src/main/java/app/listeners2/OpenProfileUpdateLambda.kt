/*
 * Builds a bundle with the patient parcel and the flow name, then starts the edit screen through
 * the shared animated launcher.
 */
package app.listeners2

import base.BaseActivity
import android.os.Bundle
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

/**
 * Opens [AddUpdatePatientActivity] for editing [item] (profileUpdate flow).
 */
internal class OpenProfileUpdateLambda(
    private val navigator: BaseActivity,
    private val item: PatientItem
) : (Int) -> Unit {

    /**
     * The Int argument is ignored; any value opens the same screen.
     */
    override fun invoke(ignored: Int) {
        val bundle = Bundle()
        bundle.putParcelable("profiledata", item)
        bundle.putString("profileFlow", "profileUpdate")
        BaseActivity.startActivityWithAnim(
            navigator,
            AddUpdatePatientActivity::class.java,
            bundle,
            null,
            13,
            43,
            false,
            36
        )
    }
}
